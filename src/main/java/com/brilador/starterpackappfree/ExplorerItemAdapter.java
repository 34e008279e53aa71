/*
 * Binds the explorer's three parallel lists of names, image URIs and dates to grid cells. The
 * superclass holds the name list, so getItem returns a file name, while getView reads the same
 * position from all three lists. The image URI goes to the Universal Image Loader singleton, which
 * caches and scales the thumbnail and shows placeholder drawables while loading, for an empty URI
 * or on failure. Cells are reused through a view holder stored as the view's tag.
 */
package com.brilador.starterpackappfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

@SuppressLint("InflateParams")
class ExplorerItemAdapter extends ArrayAdapter<String> {	
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * RGB_565 takes two bytes per pixel instead of four, halving thumbnail memory; EXACTLY scales
	 * to the target view size, and EXIF orientation is honoured.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
										.cacheInMemory(true)
										.cacheOnDisk(true)
										.bitmapConfig(Bitmap.Config.RGB_565)
										.showImageForEmptyUri(R.drawable.icon_image_erased)
										.showImageOnFail(R.drawable.icon_image_error)
										.showImageOnLoading(R.drawable.icon_image_loading)
										.considerExifParams(true)
										.imageScaleType(ImageScaleType.EXACTLY)
										.build();
	private Context context;
	private int layoutId, textViewId;
	private ArrayList fileNames, filePaths, fileDates;
	
	public ExplorerItemAdapter(Context context, int layoutId, int textViewId, 
			ArrayList fileNames, ArrayList filePaths, ArrayList fileDates){
		// Passing fileNames makes getItem and getCount follow the names list, which the fragment
		// changes in place.
		super(context, layoutId, fileNames);
		this.context = context;
		this.layoutId = layoutId;
		this.textViewId = textViewId;
		this.fileNames = fileNames;
		this.filePaths = filePaths;
		this.fileDates = fileDates;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ExplorerViewHolder holder = null;
		final ExplorerViewHolder finalHolder;
		
		// A null convertView means no recycled cell is available, so the layout is inflated and
		// its views cached in a holder.
		if(convertView == null)
		{
			convertView = inflater.inflate(layoutId, null);
			holder = new ExplorerViewHolder();
			holder.thumbnail = (IMAGEVIEW_CUSTOM) convertView.findViewById(R.id.imageview_image_dialogexploreritems);
			holder.fileNameView = (TextView) convertView.findViewById(R.id.textview_filename_dialogexploreritems);
			holder.dateView = (TextView) convertView.findViewById(R.id.textview_date_dialogexploreritems);
			holder.dateTextView = (TextView) convertView.findViewById(R.id.textview_datetext_dialogexploreritems);
			convertView.setTag(holder);
		}else
		{
			holder = (ExplorerViewHolder)convertView.getTag();
		}
		finalHolder = holder;
		
		// Any exception while binding is swallowed, so the cell is returned without the new values
		// instead of crashing the grid.
		try
		{
			//Only fill in the views for files whose name starts with "starterpack_"
			String fileName = (String) fileNames.get(position);
			
			// Names without the prefix leave the cell's views untouched.
			if(fileName.startsWith("starterpack_"))
			{
				imageLoader.displayImage(
						(String) filePaths.get(position), finalHolder.thumbnail, imageOptions);
				holder.fileNameView.setText((CharSequence) fileNames.get(position));
				holder.dateView.setText((CharSequence) fileDates.get(position));
			}
		} catch(Exception e)
		{
		}
		
		return convertView;
	}
}
