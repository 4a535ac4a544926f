/*
 * Shows one image from the "path" extra full screen with zoom support. It enters with a transform
 * that starts from a 40 by 40 area at locationX and locationY, both defaulting to 0. Tapping the
 * photo clears the background of ll and plays the reverse transform. The activity finishes only
 * when that transform-out reports completion.
 */
package com.quaralia.wssb.actys;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaralia.frame.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selectphotos.component.PhotoView;
import com.selectphotos.component.PhotoViewAttacher;
import com.selectphotos.component.SmoothImageView;

public class SMZJSpznSXLctActivity extends Activity {
	private PhotoView imageView;
	private PhotoViewAttacher mAttacher;
	private String path = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smzj_spzn_sxlctactivity);
		path = getIntent().getStringExtra("path");
		imageView = (PhotoView) findViewById(R.id.image);
		ImageLoader.getInstance().displayImage(path, imageView);
		imageView.setOriginalInfo(40,40,getIntent().getIntExtra("locationX", 0), getIntent().getIntExtra("locationY", 0));
		imageView.transformIn();
		imageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);  
		mAttacher = new PhotoViewAttacher(imageView);
	    mAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
	    	@Override
	    	public void onPhotoTap(View view, float x, float y) {
	    		findViewById(R.id.ll).setBackgroundColor(Color.TRANSPARENT);
	    		// The listener is set only after a tap, so completing the initial transformIn
	    		// never ends the activity.
	    		imageView.setOnTransformListener(new SmoothImageView.OnTransformListener() {

	    			@Override
	    			public void onTransformComplete(int mode) {
	    				if(mode==SmoothImageView.STATE_TRANSFORM_OUT){
	    					finish();
	    				}
	    			}
	    		});
	    		imageView.transformOut();
	    	}
	    });
	}
	

}
