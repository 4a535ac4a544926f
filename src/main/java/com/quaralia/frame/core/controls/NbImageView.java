/*
 * Only the XML constructor exists, so instances come from layout inflation rather than code.
 */
package com.quaralia.frame.core.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 布局中使用的图片按钮
 */
public class NbImageView extends ImageView {
    public NbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
