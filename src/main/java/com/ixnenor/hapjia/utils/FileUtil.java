package com.ixnenor.hapjia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileUtil {
    /**
     * Decodes the image at a local path or a URL; null when it cannot be read. Blocks: call it off
     * the main thread.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        try (InputStream input = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
