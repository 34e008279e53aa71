package com.brilador.starterpackappfree;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Posted when nothing changed, so it shares the image already on disk without writing it again.
 */
class ShareAfterSaveRunnable implements Runnable{
	final StarterPackSaver saver;
	
	ShareAfterSaveRunnable(StarterPackSaver starterPackSaver){
		saver = starterPackSaver;
	}
	
	/*
	 * The runnable to fire the share intent
	 */
	@Override
	public void run(){
		//Set the app's orientation back to the sensor
		OrientationHelper.setSensorOrientation(saver.activity);
		saver.activity.dismissLoadingDialog();
		
		//Build the share intent for the saved starter pack image
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// This path must match the starterpacks folder that the explorer lists and deletes from.
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + saver.activity.getExternalFilesDir(null).toString() + 
				File.separator + "starterpacks" + File.separator + saver.activity.fileName));
		shareIntent.setType("image/*");
		saver.activity.startActivity(Intent.createChooser(shareIntent, "Share Starter Pack on"));
	}
}
