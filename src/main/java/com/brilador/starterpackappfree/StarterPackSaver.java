package com.brilador.starterpackappfree;

import android.os.Handler;

/**
 * Runs off the UI thread and decides whether the current pack must be written again before
 * sharing. Every UI step goes through runOnUiThread or the handler.
 */
class StarterPackSaver implements Runnable{
	private final Handler handler;
	final ACT_STARTERPACK activity;
	/** Whether the image was written; SavedShareRunnable shares only then. */
	boolean saved;
	/**
	 * The handler should deliver to the UI thread, because the runnables posted to it dismiss
	 * dialogs and start activities.
	 */
	StarterPackSaver(ACT_STARTERPACK starterPackAct, Handler starterPackActHandler){	
		activity = starterPackAct;
		handler = starterPackActHandler;
	}
	
	/*
	 * The runnable to check before saving
	 */
	@Override
	public void run(){
		//This portion gets the values of the entry, if it exists
		String prevFile = activity.datasafe.getColumnValue("datasafe", activity.fileName, 1);
		// Columns 1 to 6 are read by fileName. A missing entry or any null column fails the match
		// and forces a new save. The caption is trimmed both when compared and when stored, so
		// edits to surrounding whitespace alone never cause a save.
		String prevCaption = activity.datasafe.getColumnValue("datasafe", activity.fileName, 2);
		String prevImagePathOne = activity.datasafe.getColumnValue("datasafe", activity.fileName, 3);
		String prevImagePathTwo = activity.datasafe.getColumnValue("datasafe", activity.fileName, 4);
		String prevImagePathThree = activity.datasafe.getColumnValue("datasafe", activity.fileName, 5);
		String prevImagePathFour = activity.datasafe.getColumnValue("datasafe", activity.fileName, 6);
		
		//If all the entry's values match, then don't bother saving again, and just share
		if(prevFile != null && prevFile.equals(activity.fileName) &&
				prevCaption != null && prevCaption.equals(activity.captionEdit.getText().toString().trim()) &&
						prevImagePathOne != null && prevImagePathOne.equals(activity.imagePathOne) &&
								prevImagePathTwo != null && prevImagePathTwo.equals(activity.imagePathTwo) &&
										prevImagePathThree != null && prevImagePathThree.equals(activity.imagePathThree) &&
												prevImagePathFour != null && prevImagePathFour.equals(activity.imagePathFour))
		{
			//Post the share runnable through the handler, since this runs off the UI thread
			handler.post(new ShareAfterSaveRunnable(this));
		}else
		//or we save again if there has been a change
		{
			//Show the saving loading dialog on the UI thread
			activity.runOnUiThread(new ShowSavingRunnable(this));
			
			//Check if the entry, with the current file name already exists
			if(activity.datasafe.entryExists("datasafe", activity.fileName))
			{
				//If it does, generate a new file name
				activity.generateFileName();
			}
			
			//Insert the entry in the datasafe
			activity.datasafe.insertEntry("datasafe", activity.fileName, activity.captionEdit.getText().toString().trim(), 
					activity.imagePathOne, activity.imagePathTwo, activity.imagePathThree, activity.imagePathFour, activity.imagePathFive, activity.imagePathSix);
			
			//Create the bitmap starterpack
			saved = ImageHelper.createStarterPackImage(activity.fileName, activity.captionEdit.getText().toString().trim(), 
					activity.imagePathOne, activity.imagePathTwo, activity.imagePathThree, activity.imagePathFour, activity);
			if(!saved) //No image, so no entry for it either
			{
				activity.datasafe.deleteEntry("datasafe", activity.fileName);
			}
			
			//Save the state
			activity.saveState();
			
			//Post the runnable that shows the "Saved" toast and shares
			handler.post(new SavedShareRunnable(this));
		}
	}
}
