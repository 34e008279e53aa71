/*
 * Full-screen, untitled progress dialog showing a caller-supplied message under a spinner.
 * newInstance stores the text in the arguments bundle, onCreate reads it back and onCreateView
 * displays it, so the fragment must be built through newInstance or getArguments is null. A shown
 * flag, set in show and cleared in onDismiss, turns repeated show calls into no-ops until the
 * dialog closes.
 */
package com.brilador.starterpackappfree;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialogFragment extends DialogFragment {

    private boolean shown = false;
    private String text;

    public static LoadingDialogFragment newInstance(String text) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        // The text travels in the arguments bundle, not a field, so it survives the system
        // recreating the fragment.
        args.putString("string_text", text);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tracks show and dismiss on this instance only; it is false again once onDismiss runs.
     */
    public boolean isShown() {
        return shown;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressbar_loading_dialogloading);
        TextView textView = (TextView) view.findViewById(R.id.textview_text_dialogstart);

        // Read from assets on every view creation; createFromAsset throws if the font file is
        // missing from assets.
        Typeface roboto_regular = Typeface.createFromAsset(getActivity().getAssets(), "font_roboto_regular.ttf");

        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(),R.anim.loading_large));
        textView.setTypeface(roboto_regular);
        textView.setText(text);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Request no custom title for the dialog
        setStyle(STYLE_NO_TITLE, R.style.dialog_loading);

        text = getArguments().getString("string_text");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (shown) {
            //If shown and is called again, nothing is triggered
            return;
        }

        //When call has ended and the fragment is called again, shown will be false
        super.show(manager, tag);
        // Set only after super.show returns, so a show that throws leaves the flag clear.
        shown = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is added as an embedded view instead of shown as a
        // dialog.
        if (getDialog() != null) {

            //Charge the dialog gravity
            getDialog().getWindow().setGravity(Gravity.CENTER);

            //Charge the dialog size to fill the window
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps the dialog from being
        // dismissed, and onDismiss from running, when its view is torn down on a configuration
        // change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Lets the next show call on this instance display the dialog again.
        shown = false;
        super.onDismiss(dialogInterface);
    }
}
