package com.brilador.starterpackappfree;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Posted after a new save. Unlike ShareAfterSaveRunnable, it also shows the "Saved" toast.
 * When no image was written it only closes the dialog, as ImageHelper has told the user why.
 */
class SavedShareRunnable implements Runnable{
	final StarterPackSaver saver;
	
	SavedShareRunnable(StarterPackSaver starterPackSaver){
		saver = starterPackSaver;
	}
	
	/*
	 * The runnable to show a saved toast and fire the Share Intent
	 */
	@Override
	public void run(){
		//Set the app's orientation back to the sensor
		OrientationHelper.setSensorOrientation(saver.activity);
		// This closes the dialog opened by ShowSavingRunnable before the save started.
		saver.activity.dismissLoadingDialog();
		if(!saver.saved)
		{
			return;
		}
		ToastHelper.showToast(Toast.LENGTH_SHORT, "Saved", saver.activity, ACT_STARTERPACK.toast);
		
		
		//Build the share intent
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// This is the same path as ShareAfterSaveRunnable. Keep both in step with the folder the
		// explorer reads.
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + saver.activity.getExternalFilesDir(null).toString() + 
				File.separator + "starterpacks" + File.separator + saver.activity.fileName));
		shareIntent.setType("image/*");
		saver.activity.startActivity(Intent.createChooser(shareIntent, "Share Starter Pack on"));
	}
}
