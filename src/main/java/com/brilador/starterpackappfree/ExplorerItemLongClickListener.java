/*
 * Opens the delete confirmation for the long-pressed grid item.
 */
package com.brilador.starterpackappfree;

import android.view.View;
import android.widget.AdapterView;

class ExplorerItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final ExplorerDialogFragment dialog;
	
	ExplorerItemLongClickListener(ExplorerDialogFragment explorerDialog){
		this.dialog = explorerDialog;
	}
	
	protected boolean handleLongClick(View view, int pos, long id)
    {  
        // Passes the position and its file name; returning true consumes the press so no ordinary
        // click follows it.
        dialog.showDeleteDialog(pos, dialog.adapter.getItem(pos), dialog.getActivity());
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return handleLongClick(view, position, id);
    }
}
