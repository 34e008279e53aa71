/*
 * Shows a caller-owned Toast with the custom toast layout, its message set in Roboto Regular.
 */
package com.brilador.starterpackappfree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(int duration, String msg, Context c, Toast toast) {
        Typeface roboto_regular = Typeface.createFromAsset(c.getAssets(), "font_roboto_regular.ttf");
        LayoutInflater layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The throwaway LinearLayout only lets the layout root's params resolve; attach is false,
        // so the view is not added to it.
        View view = layoutInflater.inflate(R.layout.toast, new LinearLayout(c), false);
        TextView textView = (TextView) view.findViewById(R.id.textview_info_toast);
        textView.setText(msg);
        textView.setTypeface(roboto_regular);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
