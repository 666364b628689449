/*
 * Animates a vertical reel of numbered images that scrolls upward and settles on a chosen number.
 * Four decoded bitmaps sit in fixed slots one viewArea apart. start drives animatedValue from 0 to
 * a target offset. Each time that value crosses another slot boundary, nextImage drops the top
 * bitmap and decodes the next image in the ten-image cycle. onDraw shifts every slot up by the
 * offset within the current slot, so the strip looks continuous while only four bitmaps are kept
 * in memory.
 */
package com.tellarix.mimi.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.tellarix.mimi.R;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    /**
     * Gap in pixels between stacked images; it is not scaled for density.
     */
    private final int interval = 15;
    private int[] bitmapRes;

    private int topViewY;
    private int centerViewX;
    private int centerViewY;
    private int bottomViewY;
    private int lastViewY;
    private int viewWidth;
    private int viewHeight;
    /**
     * One slot, the image height plus interval; all scrolling math counts in slots of this size.
     */
    private int viewArea;

    private List<Bitmap> bitmaps;

    private boolean isScaleplateInit = false;

    private ValueAnimator valueAnimator;
    /**
     * Index in bitmapRes of the newest decoded image. It starts at 3 because the constructor
     * decodes the first four.
     */
    private int lastUsedResIndex = 3;
    /**
     * Slots passed in the current run. Subtracting viewArea * startIndex from animatedValue gives
     * the offset within the current slot.
     */
    private int startIndex = 0;
    private int animatedValue;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bitmapRes = new int[]{R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4, R.drawable.num5, R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9, R.drawable.num10};
        Bitmap testBitmap = BitmapFactory.decodeResource(getResources(), bitmapRes[0]);
        // Slot spacing is taken from the first image's size only.
        viewWidth = testBitmap.getWidth();
        viewHeight = testBitmap.getHeight();
        viewArea = viewHeight + interval;
        bitmaps = new ArrayList<>();
        bitmaps.add(testBitmap);
        bitmaps.add(BitmapFactory.decodeResource(getResources(), bitmapRes[1]));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), bitmapRes[2]));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), bitmapRes[3]));
    }

    private void initScaleplate() {
        // Slots stack from top to last, each viewArea below the previous, with the second one
        // centred. Example: view height 400 and image height 100 give centre 150, top 35, bottom
        // 265 and last 380.
        centerViewX = getWidth() / 2 - viewWidth / 2;
        centerViewY = getHeight() / 2 - viewHeight / 2;
        topViewY = centerViewY - interval - viewHeight;
        bottomViewY = centerViewY + interval + viewHeight;
        lastViewY = bottomViewY + interval + viewHeight;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (!isScaleplateInit) {
            initScaleplate();
        }
        canvas.drawColor(getResources().getColor(R.color.colorWhite));
        // Every bitmap moves up by the same in-slot offset, between 0 and viewArea, until the list
        // shifts and the offset drops back by one slot.
        canvas.drawBitmap(bitmaps.get(0), centerViewX, topViewY - (animatedValue - viewArea * startIndex), new Paint());
        canvas.drawBitmap(bitmaps.get(1), centerViewX, centerViewY - (animatedValue - viewArea * startIndex), new Paint());
        canvas.drawBitmap(bitmaps.get(2), centerViewX, bottomViewY - (animatedValue - viewArea * startIndex), new Paint());
        canvas.drawBitmap(bitmaps.get(3), centerViewX, lastViewY - (animatedValue - viewArea * startIndex), new Paint());
    }

    public void start(int duration, int placeNum) {
        if (valueAnimator != null) {
            // Cancelling a running animation lets the new run start from offset 0 with the bitmaps
            // currently held.
            valueAnimator.cancel();
        }
        // The offset restarts with the run. 50 full slots plus placeNum - 2 more from the first
        // position, less the slots an earlier run has moved on. Example: viewArea 115, placeNum 5,
        // first run: 115 * 53 = 6095px.
        startIndex = 0;
        valueAnimator = ValueAnimator.ofInt(0, viewArea * 50 + (placeNum - 2 - (lastUsedResIndex + 7) % 10) * viewArea);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (int) animation.getAnimatedValue();
                // Crossing into the next slot rotates the bitmaps and advances startIndex. The
                // drawn offset then falls back by one viewArea, so the images stay in the same
                // place, one position further along.
                if (animatedValue > viewArea * (startIndex + 1)) {
                    nextImage();
                    startIndex += 1;
                }
                invalidate();
            }
        });
        valueAnimator.start();
    }

    private void nextImage() {
        // The dropped bitmap is recycled because it leaves the list and is not drawn again. One is
        // added for each one removed, so the list keeps four.
        bitmaps.get(0).recycle();
        bitmaps.remove(0);
        lastUsedResIndex = lastUsedResIndex + 1;
        // Wraps around the ten resources.
        if (lastUsedResIndex >= 10) {
            lastUsedResIndex = 0;
        }
        bitmaps.add(BitmapFactory.decodeResource(getResources(), bitmapRes[lastUsedResIndex]));
    }


}
