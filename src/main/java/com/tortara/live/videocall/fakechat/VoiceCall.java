/*
 * Shows a full-screen call screen with the name and picture taken from the "name" and "bgImg"
 * extras, plus a running mm:ss call timer. onCreate records StartTime and posts runnable, which
 * recomputes the elapsed time, updates timeText and reposts itself. endCall, back and onDestroy
 * each remove that callback.
 */
package com.tortara.live.videocall.fakechat;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortara.live.videocall.R;

public class VoiceCall extends AppCompatActivity {
    Handler handler;
    /**
     * Only UpdateTime is given 0L explicitly; the others start at 0 as fields. TimeBuff is never
     * changed, so UpdateTime always equals MillisecondTime.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    int Seconds, Minutes, MilliSeconds;
    TextView timeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        // Hides the status bar so the call view fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView bgImage = findViewById(R.id.imageView);
        ImageView smallImage = findViewById(R.id.smallImg);
        TextView NameText = findViewById(R.id.NameText);
        timeText = findViewById(R.id.timeText);
        if (getIntent().getExtras() != null) {
            String Image = getIntent().getStringExtra("bgImg");
            String Name = getIntent().getStringExtra("name");
            // The same image source is loaded twice: once full-size as the background and once
            // circle-cropped as the small avatar.
            Glide.with(this).load(Image).into(bgImage);
            Glide.with(this).load(Image).apply(RequestOptions.circleCropTransform()).into(smallImage);
            NameText.setText(Name);
        }
        handler = new Handler();
        // uptimeMillis does not advance while the device is in deep sleep, so the timer measures
        // elapsed awake time from this point.
        StartTime = SystemClock.uptimeMillis();
        handler.postDelayed(runnable, 0);

    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;
            UpdateTime = TimeBuff + MillisecondTime;
            // Worked example: UpdateTime 125430 gives 125 seconds, then Minutes 2, Seconds 5 and
            // MilliSeconds 430, shown as "02:05". MilliSeconds is not displayed. %02d sets a
            // minimum width, so 100 minutes or more shows three digits.
            Seconds = (int) (UpdateTime / 1000);
            Minutes = Seconds / 60;
            Seconds = Seconds % 60;
            MilliSeconds = (int) (UpdateTime % 1000);

            timeText.setText("" + String.format("%02d", Minutes) + ":"
                    + String.format("%02d", Seconds));
            // Reposts itself with no delay, so it runs until removeCallbacks in endCall,
            // onBackPressed or onDestroy.
            handler.postDelayed(this, 0);
        }
    };

    /**
     * Layout click handler that stops the timer callback before closing the screen.
     */
    public void endCall(View view) {
        handler.removeCallbacks(runnable);
        finish();
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(runnable);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
