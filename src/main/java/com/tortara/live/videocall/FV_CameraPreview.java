package com.tortara.live.videocall;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows a camera's live preview. refreshCamera moves the preview to another camera, for example
 * after a switch between front and back.
 */
public class FV_CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final SurfaceHolder mHolder;
    private Camera mCamera;

    public FV_CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        refreshCamera(mCamera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void refreshCamera(Camera camera) {
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // the old camera was already released or never previewed
        }
        mCamera = camera;
        startPreview();
    }

    private void startPreview() {
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.d("FV_CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }
}
