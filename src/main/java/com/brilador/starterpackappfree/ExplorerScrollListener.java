/*
 * Requests the next page of files when the grid is scrolled to its end.
 */
package com.brilador.starterpackappfree;

import android.view.View;
import android.widget.AbsListView;

class ExplorerScrollListener implements AbsListView.OnScrollListener{
	final ExplorerDialogFragment dialog;
	
	ExplorerScrollListener(ExplorerDialogFragment explorerDialog){
		this.dialog = explorerDialog;
	}
	
	@Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // True once the last adapter item is on screen, e.g. items 12 to 19 visible out of 20
        // gives 12 + 8 >= 20.
        if((firstVisibleItem + visibleItemCount >= totalItemCount)){
            // Skips while a page is loading, when the last page found no more files, and before
            // the first page has set loadedCount.
            if(!dialog.isLoading && dialog.hasMore && dialog.loadedCount > 0){
                dialog.footer.setVisibility(View.VISIBLE);
                dialog.loadNextPage();
            }
        }
    }
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
