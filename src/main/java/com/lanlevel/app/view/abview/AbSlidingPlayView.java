/*
 * Keeps its pages in one list that the pager's adapter reads. addViews() and removeAllViews()
 * change that list and then have the pager rebuild its pages and the dots. Autoplay is a runnable
 * on a main-thread handler that turns one page and posts itself again; startPlay() starts it once,
 * and it is cancelled when the view leaves the window. Every page change, whether by hand or by
 * autoplay, repaints the dots through the page listener.
 */
package com.lanlevel.app.view.abview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of views (the store's banners) with a row of page dots under it, which turns to the
 * next page by itself once startPlay() is called. Play type 1 turns forward and wraps round to
 * the first page; any other type turns back and forth between the ends.
 */
public class AbSlidingPlayView extends LinearLayout {

    /**
     * Delay between turns, in milliseconds.
     */
    private static final long INTERVAL = 5000;

    private final List<View> pages = new ArrayList<View>();
    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbOnItemClickListener onItemClickListener;
    private int playType = 1;
    private boolean forward = true;
    /**
     * Set while a turn is posted, so startPlay() cannot queue a second chain of turns.
     */
    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1) {
                int current = pager.getCurrentItem();
                if (playType == 1) {
                    // Wraps back to the first page; for example, with 3 pages, page 2 goes to 0.
                    pager.setCurrentItem((current + 1) % count);
                } else {
                    // Turns round at either end, so 3 pages play 0, 1, 2, 1, 0, 1.
                    if (current == count - 1) {
                        forward = false;
                    } else if (current == 0) {
                        forward = true;
                    }
                    pager.setCurrentItem(forward ? current + 1 : current - 1);
                }
            }
            // Posts the next turn even with one page or none, so pages added later are played
            // without another call to startPlay().
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        frame.addView(pager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM);
        frame.addView(dots, dotsParams);
        super.addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = pages.get(position);
                // A view can have only one parent, so a page still attached elsewhere is removed
                // from that parent first.
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                // The listener keeps this page's position and reads the listener field only at tap
                // time, so a listener set later still receives the taps.
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Marks every page as gone, so notifyDataSetChanged() makes the pager drop and
                // rebuild all pages after the list changes.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPageLineHorizontalGravity(int gravity) {
        dots.setGravity(gravity);
    }

    public void setOnItemClickListener(AbOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public int getCount() {
        return pages.size();
    }

    public void addViews(ArrayList<View> views) {
        pages.addAll(views);
        pager.getAdapter().notifyDataSetChanged();
        // Each dot is 6 density pixels square; for example, at density 2 it is 12 px, with 6 px
        // margins on each side and 12 px above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // The dots are rebuilt from scratch, one per page in the whole list, not only for the new
        // pages.
        dots.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, params);
        }
        markDot(pager.getCurrentItem());
    }

    /**
     * Removes the pages, not the pager that shows them.
     */
    @Override
    public void removeAllViews() {
        // Only the page list and the dots are cleared; the frame holding the pager stays, so pages
        // can be added again.
        pages.clear();
        dots.removeAllViews();
        pager.getAdapter().notifyDataSetChanged();
    }

    public void startPlay() {
        if (!playing) {
            playing = true;
            handler.postDelayed(turn, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending turn and clears the flag, so startPlay() works again after the view
        // is attached anew.
        handler.removeCallbacks(turn);
        playing = false;
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The dot of the given page gets opaque white, and the others get white at half alpha.
            dots.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }
}
