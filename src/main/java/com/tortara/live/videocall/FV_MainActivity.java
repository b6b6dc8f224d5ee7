/*
 * Reads the chosen profile from PreferenceManager into the header views, then binds the three call
 * buttons by index to their delays.
 */
package com.tortara.live.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.utils.PreferenceManager;

/**
 * Shows the profile chosen on the listing and schedules its call: each choice sends the broadcast
 * that FV_BroadcastReceivers turns into a ringing call after MyData milliseconds.
 */
public class FV_MainActivity extends AppCompatActivity {

    public static final String ACTION_CALL = "com.girlfriend.dating.fakevideocall";

    /**
     * These are parallel arrays: index i pairs button i with delay i, so call_30s sends 30000 ms.
     * Keep them the same length, because the loop walks callButtons and indexes callDelays.
     */
    private final int[] callButtons = {R.id.call_now, R.id.call_10s, R.id.call_30s};
    private final int[] callDelays = {0, 10000, 30000};
    private PreferenceManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        session = new PreferenceManager(getApplicationContext());
        ImageView image = findViewById(R.id.profile_image);
        // The stored image name is looked up as a drawable id by name; an unknown name gives id 0.
        image.setImageResource(getResources().getIdentifier(session.getImage(), "drawable", getPackageName()));
        ((TextView) findViewById(R.id.profile_name)).setText(session.getName());
        ((TextView) findViewById(R.id.profile_number)).setText(session.getNumber());

        for (int i = 0; i < callButtons.length; i++) {
            // A final copy, since the listener captures it; it is the index into both arrays.
            final int card = i;
            findViewById(callButtons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scheduleCall(card);
                }
            });
        }
    }

    private void scheduleCall(int card) {
        // The card index goes both to preferences and to the broadcast extra.
        session.setcard(card);
        Intent intent = new Intent(ACTION_CALL);
        // Android 8 and later deliver a broadcast to a manifest receiver only when it is addressed.
        intent.setPackage(getPackageName());
        intent.putExtra("MyData", callDelays[card]);
        intent.putExtra("card", card);
        sendBroadcast(intent);
        Toast.makeText(this, R.string.call_scheduled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP reuses a listing already in the task and drops the screens above it, and
        // finish removes this one.
        startActivity(new Intent(this, FV_ListingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
