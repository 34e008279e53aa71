/*
 * Full-screen untitled dialog that both its info area and its OK button close; the info area first
 * calls the host activity back through StartDialogListener.onOkClicked. onAttach casts the
 * activity to that listener, and both click listeners share lastClickTime to drop any click within
 * one second of the last one. A shown flag, set in show and cleared in onDismiss, ignores repeated
 * show calls while the dialog is up.
 */
package com.brilador.starterpackappfree;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StartDialogFragment extends DialogFragment {

    /**
     * Package-private so LayoutClickListener and OkClickListener can read and update it; 0 means
     * no click yet, so the first click normally passes the one-second check.
     */
    long lastClickTime = 0;

    private boolean shown = false;

    //Dialog listener
    StartDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_start, container, false);

        LinearLayout linlayInfo = (LinearLayout) view.findViewById(R.id.linlay_info_dialogstart);
        TextView textViewText = (TextView) view.findViewById(R.id.textview_text_dialogstart);
        TextView textViewInfo = (TextView) view.findViewById(R.id.textview_info_dialogstart);
        Button buttonOk = (Button) view.findViewById(R.id.button_ok_dialogstart);

        Typeface roboto_regular = Typeface.createFromAsset(getActivity().getAssets(), "font_roboto_regular.ttf");
        Typeface roboto_bold = Typeface.createFromAsset(getActivity().getAssets(), "font_roboto_bold.ttf");

        textViewText.setTypeface(roboto_regular);
        textViewInfo.setTypeface(roboto_regular);
        buttonOk.setTypeface(roboto_bold);

        // Each listener gets this fragment to reach lastClickTime, listener and dismiss.
        linlayInfo.setOnClickListener(new LayoutClickListener(this));
        buttonOk.setOnClickListener(new OkClickListener(this));

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement StartDialogListener; otherwise the cast failure is
        // caught and listener stays null.
        try {
            //Listener for the dialog
            listener = (StartDialogListener) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Request no custom title for the dialog
        setStyle(STYLE_NO_TITLE, R.style.dialog_start);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while the dialog is up does nothing.
        if (shown) {
            return;
        }
        super.show(manager, tag);
        shown = true;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is embedded instead of shown as a dialog.
        if (getDialog() != null) {

            //Charge the dialog gravity
            getDialog().getWindow().setGravity(Gravity.CENTER);

            //Charge the dialog size to fill the window
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
    @Override
    public void onDestroyView() {
        // Keeps a retained dialog from being dismissed when its view is torn down on a
        // configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Lets a later show call display the dialog again.
        shown = false;
        super.onDismiss(dialogInterface);
    }

}
