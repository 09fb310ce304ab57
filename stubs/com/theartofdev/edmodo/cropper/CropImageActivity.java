// Stand-in for the Android Image Cropper library's screen: crops without a user, cutting the
// largest centred part of the requested aspect ratio, and returns the written image's uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(intent.getStringExtra("format"));
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra("source"))) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("not an image");
            }
            int aspectX = intent.getIntExtra("aspect_x", 0);
            int aspectY = intent.getIntExtra("aspect_y", 0);
            int width = source.getWidth();
            int height = source.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if ((long) width * aspectY > (long) height * aspectX) {
                    width = (int) ((long) height * aspectX / aspectY);
                } else {
                    height = (int) ((long) width * aspectY / aspectX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            File file = File.createTempFile("cropped", "." + format.name().toLowerCase(), getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(format, 100, out);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            // An unreadable source ends here as RESULT_CANCELED, whereas the library reports a
            // failed crop with its own error result code and carries the exception in the result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
