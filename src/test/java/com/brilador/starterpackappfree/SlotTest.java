/*
 * Covers filling a slot with an image. A tap on the slot opens the gallery dialog, and its Gallery
 * or Camera button starts a pick or a capture. The result is turned into a file path through the
 * fake media store, and the crop screen is started on that path. The crop's output becomes the
 * slot's image path, which is stored in preferences and drawn into the slot off the main thread.
 */
package com.brilador.starterpackappfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;

public class SlotTest extends AppHost {

    /** Taps a slot, then Gallery or Camera in the gallery dialog; returns the intent the app started. */
    Intent pickFor(int slot, int source) {
        tap(slot);
        tap(dialog("tag_dialogGallery").getView().findViewById(source));
        assertNull(dialog("tag_dialogGallery"));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks that the crop screen was started for the source, runs it and hands its result back. */
    String crop(String source) {
        // The app starts this crop request only once it has the picked image's path.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), request.getComponent().getClassName());
        assertEquals(source, request.getStringExtra("image-path"));
        // Creating CropImage with the request runs the crop. The asserts expect RESULT_OK to be
        // set by the end of create, and that result is fed back to the main activity as if the
        // crop screen had closed.
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(CropImage.class, request).create().get());
        assertEquals(Activity.RESULT_OK, crop.getResultCode());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, crop.getResultIntent());
        return crop.getResultIntent().getStringExtra("image-path");
    }

    /** Waits until the slot shows its image, then gives that image's colour. */
    int slotColour(int slot) {
        ImageView view = activity.findViewById(slot);
        // The slot is drawn off the main thread, so this polls until the add icon is gone.
        waitFor(() -> !showsAddIcon(view));
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void galleryImageIsCroppedSquareIntoTheSlot() throws Exception {
        // The uri below ends in 0, and the fake provider answers id 0 with this file's path.
        media.add(png("wide.png", 300, 200, 0xFFFF0000).getPath());
        launch();
        Intent pick = pickFor(R.id.imageview_image_one_actstarterpack, R.id.button_gallery_dialoggallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/0")));
        String cropped = crop(media.get(0));

        // The cropped file goes into the images folder of the app's external files dir, not beside
        // its source.
        assertEquals(new File(activity.getExternalFilesDir(null), "images"), new File(cropped).getParentFile());
        Bitmap square = BitmapFactory.decodeFile(cropped);
        // A 300 x 200 image crops to a square on its shorter side, giving 200 x 200.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(cropped, activity.imagePathOne);
        assertEquals(cropped, activity.getPreferences(0).getString("string_imageOne", null));
        assertEquals(0xFFFF0000, slotColour(R.id.imageview_image_one_actstarterpack));
    }

    @Test
    public void cameraImageIsTheNewestInTheMediaStore() throws Exception {
        // The provider gives each row its index as date_added, so newest.png, with 1, is the
        // newest row.
        media.add(png("older.png", 100, 100, 0xFF00FF00).getPath());
        media.add(png("newest.png", 120, 160, 0xFF0000FF).getPath());
        launch();
        Intent capture = pickFor(R.id.imageview_image_three_actstarterpack, R.id.button_camera_dialoggallery);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // The capture result carries no data, so the app crops the newest media row instead.
        String cropped = crop(media.get(1));
        assertEquals(cropped, activity.imagePathThree);
        // The 120 x 160 image crops to 120 x 120, and slot one is left empty.
        assertEquals(120, BitmapFactory.decodeFile(cropped).getHeight());
        assertEquals("", activity.imagePathOne);
    }

    @Test
    public void pickThatIsNoImageMissingOrCancelledStartsNoCrop() throws Exception {
        // A text file with a .png name is entered into the media store as row 0.
        File text = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "notes.png");
        try (FileWriter out = new FileWriter(text)) {
            out.write("not an image");
        }
        media.add(text.getPath());
        launch();
        Intent pick = pickFor(R.id.imageview_image_two_actstarterpack, R.id.button_gallery_dialoggallery);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/0")));
        assertEquals("This is not an Image", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pick = pickFor(R.id.imageview_image_two_actstarterpack, R.id.button_gallery_dialoggallery);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        assertEquals("Could not get Image! Please use built-in Gallery", lastToast());
        assertTrue(MediaStoreProvider.answered.isClosed());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pick = pickFor(R.id.imageview_image_two_actstarterpack, R.id.button_gallery_dialoggallery);
        // A cancelled pick hands back no intent at all.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sharedImageGoesToTheCropScreen() throws Exception {
        File shared = png("shared.png", 80, 60, 0xFF888888);
        // Starting the app with a shared image sends it straight to the crop screen without any
        // slot tap, and the result fills slot one.
        launch(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + shared.getPath())));
        assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        String cropped = crop(shared.getPath());
        assertEquals(cropped, activity.imagePathOne);
        assertEquals(0xFF888888, slotColour(R.id.imageview_image_one_actstarterpack));
    }
}
