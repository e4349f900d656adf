// Stand-in for AltexImageDownloader (not served): downloads an image over HTTP on a worker
// thread, reports the progress in percent, decodes the bytes with BitmapFactory, and calls its
// listener back on the main thread (onComplete gets null when the bytes are no image).
package com.artjimlop.altex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AltexImageDownloader {
    public interface OnImageLoaderListener {
        void onError(ImageError error);

        void onProgressChange(int percent);

        void onComplete(Bitmap result);
    }

    public static class ImageError extends Throwable {
        public ImageError(String message) {
            super(message);
        }
    }

    private final OnImageLoaderListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public AltexImageDownloader(OnImageLoaderListener listener) {
        this.listener = listener;
    }

    public void download(final String imageUrl, final boolean displayProgress) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Gagal mengunduh " + imageUrl + ": HTTP " + conn.getResponseCode());
                }
                int length = conn.getContentLength();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        bytes.write(buffer, 0, n);
                        if (displayProgress && length > 0) {
                            int percent = (int) (100L * bytes.size() / length);
                            mainThread.post(() -> listener.onProgressChange(percent));
                        }
                    }
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
                mainThread.post(() -> listener.onComplete(bitmap));
            } catch (IOException e) {
                mainThread.post(() -> listener.onError(new ImageError(e.getMessage())));
            }
        }).start();
    }
}
