/*
 * Displays an image file whose path arrives in the "SSLink" extra and shares it on request. The
 * share click asks for storage permissions when they are missing, shows the progress bar and makes
 * sure a DCIM/Camera folder exists under the external storage root. It then copies the file into
 * MediaStore and sends the returned content URI through a chooser started with request code 3. The
 * progress bar is hidden again when the copy yields null, when the file is not found, or when the
 * chooser returns to onActivityResult.
 */
package com.tortara.live.videocall.fakechat;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.tortara.live.videocall.R;

import java.io.File;
import java.io.FileNotFoundException;

public class ScreenShot extends AppCompatActivity {

    /**
     * Assigned only when the starting intent has extras. The share click reads its path.
     */
    File file;
    ProgressBar pB;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_shot);
        ImageView ssImage = findViewById(R.id.ssimg);
        ImageView shareSS = findViewById(R.id.shareSS);
        pB = findViewById(R.id.progressBar);
        pB.setVisibility(View.GONE);
        if (getIntent().getExtras() != null) {
            file = new File(getIntent().getStringExtra("SSLink"));
            // Loads the image directly from the file path into the preview.
            Glide.with(this).load(file).into(ssImage);

        }

        shareSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission request is asynchronous, so the copy below runs straight away
                // without waiting for the user's answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (!(checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(ScreenShot.this, PERMISSIONS, 1);
                    }
                }
                pB.setVisibility(View.VISIBLE);
                ContentResolver cr = getContentResolver();
                String Link = file.getAbsolutePath();
                // Creates DCIM/Camera under the external storage root when it does not yet exist.
                File dir = Environment.getExternalStorageDirectory();
                if (dir != null) {
                    dir = new File(dir, "DCIM/Camera");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
                try {
                    // Copies the image into MediaStore and returns its content URI as a string. A
                    // null result means no share is offered, and the progress bar is hidden again.
                    String path = MediaStore.Images.Media.insertImage(cr, Link, null, null);
                    if (path != null) {
                        Intent sendS = new Intent();
                        sendS.setAction(Intent.ACTION_SEND);
                        // The stream is declared as image/jpeg whatever the file's actual format.
                        sendS.setType("image/jpeg");
                        sendS.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                        // The read-grant flag lets the app chosen in the chooser open the content
                        // URI.
                        sendS.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Request code 3 is the one onActivityResult checks in order to hide the
                        // progress bar.
                        startActivityForResult(Intent.createChooser(sendS, "Share"), 3);
                    } else {
                        pB.setVisibility(View.GONE);
                    }
                } catch (FileNotFoundException e) {
                    pB.setVisibility(View.GONE);
                    // The toast shows the exception's string form.
                    Toast.makeText(ScreenShot.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the bar is hidden whether the share was completed or
        // cancelled.
        if (requestCode == 3){
            pB.setVisibility(View.GONE);
        }
    }
}
