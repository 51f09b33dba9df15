/*
 * A small stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), written only
 * from this app's callers. A left menu lies behind the activity's content; opening the menu moves
 * the content layer (mViewAbove) to the right so that behindOffset pixels of it stay visible.
 * Moves are immediate (no animation). Dragging is handled by CustomViewAbove.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public interface OnOpenedListener { void onOpened(); }

    public interface OnClosedListener { void onClosed(); }

    /** The content layer, above the menu; attachToActivity moves the activity's views into it. */
    public CustomViewAbove mViewAbove;

    private final FrameLayout mViewBehind;
    private int mTouchMode; // 0 = margin, 1 = fullscreen, 2 = none
    private int mBehindOffset;
    private float mFadeDegree;
    private boolean mOpen;
    private OnOpenedListener mOpenedListener;
    private OnClosedListener mClosedListener;

    public SlidingMenu(Activity activity) {
        super(activity);
        mViewBehind = new FrameLayout(activity);
        mViewBehind.setVisibility(INVISIBLE); // hidden (and untouchable) while fully covered
        mViewAbove = new CustomViewAbove(activity, this);
        addView(mViewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mViewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The menu is always on the left (mode 0), the only mode the app uses. */
    public void setMode(int mode) {
    }

    /**
     * Any value is stored, and values other than 1 and 2 act as margin mode. The library throws
     * IllegalStateException for values other than 0, 1 and 2.
     */
    public void setTouchModeAbove(int mode) { mTouchMode = mode; }

    /** Rendered as the content layer's elevation (a plain platform shadow on its edge). */
    public void setShadowWidthRes(int dimenRes) {
        mViewAbove.setElevation(getResources().getDimensionPixelSize(dimenRes));
    }

    public void setBehindOffsetRes(int dimenRes) {
        mBehindOffset = getResources().getDimensionPixelSize(dimenRes);
        ((LayoutParams) mViewBehind.getLayoutParams()).rightMargin = mBehindOffset;
        mViewBehind.requestLayout();
        moveTo(mOpen ? menuWidth() : 0);
    }

    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
        moveTo(mViewAbove.getTranslationX());
    }

    /** Slides the whole window content (the decor view's children), slideStyle 0, the one the app uses. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup host = (ViewGroup) activity.getWindow().getDecorView();
        while (host.getChildCount() > 0) {
            View child = host.getChildAt(0);
            host.removeViewAt(0);
            mViewAbove.addView(child, child.getLayoutParams());
        }
        if (mViewAbove.getBackground() == null) { // keep the menu from showing through the content
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
            int background = a.getResourceId(0, 0);
            a.recycle();
            if (background != 0) mViewAbove.setBackgroundResource(background);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        mViewBehind.removeAllViews();
        mViewBehind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenedListener(OnOpenedListener listener) { mOpenedListener = listener; }

    public void setOnClosedListener(OnClosedListener listener) { mClosedListener = listener; }

    public void showMenu() { settle(true); }

    public void toggle() { settle(!mOpen); }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mOpen && !mViewAbove.isDragging()) moveTo(menuWidth()); // width may be known only now
    }

    // ---- helpers shared with CustomViewAbove (package-private) ----

    boolean isMenuOpen() { return mOpen; }

    int touchMode() { return mTouchMode; }

    /** Width of the menu: this view's width (or, before layout, the decor's/display's) minus behindOffset. */
    int menuWidth() {
        int width = getWidth();
        if (width == 0 && getParent() instanceof View) width = ((View) getParent()).getWidth();
        if (width == 0) width = getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, width - mBehindOffset);
    }

    /** Puts the content's left edge at x (clamped to [0, menuWidth]) and fades the menu to match. */
    void moveTo(float x) {
        int menuWidth = menuWidth();
        x = Math.max(0, Math.min(x, menuWidth));
        mViewAbove.setTranslationX(x);
        float openFraction = menuWidth == 0 ? 0 : x / menuWidth;
        // The stub fades the menu view itself. The library instead draws a black overlay over the
        // menu with alpha set to fadeDegree × (1 − open fraction).
        mViewBehind.setAlpha(1 - mFadeDegree * (1 - openFraction));
        mViewBehind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
    }

    /** Moves fully open or closed; the listener fires when the state changes. */
    void settle(boolean open) {
        boolean changed = open != mOpen;
        mOpen = open;
        moveTo(open ? menuWidth() : 0);
        if (changed && open && mOpenedListener != null) mOpenedListener.onOpened();
        if (changed && !open && mClosedListener != null) mClosedListener.onClosed();
    }
}
