/*
 * Sends the tapped file name to the host activity and closes the explorer, ignoring taps within a
 * second of the last accepted one.
 */
package com.brilador.starterpackappfree;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

class ExplorerItemClickListener implements AdapterView.OnItemClickListener{
    final ExplorerDialogFragment dialog;
    
    ExplorerItemClickListener(ExplorerDialogFragment explorerDialog){
        this.dialog = explorerDialog;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(SystemClock.elapsedRealtime() - dialog.lastClickTime < 1000)
        {

        }else
        {
            dialog.lastClickTime = SystemClock.elapsedRealtime();
            // getItem returns the entry from fileNames, the adapter's backing list.
            dialog.listener.onItemSelected((String) dialog.adapter.getItem(position).toString());
            dialog.dismiss();
        }
    }	
}
