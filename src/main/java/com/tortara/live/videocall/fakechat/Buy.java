/*
 * Has no layout: it opens the store page on creation and finishes at once.
 */
package com.tortara.live.videocall.fakechat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The buy button leads to this app's store page.
 */
public class Buy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.tortara.live.videocall")));
        // Because it finishes, back from the store skips this empty screen.
        finish();
    }
}
