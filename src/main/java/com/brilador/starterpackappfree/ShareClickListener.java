/*
 * Handles the share button of InfoDialogFragment: after a 1000 ms click debounce it opens a
 * chooser for a plain-text ACTION_SEND message that recommends the app.
 */
package com.brilador.starterpackappfree;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

//Our callback-class which handles onClicks for share-button
class ShareClickListener
    implements View.OnClickListener
{
    
    /**
     * Fragment that owns the shared lastClickTime and starts the chooser.
     */
    final InfoDialogFragment infoFragment;
    
    ShareClickListener(InfoDialogFragment infodialogfragment)
    {
        super();
        infoFragment = infodialogfragment;
    }
    
    @Override
    public void onClick(View view)
    {
        // Uses the fragment's lastClickTime, so clicks less than a second apart are dropped; with
        // clicks at 2000 and 2500 ms, only the first shares.
        if (SystemClock.elapsedRealtime() - infoFragment.lastClickTime >= 1000L)
        {
            infoFragment.lastClickTime = SystemClock.elapsedRealtime();
            try
            {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Plain-text body with no subject, so receiving apps get only this message.
                intent.putExtra("android.intent.extra.TEXT", "Create easily your own Starter Packs and share them with the world on social media sites like Facebook, GooglePlus, Instagram and many more with the Android App \"StarterPackApp\"! Here's the link to the wonderful app:\n\nhttps://play.google.com/store/apps/details?id=com.example.starterpackappfree\n\nCheck it out!");
                infoFragment.startActivity(Intent.createChooser(intent, "Share StarterPackApp via:"));
            }
            catch (Exception exception) { }
        }
    }
}
