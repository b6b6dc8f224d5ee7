/*
 * Looks up the video named in preferences as a raw resource, plays it in a VideoView, and closes
 * the screen when the video ends or the end button is pressed.
 */
package com.tortara.live.videocall;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.utils.PreferenceManager;

/**
 * The answered call: plays the chosen profile's video from res/raw full screen. It finishes when
 * the video ends or the call is ended.
 */
public class FV_VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window while the video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);

        PreferenceManager session = new PreferenceManager(getApplicationContext());
        int video = getResources().getIdentifier(session.getVideo(), "raw", getPackageName());
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + video));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        // Playback starts at once; completion and the end button both just finish the screen.
        videoView.start();

        findViewById(R.id.btnEnd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
