/*
 * Shows a full-screen dialog asking whether to delete one saved image, whose index and file name
 * travel through the fragment arguments. onCreate reads those arguments back into fields, and
 * onCreateView builds the view, looks up the saved caption in the database for the title, and
 * wires both buttons to listener classes that read this fragment's fields. The host activity
 * becomes the confirmation listener in onAttach. A shown flag, set in show and cleared in
 * onDismiss, keeps a second show call from adding the dialog again while it is visible.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

public class DeleteDialogFragment extends DialogFragment{
	/**
	 * Host activity, assigned in onAttach; DeleteConfirmClickListener calls it on a confirmed tap.
	 */
	OnDeleteConfirmedListener listener;
	int imageIndex;
	String fileName;
	/**
	 * Elapsed-realtime milliseconds of the last accepted button tap, shared by both button
	 * listeners.
	 */
	long lastClickTime = 0;
	private boolean shown = false;
	
	/**
	 * Arguments go in a Bundle so the system can recreate the fragment with them; onCreate reads
	 * them back under the same keys.
	 */
	public static DeleteDialogFragment newInstance(int imageIndex, String fileName)
	{
		DeleteDialogFragment dialog = new DeleteDialogFragment();
		Bundle args = new Bundle();
		args.putInt("int_indexImage", imageIndex);
		args.putString("string_filename", fileName);
		dialog.setArguments(args);
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_delete, container, false);
		TextView deleteText = (TextView) view.findViewById(R.id.textview_delete_dialogdelete);
		TextView titleText = (TextView) view.findViewById(R.id.textview_title_dialogdelete);
		TextView titleDynamicText = (TextView) view.findViewById(R.id.textview_titletext_dialogdelete);
		Button noButton = (Button) view.findViewById(R.id.button_no_dialogdelete);
		Button yesButton = (Button) view.findViewById(R.id.button_yes_dialogdelete);
		Typeface tvTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font_roboto_regular.ttf");
		Typeface boldTvTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font_roboto_bold.ttf");
		deleteText.setTypeface(tvTypeface);	
		titleText.setTypeface(tvTypeface);
		titleDynamicText.setTypeface(boldTvTypeface);
		noButton.setTypeface(boldTvTypeface);
		yesButton.setTypeface(boldTvTypeface);
		
		StarterPackDbHelper setter = new StarterPackDbHelper(getActivity());
		// Column 2 of the row keyed by fileName holds the caption; fileName is already set because
		// onCreate runs before onCreateView.
		String prevCaption = setter.getColumnValue("datasafe", fileName, 2);
		// A missing row or a blank caption shows a placeholder title instead.
		if(prevCaption == null || prevCaption.equals(""))
		{
			titleDynamicText.setText("Empty Title");
		}else
		{
			titleDynamicText.setText(prevCaption);
		}
		setter.close();
		
		noButton.setOnClickListener(new DeleteCancelClickListener(this));
		
		yesButton.setOnClickListener(new DeleteConfirmClickListener(this));
		
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try
		{
			listener = (OnDeleteConfirmedListener) activity;
		} catch(Exception e)
		{
			ErrorLogger.logException(e);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Requests the no-title style (1) with a custom theme
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.dialog_delete);
		imageIndex = getArguments().getInt("int_indexImage");
		fileName = getArguments().getString("string_filename");
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
        // Repeated show calls before dismissal are ignored, so the fragment is added only once.
        if (!shown) {
            super.show(manager, tag);
            shown = true;
        }
    }
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if(getDialog() != null)
		{
			// Centres and stretches the dialog window to the full screen; this is done here
			// because the window exists once the dialog has started.
			getDialog().getWindow().setGravity(Gravity.CENTER);
			getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
	}
	
	@Override
	public void onDestroyView() {
		// With a retained instance, clearing the dismiss message keeps the dialog's dismissal from
		// firing as the view is torn down.
		if (getDialog() != null && getRetainInstance()){
            getDialog().setDismissMessage(null);
        }
		super.onDestroyView();
	}
	
	@Override
    public void onDismiss(DialogInterface dialog) {
        // Reset so the same instance can be shown again after it closes.
        shown = false;
        super.onDismiss(dialog);
    }
}
