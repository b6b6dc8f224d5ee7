/*
 * Binds one button and does nothing else.
 */
package com.tortara.live.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First screen after the splash; its start button leads to the age gate.
 */
public class FV_StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so back from the age gate returns here.
                startActivity(new Intent(FV_StartActivity.this, Age_Activity.class));
            }
        });
    }
}
