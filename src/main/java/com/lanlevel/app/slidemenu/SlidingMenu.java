/*
 * Stacks two full-size frames, behind for the menu and above for the moved content, and drives
 * both from one number, openness, where 0 is closed and 1 is fully open. showMenu and showContent
 * flip menuShowing at once, call their listener, and animate openness toward the target. Each
 * animation frame goes through setOpenness, which sets the translations and the menu's fade and
 * visibility. attachToActivity must come after the activity's views are set, because it moves only
 * children that already exist.
 */
package com.lanlevel.app.slidemenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * A side menu behind the content of an activity. attachToActivity moves the activity's content
 * (SLIDING_CONTENT) or its whole window (SLIDING_WINDOW) above the menu; showMenu slides it aside
 * to show the menu (on the left in mode LEFT, on the right in mode RIGHT), leaving behindOffset
 * pixels of it in view, and showContent slides it back. The content takes no swipe, which is touch
 * mode NONE, the one mode its callers set; a tap on it while the menu shows brings it back.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    /**
     * behind holds the menu and is measured and laid out narrower than this view; above holds the
     * moved content and is the part that slides.
     */
    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int behindOffset;
    private float fadeDegree;
    private float offsetFadeDegree;
    private Drawable shadow;
    /**
     * The current animated position, from 0 to 1; menuShowing is the target, and it changes before
     * the animation starts.
     */
    private float openness;
    private boolean menuShowing;
    private OnOpenedListener onOpenedListener;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // While the menu shows, touches are taken from the content's children, so the
                // content cannot be used until it slides back.
                return menuShowing;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (menuShowing && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap, ended by ACTION_UP, closes the menu.
                    showContent();
                }
                return menuShowing;
            }
        };
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        // Hidden while closed; setOpenness shows it once openness rises above 0.
        behind.setVisibility(INVISIBLE);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Callers ask for touch mode NONE (2) alone, which is how the content always behaves. */
    public void setTouchModeAbove(int touchModeAbove) {
    }

    public void setShadowDrawable(int resId) {
        shadow = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setOffsetFadeDegree(float degree) {
        offsetFadeDegree = degree;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public void setMenu(int layoutId) {
        // A second call replaces the earlier menu instead of stacking on it.
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, behind, true);
    }

    /**
     * Puts the activity's content (slideStyle SLIDING_CONTENT) or its window's decor content
     * (SLIDING_WINDOW) above the menu, and this menu where it was.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = slideStyle == SLIDING_CONTENT
                ? (ViewGroup) activity.findViewById(android.R.id.content)
                : (ViewGroup) activity.getWindow().getDecorView();
        // Each child is removed before it is added to above, since a view can have only one
        // parent; the emptied parent then receives this view alone.
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            above.addView(child);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        if (!menuShowing) {
            menuShowing = true;
            slideTo(1f);
            if (onOpenedListener != null) {
                // Called as the slide starts, not when it ends.
                onOpenedListener.onOpened();
            }
        }
    }

    public void showContent() {
        if (menuShowing) {
            menuShowing = false;
            slideTo(0f);
            if (onClosedListener != null) {
                onClosedListener.onClosed();
            }
        }
    }

    private void slideTo(float target) {
        // Starting from the current openness lets a reversal mid-slide continue from where the
        // content is, over a fixed 250 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(openness, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOpenness((Float) animation.getAnimatedValue());
            }
        });
        setOpenness(openness);
        animator.start();
    }

    private void setOpenness(float value) {
        openness = value;
        // Example: width 1080 and behindOffset 280 give menuWidth 800. At openness 0.5 in LEFT
        // mode the content moves right by 400. With offsetFadeDegree 0.25 the menu moves left by
        // 0.25 × 800 × 0.5 = 100, and fadeDegree 0.35 gives an alpha of 1 − 0.35 × 0.5 = 0.825. At
        // openness 1, 280 px of content stay in view.
        int menuWidth = Math.max(0, getWidth() - behindOffset);
        behind.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        behind.setAlpha(1f - fadeDegree * (1f - value));
        behind.setTranslationX((mode == LEFT ? -1 : 1) * offsetFadeDegree * menuWidth * (1f - value));
        above.setTranslationX((mode == LEFT ? 1 : -1) * menuWidth * value);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int menuWidth = Math.max(0, getMeasuredWidth() - behindOffset);
        // super has already measured behind at full size; it is measured again at menuWidth so the
        // menu leaves behindOffset pixels free.
        behind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int menuWidth = Math.max(0, right - left - behindOffset);
        if (mode == LEFT) {
            behind.layout(0, 0, menuWidth, bottom - top);
        } else {
            behind.layout(right - left - menuWidth, 0, right - left, bottom - top);
        }
        // The translations depend on the width, so they are recomputed after every layout.
        setOpenness(openness);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null && openness > 0) {
            // Falls back to 20 px when the drawable has no intrinsic width.
            int width = shadow.getIntrinsicWidth() > 0 ? shadow.getIntrinsicWidth() : 20;
            // getX includes the translation, so edge follows the content's left side in LEFT mode
            // or its right side in RIGHT mode, and the shadow sits just outside it.
            int edge = (int) above.getX() + (mode == LEFT ? 0 : above.getWidth());
            if (mode == LEFT) {
                shadow.setBounds(edge - width, 0, edge, getHeight());
            } else {
                shadow.setBounds(edge, 0, edge + width, getHeight());
            }
            shadow.draw(canvas);
        }
    }
}
