/*
 * Sets up the app-wide Universal Image Loader singleton with images decoded in RGB_565 at exact
 * scale, no memory or disk cache, and the add icon for loading, failure and empty URIs.
 */
package com.brilador.starterpackappfree;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderConfig {
    /**
     * Builds display options and a configuration from them, then hands the configuration to
     * ImageLoader.getInstance().init().
     */
    public static void initImageLoader(Context context, ImageLoaderConfiguration configuration, DisplayImageOptions options)
    {
        // resetViewBeforeLoading clears the target view first, so a reused view never shows its
        // old image while the new one loads; considerExifParams applies the photo's EXIF rotation.
        DisplayImageOptions options1 = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.icon_add)
                .showImageOnFail(R.drawable.icon_add).showImageOnLoading(R.drawable.icon_add).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).build();

        // Five threads decode in parallel, and these options become the default for display calls
        // that pass none of their own.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(5).defaultDisplayImageOptions(options1).build();

        ImageLoader.getInstance().init(config);
    }
}
