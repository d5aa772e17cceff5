package com.ralritor.dd.ralritor.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralritor.dd.ralritor.custom.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Images: shown through the ImageLoader, photos scaled, saved and deleted. */
public class ImageUtils extends HPBaseUtils {

    /** Shows the image at a web address. */
    public static void getImageLoader(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    public static void getInternetImage(String url, ImageView view) {
        getImageLoader(url, view);
    }

    /** Shows a local file, or an image at a web address. */
    public static void getImage(String path, ImageView view) {
        ImageLoader.getInstance().displayImage(path != null && path.startsWith("/") ? "file://" + path : path, view);
    }

    public static boolean deleteBitmap(String path) {
        // Returns false when the file is missing or cannot be deleted.
        return new File(path).delete();
    }

    /** The whole factor by which a picture must shrink to fit within the target size (at least 1). */
    public static int reckonThumbnail(int width, int height, int targetWidth, int targetHeight) {
        // 4000×3000 into 800×600 gives max(5, 5) = 5, and 1000×500 into 800×600 gives max(2, 1) =
        // 2; the larger ratio is taken so that both sides fit.
        int scale = (int) Math.max(Math.ceil((double) width / targetWidth), Math.ceil((double) height / targetHeight));
        // Only a zero width and height make the ratios 0, and this raises the result to 1.
        return Math.max(scale, 1);
    }

    public static Bitmap PicZoom(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Saves the picture as a JPEG in the app's pictures folder and returns its path, or null. */
    public static String saveImage(Bitmap bitmap) {
        File dir = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name is the current time in milliseconds, and the JPEG is written at quality 90.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
