/*
 * Each test launches the activity through AppHost and drives it with taps that first clear the
 * 1000 ms click guard. It then reads views, dialogs found by their fragment tags, the latest toast
 * and the stored preferences. Relaunch ends the first run before starting a second one, so
 * anything that survives a relaunch was read back from storage.
 */
package com.brilador.starterpackappfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppHost {
    /**
     * The four image slots, in order from one to four; each shows the add icon until an image is
     * picked for it.
     */
    static final int[] SLOTS = {R.id.imageview_image_one_actstarterpack, R.id.imageview_image_two_actstarterpack,
            R.id.imageview_image_three_actstarterpack, R.id.imageview_image_four_actstarterpack};

    @Test
    public void launchShowsSlotsButtonsAndBannerAndRestoresPreferences() {
        launch();
        for (int slot : SLOTS) {
            assertTrue(activity.findViewById(slot).isShown());
            assertTrue(showsAddIcon(activity.findViewById(slot)));
        }
        assertTrue(activity.captionEdit.isShown());
        String[] words = {"New", "Open", "Info", "Save", "Share"};
        int[] buttons = {R.id.textview_new_actstarterpack, R.id.textview_open_actstarterpack, R.id.textview_info_actstarterpack,
                R.id.textview_save_actstarterpack, R.id.textview_share_actstarterpack};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(words[i], ((TextView) activity.findViewById(buttons[i])).getText().toString());
        }
        assertTrue(activity.findViewById(R.id.adview_banner_actstarterpack).isShown());
        // The pack name is starterpack_ followed by eight digits, an underscore and six digits; a
        // relaunch must give back this same name rather than make a new one.
        String fileName = activity.fileName;
        assertTrue(fileName, fileName.matches("starterpack_\\d{8}_\\d{6}\\.png"));
        activity.captionEdit.setText("my pack");

        // The caption typed during the first run and the file name both come back on the second
        // run.
        relaunch();
        assertEquals("my pack", activity.captionEdit.getText().toString());
        assertEquals(fileName, activity.fileName);
    }

    @Test
    public void startDialogShowsOnFirstLaunchOnlyAndOkClosesIt() {
        launch();
        DialogFragment start = (DialogFragment) dialog("tag_dialogStart");
        assertTrue(start.getDialog().isShowing());
        tap(start.getView().findViewById(R.id.button_ok_dialogstart));
        // OK closes the start dialog without opening the info dialog in its place.
        assertNull(dialog("tag_dialogStart"));
        assertNull(dialog("tag_dialogInfo"));

        // The start dialog belongs only to the first launch, so the second run shows none.
        relaunch();
        assertNull(dialog("tag_dialogStart"));
    }

    @Test
    public void startDialogInfoAreaOpensTheInfoDialog() {
        launch();
        tap(dialog("tag_dialogStart").getView().findViewById(R.id.linlay_info_dialogstart));
        assertNull(dialog("tag_dialogStart"));
        assertTrue(((DialogFragment) dialog("tag_dialogInfo")).getDialog().isShowing());
    }

    @Test
    public void infoDialogSharesTheAppTextOncePerSecond() {
        launch();
        tap(R.id.linlay_info_actstarterpack);
        DialogFragment info = (DialogFragment) dialog("tag_dialogInfo");
        assertTrue(info.getDialog().isShowing());
        // This click goes straight to performClick rather than through tap, so the looper clock
        // does not move; the second click below lands inside the 1000 ms guard and must start
        // nothing.
        info.getView().findViewById(R.id.button_share_dialoginfo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the plain-text send intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Create easily your own Starter Packs"));
        info.getView().findViewById(R.id.button_share_dialoginfo).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newClearsSlotsAndCaptionWithANewFileName() throws Exception {
        launch();
        String fileName = activity.fileName;
        activity.captionEdit.setText("old caption");
        activity.imagePathOne = png("one.png", 50, 50, 0xFF0000FF).getPath();
        ((ImageView) activity.findViewById(SLOTS[0])).setImageDrawable(null);
        // File names change only once per second, so this wait lets the name New makes differ from
        // the old one.
        Thread.sleep(1000);
        tap(R.id.linlay_new_actstarterpack);
        assertEquals("", activity.captionEdit.getText().toString());
        assertEquals("", activity.imagePathOne);
        assertTrue(showsAddIcon(activity.findViewById(SLOTS[0])));
        assertNotEquals(fileName, activity.fileName);
        // New also stores its new name under string_filename in the activity's preferences.
        assertEquals(activity.fileName, activity.getPreferences(0).getString("string_filename", null));
        assertEquals("Reset", lastToast());
    }

    @Test
    public void everyButtonNeedsMountedStorage() {
        launch();
        // Storage is unmounted only after launch, so setup runs normally and only the taps meet
        // the missing card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        int[] buttons = {R.id.linlay_new_actstarterpack, R.id.linlay_open_actstarterpack, R.id.linlay_info_actstarterpack,
                R.id.linlay_save_actstarterpack, R.id.linlay_share_actstarterpack, SLOTS[0]};
        for (int button : buttons) {
            // Clearing the toasts before each tap makes lastToast read this tap's toast rather
            // than one left over from the previous tap.
            ShadowToast.reset();
            tap(button);
            assertEquals("No SD-Card/External Storage found! Please insert/mount one", lastToast());
        }
        // Besides showing the toast, no tap opened the loading, explorer or gallery dialog.
        assertNull(dialog("tag_dialogLoading"));
        assertNull(dialog("tag_dialogExplorer"));
        assertNull(dialog("tag_dialogGallery"));
    }
}
