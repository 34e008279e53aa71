// Stand-in for the crop library's crop screen (not served by any registry here): a small working replacement.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Written from its one caller, ACT_STARTERPACK.startCrop. It shows nothing and crops at once: the
 * largest centred region of the "image-path" image with the aspect "aspectX":"aspectY" is written
 * as a PNG, named by the caller's file-name extra, into the app's images folder. The result is RESULT_OK with that file's path under "image-path", or
 * RESULT_CANCELED when the source cannot be decoded or written.
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap source = BitmapFactory.decodeFile(intent.getStringExtra("image-path"));
        setResult(RESULT_CANCELED);
        if (source != null) {
            int aspectX = intent.getIntExtra("aspectX", 1);
            int aspectY = intent.getIntExtra("aspectY", 1);
            int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
            int height = width * aspectY / aspectX;
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            File file = new File(getExternalFilesDir(null) + File.separator + "images", intent.getStringExtra(""));
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", file.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
