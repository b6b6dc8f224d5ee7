/*
 * Two buttons, each opening its feature screen.
 */
package com.tortara.live.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.fakechat.MainActivity;

/**
 * Home: the fake video call and the fake chat.
 */
public class SecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        findViewById(R.id.videoCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video-call path goes on through AdviceActivity.
                startActivity(new Intent(SecondActivity.this, AdviceActivity.class));
            }
        });
        findViewById(R.id.fakeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity here is the fake chat's, imported from fakechat, not the app's own.
                // Neither button finishes this screen, so back returns home.
                startActivity(new Intent(SecondActivity.this, MainActivity.class));
            }
        });
    }
}
