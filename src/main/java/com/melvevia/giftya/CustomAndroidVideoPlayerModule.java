package com.melvevia.giftya;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

@SuppressWarnings("deprecation")
public class CustomAndroidVideoPlayerModule extends ReactContextBaseJavaModule {
    ReactApplicationContext context;

    public static final String MODULE_NAME = "CustomAndroidVideoPlayer";

    CustomAndroidVideoPlayerModule(ReactApplicationContext context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    void playVideo(String videoUri) {
        Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUri));
        // Activities are started from the module's application context rather than an Activity,
        // and Android requires FLAG_ACTIVITY_NEW_TASK for that.
        videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        videoIntent.setDataAndType(Uri.parse(videoUri), "video/*");
        context.startActivity(videoIntent);
    }

    @ReactMethod
    void playEditedVideo(String videoUri) throws IOException {
        Uri manipulatedVideoUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(Objects.requireNonNull(Uri.parse(videoUri).getPath())));
        Intent videoIntent = new Intent(Intent.ACTION_VIEW, manipulatedVideoUri);
        videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        videoIntent.setDataAndType(manipulatedVideoUri, "video/*");
        context.startActivity(videoIntent);
    }
}
