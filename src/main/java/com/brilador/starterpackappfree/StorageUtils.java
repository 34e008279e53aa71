/*
 * Helpers for app storage on external media: they create the images and starterpacks folders under
 * the app's external files directory, check mount state and free space, and close streams without
 * throwing. ImageHelper calls createAppDirectories before drawing, hasEnoughSpace before writing
 * the PNG and closeQuietly in its finally block. createAppDirectories and hasEnoughSpace catch and
 * log their own exceptions.
 */
package com.brilador.starterpackappfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.Closeable;
import java.io.File;

@SuppressWarnings("JavaDoc")
public class StorageUtils {

    public static void createAppDirectories(Context context) {
        try {
            if (isExternalStorageMounted()) {
                File images = new File(context.getExternalFilesDir(null).toString()
                        + File.separator + "images"
                        + File.separator);
                // mkdir makes only one level, so the parent from getExternalFilesDir must already
                // exist, which that call normally ensures.
                if (!images.exists()) {
                    images.mkdir();
                }
                File starterpacks = new File(context.getExternalFilesDir(null).toString()
                        + File.separator + "starterpacks"
                        + File.separator);
                if (!starterpacks.exists()) {
                    starterpacks.mkdir();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /***
     * Silently close any io resource without throwing an error
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Catching Throwable means close never throws out of here, so cleanup in a finally
                // block cannot hide the first error.
                closeable.close();
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    /***
     * Check the state of the SD card/external storage
     *
     * @return whether external storage is mounted or not
     */
    public static boolean isExternalStorageMounted() {

        String state = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts; storage mounted read-only returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Check if we have enough space on the SD card or gallery to store the given image
     */
    public static boolean hasEnoughSpace(Bitmap bitmap) {

        try {
            if (isExternalStorageMounted()) {

                //Length of a bitmap in bytes
                long imageLengthInBytes = 0;
                // The decoded bitmap's memory size is the space compared, e.g. a 675 by 900
                // ARGB_8888 image gives 675 × 900 × 4 = 2,430,000 bytes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    imageLengthInBytes = bitmap.getAllocationByteCount();

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    imageLengthInBytes = bitmap.getByteCount();
                } else {
                    // Row stride times height gives the same size on versions before API 12.
                    imageLengthInBytes = bitmap.getRowBytes() * bitmap.getHeight();
                }

                //Available space on the external storage in bytes
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long imageSizeInBytes;

                if (Build.VERSION.SDK_INT >= 18) {

                    // Free bytes are block size times blocks available to the app; the long
                    // getters from API 18 keep large volumes from overflowing int.
                    long bytesAvailable = (long) stat.getBlockSizeLong() * (long) stat.getAvailableBlocksLong();

                    imageSizeInBytes = bytesAvailable;

                } else {

                    // The cast applies to the first factor, so the whole product is computed in
                    // long.
                    long megAvailable = (long) stat.getAvailableBlocks() * stat.getBlockSize();

                    imageSizeInBytes = megAvailable;

                }

                // Strictly greater: equal free space returns false, as do unmounted storage and
                // any exception.
                if (imageSizeInBytes > imageLengthInBytes) {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

}
