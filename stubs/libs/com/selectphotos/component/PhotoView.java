package com.selectphotos.component;

import android.content.Context;
import android.util.AttributeSet;

/*
 * Stand-in for the photo-selection library, which no registry serves: the full-screen picture of
 * the preview pager and of the flow-chart viewer. It can grow from and shrink to a thumbnail
 * (SmoothImageView); taps on the picture are reported through a PhotoViewAttacher. It has no
 * pinch zoom.
 */
public class PhotoView extends SmoothImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
