package com.brilador.starterpackappfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What a phone gives the app, set up through Robolectric: mounted storage with free space and a
 * media store; plus the steps the tests take on the launched main screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    /** Image paths in the media store, oldest first; a row's id is its index. */
    static final List<String> media = new ArrayList<>();

    ActivityController<ACT_STARTERPACK> controller;
    ACT_STARTERPACK activity;

    @Before
    public void setUpHost() {
        media.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setFreeSpace(1 << 20);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @After
    public void tearDownHost() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ImageLoader.getInstance().destroy();
    }

    static void setFreeSpace(int blocks) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
    }

    void launch() {
        launch(new Intent(Intent.ACTION_MAIN));
    }

    void launch(Intent intent) {
        controller = Robolectric.buildActivity(ACT_STARTERPACK.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /** A second run of the app after the first one closed. */
    void relaunch() {
        tearDownHost();
        launch();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps after the app's 1000 ms click guard has passed. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        view.performClick();
        idle();
    }

    void tap(int id) {
        tap(activity.findViewById(id));
    }

    /** Runs the looper until the condition holds, for work done on other threads. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    Fragment dialog(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The text of the toast shown last: the app's own toast view, or a plain text toast. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(R.id.textview_info_toast)).getText().toString();
    }

    /** True while the slot shows the add icon (its green plus) rather than a picked image. */
    static boolean showsAddIcon(ImageView slot) {
        Drawable drawable = slot.getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getPixel(48, 48) == 0xFF2EA043;
    }

    static File png(String name, int width, int height, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The media store of the phone: answers with the _data path (and date_added) of its rows. */
    public static class MediaStoreProvider extends ContentProvider {
        /** The cursor of the last query. */
        static Cursor answered;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String last = uri.getLastPathSegment();
            for (int id = 0; id < media.size(); id++) {
                if (last.equals("media") || last.equals(String.valueOf(id))) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        row[c] = projection[c].equals("_data") ? media.get(id) : String.valueOf(id);
                    }
                    cursor.addRow(row);
                }
            }
            return answered = cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
