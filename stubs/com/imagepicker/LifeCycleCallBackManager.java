/*
 * Stand-in for the image picker library com.imagepicker, which no package registry serves: a small
 * working replacement that opens the system image picker and hands back the uri of the picked image.
 */
package com.imagepicker;

import android.content.Intent;

public interface LifeCycleCallBackManager {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
