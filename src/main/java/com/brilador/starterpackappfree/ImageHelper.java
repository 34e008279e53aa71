package com.brilador.starterpackappfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class ImageHelper {

    /**
     * Decodes path so the result is width pixels wide, keeping the aspect ratio. Returns null on
     * any failure, such as an unreadable file.
     */
    public static Bitmap loadScaledBitmap(float width, float height, String path) {
        Bitmap bitmap = null;
        try {

            // load the original Bitmap from the file
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            final float originalWidth = options.outWidth, originalHeight = options.outHeight;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            float scale = 1;
            int inSample = 1;
            int outWidth = (int) originalWidth;
            int outHeight = (int) originalHeight;
            // Halves the size while the halved width still exceeds the target, so the sampled
            // width stays above width. Example: 2000 wide with target 300 gives 1000, then 500, so
            // inSample is 4 and scale is 0.6.
            while (outWidth / 2 > width) {
                outWidth /= 2;
                outHeight /= 2;
                inSample *= 2;
            }
            // Images narrower than width get a scale above 1 and are enlarged.
            scale = width / (float) outWidth;

            options.inDither = false;
            options.inSampleSize = inSample;
            options.inScaled = false;
            Bitmap downloadedBitmap = null;
            downloadedBitmap = BitmapFactory.decodeFile(path, options);

            // create a matrix for the manipulation
            Matrix matrix = new Matrix();
            // resize the Bitmap
            matrix.postScale(scale, scale);
            // recreate the new Bitmap and set it back
            bitmap = Bitmap.createBitmap(downloadedBitmap, 0, 0, downloadedBitmap.getWidth(), downloadedBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return bitmap;
    }

    /**
     * Paths must be non-null. An empty path leaves that grid cell white. An existing file named
     * fileName under starterpacks is replaced.
     * Returns false, after telling the user why, when no image was written.
     */
    public static boolean createStarterPackImage(
            String fileName,
            String caption,
            String imagePathOne,
            String imagePathTwo,
            String imagePathThree,
            String imagePathFour,
            Context context) {

        StorageUtils.createAppDirectories(context);

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(40);
        textPaint.setColor(0xFF555555);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true); //Anti aliasing to make the text look better
        // The caption wraps at 625 px, which is the 675 px width minus a 25 px margin on each
        // side.
        StaticLayout staticLayout = new StaticLayout("" + caption, textPaint, 625, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        //Paint the images with a good quality
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // The height is 25 top margin, plus the caption, plus a 25 gap, plus two 300 px rows with
        // a 25 gap, plus a 25 bottom margin. Example: a 50 px caption gives 750.
        Bitmap bitmapAux = Bitmap.createBitmap(675, 675 + 25 + staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
        bitmapAux.eraseColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(bitmapAux);

        // All later draw coordinates are relative to this offset, so the columns start at 25 and
        // 350 absolute.
        canvas.translate(25, 25); // margin on top and left
        staticLayout.draw(canvas);

        if (!imagePathOne.equals("")) {
            Bitmap bitmap = loadScaledBitmap(300, 300, imagePathOne);
            if (bitmap != null) {
                // Images are scaled to 300 px wide only. A non-square image is taller or shorter
                // than its 300 px cell.
                canvas.drawBitmap(bitmap, 0, 25 + staticLayout.getHeight(), paint);
                bitmap.recycle();
            }
        }

        if (!imagePathTwo.equals("")) {
            Bitmap bitmap = loadScaledBitmap(300, 300, imagePathTwo);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 325, 25 + staticLayout.getHeight(), paint);
                bitmap.recycle();
            }
        }

        if (!imagePathThree.equals("")) {
            Bitmap bitmap = loadScaledBitmap(300, 300, imagePathThree);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 325 + 25 + staticLayout.getHeight(), paint);
                bitmap.recycle();
            }
        }

        if (!imagePathFour.equals("")) {
            Bitmap bitmap = loadScaledBitmap(300, 300, imagePathFour);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 325, 325 + 25 + staticLayout.getHeight(), paint);
                bitmap.recycle();
            }
        }

        //Draw the Starterpack logo watermark
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_watermark),
                351,
                607 + staticLayout.getHeight(),
                paint);

        //Save the Bitmap
        File starterpacks = new File(context.getExternalFilesDir(null).toString()
                + File.separator + "starterpacks"
                + File.separator);
        File starterPackFile = new File(starterpacks, fileName);
        if (starterPackFile.exists()) {
            // The old file is deleted before the space check. If there is not enough space, no
            // file remains under this name.
            starterPackFile.delete(); //Delete the existing StarterPack with the same name
        }
        FileOutputStream bitmapOutStream = null;
        // Free space is compared with the bitmap's in-memory pixel size, not with the size of the
        // PNG.
        if (StorageUtils.hasEnoughSpace(bitmapAux)) { //If phone has enough space to save the StarterPack
            try {
                bitmapOutStream = new FileOutputStream(starterPackFile);
                bitmapAux.compress(Bitmap.CompressFormat.PNG, 100, bitmapOutStream);
                bitmapOutStream.flush();
            } catch (Exception e) {
                ErrorLogger.logException(e);
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Could not save the StarterPack! Please try again", Toast.LENGTH_LONG).show());
                return false;
            } finally {
                StorageUtils.closeQuietly(bitmapOutStream);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "No Space on SD-Card/External Storage! Please make some", Toast.LENGTH_LONG).show());
            return false;
        }

        //Tell the media scanner about the new file so that it is immediately available to the user.
        MediaScannerConnection.scanFile(context, new String[]{starterPackFile.toString()}, null, new EmptyScanListener());
        return true;

    }

    /**
     * Check if the image is valid
     */
    public static boolean isValidImage(String imagePath) {

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();

        // Only the header is decoded. The decoder reports -1 for width and height when the file
        // cannot be decoded.
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, bmOptions);

        if (bmOptions.outWidth == -1 || bmOptions.outHeight == -1) {
            return false;
        } else {
            return true;
        }

    }
}
