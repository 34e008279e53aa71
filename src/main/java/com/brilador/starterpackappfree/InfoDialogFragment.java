package com.brilador.starterpackappfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Untitled full-screen info dialog. Its share button sends the app's text through
 * ShareClickListener.
 */
public class InfoDialogFragment extends DialogFragment {

    /**
     * Read and set by ShareClickListener, which ignores a tap within 1000 ms of the last accepted one.
     */
    long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info, container, false);

        TextView textViewText = (TextView) view.findViewById(R.id.textview_text_dialoginfo);
        Button buttonShare = (Button) view.findViewById(R.id.button_share_dialoginfo);

        Typeface roboto_regular = Typeface.createFromAsset(getActivity().getAssets(), "font_roboto_regular.ttf");
        Typeface roboto_bold = Typeface.createFromAsset(getActivity().getAssets(), "font_roboto_bold.ttf");

        textViewText.setTypeface(roboto_regular);
        buttonShare.setTypeface(roboto_bold);

        buttonShare.setOnClickListener(new ShareClickListener(this));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Request no custom title for the dialog
        setStyle(STYLE_NO_TITLE, R.style.dialog_info);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
