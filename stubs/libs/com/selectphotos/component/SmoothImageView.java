package com.selectphotos.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

/*
 * Stand-in for the photo-selection library, which no registry serves: an ImageView that grows
 * from a small box on the screen (the thumbnail it was opened from, set by setOriginalInfo) to its
 * own place (transformIn), and shrinks back into that box (transformOut). The listener hears the
 * end of each, with STATE_TRANSFORM_IN or STATE_TRANSFORM_OUT.
 */
public class SmoothImageView extends ImageView {
    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;
    private static final int DURATION = 300;

    public interface OnTransformListener {
        void onTransformComplete(int mode);
    }

    private int originalWidth;
    private int originalHeight;
    private int originalLocationX;
    private int originalLocationY;
    private OnTransformListener transformListener;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The box to grow from and shrink to: its size and its top-left corner on the screen. */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        originalWidth = width;
        originalHeight = height;
        originalLocationX = locationX;
        originalLocationY = locationY;
    }

    public void setOnTransformListener(OnTransformListener listener) {
        this.transformListener = listener;
    }

    public void transformIn() {
        transform(STATE_TRANSFORM_IN);
    }

    public void transformOut() {
        transform(STATE_TRANSFORM_OUT);
    }

    private void transform(final int mode) {
        // Posted, so it runs once the view has been laid out and its size and place are known.
        post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                getLocationOnScreen(location);
                float scaleX = getWidth() > 0 ? (float) originalWidth / getWidth() : 1f;
                float scaleY = getHeight() > 0 ? (float) originalHeight / getHeight() : 1f;
                float dx = originalLocationX - (location[0] - getTranslationX());
                float dy = originalLocationY - (location[1] - getTranslationY());
                setPivotX(0);
                setPivotY(0);
                ViewPropertyAnimator animator = animate().setDuration(DURATION);
                if (mode == STATE_TRANSFORM_IN) {
                    setScaleX(scaleX);
                    setScaleY(scaleY);
                    setTranslationX(dx);
                    setTranslationY(dy);
                    animator.scaleX(1f).scaleY(1f).translationX(0f).translationY(0f);
                } else {
                    animator.scaleX(scaleX).scaleY(scaleY).translationX(dx).translationY(dy);
                }
                animator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        if (transformListener != null) {
                            transformListener.onTransformComplete(mode);
                        }
                    }
                });
            }
        });
    }
}
