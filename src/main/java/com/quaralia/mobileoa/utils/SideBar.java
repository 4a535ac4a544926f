/*
 * Draws the letters A to Z plus "#" as a vertical index and maps touches to a letter. viewHeight
 * is kept at the largest height seen in onLayout, and both drawing and touch handling divide it
 * into the same equal slots, one per letter. When a touch moves into a new slot, the registered
 * listener receives the letter and the optional hint TextView shows it. Lifting or cancelling
 * clears the highlight and hides the hint.
 */
package com.quaralia.mobileoa.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.util.DensityUtil;

public class SideBar extends View {
    /**
     * The array order defines the slots: index 0 is at the top and "#" is at the bottom.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means no letter is highlighted.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView letterHint;


    private TouchingLetterListener touchListener;

    /**
     * Only grows: onLayout raises it to the current height but never lowers it.
     */
    int viewHeight;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        final int oldChoose = selectedIndex;
        final TouchingLetterListener listener = touchListener;
        // Gives the slot index from the touch position. With a viewHeight of 540 and 27 letters, y
        // = 100 gives (int)(100 / 540 * 27) = 5, the letter F. Indices outside 0 to 26 are skipped
        // by the range check below.
        final int newChoose = (int) (y / viewHeight * LETTERS.length);

        switch (action) {
            // UP and CANCEL clear the highlight and hide the hint; every other action shows the
            // pressed background.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;
                invalidate();
                if (letterHint != null) {
                    letterHint.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.moa_sidebar_background);
                // The listener and the hint update only when the slot changes, not on every move
                // within one letter.
                if (oldChoose != newChoose) {
                    if (newChoose >= 0 && newChoose < LETTERS.length) {
                        if (listener != null) {
                            listener.onLetterChanged(LETTERS[newChoose]);
                        }
                        if (letterHint != null) {
                            letterHint.setText(LETTERS[newChoose]);
                            letterHint.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = newChoose;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = viewHeight;
        int width = getWidth();
        // Uses integer division: 540 / 27 gives 20 px per letter, and any remainder is left empty
        // at the bottom.
        int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.rgb(60, 178, 236));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtil.toPixels(getContext(), 16.0F));
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // Each letter's baseline sits at the bottom of its slot. With 20 px slots, index 2 is
            // drawn at y = 60.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Resetting drops the bold and colour set for the selected letter, which is why every
            // loop pass sets the paint up again first.
            paint.reset();
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (viewHeight < this.getHeight()) {
            viewHeight = this.getHeight();
        }
    }

    public void setOnTouchingLetterChangedListener(TouchingLetterListener listener) {
        this.touchListener = listener;
    }

    public void setTextView(TextView textView) {
        this.letterHint = textView;
    }

    public interface TouchingLetterListener {
        public void onLetterChanged(String letter);
    }

}
