package com.example.valon.puzzlegame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * The puzzle board. A swipe whose horizontal or vertical travel dominates moves the tile where it
 * began, also when it begins on a tile button; short or slow strokes do nothing.
 */
public class GestureDetectGridView extends GridView {

    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    private GestureDetector gDetector;

    public GestureDetectGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dX = e2.getX() - e1.getX();
                float dY = e2.getY() - e1.getY();
                String direction;
                // The longer axis picks the direction; a tie (|dX| == |dY|) takes the vertical
                // branch.
                if (Math.abs(dX) > Math.abs(dY)) {
                    // Distance must reach 100 px and fling speed 100 px/s on the chosen axis. For
                    // example, 150 px in 20 ms passes, while 40 px, or 150 px over 6 s, returns
                    // false.
                    if (Math.abs(dX) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_THRESHOLD_VELOCITY)
                        return false;
                    direction = dX > 0 ? DisplayImageSetup.right : DisplayImageSetup.left;
                } else {
                    if (Math.abs(dY) < SWIPE_MIN_DISTANCE || Math.abs(velocityY) < SWIPE_THRESHOLD_VELOCITY)
                        return false;
                    direction = dY > 0 ? DisplayImageSetup.down : DisplayImageSetup.up;
                }
                // The start point e1 picks the tile, so a swipe moves the tile it began on, not
                // the one it ends on.
                int position = pointToPosition(Math.round(e1.getX()), Math.round(e1.getY()));
                // A stroke that begins outside every cell is dropped.
                if (position == INVALID_POSITION)
                    return false;
                DisplayImageSetup.moveTiles(getContext(), direction, position);
                return true;
            }
        });
    }

    // Every touch reaches the detector here, before the tile buttons take it.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gDetector.onTouchEvent(ev);
        // The detector's answer is ignored, so the grid and its buttons still get every event.
        return super.dispatchTouchEvent(ev);
    }
}
