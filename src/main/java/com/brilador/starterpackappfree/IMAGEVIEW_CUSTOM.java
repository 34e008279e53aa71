/*
 * Subclasses ImageView and passes the three standard constructors straight to the superclass;
 * requestLayout is overridden with an empty body, so calls to it, including those a new drawable
 * can make, schedule no layout pass.
 */
package com.brilador.starterpackappfree;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

//ImageView that ignores all layout requests
public class IMAGEVIEW_CUSTOM extends ImageView
{
    
    public IMAGEVIEW_CUSTOM(Context context)
    {
        super(context);
    }
    
    public IMAGEVIEW_CUSTOM(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }
    
    public IMAGEVIEW_CUSTOM(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }
    
    @Override
    public void requestLayout()
    {
    }
}
