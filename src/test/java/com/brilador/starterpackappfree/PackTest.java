/*
 * Covers saving, sharing, opening and deleting packs. A pack is a PNG file in the starterpacks
 * folder of the app's external files dir, paired with a datasafe row keyed by its file name; the
 * asserts show column 2 holding the caption and column 3 the first slot's path. Save and Share
 * finish off the main thread, so the helpers start them with a click and poll with waitFor until
 * the expected toast shows and the loading dialog is gone.
 */
package com.brilador.starterpackappfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class PackTest extends AppHost {

    File pack(String fileName) {
        return new File(activity.getExternalFilesDir(null), "starterpacks/" + fileName);
    }

    /** Taps Save: the SAVING dialog shows, then "Saved"; returns the pack's file name. */
    String save() {
        return save("Saved");
    }

    /** Taps Save: the SAVING dialog shows, then closes with this toast last. */
    String save(String message) {
        ShadowToast.reset();
        // Advances the clock past the click guard, then clicks without idling so the loading
        // dialog can be read before the save ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        activity.findViewById(R.id.linlay_save_actstarterpack).performClick();
        // Commits the pending transaction so that findFragmentByTag already sees the loading
        // dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("SAVING", ((TextView) dialog("tag_dialogLoading").getView().findViewById(R.id.textview_text_dialogstart)).getText().toString());
        waitFor(() -> message.equals(lastToast()) && dialog("tag_dialogLoading") == null);
        // A failed save leaves fileName unchanged, so this returns the name the app tried to
        // write.
        return activity.fileName;
    }

    /** Taps Share and waits for the share chooser; returns the shared uri. */
    Uri share() {
        tap(R.id.linlay_share_actstarterpack);
        // The one-element array lets the lambda hand out the intent it found, because a lambda can
        // only read effectively final locals.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** Taps Open and waits for the explorer's first page. */
    ExplorerDialogFragment open() {
        tap(R.id.linlay_open_actstarterpack);
        ExplorerDialogFragment explorer = (ExplorerDialogFragment) dialog("tag_dialogExplorer");
        // Waits for the background page load; the idle after it runs whatever that load left on
        // the main looper.
        waitFor(() -> !explorer.isLoading);
        idle();
        return explorer;
    }

    @Test
    public void saveWritesTheImageAndARowAndNeverOverwritesAnOlderPack() throws Exception {
        launch();
        activity.captionEdit.setText("first pack");
        activity.imagePathOne = png("blue.png", 300, 300, 0xFF0000FF).getPath();
        activity.imagePathFour = png("green.png", 300, 300, 0xFF00FF00).getPath();
        String first = save();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(pack(first).getPath()));
        Bitmap image = BitmapFactory.decodeFile(pack(first).getPath());
        assertEquals(675, image.getWidth());
        // The image is 675 px wide and 700 px plus a caption band tall, and the band sits on top,
        // so every sample is moved down by captionHeight. For example, (175, 200) falls in slot
        // one's blue and (500, 450) in slot four's green, while (500, 200) in the top right stays
        // white because slot two is empty.
        int captionHeight = image.getHeight() - 700;
        assertTrue(captionHeight > 0);
        assertEquals(0xFF0000FF, image.getPixel(175, 200 + captionHeight));
        assertEquals(0xFF00FF00, image.getPixel(500, 450 + captionHeight));
        assertEquals(0xFFFFFFFF, image.getPixel(500, 200 + captionHeight));
        assertNotEquals(0xFF00FF00, image.getPixel(400, 650 + captionHeight));
        assertEquals("first pack", activity.datasafe.getColumnValue("datasafe", first, 2));
        assertEquals(activity.imagePathOne, activity.datasafe.getColumnValue("datasafe", first, 3));
        byte[] firstBytes = Files.readAllBytes(pack(first).toPath());

        // Waiting a second gives New a different name, so the second save cannot write over the
        // first pack.
        Thread.sleep(1000);
        tap(R.id.linlay_new_actstarterpack);
        activity.captionEdit.setText("second pack, with a caption long enough to need a second line");
        String second = save();
        assertNotEquals(first, second);
        assertArrayEquals(firstBytes, Files.readAllBytes(pack(first).toPath()));
        // A caption too long for one line makes a taller band, so the second image is taller than
        // the first.
        assertTrue(BitmapFactory.decodeFile(pack(second).getPath()).getHeight() > image.getHeight());
        assertEquals("first pack", activity.datasafe.getColumnValue("datasafe", first, 2));
        // New cleared slot one, so the second row stores an empty path.
        assertEquals("", activity.datasafe.getColumnValue("datasafe", second, 3));
    }

    @Test
    public void saveThatWritesNoImageSaysWhyAndKeepsNoRow() throws Exception {
        launch();
        // With zero free blocks the save refuses to run and leaves neither a file nor a row.
        setFreeSpace(0);
        String name = save("No Space on SD-Card/External Storage! Please make some");
        assertFalse(pack(name).exists());
        assertFalse(activity.datasafe.entryExists("datasafe", name));

        setFreeSpace(1 << 20);
        // Space is back, but a directory with a child now stands at the pack's path, so writing
        // the file fails.
        assertTrue(new File(pack(name), "in the way").mkdirs());
        assertEquals(name, save("Could not save the StarterPack! Please try again"));
        assertFalse(activity.datasafe.entryExists("datasafe", name));

        ShadowToast.reset();
        // Share of the unsaved pack first tries to save, meets the same failure and so never opens
        // the chooser.
        tap(R.id.linlay_share_actstarterpack);
        waitFor(() -> "Could not save the StarterPack! Please try again".equals(lastToast()) && dialog("tag_dialogLoading") == null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.datasafe.entryExists("datasafe", name));
    }

    @Test
    public void shareSendsAnUnchangedPackAsItIsAndSavesAChangedOneFirst() throws Exception {
        launch();
        activity.captionEdit.setText("shared");
        String saved = save();
        // The pack has not changed since its save, so Share sends that same file; the name stays
        // and the folder still holds only that one file.
        assertEquals(Uri.fromFile(pack(saved)), share());
        assertEquals(saved, activity.fileName);
        assertEquals(1, pack(saved).getParentFile().list().length);

        Thread.sleep(1000);
        // A changed caption makes Share save first, and the wait before it gives that save a new
        // name.
        activity.captionEdit.setText("shared, then changed");
        ShadowToast.reset();
        Uri uri = share();
        assertEquals("Saved", lastToast());
        assertNotEquals(saved, activity.fileName);
        assertEquals(Uri.fromFile(pack(activity.fileName)), uri);
        assertTrue(pack(activity.fileName).exists());
        assertEquals("shared, then changed", activity.datasafe.getColumnValue("datasafe", activity.fileName, 2));
    }

    @Test
    public void openListsNewestFirstByPagesAndRestoresAPack() throws Exception {
        launch();
        activity.captionEdit.setText("to reopen");
        activity.imagePathTwo = png("red.png", 50, 50, 0xFFFF0000).getPath();
        String saved = save();
        byte[] bytes = Files.readAllBytes(pack(saved).toPath());
        // 24 copies, each 10 s older than the one before, give 25 packs listed newest first: the
        // saved pack, then copy0, copy1 and so on. None of the copies has a datasafe row.
        for (int i = 0; i < 24; i++) {
            File copy = pack("starterpack_copy" + i + ".png");
            Files.write(copy.toPath(), bytes);
            copy.setLastModified(pack(saved).lastModified() - 10000 * (i + 1));
        }
        tap(R.id.linlay_new_actstarterpack);

        ExplorerDialogFragment explorer = open();
        assertEquals(20, explorer.adapter.getCount());
        assertEquals(saved, explorer.adapter.getItem(0));
        assertEquals("starterpack_copy18.png", explorer.adapter.getItem(19));
        // Scrolling to the last loaded item, position 19, makes the explorer fetch the next page,
        // which brings the count to all 25.
        explorer.gridView.setSelection(19);
        idle();
        waitFor(() -> explorer.adapter.getCount() == 25);

        explorer.gridView.performItemClick(null, 0, 0);
        idle();
        assertEquals("to reopen", activity.captionEdit.getText().toString());
        assertEquals(saved, activity.fileName);
        assertTrue(activity.imagePathTwo.endsWith("red.png"));

        // Position 1 is copy0, a file without a row, so the app refuses to restore it.
        open().gridView.performItemClick(null, 1, 1);
        assertEquals("Not a StarterPack File or it was renamed manually!", lastToast());
    }

    @Test
    public void longPressAsksAndYesDeletesThePack() throws Exception {
        launch();
        activity.captionEdit.setText("doomed");
        String saved = save();
        // A copy without a row, 10 s older than the saved pack, takes position 1 in the explorer.
        Files.write(pack("starterpack_norow.png").toPath(), Files.readAllBytes(pack(saved).toPath()));
        pack("starterpack_norow.png").setLastModified(pack(saved).lastModified() - 10000);

        ExplorerDialogFragment explorer = open();
        DialogFragment delete = longPress(explorer, 1);
        // With no row to take a caption from, the delete dialog shows a placeholder title.
        assertEquals("Empty Title", ((TextView) delete.getView().findViewById(R.id.textview_titletext_dialogdelete)).getText().toString());
        tap(delete.getView().findViewById(R.id.button_no_dialogdelete));
        assertNull(dialog("tag_dialogDelete"));
        assertEquals(2, explorer.adapter.getCount());

        delete = longPress(explorer, 0);
        assertEquals("doomed", ((TextView) delete.getView().findViewById(R.id.textview_titletext_dialogdelete)).getText().toString());
        tap(delete.getView().findViewById(R.id.button_yes_dialogdelete));
        assertNull(dialog("tag_dialogDelete"));
        // Yes removes both the file and its row, and the explorer drops the pack, so the copy
        // without a row moves to position 0.
        assertFalse(pack(saved).exists());
        assertFalse(activity.datasafe.entryExists("datasafe", saved));
        assertEquals(1, explorer.adapter.getCount());
        assertEquals("starterpack_norow.png", explorer.adapter.getItem(0));
        assertEquals("Deleted", lastToast());
    }

    DialogFragment longPress(ExplorerDialogFragment explorer, int position) {
        // Calls the grid's long-click listener directly with a null view, so the listener has only
        // the position to work from.
        explorer.gridView.getOnItemLongClickListener().onItemLongClick(explorer.gridView, null, position, position);
        idle();
        return (DialogFragment) dialog("tag_dialogDelete");
    }
}
