/*
 * Runs NativeAndroidCropperModule's crop end to end against the stub CropImageActivity, which
 * crops without a user to the largest centred part of the requested ratio. Each test starts from a
 * blank 600x400 PNG in the cache; runCrop runs the crop the module started on MainActivity's
 * activity and routes its result through the context, as the app would. The callback's argument
 * lands in result, whose initial text tells a missed call from a null one.
 */
package com.melvevia.giftya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NativeAndroidCropperModuleTest {
    private final ReactApplicationContext context = ReactNative.context();
    private final String[] result = {"not called"};
    private NativeAndroidCropperModule module;
    private String image;

    @Before
    public void setUp() throws Exception {
        // Stands in for Android's launch of MainActivity, which can't be created here.
        MainActivity.activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = (NativeAndroidCropperModule) ReactNative.module(context, "NativeAndroidCropperModule");
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = Uri.fromFile(file).toString();
    }

    @Test
    public void cropsToAPng300To264ForOcrAndToASquareOtherwise() throws Exception {
        module.cropCustomImage(image, true, args -> result[0] = (String) args[0]);
        Bitmap ocr = runCrop();
        // OCR asks for 300:264; 600x400 is wider than that, so width = 400*300/264 = 454 by
        // integer division and height stays 400.
        assertEquals(400 * 300 / 264, ocr.getWidth());
        assertEquals(400, ocr.getHeight());
        try (FileInputStream in = new FileInputStream(Uri.parse(result[0]).getPath())) {
            // These are the first four bytes of a PNG file, so the OCR crop is written as PNG.
            assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, in.readNBytes(4));
        }
        module.cropCustomImage(image, false, args -> result[0] = (String) args[0]);
        Bitmap square = runCrop();
        // Without OCR the crop is square: 400x400 cut from the middle of 600x400.
        assertEquals(400, square.getWidth());
        assertEquals(400, square.getHeight());
    }

    @Test
    public void cancelledCropGivesNullAndAnEarlierResultIsIgnored() {
        // As after the process is recreated: this module has no callback yet.
        module.onActivityResult(MainActivity.getActivity(), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, null);
        // Only the cancelled result that arrives after the crop started may reach the callback,
        // and it gives null.
        module.cropCustomImage(image, true, args -> result[0] = (String) args[0]);
        context.onActivityResult(MainActivity.getActivity(), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertNull(result[0]);
    }

    /** Runs the crop that the module started and hands its result on as ReactActivity does. */
    private Bitmap runCrop() {
        ShadowActivity.IntentForResult started = shadowOf(MainActivity.getActivity()).getNextStartedActivityForResult();
        // setup() runs the stub's onCreate, which crops, sets its result and finishes.
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get());
        context.onActivityResult(MainActivity.getActivity(), started.requestCode, crop.getResultCode(), crop.getResultIntent());
        return BitmapFactory.decodeFile(Uri.parse(result[0]).getPath());
    }
}
