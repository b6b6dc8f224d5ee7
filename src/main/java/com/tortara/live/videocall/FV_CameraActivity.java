/*
 * Runs an incoming-call screen: a camera preview, the caller's name and picture from
 * PreferenceManager, and buttons to attend, decline or switch cameras. onCreate reads the
 * IsBroadcasted extra. startCameraActivity then opens the default camera into FV_CameraPreview and
 * switches its facing at once. onPause releases the camera and onResume reopens it. Attending
 * stops FV_SoundService, sets lock and opens FV_VideoActivity, so the next onResume forwards to
 * FV_MainActivity. Declining stops the sound and returns to FV_ListingActivity.
 */
package com.tortara.live.videocall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.utils.PreferenceManager;
import com.tortara.live.videocall.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class FV_CameraActivity extends AppCompatActivity {

    private Context myContext;
    private LinearLayout cameraPreview;
    private TextView txt_name;
    private ImageView image_details;
    private PreferenceManager session;
    private FV_CameraPreview mPreview;
    private Camera.PictureCallback mPicture;
    private Button btnEndCall, attend;
    private Button switchCamera;

    public static Bitmap bitmap;
    /**
     * Records which facing the open camera has. Only the find*FacingCamera methods set it, and
     * chooseCamera reads it to pick the opposite one.
     */
    private boolean cameraFront = false;
    private Boolean IsBroadcasted;
    /**
     * The chained assignment starts both lock and IsBroadcasted at false. lock turns true once the
     * call is attended.
     */
    public  Boolean lock = IsBroadcasted = false;
    private Camera mCamera;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // The banner is built in code and is added to native_banner_ad_container only in
        // onAdLoaded, so a failed load leaves the container empty.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(Utils.G_BANNER);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.loadAd(new AdRequest.Builder().build());

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                RelativeLayout relativeLayout = findViewById(R.id.native_banner_ad_container);

                relativeLayout.addView(mAdView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        });

        Log.i("Receiver", "Broadcast received: camera create ");

        // Only a fresh start reads the extra. On recreation IsBroadcasted keeps its initial false,
        // because it is not stored in the saved state.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                IsBroadcasted = false;

            } else {
                IsBroadcasted = extras.getBoolean("IsBroadcasted");
                Log.d("NAStiiiii", "broadcastrecive" + IsBroadcasted);
                // After removal, later reads of this intent no longer see the flag.
                getIntent().removeExtra("IsBroadcasted");

            }
        } else {
            Log.d("NAStiiiii", "broadcastrecive eee" + IsBroadcasted);
        }

        startCameraActivity();
        init();
    }

    private void init() {
        session = new PreferenceManager(getApplicationContext());
        txt_name = findViewById(R.id.txt_name);
        image_details = findViewById(R.id.image_details);
        // getIdentifier finds the drawable from the stored image name. A name with no matching
        // drawable yields 0, and getDrawable then throws Resources.NotFoundException.
        image_details.setImageDrawable(getResources()
                .getDrawable(getResources().getIdentifier(session.getImage(), "drawable", getPackageName())));
        txt_name.setText(session.getName());

    }


    private void startCameraActivity() {
        Log.i("Receiver", "Broadcast received: camera startcamera");

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        myContext = this;
        // create Preview view and add it to the preview layout.
        try {
            // Any failure to open the camera or build the preview is only printed, which can leave
            // mCamera null and mPreview unset.
            mCamera = Camera.open();//you can use open(int) to use different cameras
            mCamera.setDisplayOrientation(90);
            cameraPreview = findViewById(R.id.cPreview);
            mPreview = new FV_CameraPreview(myContext, mCamera);
            cameraPreview.addView(mPreview);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        attend = findViewById(R.id.btnCam);
        btnEndCall = findViewById(R.id.btnEndCall);
        attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ringing service is stopped first. lock makes the next onResume here, after
                // the video screen returns, forward to FV_MainActivity.
                stopService(new Intent(FV_CameraActivity.this, FV_SoundService.class));
                lock=true;

                Intent videoActivity = new Intent(getApplicationContext(), FV_VideoActivity.class);
                startActivity(videoActivity);
            }
        });
        btnEndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopService(new Intent(FV_CameraActivity.this, FV_SoundService.class));
                Intent listingActivity = new Intent(getApplicationContext(), FV_ListingActivity.class);
                // NO_HISTORY keeps the listing screen out of the back stack, and CLEAR_TOP removes
                // activities above an existing listing instance. The FromVideo extra goes along
                // for the listing screen.
                listingActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                listingActivity.putExtra("FromVideo", true);
                startActivity(listingActivity);
                finish();
            }
        });
        switchCamera = findViewById(R.id.btnSwitch);
        switchCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                changeCameraFacing();

            }
        });
        // The default camera starts previewing, then changeCameraFacing releases it. Because
        // cameraFront starts false, the first switch opens the front camera. When the camera could
        // not be opened there is nothing to preview, and onResume tries again.
        if (mCamera != null) {
            mCamera.startPreview();
        }
        changeCameraFacing();
    }

    public void changeCameraFacing() {

        // With one camera or none, nothing changes and the camera opened in startCameraActivity
        // keeps running.
        if(Camera.getNumberOfCameras() > 1){
            // The current camera is released before another id is opened, because a camera that is
            // still held cannot be opened again.
            releaseCamera();
            chooseCamera();
        }
    }

    @Override
    public void onDestroy() {
        IsBroadcasted = false;

        super.onDestroy();

    }


    /**
     * Returns the id of the first front-facing camera, or -1 if there is none. A hit also sets
     * cameraFront to true, so the search itself flips the state.
     */
    private int findFrontFacingCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                cameraFront = true;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Works like findFrontFacingCamera for the back camera; a hit sets cameraFront to false.
     */
    private int findBackFacingCamera() {
        int cameraId = -1;
        //Search for the back facing camera
        //get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                cameraFront = false;
                break;
            }

        }
        return cameraId;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("Receiver", "Broadcast received: camera Resume ");

        // After an attended call this screen is not reused: it forwards to FV_MainActivity and
        // finishes, but the camera code below still runs in this pass.
        if(lock){
            Intent intent = new Intent(getApplicationContext(), FV_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        // onPause releases the camera and nulls mCamera, so resuming reopens the default camera
        // and rebinds the preview. A failure here is told to the user.
        if (mCamera == null) {
            try {
                mCamera = Camera.open();
                mCamera.setDisplayOrientation(90);

                mPicture = getPictureCallback();
                // The new camera is rebound to the existing preview. Camera.open() opens the
                // default camera, not the facing chosen before the pause. So cameraFront can still
                // read true while the default camera is open, and the next switch then looks for
                // the back camera.
                mPreview.refreshCamera(mCamera);
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"Something went wrong please try again latter.",Toast.LENGTH_SHORT).show();
            }
            Log.d("NAStiiiii", "null");

        }else{
            Log.d("NAStiiiii", "no null");

        }
    }

    /**
     * Opens the facing opposite to cameraFront. Example on a two-camera device: at startup
     * cameraFront is false, so findFrontFacingCamera returns its id, sets the flag to true, and
     * that camera is opened. The next switch finds the back camera and sets the flag to false. If
     * no camera with the wanted facing exists, -1 comes back and nothing is opened, so mCamera
     * stays null after the earlier release.
     */
    public void chooseCamera() {
        //if the camera preview is the front
        if (cameraFront) {
            int cameraId = findBackFacingCamera();
            if (cameraId >= 0) {
                //open the backFacingCamera
                //set a picture callback
                //refresh the preview
                try{
                    // A failure to open the camera or refresh the preview is shown to the user as
                    // a toast instead of crashing.
                    mCamera = Camera.open(cameraId);

                mCamera.setDisplayOrientation(90);
                mPicture = getPictureCallback();
                mPreview.refreshCamera(mCamera);
            }catch(Exception e){
                Toast.makeText(getApplicationContext(),"Something went wrong please try again latter.",Toast.LENGTH_SHORT).show();    }
            }
        } else {
            int cameraId = findFrontFacingCamera();
            if (cameraId >= 0) {
                //open the frontFacingCamera
                //set a picture callback
                //refresh the preview
                try{
                    mCamera = Camera.open(cameraId);

                mCamera.setDisplayOrientation(90);
                mPicture = getPictureCallback();
                mPreview.refreshCamera(mCamera);
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"Something went wrong please try again latter.",Toast.LENGTH_SHORT).show();    }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //when on Pause, release camera in order to be used from other applications
        releaseCamera();
    }

    /**
     * The preview is stopped and the callback cleared before release. Nulling mCamera makes repeat
     * calls do nothing and lets onResume see that it must reopen.
     */
    private void releaseCamera() {
        // stop and release camera
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    private Camera.PictureCallback getPictureCallback() {
        return new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
            }
        };
    }
}
