/*
 * Shows a rating bar and closes on the first rating change. A rating strictly above 4 first opens
 * the app's store page with ACTION_VIEW; a lower rating just finishes.
 */
package com.tortara.live.videocall.fakechat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.R;

public class RateActivity extends AppCompatActivity {

    RatingBar simpleRatingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        simpleRatingBar = findViewById(R.id.ratingBar);

        simpleRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                float rt = ratingBar.getRating();
                // The comparison is strict. A rating of 4.0 only finishes, while 4.5 or 5.0 opens
                // the store page first.
                if (rt > 4) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortara.live.videocall"));
                    startActivity(i);
                    finish();

                } else {
                    finish();
                }
            }
        });
    }
}
