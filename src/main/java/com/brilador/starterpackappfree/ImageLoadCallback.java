/*
 * Receives Universal Image Loader events for the activity's four slot views. Only a failed load
 * acts: it puts the add icon back and clears the matching path, so the slot counts as empty the
 * next time state is saved.
 */
package com.brilador.starterpackappfree;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

//Our callback-class which resets an image slot when its image fails to load
class ImageLoadCallback implements ImageLoadingListener
{
    
    /**
     * Activity whose slot path fields are cleared when a load fails.
     */
    final ACT_STARTERPACK outerActivity;
    
    ImageLoadCallback(ACT_STARTERPACK act_starterpack)
    {
        super();
        outerActivity = act_starterpack;
    }
    
    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason)
    {
        ((ImageView)view).setImageDrawable(ContextCompat.getDrawable(outerActivity, R.drawable.icon_add));
        // The view id picks the slot; a view with any other id still gets the icon, but no path
        // changes.
        int id = view.getId();
        if (id == R.id.imageview_image_one_actstarterpack)
        {
            outerActivity.imagePathOne = "";
        }
        if (id == R.id.imageview_image_two_actstarterpack)
        {
            outerActivity.imagePathTwo = "";
        }
        if (id == R.id.imageview_image_three_actstarterpack)
        {
            outerActivity.imagePathThree = "";
        }
        if (id == R.id.imageview_image_four_actstarterpack)
        {
            outerActivity.imagePathFour = "";
        }
    }
    
    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
    }
}
