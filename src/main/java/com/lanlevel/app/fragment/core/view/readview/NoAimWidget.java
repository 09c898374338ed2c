/*
 * Variant of OverlappedWidget whose turn animation is a 700 ms horizontal scroll of the touch
 * point. The scroll ends at x=0 for right-half starts and at the screen width otherwise, and the
 * flip style flag is ignored.
 */
package com.lanlevel.app.fragment.core.view.readview;

public class NoAimWidget extends OverlappedWidget {


    @Override
    protected void startAnimation(boolean b)
    {
        startAnimation(700);
    }


    protected void startAnimation(int duration)
    {
        int dx;
            if (actiondownX > mScreenWidth / 2)
        	{
                dx = (int) -(mScreenWidth + touch_down);
                mScroller.startScroll((int) (mScreenWidth + touch_down), (int) mTouch.y, dx, 0, duration);
            }
            else
            {
                dx = (int) (mScreenWidth - touch_down);
                mScroller.startScroll((int) touch_down, (int) mTouch.y, dx, 0, duration);
            }
    } 

    protected NoAimWidget() {
        super(null, null, null, null, null, null, null);
    }

}
