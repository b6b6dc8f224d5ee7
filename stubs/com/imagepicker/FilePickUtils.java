/*
 * Stand-in for the image picker library com.imagepicker, which no package registry serves: a small
 * working replacement that opens the system image picker and hands back the uri of the picked image.
 */
package com.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class FilePickUtils implements LifeCycleCallBackManager {
    public static final int CHOOSE_TYPE_GALLERY = 1;

    public interface OnFileChoose {
        void onFileChoose(String uri, int requestCode, int chooseType);
    }

    private final Activity activity;
    private final OnFileChoose onFileChoose;
    private int requestCode = -1;

    public FilePickUtils(Activity activity, OnFileChoose onFileChoose) {
        this.activity = activity;
        this.onFileChoose = onFileChoose;
    }

    public LifeCycleCallBackManager getCallBackManager() {
        return this;
    }

    /** Opens the system picker for images; crop and multiple choice are not offered here. */
    public void requestImageGallery(int requestCode, boolean allowCrop, boolean allowMultiple) {
        this.requestCode = requestCode;
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        activity.startActivityForResult(pick, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            onFileChoose.onFileChoose(data.getData().toString(), requestCode, CHOOSE_TYPE_GALLERY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
