package com.tortara.live.videocall.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks the run-time permissions the jobs need (the camera, for the call screen). When one is
 * missing they are all requested with request code 1, and the requesting activity's
 * onRequestPermissionsResult takes the answer.
 */
public class PermissionUtils {

    public interface Callback {
        void onAllPermissionGranted();

        void onPermissionDenied();
    }

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private final Activity activity;
    private final Callback callback;
    private final Activity requester;

    public PermissionUtils(Activity activity, Callback callback, Activity requester) {
        this.activity = activity;
        this.callback = callback;
        this.requester = requester;
    }

    public void begin() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requester, PERMISSIONS, 1);
                return;
            }
        }
        callback.onAllPermissionGranted();
    }
}
