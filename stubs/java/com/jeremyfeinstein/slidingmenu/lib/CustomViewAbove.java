/*
 * A small stand-in for the SlidingMenu library's content layer, written only from this app's
 * callers. It holds the activity's views and turns horizontal drags on them into opening or
 * closing the menu; mListener may veto a gesture at its ACTION_DOWN (e.g. one on the hour strip).
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.talderel.wonderweather.navigation.main.onSlidingMenuDeterminListener;

public class CustomViewAbove extends FrameLayout {

    /** Asked at each ACTION_DOWN (in screen coordinates); false leaves the gesture to the children. */
    public onSlidingMenuDeterminListener mListener;

    private final SlidingMenu mMenu;
    private final int mTouchSlop;
    private final int mMarginWidth; // touch mode 0: drags must start this close to the left edge
    private float mDownX, mDownY, mStartTranslation; // down point in SlidingMenu coordinates
    private boolean mAllowed, mDragging, mMoved;

    CustomViewAbove(Context context, SlidingMenu menu) {
        super(context);
        mMenu = menu;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMarginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    boolean isDragging() { return mDragging; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return mMenu.isMenuOpen(); // while open the content is inert: taps on it close the menu
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDragIfHorizontal(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev); // reached when no child took the down, or when intercepted while open
                return mAllowed || mMenu.isMenuOpen();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) startDragIfHorizontal(ev);
                if (mDragging) mMenu.moveTo(mStartTranslation + parentX(ev) - mDownX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Only the release position decides the outcome here. The library also weighs
                    // the fling velocity, so a short, quick drag can settle open there but not
                    // here.
                    mMenu.settle(getTranslationX() > mMenu.menuWidth() / 2f);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mMoved && mMenu.isMenuOpen()) {
                    mMenu.settle(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        mDownX = parentX(ev);
        mDownY = ev.getY() + getTranslationY();
        mDragging = false;
        mMoved = false;
        int mode = mMenu.touchMode();
        mAllowed = mode != 2 && (mode == 1 || mMenu.isMenuOpen() || ev.getX() < mMarginWidth)
                && (mListener == null || approvedOnScreen(ev));
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = parentX(ev) - mDownX;
        float dy = ev.getY() + getTranslationY() - mDownY;
        if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) mMoved = true;
        boolean towardsOtherState = mMenu.isMenuOpen() ? dx < 0 : dx > 0;
        if (!mAllowed || Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy) || !towardsOtherState) {
            return false;
        }
        mDragging = true;
        mStartTranslation = getTranslationX();
        mMenu.moveTo(mStartTranslation + dx);
        return true;
    }

    /** x in the SlidingMenu's coordinates, which don't shift while this layer moves. */
    private float parentX(MotionEvent ev) { return ev.getX() + getTranslationX(); }

    /** Asks mListener with the event at its screen position, matching its getLocationOnScreen checks. */
    private boolean approvedOnScreen(MotionEvent ev) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setLocation(ev.getX() + location[0], ev.getY() + location[1]);
        try {
            return mListener.onEventDetermined(copy);
        } finally {
            copy.recycle();
        }
    }
}
