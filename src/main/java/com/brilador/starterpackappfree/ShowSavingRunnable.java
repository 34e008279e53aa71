package com.brilador.starterpackappfree;

/**
 * Lets the worker thread show the SAVING dialog through runOnUiThread.
 */
class ShowSavingRunnable implements Runnable{
	final StarterPackSaver saver;
	
	ShowSavingRunnable(StarterPackSaver starterPackSaver){
		saver = starterPackSaver;
	}
	
	/*
	 * The runnable to show the saving dialog from the worker
	 * thread.
	 */
	@Override
	public void run(){
		//Show the generic SAVING loading dialog
		saver.activity.showLoadingDialog("SAVING");
	}
}
