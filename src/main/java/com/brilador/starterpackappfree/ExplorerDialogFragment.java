/*
 * Shows a full-screen grid of saved starter pack images, loaded in pages from the app's
 * starterpacks folder. onCreateView creates three visible lists and three staging lists, binds the
 * visible ones to the adapter and starts the first page; LoadFilesTask fills the staging lists off
 * the UI thread and then appends them, while the scroll listener requests further pages through
 * loadNextPage. A tap passes the chosen file name to the host activity and closes the dialog, and
 * a long press opens the delete confirmation. deleteFile removes the file, its database row and
 * its list entries together, keeping the three lists aligned by position.
 */
package com.brilador.starterpackappfree;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class ExplorerDialogFragment extends DialogFragment{
	/**
	 * Host activity, set in onAttach; receives the tapped file name.
	 */
	OnItemSelectedListener listener;
	/**
	 * Elapsed-realtime milliseconds of the last accepted tap, used to ignore taps within one
	 * second.
	 */
	long lastClickTime = 0;
	private boolean shown = false;
	/**
	 * isLoading is true while a page task runs and hasMore says whether the last page found more
	 * files; both gate the scroll listener.
	 */
	boolean hasMore = false, isLoading = true;
	ExplorerItemAdapter adapter;
	/**
	 * The first three back the adapter and must stay equal in length and order; the new lists hold
	 * the page being loaded until finishLoad appends them.
	 */
	ArrayList fileNames, filePaths, fileDates, newFileNames, newFilePaths, newFileDates;
	GridView gridView;
	LinearLayout footer;
	/**
	 * Offset into the sorted file listing where the next page starts; it advances by 20 per page.
	 */
	int loadedCount;
	private LoadingDialogFragment loadingDialog;
	LoadFilesTask loadTask = null;
    private DeleteDialogFragment deleteDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		// Reset so a recreated view starts paging again from the first file.
		loadedCount = 0;
		View view = inflater.inflate(R.layout.dialog_explorer, container, false);
		TextView titleText = (TextView) view.findViewById(R.id.textview_title_dialogexplorer);
		gridView = (GridView) view.findViewById(R.id.gridview_dialogexplorer);
		footer = (LinearLayout) view.findViewById(R.id.linlay_footer_dialogexplorer);
		ProgressBar footerBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_dialogexplorer);
		Typeface tvTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font_roboto_regular.ttf");
		titleText.setTypeface(tvTypeface);
		footerBar.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.anim.loading_small));
		
		fileNames = new ArrayList();
		filePaths = new ArrayList();
		fileDates = new ArrayList();
		
		newFileNames = new ArrayList();
		newFilePaths = new ArrayList();
		newFileDates = new ArrayList();
	
		// The adapter keeps references to these same lists, so later additions and removals show
		// after notifyDataSetChanged.
		adapter = new ExplorerItemAdapter(getActivity(), R.layout.dialog_explorer_items,
	            R.id.textview_filename_dialogexploreritems, fileNames, filePaths, fileDates);
		// The footer spinner is shown only while later pages load.
		footer.setVisibility(View.GONE);
        
        gridView.setAdapter(adapter);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        
        gridView.setOnItemClickListener(new ExplorerItemClickListener(this));

        gridView.setOnScrollListener(new ExplorerScrollListener(this));
        
        gridView.setOnItemLongClickListener(new ExplorerItemLongClickListener(this));
        
        loadNextPage();
        
		return view;
	}
    
	/**
	 * Starts a page load; from API 11 the thread pool executor is chosen explicitly instead of the
	 * serial executor that execute() uses there.
	 */
	final void loadNextPage(){
		loadTask = new LoadFilesTask(this);
        if (Build.VERSION.SDK_INT >= 11){
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else{
            loadTask.execute();
        }
	}
	
	public void deleteFile(int pos, String path)
	{
		// path is the bare file name inside the starterpacks folder, the same folder LoadFilesTask
		// lists.
		File imageFile = new File(getActivity().getExternalFilesDir(null).toString() + 
				File.separator + "starterpacks" + File.separator + path);
		//Delete the physical file
		if(imageFile != null && imageFile.exists())
		{
			imageFile.delete();
		}
		//Delete the related entry in the database
		StarterPackDbHelper dbHelper = new StarterPackDbHelper(getActivity());
		if(dbHelper.entryExists("datasafe", path))
    	{
    		dbHelper.deleteEntry("datasafe", path);
    	}
    	dbHelper.close();
    	// pos must be the item's index in all three lists; removing from each keeps them aligned
    	// for the adapter.
    	fileNames.remove(pos);
        filePaths.remove(pos);
        fileDates.remove(pos);
        try
        {
        	adapter.notifyDataSetChanged();
        } catch(Exception e)
        {
        	ErrorLogger.logException(e);
        }
	}
	
	/**
	 * Dismisses a delete dialog this fragment showed earlier before showing a new one under the
	 * same tag.
	 */
	void showDeleteDialog(int imageIndex, String fileName, FragmentActivity activity)
    {
    	FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment oldFragment = activity.getSupportFragmentManager().findFragmentByTag("tag_dialogDelete");
        
        if(oldFragment != null)
        {
        	if(deleteDialog != null)
        	{
        		deleteDialog.dismiss();
        		fragmentTransaction.remove(oldFragment);
        		deleteDialog = null;
        	}
        }
    	
    	fragmentTransaction.addToBackStack(null);
    	deleteDialog = DeleteDialogFragment.newInstance(imageIndex, fileName);
    	deleteDialog.show(activity.getSupportFragmentManager(), "tag_dialogDelete");
    }
	
	void hideLoadingDialog(FragmentActivity activity)
    {
        // Looks the loading dialog up by tag rather than through the field, so it also covers a
        // dialog not held in loadingDialog.
        Fragment oldFragment = activity.getSupportFragmentManager().findFragmentByTag("tag_dialogLoading");
        if (oldFragment != null){
            ((DialogFragment) oldFragment).dismiss();
        }
    }
	
	/**
	 * Replaces any loading dialog this fragment showed with a new one labelled by type, under the
	 * fixed tag that hideLoadingDialog searches for.
	 */
	void showLoadingDialog(String type, FragmentActivity activity)
    {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment oldFragment = activity.getSupportFragmentManager().findFragmentByTag("tag_dialogLoading");

        if (oldFragment != null){
        	if(loadingDialog != null)
            {
        		loadingDialog.dismiss();
        		fragmentTransaction.remove(oldFragment);
            	loadingDialog = null;
            }
        }

        fragmentTransaction.addToBackStack(null);
        loadingDialog = LoadingDialogFragment.newInstance(type);
        loadingDialog.show(activity.getSupportFragmentManager(), "tag_dialogLoading");
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try
		{
			// A host that doesn't implement the interface leaves listener null; the exception is
			// only logged.
			listener = (OnItemSelectedListener) activity;
		} catch(Exception e)
		{
			ErrorLogger.logException(e);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Requests the no-title style (1) with a custom theme
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.dialog_explorer);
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
			// Centres and stretches the dialog window to the full screen once the dialog has
			// started.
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
	
	/**
	 * Reports the flag kept by show and onDismiss.
	 */
	public boolean isDialogShown()
	{
		return shown;
	}
}
