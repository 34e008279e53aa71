/*
 * Loads one page of saved starter pack images for ExplorerDialogFragment, reading and writing the
 * fragment's fields directly. onPreExecute runs on the UI thread, marks loading and shows a
 * loading dialog for the first page. doInBackground lists the starterpacks folder, sorts it newest
 * first and fills the fragment's staging lists from loadedCount onwards. onPostExecute appends
 * those lists to the adapter's lists, detaches the scroll listener when no more pages are
 * signalled, and closes the loading dialog.
 */
package com.brilador.starterpackappfree;

import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

class LoadFilesTask extends AsyncTask<Void, Void, String>{
	final ExplorerDialogFragment owner;
	
	LoadFilesTask(ExplorerDialogFragment dialog){
		super();
		this.owner = dialog;
	}
	
	/**
	 * Returns a marker string when more files remain and null otherwise; null also follows any
	 * exception, which finishLoad treats as the end of paging.
	 */
	protected String loadFiles(Void... voids){
        try{
        	String filePath = null;
        	// Cleared on each page, since finishLoad appends their whole contents.
        	owner.newFileNames.clear();
            owner.newFilePaths.clear();
            owner.newFileDates.clear();
            
            String path = owner.getActivity().getExternalFilesDir(null).toString() + 
    				File.separator + "starterpacks" + File.separator;
            File listView = new File(path);
            // listFiles returns null when the path is not a readable directory, so fileList.length
            // throws and the catch returns null.
            File[] fileList = listView.listFiles();
            int size = fileList.length;
            // Sorting again on each page keeps indices from loadedCount lined up with earlier
            // pages while the folder is unchanged.
            Arrays.sort(fileList, new LastModifiedComparator(this));
            //If the file count is less than 20, load all of them
            if(size < 20){
                // With fewer than 20 files all load at once and loadedCount becomes size, so the
                // check below finds nothing more.
                for(int i = 0; i < size; i ++){
                	// Only prefixed names are added, so a page can yield fewer than 20 items while
                	// loadedCount still advances by 20.
                	if(fileList[i].getName().startsWith("starterpack_"))
                	{
                		owner.newFileNames.add(fileList[i].getName());
                        owner.newFilePaths.add("file://" + path + fileList[i].getName());
                        owner.newFileDates.add(DateFormat.format("yyyy-MM-dd", 
                				new Date(fileList[i].lastModified())).toString());
                	}
                }
                //And set the count of visited items
                owner.loadedCount = size;
            //If fewer than 20 files remain after the loaded count, load all remaining ones
            }else if(owner.loadedCount + 20 > size){
                // Final partial page from loadedCount to the end, e.g. 45 files with loadedCount
                // 40 loads indices 40 to 44.
                for(int i = owner.loadedCount; i < size; i ++){
                	if(fileList[i].getName().startsWith("starterpack_"))
                	{
	                	owner.newFileNames.add(fileList[i].getName());
	                    owner.newFilePaths.add("file://" + path + fileList[i].getName());
	                    owner.newFileDates.add(DateFormat.format("yyyy-MM-dd", 
	            				new Date(fileList[i].lastModified())).toString());
                	}
                }
            //Otherwise load the next 20 files from the loaded count
            }else{
                // Full page of 20; loadedCount + 20 <= size here keeps i in range, e.g. 50 files
                // with loadedCount 20 loads indices 20 to 39.
                for(int i = owner.loadedCount, j = owner.loadedCount + 20; i < j; i ++){
                	if(fileList[i].getName().startsWith("starterpack_"))
                	{
                		owner.newFileNames.add(fileList[i].getName());
	                	owner.newFilePaths.add("file://" + path + fileList[i].getName());
	                    owner.newFileDates.add(DateFormat.format("yyyy-MM-dd", 
	            				new Date(fileList[i].lastModified())).toString());
                	}
                }
            }
            
            //Checks if the loaded count is less than the total count of files
            //and sets the state to has more, accordingly
            if(size > owner.loadedCount)
            {
                //Increments the loaded count for the next batch
            	owner.hasMore = true;
                // Moves loadedCount past the page just read; after the size < 20 branch it already
                // equals size, so this is skipped.
                owner.loadedCount += 20;
            }
            
            // hasMore was reset to false in onPreExecute, so only this page's check can set it.
            if(owner.hasMore){
            	filePath = "bool_filenamesMore";
            }
            return filePath;
        } catch(Exception e){
        	ErrorLogger.logException(e);
        }
        return null;
    }
    
    /**
     * Runs on the UI thread after loadFiles; appending the staging lists and then notifying the
     * adapter shows the new page.
     */
    protected void finishLoad(String path){
        super.onPostExecute(path);
        owner.fileNames.addAll(owner.newFileNames);
        owner.filePaths.addAll(owner.newFilePaths);
        owner.fileDates.addAll(owner.newFileDates);
        if(path == null)
        {
            // A null result stops all further paging by detaching the scroll listener.
            owner.gridView.setOnScrollListener(null);
        }
        owner.footer.setVisibility(View.GONE);
        try
        {
        	owner.adapter.notifyDataSetChanged();
        } catch(Exception e)
        {
        	ErrorLogger.logException(e);
        }
        // Clearing isLoading lets the scroll listener request the next page.
        owner.isLoading = false;
        owner.loadTask = null;
        // The loading dialog is found by tag, so this runs after every page, not only the first.
        owner.hideLoadingDialog(owner.getActivity());
        OrientationHelper.setSensorOrientation(owner.getActivity());
    }

	@Override
    protected String doInBackground(Void... voids) {
        return loadFiles(voids);
    }
    
    @Override
    protected void onPostExecute(String path) {
        finishLoad(path);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Paired with the setSensorOrientation call at the end of finishLoad.
        OrientationHelper.toggleOrientation(owner.getActivity());
        owner.isLoading = true;
        owner.hasMore = false;
        // Only the first page shows the loading dialog; later pages use the grid footer instead.
        if(owner.loadedCount == 0)
        {
            owner.showLoadingDialog("LOADING", owner.getActivity());
        }
    }
}
