/*
 * Abstract page-turning reader view. It owns two screen-sized RGB_565 bitmaps, each drawn through
 * its own canvas: one holds the current page and the other the page a turn reveals. A PageFactory
 * lays out book text and draws it into those canvases. init or initCacheData opens the book at the
 * saved read progress and paints the current page. After that, onTouchEvent treats a press in the
 * middle of the screen as a menu tap; any other press has the factory prepare the previous or next
 * page. On release, the touch handler starts, restores or aborts the subclass's animation, and
 * subclasses supply the geometry and drawing steps that onDraw runs in a fixed order.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.event.OpenEvent;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.core.manager.ThemeManager;
import com.lanlevel.tframework.utils.AppUtils;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.LogUtils;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.ToastUtils;
import com.quyudu.app.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseReadView extends View {

    /**
     * Coordinates of the last ACTION_DOWN; subclasses read actiondownX to tell whether the turn
     * started on the left or right half.
     */
    protected float actiondownX;
    protected float actiondownY;
    /**
     * Current finger point handed to the subclass geometry; resetTouchPoint parks it at (0.1,
     * 0.1).
     */
    protected PointF mTouch = new PointF();
    /**
     * Horizontal drag distance since ACTION_DOWN (mTouch.x minus actiondownX), negative when
     * dragging left and zero until the first move.
     */
    protected float touch_down = 0;
    protected PageFactory pagefactory = null;
    /**
     * Set once the book has been opened and drawn; while it is true, init only updates theme.
     */
    public boolean isPrepared = false;
    private boolean isLoad = false;

    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Time in milliseconds of the last ACTION_DOWN, used to tell a quick tap (under 1000 ms) from
     * a long press.
     */
    private long et = 0;
    /**
     * Integer down point, compared with the release point to detect a tap that moved less than 10
     * pixels.
     */
    private int dx;
    private int dy;

    /**
     * True when a turn started on the right half and the latest move went rightward, so the
     * release undoes the turn instead of finishing it.
     */
    private boolean cancel = false;

    protected OnReadStateChangeListener listener;

    public Context mContext;

    /**
     * Background id from the last init or initCacheData, reused when the touch handler reopens a
     * chapter.
     */
    public int theme;

    protected String bookId;
    private Book_itemTable bookItemTable;
    public ApiClient     apiClient;

    List<Book_itemTable> chaptersList;

    /**
     * Leaves pagefactory, the bitmaps, the canvases and the scroller unset, so the drawing and
     * touch methods depend on the full constructor.
     */
    public BaseReadView(Context context) {
        super(context);
    }

    public BaseReadView(ApiClient apiClient, Context context, String bookId, List<Book_itemTable> chapterIdList, OnReadStateChangeListener listener, Book_itemTable item, String flowPage) {
        super(context);
        this.apiClient = apiClient;
        this.listener = listener;
        this.mContext = context;
        this.bookId = bookId;
        this.bookItemTable = item;
        this.chaptersList = chapterIdList;
        // Bitmaps are sized to the whole screen rather than the view, so both page canvases match
        // the screen dimensions.
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
        if (mCurPageBitmap != null) {
            mCurPageBitmap = null;
        }
        if (mNextPageBitmap != null) {
            mNextPageBitmap = null;
        }
        // RGB_565 stores two bytes per pixel and no alpha; both pages start filled with the white
        // reading theme color until the factory draws text.
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        mCurPageBitmap.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_white));
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        mNextPageBitmap.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_white));
        // Anything the factory draws on these canvases lands in mCurPageBitmap and
        // mNextPageBitmap, which the subclass later receives through setBitmaps.
        mCurrentPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        mScroller = new Scroller(getContext());
        // The factory gets the same listener, so it can report read-state changes directly.
        pagefactory = new PageFactory(apiClient, getContext(), bookId, chapterIdList, item, flowPage);
        pagefactory.setOnReadStateChangeListener(listener);
    }

    /**
     * Runs only once: isPrepared is set only after opening succeeds, so a failed open is tried
     * again on the next call.
     */
    public synchronized void init(int bgId, int chapter, int max_chapter, Book_itemTable item) {
        // theme is updated even when the view is already prepared.
        theme = bgId;
        if (!isPrepared) {
            try {
                pagefactory.setBgBitmap(ThemeManager.getInstance().getThemeDrawable(bgId), bgId);
                // With a stored session, the caller's item is used; without one, a book item saved
                // for bookId takes priority over the caller's item.
                if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                    this.bookItemTable = item;
                    // ps holds the saved chapter, start position and end position; the last two
                    // are passed to openBook as the page range.
                    int[] ps = SettingManager.getInstance().getReadProgress(bookId, chapter);
                    pagefactory.openBook(ps[0], new int[]{ps[1], ps[2]}, max_chapter, this.bookItemTable);
                    LogUtils.i("--登录成功上次阅读位置：chapter=" + ps[0] + " startPos=" + ps[1] + " endPos=" + ps[2]);
                } else {
                    if (SettingManager.getInstance().getReadBookItem(bookId) != null) {
                        this.bookItemTable = SettingManager.getInstance().getReadBookItem(bookId);
                    } else {
                        this.bookItemTable = item;
                    }
                    int[] ps = SettingManager.getInstance().getReadProgress(bookId, chapter);
                    pagefactory.openBook(ps[0], new int[]{ps[1], ps[2]}, max_chapter, this.bookItemTable);
                    LogUtils.i("--未登录上次阅读位置：chapter=" + ps[0] + " startPos=" + ps[1] + " endPos=" + ps[2]);
                }
                // The chosen item replaces the factory's, then the current page is drawn into
                // mCurPageBitmap; postInvalidate schedules onDraw and may be called from any
                // thread.
                pagefactory.setTitle(bookItemTable.title);
                pagefactory.setBookItemTable(this.bookItemTable);
                pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);
                postInvalidate();
                isPrepared = true;
            } catch (Exception e) {
                Log.e("BaseReadView", "init failed", e);
            }
        }
    }

    /**
     * Unlike init, this reopens the book on every call, even when the view is already prepared.
     */
    public synchronized void initCacheData(int bgId, String bookKey, Book_itemTable item) {
        theme = bgId;
        // An empty or missing chapter defaults to 1; for example, item.chapter "12" makes chapter
        // 12 current, and the same rule applies to max_chapter.
        if (item != null && !TextUtils.isEmpty(item.chapter)) {
            pagefactory.currentChapter = Integer.parseInt(item.chapter);
        } else {
            pagefactory.currentChapter = 1;
        }
        if (item != null && !TextUtils.isEmpty(item.max_chapter)) {
            pagefactory.lastChapter = Integer.parseInt(item.max_chapter);
        } else {
            pagefactory.lastChapter = 1;
        }
        pagefactory.bookItemTable = item;
        this.bookItemTable = item;
        try {
            pagefactory.setBgBitmap(ThemeManager.getInstance().getThemeDrawable(bgId), bgId);
            // Progress is looked up by bookKey; the touch handler passes bookId here.
            int[] ps = SettingManager.getInstance().getReadProgress(bookKey, pagefactory.currentChapter);
            // An openBook result of 0 is announced on the EventBus as an OpenEvent carrying the
            // item id and the chapter.
            if (pagefactory.openBook(ps[0], new int[]{ps[1], ps[2]}, pagefactory.lastChapter, this.bookItemTable) == 0) {
                EventBus.getDefault().post(new OpenEvent(this.bookItemTable.id, ps[0]));
            }
            pagefactory.setTitle(bookItemTable.title);
            pagefactory.setBookItemTable(this.bookItemTable);
            pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);
            postInvalidate();
        } catch (Exception e) {
        }
        // Set outside the try, so a failed open still marks the view as prepared.
        isPrepared = true;
    }

    public synchronized void setTitle(String title) {
        pagefactory.setTitle(title);
    }

    public synchronized void setRfreshPrePage(Book_itemTable bookItem) {
        pagefactory.prePageRefresh(mNextPageCanvas, bookItem);
    }


    /**
     * A null canvas skips drawing, but the item is still stored and a redraw is still scheduled.
     */
    public synchronized void setCanvas(Canvas cv, Book_itemTable bookItem) {
        this.bookItemTable = bookItem;
        if (cv != null) {
            pagefactory.onDraw(cv, bookItem);
        }
        postInvalidate();
    }

    public synchronized void setBookItemTable(Book_itemTable bookItemTable) {
        pagefactory.setBookItemTable(bookItemTable);
        this.bookItemTable = bookItemTable;
    }

    /**
     * onTouchEvent calls this with every event's position truncated to int, so mStartY tracks the
     * latest point rather than the down point.
     */
    public void setStartPoint(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    protected float mStartX;
    protected float mStartY;
    /**
     * True while the current gesture began in the middle third of the width; such gestures ignore
     * moves and can only end as a center click.
     */
    private boolean center = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setStartPoint((int) event.getX(), (int) event.getY());
        // ACTION_DOWN prepares the target page before any drag, ACTION_MOVE only moves the touch
        // point, and ACTION_UP chooses between a click, an undo and a completed turn.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                et = System.currentTimeMillis();
                dx = (int) event.getX();
                dy = (int) event.getY();
                mTouch.x = dx;
                mTouch.y = dy;
                actiondownX = dx;
                actiondownY = dy;
                touch_down = 0;
                // Refreshes the current page from the factory's item before a new turn is
                // prepared.
                if (mCurrentPageCanvas != null && pagefactory.bookItemTable != null) {
                    pagefactory.onDraw(mCurrentPageCanvas, pagefactory.bookItemTable);
                }
                // A press in the middle third of the screen is a menu tap, not a page turn
                if (actiondownX >= mScreenWidth / 3 && actiondownX <= mScreenWidth * 2 / 3) {
                    // With a screen 1080 pixels wide, presses from x=360 to x=720 inclusive are
                    // treated as center presses.
                    center = true;
                } else {
                    center = false;
                    // Hands the down point to the subclass before the target page is prepared.
                    calcCornerXY(actiondownX, actiondownY);

                    // Presses left of the midpoint turn back and the rest turn forward; at width
                    // 1080, x=300 turns back and x=800 turns forward.
                    if (actiondownX < mScreenWidth / 2) {
                        // isUpComplete gates backward turns; when it is false, only a wait toast
                        // appears and the event still returns true.
                        if (pagefactory.isUpComplete) {
                            // prePage draws the previous page into mNextPageCanvas; returning
                            // false on no page or an unknown status means Android sends no further
                            // events for this gesture.
                            BookStatus status = pagefactory.prePage(mNextPageCanvas);
                            if (status == BookStatus.NO_PRE_PAGE) {
                                ToastUtils.showSingleToast("没有上一页啦");
                                return false;
                            } else if (status == BookStatus.LOAD_SUCCESS) {
                                abortAnimation();
                                bookItemTable = pagefactory.bookItemTable;
                                // Passes the factory's current item to the listener after each
                                // successful backward page change.
                                listener.onBookMarkExist(bookItemTable);

                            } else if (status == BookStatus.MIDDLE_PAGE) {
                                abortAnimation();
                                bookItemTable = pagefactory.bookItemTable;
                                listener.onBookMarkExist(bookItemTable);
                            } else {
                                return false;
                            }
                            listener.onFlip();
                            // Hands both bitmaps to the subclass once the target page is ready.
                            setBitmaps(mCurPageBitmap, mNextPageBitmap);
                        } else {
                            ToastUtils.showSingleToast("小说内容正在绘制,请稍候");
                        }

                    } else if (actiondownX >= mScreenWidth / 2) {
                        // isComplete gates forward turns; when it is false, nothing is prepared
                        // and the event still returns true.
                        if (pagefactory.isComplete) {
                            BookStatus status = pagefactory.nextPage(mNextPageCanvas);
                            if (status == BookStatus.NO_NEXT_PAGE) {
                                ToastUtils.showSingleToast("最后一页啦，请静待更新啦！");
                                pagefactory.isComplete = true;
                                return false;
                            } else if (status == BookStatus.LOAD_SUCCESS) {
                                abortAnimation();
                                bookItemTable = pagefactory.bookItemTable;
                                // On a plain page change, the next page is drawn again from the
                                // factory's item before the listener is notified.
                                pagefactory.onDraw(mNextPageCanvas, bookItemTable);
                                listener.onBookMarkExist(bookItemTable);
                                pagefactory.isComplete = true;
                                Log.e("右---", "LOAD_SUCCESS==" + bookItemTable.title);
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else if (status == BookStatus.NEXT_CHAPTER_LOAD_SUCCESS) {
                                abortAnimation();
                                pagefactory.isComplete = true;
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else if (status == BookStatus.NEXT_CHAPTER_LOAD_PAY) {
                                abortAnimation();
                                // Pay and failure statuses both rebuild the view through
                                // initCacheData at the factory's stored chapter, with progress
                                // read by bookId.
                                initCacheData(theme, bookId, pagefactory.bookItemTable);
                                pagefactory.isComplete = true;
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else if (status == BookStatus.NEXT_CHAPTER_LOAD_JUMP) {
                                abortAnimation();
                                // Empty chapter fields become "1" so parseInt gets a number; for
                                // example, an item with both fields empty reopens chapter 1 of 1.
                                if (TextUtils.isEmpty(pagefactory.bookItemTable.max_chapter)) {
                                    pagefactory.bookItemTable.max_chapter = "1";
                                }
                                if (TextUtils.isEmpty(pagefactory.bookItemTable.chapter)) {
                                    pagefactory.bookItemTable.chapter = "1";
                                }
                                jumpToChapter(theme, Integer.parseInt(pagefactory.bookItemTable.chapter), Integer.parseInt(pagefactory.bookItemTable.max_chapter), pagefactory.bookItemTable);
                                Log.e("-------->", "跳转");
                                pagefactory.isComplete = true;
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else if (status == BookStatus.NEXT_CHAPTER_LOAD_FAILURE) {
                                abortAnimation();
                                initCacheData(theme, bookId, pagefactory.bookItemTable);
                                pagefactory.isComplete = true;
                                listener.onFlip();
                                setBitmaps(mCurPageBitmap, mNextPageBitmap);
                            } else {
                                Log.e("右---", "else");
                                abortAnimation();
                                // An unrecognized status clears isComplete, so later forward
                                // presses do nothing until setFactoryComplete or another path sets
                                // it back to true.
                                pagefactory.isComplete = false;
                                return false;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Center gestures never move the page.
                if (center) {
                    break;
                }

                int x = (int) event.getX();
                int y = (int) event.getY();
                // For a right-half start, a move to the right of the previous point marks the turn
                // as cancelled; only the last move counts.
                if (actiondownX > mScreenWidth / 2 && x > mTouch.x) {
                    cancel = true;
                } else {
                    cancel = false;
                }
                mTouch.x = x;
                // The real y is passed on only outside the middle third of the height and after a
                // right-half start; otherwise y becomes the screen height. With height 1920, a
                // point at y=800 becomes 1920, while y=300 stays 300.
                if (mStartY > mScreenHeight / 3 && mStartY < mScreenHeight * 2 / 3) {
                    mTouch.y = mScreenHeight;
                } else if (actiondownX < mScreenWidth / 2) {
                    mTouch.y = mScreenHeight;
                } else if (mStartY > mScreenHeight / 3 && mStartY < mScreenHeight / 2 && actiondownX >= mScreenWidth / 2) {
                    mTouch.y = 1;
                } else {
                    mTouch.y = y;
                }
                // For example, down at x=900 and now at x=600 gives touch_down -300.
                touch_down = mTouch.x - actiondownX;
                postInvalidate();
                break;
            // A cancelled gesture is handled like a release at its last point.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (center) {
                    long et1 = System.currentTimeMillis();
                    int x1 = (int) event.getX();
                    int y1 = (int) event.getY();
                    // Center gestures always reset the touch point; only one that moved less than
                    // 8 pixels in each direction counts as a center click.
                    resetTouchPoint();

                    if (Math.abs(x1 - actiondownX) < 8 && Math.abs(y1 - actiondownY) < 8) {
                        listener.onCenterClick();
                        return false;
                    }
                } else {
                    long et1 = System.currentTimeMillis();
                    int x1 = (int) event.getX();
                    int y1 = (int) event.getY();
                    isLoad = false;
                    // A release within 10 pixels of the down point is a tap: under 1000 ms it
                    // completes the turn, otherwise it undoes it. For example, down at x=900 and
                    // up at x=905 after 400 ms turns. This branch returns before cancel and center
                    // are reset.
                    if (Math.abs(x1 - dx) < 10 && Math.abs(y1 - dy) < 10) {
                        if ((et1 - et) < 1000) {
                            isLoad = true;
                            // isLoadAnim from the factory decides whether the turn is animated or
                            // aborted.
                            if (pagefactory.isLoadAnim && isLoad) {
                                // flipStyle 0 in shared preferences selects startAnimation(true);
                                // any other stored value, or the default of 1, selects false.
                                if (CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1) == 0) {
                                    startAnimation(true);
                                } else {
                                    startAnimation(false);
                                }

                            } else {
                                abortAnimation();
                            }

                        } else {
                            // A press held 1000 ms or longer undoes the prepared turn, first in
                            // the factory and then in the subclass.
                            pagefactory.cancelPage();
                            restoreAnimation();
                        }
                        postInvalidate();
                        return true;
                    } else if (cancel) {
                        pagefactory.cancelPage();
                        restoreAnimation();
                        postInvalidate();
                    } else {
                        // Any other drag completes the turn.
                        isLoad = true;
                        if (pagefactory.isLoadAnim && isLoad) {
                            if (CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1) == 0) {
                                startAnimation(true);
                            } else {
                                startAnimation(false);
                            }
                        } else {
                            abortAnimation();
                        }
                        postInvalidate();
                    }
                    cancel = false;
                    center = false;
                }
                break;
        }
        return true;
    }

    /**
     * Receives the current and target page bitmaps after a turn has been prepared.
     */
    protected abstract void setBitmaps(Bitmap mCurPageBitmap, Bitmap mNextPageBitmap);

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry is computed first, then the layers are painted in order, so each later layer
        // covers the earlier ones.
        calcPoints();
        drawCurrentPageArea(canvas);
        drawNextPageAreaAndShadow(canvas);
        drawCurrentPageShadow(canvas);
        drawCurrentBackArea(canvas);
    }

    /**
     * Moves the touch point to (0.1, 0.1), clears the drag distance and lets the subclass
     * recompute its corner; the font, color and chapter-jump paths call this before redrawing.
     */
    protected void resetTouchPoint() {
        mTouch.x = 0.1f;
        mTouch.y = 0.1f;
        touch_down = 0;
        calcCornerXY(mTouch.x, mTouch.y);


    }

    public Canvas mCurrentPageCanvas, mNextPageCanvas;

    /**
     * Opens chapter ps at positions 0,0 and draws it into both canvases, so neither bitmap keeps
     * the previous chapter.
     */
    public void jumpToChapter(int bgId, int ps, int max_chapter, Book_itemTable item) {
        pagefactory.setBgBitmap(ThemeManager.getInstance().getThemeDrawable(bgId), bgId);
        this.bookItemTable = item;
        resetTouchPoint();
        // A max_chapter of 0 falls back to the item's max_chapter, or to 2000 when that field is
        // empty.
        if (max_chapter == 0) {
            if (TextUtils.isEmpty(item.max_chapter)) {
                pagefactory.openBook(ps, new int[]{0, 0}, 2000, item);
            } else {
                pagefactory.openBook(ps, new int[]{0, 0}, Integer.parseInt(item.max_chapter), item);
            }
        } else {
            pagefactory.openBook(ps, new int[]{0, 0}, max_chapter, item);
        }
        pagefactory.onDraw(mCurrentPageCanvas, item);
        pagefactory.onDraw(mNextPageCanvas, item);
        postInvalidate();
    }

    /**
     * Reports true when there is no factory, so a missing factory reads as ready.
     */
    public boolean getFactoryComplete() {
        if (pagefactory != null) {
            return pagefactory.isComplete;
        }
        return true;
    }

    public void setFactoryComplete() {
        if (pagefactory != null) {
            pagefactory.isComplete = true;
        }

    }

    public boolean getFactoryUpComplete() {
        if (pagefactory != null) {
            return pagefactory.isUpComplete;
        }
        return true;
    }

    public void setFactoryUpComplete() {
        if (pagefactory != null) {
            pagefactory.isUpComplete = true;
        }
    }

    /**
     * Forward turn not driven by touch: it skips the isComplete check, and only LOAD_SUCCESS
     * redraws the next page and invalidates.
     */
    public void nextPage() {
        BookStatus status = pagefactory.nextPage(mNextPageCanvas);
        if (status == BookStatus.NO_NEXT_PAGE) {
            ToastUtils.showSingleToast("最后一页啦，请静待更新啦！");
            return;
        }
        if (status == BookStatus.LOAD_SUCCESS) {
            abortAnimation();
            pagefactory.onDraw(mNextPageCanvas, bookItemTable);
            postInvalidate();
        }
    }

    /**
     * Backward counterpart that never calls postInvalidate; MIDDLE_PAGE redraws the next-page
     * canvas, and LOAD_SUCCESS only aborts the animation.
     */
    public void prePage() {
        BookStatus status = pagefactory.prePage(mNextPageCanvas);
        if (status == BookStatus.NO_PRE_PAGE) {
            ToastUtils.showSingleToast("没有上一页啦");
            return;
        }
        if (status == BookStatus.LOAD_SUCCESS) {
            abortAnimation();

        } else if (status == BookStatus.MIDDLE_PAGE) {
            pagefactory.onDraw(mNextPageCanvas, bookItemTable);
        }
    }

    /**
     * A new font size changes the layout of both pages, so both canvases are redrawn and the size
     * is saved through SettingManager.
     */
    public synchronized void setFontSize(int size) {
        resetTouchPoint();
        pagefactory.setTextFont(size);
        pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);
        pagefactory.onDraw(mNextPageCanvas, bookItemTable);
        SettingManager.getInstance().saveFontSize(size);
        postInvalidate();

    }

    public synchronized void setTextColor(int textColor, int blColor) {
        resetTouchPoint();
        pagefactory.setTextColor(textColor, blColor);
        pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);
        pagefactory.onDraw(mNextPageCanvas, bookItemTable);
        postInvalidate();
    }

    /**
     * Redraws only the current page, and skips drawing while no canvas exists.
     */
    public void setBattery(int level) {
        pagefactory.setBattery(level);
        if (mCurrentPageCanvas != null) {
            pagefactory.onDraw(mCurrentPageCanvas, bookItemTable);
            postInvalidate();
        }
    }

    /**
     * Stores the time without redrawing.
     */
    public void setTime(String time) {
        pagefactory.setTime(time);
    }

    public void setPosition(int[] ps, int maxChapter, Book_itemTable item) {
        // An openBook result of 0 goes to onLoadChapterFailure with a null last argument; any
        // other result draws the opened page.
        if (pagefactory.openBook(ps[0], new int[]{ps[1], ps[2]}, maxChapter, item) == 0) {
            listener.onLoadChapterFailure(ps[0], maxChapter, item, null);
        } else {
            pagefactory.onDraw(mCurrentPageCanvas, item);
            postInvalidate();
        }

    }

    public int[] getReadPos() {
        return pagefactory.getPosition();
    }

    public String getHeadLine() {
        // Removes every @ from the factory's headline.
        return pagefactory.getHeadLineStr().replaceAll("@", "");
    }


    @Override
    protected void onDetachedFromWindow() {
        // Releases the factory first, then drops this view's references to both page bitmaps.
        super.onDetachedFromWindow();
        if (pagefactory != null) {
            pagefactory.recycle();
        }
        if (mCurPageBitmap != null) {
            mCurPageBitmap = null;
            LogUtils.d("mCurPageBitmap recycle");
        }
        if (mNextPageBitmap != null) {
            mNextPageBitmap = null;
            LogUtils.d("mNextPageBitmap recycle");
        }
    }

    /**
     * true selects the flipStyle 0 animation.
     */
    protected abstract void startAnimation(boolean b);

    public abstract void setTheme(int bgId);

    public abstract void abortAnimation();

    public Bitmap mCurPageBitmap, mNextPageBitmap;
    Scroller mScroller;

    /**
     * Called with each non-center down point and from resetTouchPoint.
     */
    protected abstract void calcCornerXY(float x, float y);

    protected abstract void drawCurrentPageArea(Canvas canvas);

    protected abstract void drawNextPageAreaAndShadow(Canvas canvas);

    protected abstract void drawCurrentPageShadow(Canvas canvas);


    protected abstract void drawCurrentBackArea(Canvas canvas);


    protected abstract void calcPoints();

    /**
     * Called when a turn is undone, right after pagefactory.cancelPage.
     */
    protected abstract void restoreAnimation();


}
