/*
 * Finds the launcher activity through the package manager rather than naming it, then starts it
 * and runs the looper. It walks the window's view tree and each fragment's view, printing text
 * views with their text and hint and other visible leaf views with their size. Finally the decor
 * view is drawn into a bitmap of its own size and written out as a PNG.
 */
package com.brilador.starterpackappfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the app from its launcher intent on
 * a phone with storage mounted, prints what the screen shows and writes target/screenshot.png.
 */
public class StartApp extends AppHost {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cast to ACT_STARTERPACK below only holds while the launcher activity is that class.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = (ACT_STARTERPACK) Robolectric.buildActivity(launcher, intent).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen " + launcher.getSimpleName() + ":");
        print(screen);
        // Each fragment the activity holds, such as the start dialog on a first launch, is printed
        // under its tag.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("Dialog up: " + fragment.getTag());
            print(fragment.getView());
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // Buttons and edit fields are TextViews too, so they print their text rather than their
        // size.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " (hint: " + text.getHint() + ")" : ""));
        } else if (!(view instanceof ViewGroup) && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
