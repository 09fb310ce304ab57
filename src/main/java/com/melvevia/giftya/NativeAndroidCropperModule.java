/*
 * Lets JavaScript crop an image with the CropImage library: cropCustomImage stores the caller's
 * callback and starts the crop screen from MainActivity, and the result comes back through
 * onActivityResult because the constructor registers this module as an activity event listener.
 * Only one crop request is tracked at a time, since the callback lives in a single field read by
 * both methods.
 */
package com.melvevia.giftya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

@ReactModule(name = NativeAndroidCropperModule.MODULE_NAME)
class NativeAndroidCropperModule extends ReactContextBaseJavaModule
        implements ActivityEventListener {

    public static final String MODULE_NAME = "NativeAndroidCropperModule";

    ReactApplicationContext context;
    Callback callback;

    NativeAndroidCropperModule(ReactApplicationContext context) {
        super(context);
        this.context = context;
        context.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void cropCustomImage(String imageUri, boolean resizeForOCR, Callback callback) {
        // A second request made before the first returns replaces this callback, so only the newer
        // one hears the result.
        this.callback = callback;
        // OCR mode sets a 300 by 264 aspect ratio and keeps the default crop shape; the other mode
        // uses an oval with a fixed 1 by 1 ratio. Both save PNG output, and the later
        // setGuidelines call, ON_TOUCH, is the one that applies.
        if (resizeForOCR) {
            CropImage.activity(Uri.parse(imageUri))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setAspectRatio(300, 264)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .start(MainActivity.getActivity());
        } else {
            CropImage.activity(Uri.parse(imageUri))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setFixAspectRatio(true)
                    .setAspectRatio(1, 1)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .start(MainActivity.getActivity());
        }
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent result) {
        // Other request codes, and a crop result arriving before any crop request (after the
        // process is recreated), are ignored. A cancelled or failed crop gives the callback null.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && callback != null) {
            // On success the cropped image's URI is passed on as a string.
            callback.invoke(resultCode == Activity.RESULT_OK
                    ? CropImage.getActivityResult(result).getUri().toString() : null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
