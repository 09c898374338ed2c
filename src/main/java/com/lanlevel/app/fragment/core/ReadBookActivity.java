/*
 * Runs the book reader screen. It takes the book from the launching intent, builds a reading
 * widget whose class depends on the stored flip style, and opens the first chapter either from the
 * locally saved reading record or from the chapter-info API. Every chapter response passes through
 * getBookTocInfo, which shows the chapter with showChapterRead, asks for payment in a
 * ReadPayDialog or offers a top-up in a ChargeDialog; after a purchase, the callbacks save the
 * chapter and call showChapterRead again. The shared fields bookItemTable, currentChapter,
 * maxChapter, isJumpChapter and startRead carry the reading state between API callbacks, the
 * widget's ReadListener callbacks and the EventBus handlers for contents and bookmark clicks.
 * configViews relies on fields that initDatas fills (bookId, isJumpChapter, dbManager and the
 * receiver's filter), so initDatas must run first.
 */
package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.response.BookFavsResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.BookPay_itemResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.detai.DetailPagerAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.BookMarkClickEvent;
import com.lanlevel.app.event.DeleteBookMarkClickEvent;
import com.lanlevel.app.event.DirectoryClickEvent;
import com.lanlevel.app.event.FavEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.event.OpenEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.ReadListenEvent;
import com.lanlevel.app.event.StatusEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.adapter.ReadThemeAdapter;
import com.lanlevel.app.fragment.core.base.BaseActivity;
import com.lanlevel.app.fragment.core.bean.support.BookMark;
import com.lanlevel.app.fragment.core.bean.support.ReadTheme;
import com.lanlevel.app.fragment.core.manager.CacheManager;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.core.manager.ThemeManager;
import com.lanlevel.app.fragment.core.view.readview.BaseReadView;
import com.lanlevel.app.fragment.core.view.readview.OnReadStateChangeListener;
import com.lanlevel.app.fragment.core.view.readview.OverlappedWidget;
import com.lanlevel.app.fragment.core.view.readview.PageWidget;
import com.lanlevel.app.fragment.detail.CommunityFragment;
import com.lanlevel.app.fragment.dialog.BookShelfDialog;
import com.lanlevel.app.fragment.dialog.ChargeDialog;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.directory.MarkListFragment;
import com.lanlevel.app.fragment.directory.ReadDirectoryListFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.slidemenu.CommonUtil;
import com.lanlevel.app.slidemenu.Screen;
import com.lanlevel.app.sqlite.DBManager;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.tinterface.BackHandledInterface;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.FileManager;
import com.lanlevel.tframework.utils.LogUtils;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.ToastUtils;
import com.quyudu.app.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读主界面
 */
public class ReadBookActivity extends BaseActivity implements BackHandledInterface {

    /**
     * Chapter list handed to the directory fragment (as JSON) and to the page widget. This class
     * only creates it, re-creates it if it is null in onClickToc, and passes it on.
     */
    private List<Book_itemTable> mChapterList = new ArrayList<>();
    //当前章节
    private int currentChapter = 1;
    //总章节数
    public int maxChapter = 0;
    //开始读的章节：默认是1
    private int startChapter = 1;
    //是否已经调用过加载章节
    private boolean startRead = false;
    //当前选中主题
    private int curTheme = -1;

    private static final int READ_PHONE_STATE = 1;
    /**
     * Drawer pager with the contents fragment at index 0 and the bookmark list at index 1.
     * initPager depends on that order to reload bookmarks when page 1 is selected.
     */
    @InjectView(R.id.viewPager_book)
    ViewPager viewPagerBook;

    @InjectView(R.id.iv_add_mark)
    ImageView ivAddMark;

    /**
     * Shows the favourite state through its background: book_fav_on when the book is favourited,
     * book_fav otherwise. Every response handler that learns the state updates it.
     */
    @InjectView(R.id.iv_comment)
    ImageView ivAddFav;

    @InjectView(R.id.iv_share)
    ImageView ivShare;

    /**
     * ivSwitchOpen and ivSwitchClose work as a pair. Each code path shows one and hides the other:
     * open when auto-purchase is on for this user and book, closed otherwise. The autoBuy label
     * colour follows the same state (bg_Main for on, bg_Main_split for off).
     */
    @InjectView(R.id.iv_switch_open)
    ImageView ivSwitchOpen;

    @InjectView(R.id.iv_switch_close)
    ImageView ivSwitchClose;

    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @InjectView(R.id.view_bottom_bar)
    View viewBottomBar;

    /**
     * Badge with the current chapter's comment count. It is hidden when the count is empty or "0",
     * and the response handlers null-check it before each use.
     */
    @InjectView(R.id.tv_comment_nums)
    TextView tvCommentNums;


    /**
     * Drawer holding the contents/bookmark pager. initDatas locks it closed so a swipe cannot open
     * it. onClickToc still opens it through openDrawer, and the back key and contents/bookmark
     * clicks close it.
     */
    @InjectView(R.id.dl_root)
    DrawerLayout dlRoot;
    @InjectView(R.id.rl_gv_theme)
    RelativeLayout rlGvTheme;
    @InjectView(R.id.rl_font)
    RelativeLayout rlFont;
    @InjectView(R.id.rl_pagesetting)
    RelativeLayout rlPageSetting;
    @InjectView(R.id.rl_brightness)
    RelativeLayout rlBrightness;

    @InjectView(R.id.gv_theme)
    GridView gvTheme;
    @InjectView(R.id.ll_book_read_top)
    LinearLayout mLlBookReadTop;

    @InjectView(R.id.cl_book_read_bottom)
    FrameLayout mLlBookReadBottom;

    @InjectView(R.id.fl_read_widget)
    FrameLayout flReadWidget;

    @InjectView(R.id.rl_book_read_root)
    RelativeLayout mRlBookReadRoot;

    /**
     * Settings panel for brightness, font, theme and flip style. setting() shows it only while the
     * bottom bar is visible, and hideReadBar, onClickChangeMode, onClickToc and the back key hide
     * it.
     */
    @InjectView(R.id.rl_read_aa_set)
    LinearLayout rlReadAaSet;

    @InjectView(R.id.tv_read_mode)
    TextView mTvBookReadMode;

    @InjectView(R.id.tv_comment)
    TextView mTvBookReadComment;

    @InjectView(R.id.tv_setting)
    TextView mTvBookReadSettings;

    @InjectView(R.id.tv_read_toc)
    TextView mTvBookReadToc;

    @InjectView(R.id.tv_read_toc_title)
    TextView mTvBookReadTocTitle;


    /**
     * Brightness slider on a 0..100 scale (the maximum is set in initAASet). The same scale is
     * saved through SettingManager and passed to ScreenUtils.setScreenBrightness.
     */
    @InjectView(R.id.seekbar_lightness)
    SeekBar seekbarLightness;

    //使用系统亮度
    @InjectView(R.id.tv_system_brightness)
    TextView tvSystemBrightness;

    /**
     * Font slider with steps 0..8. Step n maps to n*1.5+20 dp, so step 0 is 20 dp, step 4 is 26 dp
     * and step 8 is 32 dp.
     */
    @InjectView(R.id.seekbar_fontsize)
    SeekBar seekbarFontSize;

    @InjectView(R.id.tv_fontsize)
    TextView tvFontSize;
    //字体调小
    @InjectView(R.id.tv_fontsize_minus)
    TextView tvFontsizeMinus;
    //字体加大
    @InjectView(R.id.tv_fontsize_plus)
    TextView tvFontsizePlus;
    //字体默认
    @InjectView(R.id.tv_default_font)
    TextView tvDefaultFont;
    //背景默认
    @InjectView(R.id.tv_default_bg)
    TextView tvDefaultBg;

    @InjectView(R.id.tv_plus_font)
    TextView tvPlusFont;

    @InjectView(R.id.tv_reduce_font)
    TextView tvReduceFont;
    @InjectView(R.id.tv_flip_parallel)
    TextView tvFlipParallel;
    @InjectView(R.id.tv_flip_none)
    TextView tvFlipNone;

    //自动购买设置开关
    @InjectView(R.id.ll_auto_buy_setting)
    LinearLayout autoBuySetting;

    //自动购买设置开关
    @InjectView(R.id.tv_auto_buy)
    TextView autoBuy;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Chapter-info request object. getBookTocInfo and the login result in onActivityResult replace
     * it with a new instance before each send.
     */
    BookItem_infoRequest bookItemInfoRequest;

    ApiClient apiClient;

    /**
     * Cover overlay views. They are looked up in bookCover each time the cover is shown, right
     * after the overlay is added to the root.
     */
    private FrameLayout mBookCover;

    private TextView mBookCoverName, mBookCoverAuthor;

    private ReadThemeAdapter gvAdapter;
    private List<ReadTheme> themes;//主题色 Bean类集合
    /**
     * The reading widget, a PageWidget or an OverlappedWidget. initPagerWidget creates it from
     * configViews, and almost every method dereferences it, so nothing that uses it may run before
     * configViews.
     */
    private BaseReadView mPageWidget;//显示小说内容的类

    /**
     * Battery and clock receiver. Once it is unregistered (on the first page flip, on a contents
     * click or in onDestroy) the field is set to null, so later unregister attempts are skipped.
     */
    private Receiver receiver = new Receiver();//接收动作广播接收者
    /**
     * Filter for battery and time-tick broadcasts. initDatas adds the actions and initPagerWidget
     * registers the receiver with it, so the actions must be added before configViews runs.
     */
    private IntentFilter intentFilter = new IntentFilter();//添加动作
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Last battery level from ACTION_BATTERY_CHANGED (0 until the first broadcast).
     * showChapterRead passes it to the widget on every chapter display.
     */
    int level;//电池当前电量

    //是自动亮度
    private boolean isAutoLightness = false;
    /**
     * 接收传递过来的信息
     */

    private boolean isFromSD = false;

    /**
     * The book passed in by the caller. Its view_book_item_id is the chapter id used when the
     * reader loads from the server, and each purchase callback points it at the bought chapter.
     */
    private BookTable recommendBooks;
    private String bookId;
    /**
     * Current user id, re-read at the start of readCurrentChapter. Together with bookId it keys
     * the favourite and auto-purchase flags kept in SharedPrefsUtil.
     */
    private String userId;
    private int page = 1;
    private boolean isCanReceive = true;
    /**
     * Shelf/favourite marker from the book or a later info response. A non-empty value other than
     * "1" makes the back key and the back arrow offer the join-shelf dialog instead of simply
     * closing; an empty value or "1" closes directly.
     */
    private String isFavs = "0";
    /**
     * Entry mode from the intent's type extra: empty restores the saved position, "1" jumps to a
     * chapter start, "2" jumps to the bookmark offsets. Purchase callbacks force "1". After a
     * bookmark jump, the ReadListener callbacks restore the stored jump source in place of "2".
     */
    private String isJumpChapter;
    /**
     * Record of the chapter now shown. getBookTocInfo reads its up_id or next_id when a page turn
     * needs the previous or next chapter, and bookmarks and auto-purchase requests use its id.
     */
    private Book_itemTable bookItemTable;
    /**
     * Bookmark start and end offsets from the intent. They are used only when isJumpChapter is
     * "2", and each purchase callback resets them to -1.
     */
    private int bookMarkStartPosition;
    private int bookMarkEndPosition;
    BookShelfDialog bookShelfDialog;
    ChargeDialog chargeDialog;
    ReadPayDialog readPayDialog;
    /**
     * Counts pay-dialog results whose type is not "1", "2" or "3". Only the first one (count 1)
     * reloads the previous chapter. In getBookTocInfo's dialog, a type "1" result resets the count
     * to 0.
     */
    private int alertCount = 0;
    /**
     * Set by readClickChapter just before a chapter request. The next chapter response posts
     * ReFreshShelfEvent once and clears the flag.
     */
    private boolean isDirectoryEvent = false;
    /**
     * Chapter waiting for a top-up. It is saved when the charge screen starts with request code 6
     * and reloaded in onActivityResult when that screen returns result 6. The chapter strings must
     * be numeric to be parsed there.
     */
    private Book_itemTable tempBookItemTable;
    private String tempCurrentChapter, tempMaxChapter;

    /**
     * Required by BackHandledInterface. The reader keeps no selected fragment and handles back
     * itself in onKeyDown.
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {

    }

    /**
     * Feeds the battery level and the minute clock (HH:mm) to the page widget, and ignores every
     * broadcast until mPageWidget exists. The widget gets the battery level only once a chapter
     * record is loaded; before that the level is just kept in the field, and showChapterRead
     * passes it on later.
     */
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPageWidget != null) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    // 得到电量
                    level = intent.getIntExtra("level", 0);
                    if (bookItemTable != null) {
                        mPageWidget.setBattery(level);
                    }
                    isCanReceive = false;
                } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    mPageWidget.setTime(sdf.format(new Date()));
                }
            }

        }
    }

    private ContentObserver Brightness = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }
    };

    private RelativeLayout mFirstGuide;

    private ImageView mBookCoverImg;

    private View decodeView;

    protected Screen screen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = CommonUtil.getScreen(this);
        ButterKnife.inject(this);
        getCacheData();
    }

    /**
     * 阅读页面启动方法
     *
     * @param context           上下文对象
     * @param recommendBooks    :book本书信息
     * @param isFromSD          :是否从SD卡中获取数据
     * @param type              :章节跳转类型
     * @param bookStartPosition :书签开始位置
     * @param bookEndPosition   :书签结束位置
     */
    public static void startActivity(Context context, BookTable recommendBooks, boolean isFromSD, String type, int bookStartPosition, int bookEndPosition) {
        // Packs the extras that initDatas reads back. type selects the entry mode (see
        // isJumpChapter), and the two positions matter only for type "2". The book travels as a
        // Serializable extra because initDatas reads it back with getSerializableExtra and a cast.
        context.startActivity(new Intent(context, ReadBookActivity.class)
                .putExtra("recommendBooksBean", recommendBooks)
                .putExtra("isFromSD", isFromSD)
                .putExtra("type", type)
                .putExtra("bookStartPosition", bookStartPosition)
                .putExtra("bookEndPosition", bookEndPosition));
    }

    /**
     * Before returning the reader layout, this sets the window to fullscreen and stores the menu
     * background colour in the base class's statusBarColor field.
     */
    @Override
    public int getLayoutId() {
        ReadBookActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        statusBarColor = ContextCompat.getColor(ReadBookActivity.this, R.color.reader_menu_bg_color);//设置顶部侧滑栏颜色
        return R.layout.activity_read;
    }

    @Override
    public void initToolBar() {
    }

    /**
     * Reads the intent, registers this activity with EventBus, builds the drawer's two tabs and
     * prepares the receiver filter and the bookmark database. With no book in the intent it
     * returns before doing any of this, so EventBus registration, the pager, the filter and
     * dbManager are then all left unset.
     */
    @Override
    public void initDatas() {
        recommendBooks = (BookTable) getIntent().getSerializableExtra("recommendBooksBean");
        if (recommendBooks == null) {
            return;
        } else {
            // An empty is_favs counts as "0", meaning not on the shelf, so leaving the reader
            // offers the join-shelf dialog.
            if (!TextUtils.isEmpty(recommendBooks.is_favs) && !recommendBooks.is_favs.equals("")) {
                isFavs = recommendBooks.is_favs;
            } else {
                isFavs = "0";
            }
            bookId = recommendBooks.id;
            isFromSD = getIntent().getBooleanExtra("isFromSD", false);
            isJumpChapter = getIntent().getStringExtra("type");//记录章节跳转类型

            bookMarkStartPosition = getIntent().getIntExtra("bookStartPosition", 0);
            bookMarkEndPosition = getIntent().getIntExtra("bookEndPosition", 0);

            // A bookmark entry ("2") is not stored as the jump source, so the stored value stays
            // the last non-bookmark type. The ReadListener callbacks restore that value once the
            // bookmark offsets have been applied.
            if (!isJumpChapter.equals("2"))
                SharedPrefsUtil.getInstance(getApplicationContext()).setJumpType(isJumpChapter);//记录跳转源


            /**
             * 注册EventBus事件
             */
            EventBus.getDefault().register(this);

            /**
             * 目录与书签分页
             */
            showDialog();
            mTvBookReadTocTitle.setText("");
            // The contents fragment starts from the still-empty chapter list serialized with Gson,
            // chapter 1 and start chapter 1. onClickToc refreshes it with the current chapter each
            // time the drawer opens.
            readDirectoryListFragment = ReadDirectoryListFragment.newInstance(new Gson().toJson(mChapterList), bookId, currentChapter, startChapter, "0");
            markListFragment = MarkListFragment.newInstance("", "");
            fragmentList = new ArrayList<BaseFrameFragment>();
            fragmentList.add(readDirectoryListFragment);
            fragmentList.add(markListFragment);
            // The adapter keeps the fragmentList order, so tab 0 is contents and tab 1 is
            // bookmarks, matching the position checked in initPager.
            detailPagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(),fragmentList);
            viewPagerBook.setAdapter(detailPagerAdapter);
            // setupWithViewPager rebuilds the tabs from the adapter and drops the tabs added just
            // before. That is why the titles are set again afterwards on tabs 0 and 1.
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.book_read_toc)));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.book_read_mark)));
            tabLayout.setupWithViewPager(viewPagerBook);
            tabLayout.getTabAt(0).setText(getResources().getString(R.string.book_read_toc));
            tabLayout.getTabAt(1).setText(getResources().getString(R.string.book_read_mark));
            // Locked closed so an edge swipe does nothing; only openDrawer in onClickToc opens it.
            dlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            initPager();
            // Only battery and minute-tick broadcasts are wanted. The receiver is registered in
            // initPagerWidget, which runs later from configViews.
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            dbManager = new DBManager(this);
        }
    }

    DBManager dbManager;
    /**
     * fragment分页
     */
    DetailPagerAdapter detailPagerAdapter;
    List<BaseFrameFragment> fragmentList;
    ReadDirectoryListFragment readDirectoryListFragment;
    MarkListFragment markListFragment;

    /**
     * 配置相关视图
     */
    @Override
    public void configViews() {
        // The first-entry guide overlay is shown until a tap on it stores the read-first flag (see
        // firshEnterGuide).
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getReadFirst())) {
            firshEnterGuide();//首次进入阅读界面显示引导
        }
        hideStatusBar();
        decodeView = getWindow().getDecorView();
        // Pushes the top bar down by the status-bar height minus 2 px so it sits just under the
        // status bar when showReadBar shows both.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlBookReadTop.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this) - 2;
        mLlBookReadTop.setLayoutParams(layoutParams);

        // The order matters. The page widget receives apiClient in its constructor, so initApi
        // must come before initPagerWidget. initAASet sets curTheme, which readCurrentChapter then
        // passes to the widget.
        initApi();//初始化ApiClient
        //初始化阅读设置
        initAASet();
        //初始化页面工厂
        initPagerWidget();
        //加载指定章节
        readCurrentChapter(null);
    }


    /**
     * 初始化APIClient
     */
    private void initApi() {

        // Every request made through this client passes afterAjaxPost. A null response shows a
        // network-error toast, and a status of 0 shows the server's result text as a toast.
        // getToken supplies the stored session for each request.
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public void afterAjaxPost(JSONObject jsonObject, String s, boolean b) {
                try {
                    if (jsonObject == null) {
                        ToastView.showMessage(getApplicationContext(), "网络错误，请检查网络设置");
                        return;
                    }
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        ToastView.showMessage(getApplicationContext(), jsonObject.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getToken() {
                return SharedPrefsUtil.getInstance(getApplicationContext()).getSession();
            }

            @Override
            public void beforeAjaxPost(JSONObject jsonObject, String s, boolean b) {

            }

            @Override
            public String getApiUrl() {
                return "https://api-android.reader.example/api";
            }

        });
        // Adds a lang parameter for all requests: a stored language "0" sends zh-cn and "1" sends
        // zh-tw. An empty or other value adds no lang entry, and the map is still passed to
        // updateRequestParams.
        Map<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("0")) {
                map.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("1")) {
                map.put("lang", "zh-tw");
            }
        }

        apiClient.updateRequestParams(map);
    }


    /**
     * 请求获取每章节相关信息
     * chapterId：章节Id
     * c:章节序号
     * send_type:请求类型，含"up"时加载上一章，否则加载下一章（null时加载chapterId）
     */
    private void getBookTocInfo(final String chapterId,
                                final int c,
                                final int chapterNums,
                                final String send_type,
                                final Canvas canvas
    ) {
        // Picks the chapter to request. With no send_type, or before any chapter record exists, it
        // uses chapterId. Otherwise it uses the loaded chapter's up_id when send_type contains
        // "up" (for example "_up"), and its next_id for any other send_type.
        bookItemInfoRequest = new BookItem_infoRequest();
        if (send_type == null || bookItemTable == null) {//初进选择跳转进入
            bookItemInfoRequest.id = chapterId;
        } else {//阅读模式预加载下一页
            if (send_type.contains("up")) {
                bookItemInfoRequest.id = bookItemTable.up_id;
            } else {
                bookItemInfoRequest.id = bookItemTable.next_id;
            }
        }
        // The response handler updates the counters, comment badge and favourite state, then
        // branches on is_free. "1" is the paid branch, with auto-purchase on or off; any other
        // value is shown directly. It finally syncs the auto-purchase flag and switch from the
        // same response.
        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (ReadBookActivity.this == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                // Once the activity is finishing, pending requests are cancelled and the response
                // is dropped so no view or dialog is touched.
                if (ReadBookActivity.this.isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }
                BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(jsonObject);

                // Missing values default to 1. A non-numeric value shows a toast and keeps the
                // earlier numbers; if only chapter fails to parse, the new maxChapter stays.
                // Example: max_chapter "120" with chapter "" gives maxChapter 120 and
                // currentChapter 1.
                try {
                    if (!TextUtils.isEmpty(bookItemInfoResponse.data.info.max_chapter)) {
                        maxChapter = Integer.parseInt(bookItemInfoResponse.data.info.max_chapter);
                    } else {
                        maxChapter = 1;
                    }
                    if (!TextUtils.isEmpty(bookItemInfoResponse.data.info.chapter)) {
                        currentChapter = Integer.parseInt(bookItemInfoResponse.data.info.chapter);
                    } else {
                        currentChapter = 1;
                    }
                } catch (Exception e) {
                    ToastView.showMessage(getApplicationContext(), "数字格式异常");
                }

                // Badge rule: an empty count or "0" hides the badge; any other text, for example
                // "15", is shown as is.
                if (!TextUtils.isEmpty(bookItemInfoResponse.data.comment_count) && !bookItemInfoResponse.data.comment_count.equals("0")) {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(bookItemInfoResponse.data.comment_count);
                    }
                } else {
                    if (tvCommentNums != null)
                        tvCommentNums.setVisibility(View.GONE);
                }
                // Only the first response after a contents click posts ReFreshShelfEvent, because
                // the flag is cleared right after posting.
                if (isDirectoryEvent) {
                    EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                    isDirectoryEvent = false;
                }
                // Whenever a response reports chapter 1, the book cover overlay is laid over the
                // reader; a tap on it removes it.
                if (currentChapter == 1) {
                    bookCover();
                }

                // The server's is_favs3 overrides the locally stored favourite flag for this user
                // and book, and the icon follows it.
                if (bookItemInfoResponse.data.info.is_favs3.equals("1")) {
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsFav(userId, bookId, 1);
                    ivAddFav.setBackgroundResource(R.drawable.book_fav_on);
                } else {
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsFav(userId, bookId, 0);
                    ivAddFav.setBackgroundResource(R.drawable.book_fav);
                }

                //收费章节
                if (bookItemInfoResponse.data.info.is_free.equals("1")) {
                    // In the paid branch the response becomes the current chapter record at once,
                    // even when it is not bought yet. That way, a later "_up" request from the pay
                    // dialog resolves against this chapter's up_id.
                    bookItemTable = bookItemInfoResponse.data.info;
                    // With auto-purchase on, a bought chapter (is_pay "1") is shown directly.
                    // Otherwise the widget's loading flags are released and a ChargeDialog offers
                    // a top-up.
                    if (bookItemInfoResponse.data.info.is_auto_pay.equals("1")) {
                        //自动收费设置为开
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                        if (bookItemInfoResponse.data.info.is_pay.equals("1")) {
                            bookItemTable = bookItemInfoResponse.data.info;
                            bookItemTable.commentNums = bookItemInfoResponse.data.info.commentNums;
                            //章节已购买,则直接显示阅读页面
                            showChapterRead(bookItemInfoResponse.data.info, currentChapter, maxChapter, canvas, send_type);
                        } else {
                            // Marks the widget's forward and backward loads complete even though
                            // no chapter is shown. showChapterRead takes the same step after it
                            // displays a chapter.
                            if (!mPageWidget.getFactoryComplete()) {
                                mPageWidget.setFactoryComplete();
                            }
                            if (!mPageWidget.getFactoryUpComplete()) {
                                mPageWidget.setFactoryUpComplete();
                            }
                            hideDialog();
                            // isClickOK false is the top-up choice. It starts TestChargeActivity
                            // with mParam2 "1" and request code 6, and onActivityResult handles
                            // the result.
                            chargeDialog = new ChargeDialog(ReadBookActivity.this, R.style.dialog, new ChargeDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean isClickOK) {
                                    if (!isClickOK) {//点击【余额不足，去充值】操作
                                        Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                                        intent.putExtra("mParam2", "1");
                                        startActivityForResult(intent, 6);
                                    }

                                }
                            });
                            chargeDialog.show();
                        }
                    } else {
                        //自动收费设置为关
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);

                        // Auto-purchase off: the loading dialog and the widget's loading flags are
                        // released before a ReadPayDialog asks the reader to buy this chapter.
                        hideDialog();

                        if (!mPageWidget.getFactoryComplete()) {
                            mPageWidget.setFactoryComplete();
                        }
                        if (!mPageWidget.getFactoryUpComplete()) {
                            mPageWidget.setFactoryUpComplete();
                        }
                        // Only one pay dialog is kept: one that is still showing is dismissed
                        // before the field is replaced.
                        if (readPayDialog != null && readPayDialog.isShowing()) {// 阅读界面中展示dialog的消除
                            readPayDialog.dismiss();
                        }


                        // The dialog reports a result type. "1" buys the chapter, with isChecked
                        // choosing whether auto-purchase is turned on. "2" opens login. "3" saves
                        // the chapter and opens the top-up screen. Any other value increments
                        // alertCount.
                        readPayDialog = new ReadPayDialog(apiClient, ReadBookActivity.this,
                                R.style.dialog, bookItemInfoResponse.data.info, recommendBooks.title, new ReadPayDialog.OnCloseListener() {
                            @Override
                            public void onClick(final Dialog dialog, final Book_itemTable bookItemTableInternet, final String type1, final boolean isChecked) {
                                // Buying needs a session. Without one, the login screen opens with
                                // request code 10 and nothing is bought.
                                if (type1.equals("1")) {
                                    alertCount = 0;
                                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                                        PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
                                        startActivityForResult(new Intent(ReadBookActivity.this, PopActivity.class), 10);
                                        return;
                                    }
                                    // The dialog's chapter is_pay selects the path. If it is
                                    // empty, the chapter is paid for and the auto-purchase choice
                                    // is then saved. If it is any value other than "1", the top-up
                                    // ChargeDialog opens instead. If it is "1", the same
                                    // pay-then-save steps run as for empty.
                                    if (bookItemTableInternet != null) {
                                        if (TextUtils.isEmpty(bookItemTableInternet.is_pay)) {
                                            BookPay_itemRequest bookPay_item = new BookPay_itemRequest();
                                            bookPay_item.id = bookItemTableInternet.id;
                                            // doBookPay_item buys the chapter. Its callback then
                                            // sends doBookBook_user_add with is_pay "1" or "0"
                                            // depending on isChecked. Only that second callback
                                            // changes the state and shows the chapter.
                                            apiClient.doBookPay_item(bookPay_item, new ApiClient.OnSuccessListener() {
                                                @Override
                                                public void callback(JSONObject jsonObject) {
                                                    if (ReadBookActivity.this == null) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }

                                                    if (ReadBookActivity.this.isFinishing()) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }


                                                    if (isChecked) {
                                                        BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                        bookBook_user_addRequest.book_id = recommendBooks.id;
                                                        bookBook_user_addRequest.item_id = bookItemTableInternet.id;
                                                        bookBook_user_addRequest.is_pay = "1";
                                                        apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                            @Override
                                                            public void callback(JSONObject jsonObject) {
                                                                if (ReadBookActivity.this == null) {
                                                                    if (apiClient != null)
                                                                        apiClient.cancelRequests();
                                                                    return;
                                                                }

                                                                if (ReadBookActivity.this.isFinishing()) {
                                                                    if (apiClient != null)
                                                                        apiClient.cancelRequests();
                                                                    return;
                                                                }

                                                                // After the auto-purchase choice is stored, the
                                                                // switch is shown as on. The bought chapter becomes
                                                                // current: view_book_item_id points to it, and the
                                                                // counters are parsed from its chapter and
                                                                // max_chapter strings.
                                                                dialog.dismiss();
                                                                ivSwitchOpen.setVisibility(View.VISIBLE);
                                                                ivSwitchClose.setVisibility(View.GONE);
                                                                autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                                                                //更新本书状态
                                                                BookPay_itemResponse bookPayItemResponse = new BookPay_itemResponse(jsonObject);
                                                                recommendBooks.view_book_item_id = bookItemTableInternet.id;

                                                                currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                                                maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);

                                                                // isJumpChapter "1" makes showChapterRead call
                                                                // jumpToChapter whether or not startRead is set.
                                                                // Offsets of -1 drop any pending bookmark position.
                                                                isJumpChapter = "1";
                                                                bookMarkStartPosition = -1;
                                                                bookMarkEndPosition = -1;

                                                                bookItemTable = bookItemTableInternet;

                                                                // is_auto_pay records the choice just sent. is_free
                                                                // "0" marks the record as no longer needing payment.
                                                                bookItemTable.is_auto_pay = "1";
                                                                bookItemTable.is_free = "0";
                                                                bookItemTable.commentNums = bookItemTableInternet.commentNums;

                                                                // All four stores get the same record, so the saved
                                                                // reading position and the per-chapter cache both
                                                                // point to the bought chapter. readCurrentChapter
                                                                // restores from getReadBookItem on the next launch.
                                                                SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
                                                                SettingManager.getInstance().saveBookItem(bookId, bookItemTable.id, bookItemTable);
                                                                SettingManager.getInstance().saveReadBookItem(bookId, bookItemTable);
                                                                SettingManager.getInstance().saveLatestReadBookItem(bookId, bookItemTable);

                                                                // The stored flag is kept in step with the switch
                                                                // just shown; the unchecked path below stores 0
                                                                // instead.
                                                                SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);

                                                                showChapterRead(bookItemTable, currentChapter, maxChapter, null, null);
                                                            }
                                                        });
                                                    } else {
                                                        // Unchecked path: same steps as above, but is_pay
                                                        // "0" is sent, the switch is shown as off and
                                                        // auto-purchase is stored as 0.
                                                        BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                        bookBook_user_addRequest.book_id = recommendBooks.id;
                                                        bookBook_user_addRequest.item_id = bookItemTableInternet.id;
                                                        bookBook_user_addRequest.is_pay = "0";
                                                        apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                            @Override
                                                            public void callback(JSONObject jsonObject) {
                                                                if (ReadBookActivity.this == null) {
                                                                    if (apiClient != null)
                                                                        apiClient.cancelRequests();
                                                                    return;
                                                                }

                                                                if (ReadBookActivity.this.isFinishing()) {
                                                                    if (apiClient != null)
                                                                        apiClient.cancelRequests();
                                                                    return;
                                                                }

                                                                dialog.dismiss();
                                                                ivSwitchClose.setVisibility(View.VISIBLE);
                                                                ivSwitchOpen.setVisibility(View.GONE);
                                                                autoBuy.setTextColor(getResources().getColor(R.color.bg_Main_split));
                                                                //更新本书状态
                                                                BookPay_itemResponse bookPayItemResponse = new BookPay_itemResponse(jsonObject);
                                                                recommendBooks.view_book_item_id = bookItemTableInternet.id;

                                                                currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                                                maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);

                                                                isJumpChapter = "1";
                                                                bookMarkStartPosition = -1;
                                                                bookMarkEndPosition = -1;

                                                                bookItemTable = bookItemTableInternet;

                                                                bookItemTable.is_auto_pay = "0";
                                                                bookItemTable.is_free = "0";
                                                                bookItemTable.commentNums = bookItemTableInternet.commentNums;

                                                                SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
                                                                SettingManager.getInstance().saveBookItem(bookId, bookItemTable.id, bookItemTable);
                                                                SettingManager.getInstance().saveReadBookItem(bookId, bookItemTable);
                                                                SettingManager.getInstance().saveLatestReadBookItem(bookId, bookItemTable);

                                                                SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);

                                                                showChapterRead(bookItemTable, currentChapter, maxChapter, null, null);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        } else if (!bookItemTableInternet.is_pay.equals("1")) {
                                            // The chapter carries an is_pay other than "1", so the
                                            // top-up dialog is shown instead of buying; its top-up
                                            // choice uses request code 6.
                                            chargeDialog = new ChargeDialog(ReadBookActivity.this, R.style.dialog, new ChargeDialog.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean isClickOK) {
                                                    if (!isClickOK) {//点击【余额不足，去充值】操作
                                                        Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                                                        intent.putExtra("mParam2", "1");
                                                        startActivityForResult(intent, 6);
                                                    }

                                                }
                                            });
                                            chargeDialog.show();
                                        } else {
                                            // is_pay "1": the same pay-then-save sequence as the
                                            // empty-is_pay path, including the checked and
                                            // unchecked branches below.
                                            BookPay_itemRequest bookPay_item = new BookPay_itemRequest();
                                            bookPay_item.id = bookItemTableInternet.id;
                                            apiClient.doBookPay_item(bookPay_item, new ApiClient.OnSuccessListener() {
                                                @Override
                                                public void callback(JSONObject jsonObject) {
                                                    if (ReadBookActivity.this == null) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }

                                                    if (ReadBookActivity.this.isFinishing()) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }


                                                    if (isChecked) {
                                                        BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                        bookBook_user_addRequest.book_id = recommendBooks.id;
                                                        bookBook_user_addRequest.item_id = bookItemTableInternet.id;
                                                        bookBook_user_addRequest.is_pay = "1";
                                                        apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                            @Override
                                                            public void callback(JSONObject jsonObject) {
                                                                if (ReadBookActivity.this == null) {
                                                                    if (apiClient != null)
                                                                        apiClient.cancelRequests();
                                                                    return;
                                                                }

                                                                if (ReadBookActivity.this.isFinishing()) {
                                                                    if (apiClient != null)
                                                                        apiClient.cancelRequests();
                                                                    return;
                                                                }

                                                                dialog.dismiss();
                                                                ivSwitchOpen.setVisibility(View.VISIBLE);
                                                                ivSwitchClose.setVisibility(View.GONE);
                                                                autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                                                                //更新本书状态
                                                                BookPay_itemResponse bookPayItemResponse = new BookPay_itemResponse(jsonObject);
                                                                recommendBooks.view_book_item_id = bookItemTableInternet.id;

                                                                currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                                                maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);

                                                                isJumpChapter = "1";
                                                                bookMarkStartPosition = -1;
                                                                bookMarkEndPosition = -1;

                                                                bookItemTable = bookItemTableInternet;

                                                                bookItemTable.is_auto_pay = "1";
                                                                bookItemTable.is_free = "0";
                                                                bookItemTable.commentNums = bookItemTableInternet.commentNums;

                                                                SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
                                                                SettingManager.getInstance().saveBookItem(bookId, bookItemTable.id, bookItemTable);
                                                                SettingManager.getInstance().saveReadBookItem(bookId, bookItemTable);
                                                                SettingManager.getInstance().saveLatestReadBookItem(bookId, bookItemTable);

                                                                SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);

                                                                showChapterRead(bookItemTable, currentChapter, maxChapter, null, null);
                                                            }
                                                        });
                                                    } else {
                                                        BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                                        bookBook_user_addRequest.book_id = recommendBooks.id;
                                                        bookBook_user_addRequest.item_id = bookItemTableInternet.id;
                                                        bookBook_user_addRequest.is_pay = "0";
                                                        apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                            @Override
                                                            public void callback(JSONObject jsonObject) {
                                                                if (ReadBookActivity.this == null) {
                                                                    if (apiClient != null)
                                                                        apiClient.cancelRequests();
                                                                    return;
                                                                }

                                                                if (ReadBookActivity.this.isFinishing()) {
                                                                    if (apiClient != null)
                                                                        apiClient.cancelRequests();
                                                                    return;
                                                                }

                                                                dialog.dismiss();
                                                                ivSwitchOpen.setVisibility(View.GONE);
                                                                ivSwitchClose.setVisibility(View.VISIBLE);
                                                                autoBuy.setTextColor(getResources().getColor(R.color.bg_Main_split));
                                                                //更新本书状态
                                                                BookPay_itemResponse bookPayItemResponse = new BookPay_itemResponse(jsonObject);
                                                                recommendBooks.view_book_item_id = bookItemTableInternet.id;

                                                                currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                                                maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);

                                                                isJumpChapter = "1";
                                                                bookMarkStartPosition = -1;
                                                                bookMarkEndPosition = -1;

                                                                bookItemTable = bookItemTableInternet;
                                                                bookItemTable.is_auto_pay = "0";
                                                                bookItemTable.is_free = "0";
                                                                bookItemTable.commentNums = bookItemTableInternet.commentNums;

                                                                SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
                                                                SettingManager.getInstance().saveBookItem(bookId, bookItemTable.id, bookItemTable);
                                                                SettingManager.getInstance().saveReadBookItem(bookId, bookItemTable);
                                                                SettingManager.getInstance().saveLatestReadBookItem(bookId, bookItemTable);

                                                                SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);

                                                                showChapterRead(bookItemTable, currentChapter, maxChapter, null, null);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else if (type1.equals("2")) {
                                    // Type "2" opens login with request code 10. A result of 10
                                    // then refreshes isFavs from a new chapter-info request.
                                    PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
                                    startActivityForResult(new Intent(ReadBookActivity.this, PopActivity.class), 10);
                                } else if (type1.equals("3")) {
                                    // Type "3" keeps the chapter in the temp fields before
                                    // starting the top-up screen. When that screen returns result
                                    // 6, onActivityResult reloads this same chapter.
                                    tempCurrentChapter = bookItemTableInternet.chapter;
                                    tempMaxChapter = bookItemTableInternet.max_chapter;
                                    tempBookItemTable = bookItemTableInternet;
                                    Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                                    intent.putExtra("mParam2", "1");
                                    startActivityForResult(intent, 6);
                                } else {
                                    // Any other type counts as a close. Only the first one
                                    // requests the previous chapter: "_up" contains "up", so the
                                    // request id is the up_id of the paid chapter stored above.
                                    // Later ones do nothing until a type "1" resets the count.
                                    alertCount++;
                                    if (alertCount == 1 && bookItemTable != null && bookItemTable.id != null) {
                                        getBookTocInfo(bookItemTable.id, currentChapter, maxChapter, "_up", null);
                                    }
                                }
                            }
                        });
                        readPayDialog.show();
                    }
                } else {//免费章节

                    // Free branch: the chapter is stored and shown directly. canvas and send_type
                    // pass through so a load triggered by a page turn can draw into the widget's
                    // canvas.
                    bookItemTable = bookItemInfoResponse.data.info;
                    bookItemTable.commentNums = bookItemInfoResponse.data.info.commentNums;
                    showChapterRead(bookItemInfoResponse.data.info, currentChapter, maxChapter, canvas, send_type);
                }
                //更新自动支付标识
                if (TextUtils.isEmpty(bookItemInfoResponse.data.info.is_auto_pay) || bookItemInfoResponse.data.info.is_auto_pay.equals("")) {
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                } else {
                    if (bookItemInfoResponse.data.info.is_auto_pay.equals("1")) {
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
                    } else {
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
                    }
                }
                // The switch then mirrors is_auto_pay: "1" shows open with the bg_Main label,
                // anything else shows closed.
                if (bookItemInfoResponse.data.info.is_auto_pay.equals("1")) {
                    ivSwitchOpen.setVisibility(View.VISIBLE);
                    ivSwitchClose.setVisibility(View.GONE);
                    autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                } else {
                    ivSwitchClose.setVisibility(View.VISIBLE);
                    ivSwitchOpen.setVisibility(View.GONE);
                    autoBuy.setTextColor(getResources().getColor(R.color.bg_Main_split));
                }
            }
        });

    }

    /**
     * 设置阅读设置界面相关监听
     */
    private void initAASet() {
        seekbarLightness.setMax(100);//设置亮度最大值100
        seekbarLightness.setOnSeekBarChangeListener(new SeekBarChangeListener());

        // The system-brightness button is shown as selected when that mode was saved; a user drag
        // on the brightness slider clears it.
        if (SettingManager.getInstance().getIsSystemBrightness()) {
            tvSystemBrightness.setBackgroundResource(R.drawable.bc_font_setting_selected);
            tvSystemBrightness.setTextColor(0xffff6854);
        } else {
            tvSystemBrightness.setBackgroundResource(R.drawable.bc_font_setting_unselected);
            tvSystemBrightness.setTextColor(0xff434343);
        }

        // Applies the saved brightness (0..100) to the window and puts the slider at the same
        // value.
        ScreenUtils.setScreenBrightness(SettingManager.getInstance().getBrightness(), this);
        seekbarLightness.setProgress(SettingManager.getInstance().getBrightness());

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                true, Brightness);

        /**
         * 既然seekBar进度为0~8,则设置最大值为8
         */
        seekbarFontSize.setMax(8);
        // Reverses the step formula: the stored px size becomes dp, 20 is subtracted, the result
        // is divided by 1.5 and truncated. For example, 26 dp gives step 4, and 27 dp also gives
        // step 4 (4.67 truncated). A result below 0 is clamped to 0 by setProgress.
        int progress = (int) ((ScreenUtils.pxToDpInt(SettingManager.getInstance().getReadFontSize()) - 20) / 1.5f);
        seekbarFontSize.setProgress(progress);//设置文字的进度条
        seekbarFontSize.setOnSeekBarChangeListener(new SeekBarChangeListener());//seekBar监听
        // The label shows the size for the step converted back to px, not the step number. For
        // example, step 4 shows the px value for 26 dp.
        tvFontSize.setText(String.valueOf(ScreenUtils.dpToPxInt(progress * 1.5f + 20)));//更新显示文字大小

        curTheme = SettingManager.getInstance().getReadTheme();//读取选中配色方案

        // Background choice. For a chapter jump ("1"), only the reading frame gets a theme
        // drawable, picked by theme index 0 to 5. For restore or any other type, ThemeManager
        // styles the whole root.
        if (TextUtils.isEmpty(isJumpChapter)||isJumpChapter.equals("")) {
            ThemeManager.getInstance().setReaderTheme(curTheme, mRlBookReadRoot);//设置阅读主题背景图
        } else {
            if (isJumpChapter.equals("1")) {
                if (curTheme == 0) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_yellow_bg);
                }
                if (curTheme == 1) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_green_bg);
                }
                if (curTheme == 2) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_leather_bg);
                }
                if (curTheme == 3) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_gray_bg);
                }
                if (curTheme == 4) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_white_bg);
                }
                if (curTheme == 5) {
                    flReadWidget.setBackgroundResource(R.drawable.theme_night_bg);
                }
            } else {
                ThemeManager.getInstance().setReaderTheme(curTheme, mRlBookReadRoot);//设置阅读主题背景图
            }
        }


        // Theme 4 counts as the default background, so the default-background button is shown as
        // selected only for it.
        if (curTheme == 4) {
            tvDefaultBg.setBackgroundResource(R.drawable.bc_font_setting_selected);
            tvDefaultBg.setTextColor(getResources().getColor(R.color.bg_Main));
        } else {
            tvDefaultBg.setBackgroundResource(R.drawable.bc_font_setting_unselected);
            tvDefaultBg.setTextColor(getResources().getColor(R.color.text_color));
        }

        // The stored night flag chooses the menu background colour for the top bar, the bottom
        // bar, the tabs and the settings panel.
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            mLlBookReadTop.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        } else {
            mLlBookReadTop.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            mLlBookReadBottom.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        } else {
            mLlBookReadBottom.setBackgroundColor(getResources().getColor(R.color.white));
        }

        tabLayout.setBackgroundColor(CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));

        rlReadAaSet.setBackgroundColor(CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));

        // Loads the theme entries for the grid with the saved theme marked. The adapter later
        // moves its selection through select() in changedMode.
        themes = ThemeManager.getReaderThemeData(curTheme);//读取配色方案集合

        gvAdapter = new ReadThemeAdapter(this, themes, curTheme);
        gvTheme.setAdapter(gvAdapter);
        gvTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tvDefaultBg.setBackgroundResource(R.drawable.bc_font_setting_unselected);
                tvDefaultBg.setTextColor(getResources().getColor(R.color.text_color));

                //背景主题，点击要保存
                SettingManager.getInstance().saveReadTheme(position);
                // The last grid entry turns night mode on, and any other entry turns it off. For
                // example, in a six-entry list, position 5 sets night and positions 0 to 4 set
                // day. The position is saved before the mode changes.
                if (position < themes.size() - 1) {//选择非黑夜主题，则直接更改阅读主题
                    changedMode(false, position);
                } else {//否则标记为黑夜模式
                    changedMode(true, position);
                }
            }
        });

        // The mode button shows the label of the mode it will switch to: the day label while night
        // is on, the night label otherwise.
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            mTvBookReadMode.setText(getString(R.string.book_read_mode_day_manual_setting));
        } else {
            mTvBookReadMode.setText(getString(R.string.book_read_mode_night_manual_setting));
        }

        /**
         * 翻页样式选择默认是平移
         */
        if (CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1) == 0) {
            tvFlipNone.setBackgroundResource(R.drawable.bc_flip_setting_selected);
            tvFlipNone.setTextColor(getResources().getColor(R.color.white));
            tvFlipParallel.setBackgroundResource(R.drawable.bc_flip_setting_unselected);
            tvFlipParallel.setTextColor(getResources().getColor(R.color.common_h1));
        } else {
            tvFlipParallel.setBackgroundResource(R.drawable.bc_flip_setting_selected);
            tvFlipParallel.setTextColor(getResources().getColor(R.color.white));
            tvFlipNone.setBackgroundResource(R.drawable.bc_flip_setting_unselected);
            tvFlipNone.setTextColor(getResources().getColor(R.color.common_h1));
        }
    }

    /**
     * 读取阅读页面工厂设置
     */
    private void initPagerWidget() {
        //翻页效果
        int style = CommonSharedPreferencesUtil.getInstance().getInt("flipStyle", 1);

        // Styles 1 and 2 both build a PageWidget, and style 0 builds an OverlappedWidget. When
        // configViews makes this call, bookItemTable is still null; the widget gets its chapter
        // later through initCacheData or setBookItemTable.
        switch (style) {
            case 2:
                mPageWidget = new PageWidget(apiClient, this, bookId, mChapterList, new ReadListener(), bookItemTable, null);
                break;
            case 1://平移
                mPageWidget = new PageWidget(apiClient, this, bookId, mChapterList, new ReadListener(), bookItemTable, null);
                break;
            case 0://无动画
                mPageWidget = new OverlappedWidget(apiClient, this, bookId, mChapterList, new ReadListener(), bookItemTable, null);
                break;
        }
        /**
         * 设置广播阅读电量、时间
         */
        registerReceiver(receiver, intentFilter);

        //黑夜模式更换
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            // Night text colours are applied here only when night mode is on; changedMode sets
            // both the day and night colours when the mode is switched.
            mPageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_night), ContextCompat.getColor(this, R.color.chapter_title_night));
        }

        // Clears the frame before adding the widget, so the frame holds exactly one reading view.
        flReadWidget.removeAllViews();
        flReadWidget.addView(mPageWidget);
    }

    /**
     * fragment分页监听器
     */
    private void initPager() {
        viewPagerBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the bookmark tab. Selecting it reloads the list from the database for
                // the current book, or shows a toast when bookId is empty.
                if (position == 1) {
                    if (markListFragment != null) {
                        if (!TextUtils.isEmpty(bookId) && !bookId.equals("")) {
                            markListFragment.refreshMark(bookId);
                        } else {
                            ToastView.showMessage(getApplicationContext(), "bookId为空");
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * 读取指定章节
     *
     */
    public void readCurrentChapter(String send_type) {
        // userId is refreshed here because the favourite and auto-purchase flags read below and in
        // later callbacks are keyed by it.
        userId = SharedPrefsUtil.getInstance(getApplicationContext()).getuId();
        //判断是否需要加载对应章节
        if (TextUtils.isEmpty(isJumpChapter)) {//默认情况，直接显示加载本地章节
            // Restore path: when a saved reading record exists, the widget is filled from the
            // cache without a network request. The counters are parsed from the record's
            // max_chapter and chapter strings.
            if (SettingManager.getInstance().getReadBookItem(bookId) != null) {
                mPageWidget.initCacheData(curTheme, bookId, SettingManager.getInstance().getReadBookItem(bookId));
                hideDialog();
                bookItemTable = SettingManager.getInstance().getReadBookItem(bookId);

                maxChapter = Integer.parseInt(bookItemTable.max_chapter);
                currentChapter = Integer.parseInt(bookItemTable.chapter);
                // getReadPos returns {chapter, start offset, end offset}. A bookmark is matched by
                // book, chapter id and start offset, so the icon shows whether the current page's
                // start is marked.
                int[] curchapter = mPageWidget.getReadPos();
                // With no database, this returns before the bookmark, favourite, switch and badge
                // updates below.
                if (dbManager == null) {
                    return;
                }
                List<BookMark> start = dbManager.queryBookMarkExist(bookId, bookItemTable.id, curchapter[1]);
                if (start.size() > 0) {
                    ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
                } else {
                    ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
                }

                if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsFav(userId, bookId) == 1) {
                    ivAddFav.setBackgroundResource(R.drawable.book_fav_on);
                } else {
                    ivAddFav.setBackgroundResource(R.drawable.book_fav);
                }
                //恢复性设置其他颜色
                doAutoSetingColor();

                if (!TextUtils.isEmpty(bookItemTable.commentNums) && !bookItemTable.commentNums.equals("0")) {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(bookItemTable.commentNums);
                    }
                } else {
                    if (tvCommentNums != null)
                        tvCommentNums.setVisibility(View.GONE);
                }

            } else {
                // With no saved record, the chapter named by the book's view_book_item_id is
                // loaded from the server. An empty id only shows a toast, and nothing loads.
                if (recommendBooks == null) {
                    return;
                }
                if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                    ToastView.showMessage(getApplicationContext(), "章节Id为空");
                } else {
                    getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, send_type, null);
                }
            }
        } else {
            // Modes "1" and "2" always go to the server, so the jump target is shown rather than
            // the saved position; showChapterRead then applies the jump or the bookmark offsets.
            if (isJumpChapter.equals("1")) {//目录加载
                if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                    ToastView.showMessage(getApplicationContext(), "章节Id为空");
                } else {

                    getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, send_type, null);
                }
            } else if(isJumpChapter.equals("2")){//书签加载
                if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                    ToastView.showMessage(getApplicationContext(), "章节Id为空");
                } else {

                    getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, send_type, null);
                }
            }else{
                // Any other non-empty mode behaves like the empty case: restore from the saved
                // record if it exists, otherwise load view_book_item_id from the server.
                if (SettingManager.getInstance().getReadBookItem(bookId) != null) {
                    mPageWidget.initCacheData(curTheme, bookId, SettingManager.getInstance().getReadBookItem(bookId));
                    hideDialog();
                    bookItemTable = SettingManager.getInstance().getReadBookItem(bookId);

                    maxChapter = Integer.parseInt(bookItemTable.max_chapter);
                    currentChapter = Integer.parseInt(bookItemTable.chapter);

                    int[] curchapter = mPageWidget.getReadPos();

                    if (dbManager == null) {
                        return;
                    }
                    List<BookMark> start = dbManager.queryBookMarkExist(bookId, bookItemTable.id, curchapter[1]);
                    if (start.size() > 0) {
                        ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
                    } else {
                        ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
                    }
                    if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsFav(userId, bookId) == 1) {
                        ivAddFav.setBackgroundResource(R.drawable.book_fav_on);
                    } else {
                        ivAddFav.setBackgroundResource(R.drawable.book_fav);
                    }

                    //恢复性设置其他颜色
                    doAutoSetingColor();
                    if (!TextUtils.isEmpty(bookItemTable.commentNums) && !bookItemTable.commentNums.equals("0")) {
                        if (tvCommentNums != null) {
                            tvCommentNums.setVisibility(View.VISIBLE);
                            tvCommentNums.setText(bookItemTable.commentNums);
                        }
                    } else {
                        if (tvCommentNums != null)
                            tvCommentNums.setVisibility(View.GONE);
                    }

                } else {
                    if (TextUtils.isEmpty(recommendBooks.view_book_item_id)) {
                        ToastView.showMessage(getApplicationContext(), "章节Id为空");
                    } else {
                        getBookTocInfo(recommendBooks.view_book_item_id, currentChapter, 0, send_type, null);
                    }
                }
            }
        }
    }


    /**
     * 显示章节
     *
     * @param config         ：章节信息
     * @param currentChapter ：当前章节
     * @param maxChapter     ：总章节
     * @param canvas         ：画布
     * @param send_type      ：是否预加载返回的上一章或者下一章（默认null）
     */
    private void showChapterRead(Book_itemTable config,
                                 int currentChapter,
                                 int maxChapter,
                                 Canvas canvas,
                                 String send_type
                                 ) {
        // Caches the chapter under its number before display. setCanvas runs only when both
        // send_type and canvas come from a page-turn load, and setRfreshPrePage runs when
        // send_type contains "-".
        if (config != null) {
            CacheManager.getInstance().saveChapterFile(bookId, currentChapter, config);
        }
        mPageWidget.setTitle(config.title);//设置标题
        mPageWidget.setBookItemTable(config);//设置章节信息
        mPageWidget.setBattery(level);//设置当前电量
        if (send_type != null && canvas != null) {
            mPageWidget.setCanvas(canvas, config);
        }
        if (send_type != null) {
            if (send_type.contains("-")) {
                mPageWidget.setRfreshPrePage(config);
            }
        }
        //首次加载阅读内容
        Log.e("--------->", startRead + "," + isJumpChapter);
        // First display after launch, after a contents click (startRead comes from the event) or
        // after a load failure (which resets startRead). Mode "1" jumps to the chapter start, and
        // "2" places the bookmark offsets. Otherwise an unprepared widget is initialised and a
        // prepared one jumps.
        if (!startRead) {
            startRead = true;
            this.currentChapter = currentChapter;
            if (!TextUtils.isEmpty(isJumpChapter)&&!isJumpChapter.equals("")) {
                if (isJumpChapter != null) {
                    if (isJumpChapter.equals("1")) {//跳转章节，重新初始化拿到章节
                        mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, config);
                    } else if (isJumpChapter.equals("2")) {//书签位置移动
                        // The position array uses the same layout as getReadPos: {chapter, start
                        // offset, end offset}.
                        int[] position = new int[3];
                        position[0] = this.currentChapter;
                        position[1] = bookMarkStartPosition;
                        position[2] = bookMarkEndPosition;
                        mPageWidget.setPosition(position, maxChapter, config);
                    } else if (!mPageWidget.isPrepared) {
                        mPageWidget.init(curTheme, this.currentChapter, maxChapter, config);//初始化
                    } else {
                        mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, config);
                    }
                }
            } else {
                //章节初始化
                if (!mPageWidget.isPrepared) {
                    mPageWidget.init(curTheme, this.currentChapter, maxChapter, config);//初始化
                } else {
                    mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, config);
                }
            }
            // Only the first display hides the loading dialog and releases the widget's loading
            // flags inside this branch; later displays release the flags below.
            hideDialog();
            if (!mPageWidget.getFactoryComplete()) {
                mPageWidget.setFactoryComplete();
            }
            if (!mPageWidget.getFactoryUpComplete()) {
                mPageWidget.setFactoryUpComplete();
            }
        } else {
            // Later displays re-jump only in mode "1", as after a purchase. Loads from page turns
            // rely on the setCanvas and setRfreshPrePage calls above.
            if (isJumpChapter.equals("1")) {//跳转章节，重新初始化拿到章节
                mPageWidget.jumpToChapter(curTheme, this.currentChapter, maxChapter, config);
            }
            if (!mPageWidget.getFactoryComplete()) {
                mPageWidget.setFactoryComplete();
            }
            if (!mPageWidget.getFactoryUpComplete()) {
                mPageWidget.setFactoryUpComplete();
            }
        }

        // Refreshes the bookmark icon for the page now shown, using the displayed chapter's id and
        // the current start offset.
        int[] changeTheme = mPageWidget.getReadPos();

        if (dbManager == null) {
            return;
        }
        List<BookMark> start = dbManager.queryBookMarkExist(bookId, config.id, changeTheme[1]);
        if (start.size() > 0) {
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
        } else {
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
        }

        // Reads the favourite flag from bookItemTable. Every caller here sets it to config before
        // calling, so it describes the displayed chapter.
        if (bookItemTable.is_favs3 != null && bookItemTable.is_favs3.equals("1")) {
            ivAddFav.setBackgroundResource(R.drawable.book_fav_on);
        } else {
            ivAddFav.setBackgroundResource(R.drawable.book_fav);
        }
    }


    /**
     * 隐藏状态栏与工具栏
     */
    private synchronized void hideReadBar() {
        // Hides both bars, the settings panel and the bottom strip, then hides the status bar and
        // dims the system UI with the low-profile flag.
        gone(mLlBookReadBottom, mLlBookReadTop, rlReadAaSet, viewBottomBar);
        hideStatusBar();
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    private synchronized void showReadBar() {
        // Shows both bars and the bottom strip but not the settings panel; setting() opens that
        // separately.
        visible(mLlBookReadBottom, mLlBookReadTop, viewBottomBar);
        showStatusBar();
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 工具栏可见则隐藏，否则显示。
     */
    private synchronized void toggleReadBar() {
        // The top bar's visibility decides the direction. The first time the bars are shown, the
        // centre-tap guide appears until a tap on it stores its flag.
        if (isVisible(mLlBookReadTop)) {
            hideReadBar();
        } else {
            showReadBar();
            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getCenterClickFirst())) {
                firshReadGuide();
            }
        }
    }

    /**
     * Flips the stored night flag. Position -1 keeps the saved theme, and ModeChangeEvent is
     * posted on EventBus for other subscribers.
     */
    public void onClickChangeMode() {
        gone(rlReadAaSet);
        //改变背景色
        boolean isNight = !CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        changedMode(isNight, -1);
        EventBus.getDefault().post(new ModeChangeEvent("ModeChangeEvent"));
    }

    /**
     * 改变阅读主题为黑夜或者白天模式
     *
     * @param isNight ：是否是黑夜模式标识
     */
    private void changedMode(boolean isNight, int position) {
        // The flag is stored first because the colour lines further down read it back from
        // preferences. Night mode passes theme 5 to the widget whatever curTheme is, while the
        // grid selection and the root background follow curTheme.
        CommonSharedPreferencesUtil.getInstance().putBoolean("isNight", isNight);
        if (position < 0) {
            curTheme = SettingManager.getInstance().getReadTheme();
        } else {
            curTheme = position;
        }
        gvAdapter.select(curTheme);

        mPageWidget.setTheme(isNight ? 5 : curTheme);
        mPageWidget.setTextColor(ContextCompat.getColor(mContext, isNight ? R.color.chapter_content_night : R.color.chapter_content_day),
                ContextCompat.getColor(mContext, isNight ? R.color.chapter_title_night : R.color.chapter_title_day));
        mTvBookReadMode.setText(getString(isNight ? R.string.book_read_mode_day_manual_setting : R.string.book_read_mode_night_manual_setting));

        //是否是黑夜模块来变换drawable
        Drawable drawable = ContextCompat.getDrawable(this, isNight ? R.drawable.ic_menu_mode_day_manual : R.drawable.ic_menu_mode_night_manual);
        // setCompoundDrawables uses the drawable's current bounds, so the bounds are set to its
        // minimum size first; without them the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvBookReadMode.setCompoundDrawables(null, drawable, null, null);
        ThemeManager.getInstance().setReaderTheme(curTheme, mRlBookReadRoot);

        //更新黑夜模式
        mLlBookReadTop.setBackgroundColor(isNight ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));
        mLlBookReadBottom.setBackgroundColor(isNight ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));
        tabLayout.setBackgroundColor(CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));

        rlReadAaSet.setBackgroundColor(CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false) ? getResources().getColor(R.color.reader_menu_bg_color) : getResources().getColor(R.color.white));

        // The default-background button is shown as selected only in day mode with theme 4.
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            tvDefaultBg.setBackgroundResource(R.drawable.bc_font_setting_unselected);
            tvDefaultBg.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            if (curTheme == 4) {
                tvDefaultBg.setBackgroundResource(R.drawable.bc_font_setting_selected);
                tvDefaultBg.setTextColor(getResources().getColor(R.color.bg_Main));
            } else {
                tvDefaultBg.setBackgroundResource(R.drawable.bc_font_setting_unselected);
                tvDefaultBg.setTextColor(getResources().getColor(R.color.text_color));
            }
        }
    }


    /**
     * Toggles the settings panel only while the bottom bar is visible. Before showing it, the
     * auto-purchase switch is resynced from the stored flag.
     */
    public void setting() {
        if (isVisible(mLlBookReadBottom)) {
            if (isVisible(rlReadAaSet)) {
                gone(rlReadAaSet);
            } else {
                doAutoSetingColor();
                visible(rlReadAaSet);
            }
        }
    }

    /**
     * The stored flag for this user and book chooses which switch image is visible and the label
     * colour; 1 means on, and any other value means off.
     */
    private void doAutoSetingColor() {
        if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsAutoPay(userId, bookId) == 1) {
            ivSwitchOpen.setVisibility(View.VISIBLE);
            ivSwitchClose.setVisibility(View.GONE);
            autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
        } else {
            ivSwitchClose.setVisibility(View.VISIBLE);
            ivSwitchOpen.setVisibility(View.GONE);
            autoBuy.setTextColor(getResources().getColor(R.color.bg_Main_split));
        }
    }

    /**
     * Opens the comment screen in PopActivity with request code 2. A result of 3 carrying a size
     * extra updates the badge in onActivityResult.
     */
    public void comment() {
        PopActivity.gCurrentFragment = CommunityFragment.newInstance(recommendBooks.title, recommendBooks.id, "1");
        startActivityForResult(new Intent(getApplicationContext(), PopActivity.class), 2);
    }


    /**
     * Opens the drawer through openDrawer, which works despite the closed lock, and refreshes the
     * contents list with the current chapter and the chapter list.
     */
    public void onClickToc() {
        gone(rlReadAaSet);
        dlRoot.openDrawer(Gravity.LEFT);
        if (readDirectoryListFragment != null) {
            if (mChapterList == null) {
                mChapterList = new ArrayList<>();
            }
            readDirectoryListFragment.refresh(currentChapter, mChapterList, startChapter);
        }
    }

    //使用系统亮度
    public void setSystemBrightNess() {
        tvSystemBrightness.setBackgroundResource(R.drawable.bc_font_setting_selected);
        tvSystemBrightness.setTextColor(getResources().getColor(R.color.bg_Main));
        // Converts the system level (0 to 255) to this screen's 0..100 scale with integer
        // division. For example, 128*100/255 = 50. The value is then applied, stored, and system
        // mode is marked as on.
        int brightness = ScreenUtils.getScreenBrightnessInt255() * 100 / 255;
        ScreenUtils.setScreenBrightness(brightness, this);
        seekbarLightness.setProgress(brightness);
        SettingManager.getInstance().saveBrightness(brightness);
        SettingManager.getInstance().setIsSystemBrightness(true);
    }

    //字体调小
    public void fontsizeMinus() {
        // One step smaller. calcFontSize ignores steps outside 0..8, so at step 0 this does
        // nothing.
        calcFontSize(seekbarFontSize.getProgress() - 1);
    }

    //字体加大
    public void fontsizePlus() {
        // One step larger; at step 8 this does nothing for the same reason.
        calcFontSize(seekbarFontSize.getProgress() + 1);
    }

    //设置默认字体
    public void fontsizeDefault() {
        tvDefaultFont.setBackgroundResource(R.drawable.bc_font_setting_selected);
        tvDefaultFont.setTextColor(getResources().getColor(R.color.bg_Main));
        // The default is step 4, that is 4*1.5+20 = 26 dp.
        calcFontSize(4);
    }

    //设置默认背景
    public void setDefaultBg() {
        // Saves theme 4 as the default background and switches to day mode with it, posting the
        // same ModeChangeEvent as the mode button.
        SettingManager.getInstance().saveReadTheme(4);
        changedMode(false, 4);
        EventBus.getDefault().post(new ModeChangeEvent("ModeChangeEvent"));
    }


    /**
     * 翻页风格设置
     */
    public void flipParallel() {
        // Only stores the style and restyles the buttons. The current widget is not rebuilt, so
        // the new style takes effect when initPagerWidget next runs from configViews.
        CommonSharedPreferencesUtil.getInstance().putInt("flipStyle", 1);
        tvFlipParallel.setBackgroundResource(R.drawable.bc_flip_setting_selected);
        tvFlipParallel.setTextColor(getResources().getColor(R.color.white));
        tvFlipNone.setBackgroundResource(R.drawable.bc_flip_setting_unselected);
        tvFlipNone.setTextColor(getResources().getColor(R.color.common_h1));
    }

    public void flipNone() {

        // Stores style 0, which initPagerWidget turns into an OverlappedWidget the next time it
        // runs.
        CommonSharedPreferencesUtil.getInstance().putInt("flipStyle", 0);

        tvFlipNone.setBackgroundResource(R.drawable.bc_flip_setting_selected);
        tvFlipNone.setTextColor(getResources().getColor(R.color.white));
        tvFlipParallel.setBackgroundResource(R.drawable.bc_flip_setting_unselected);
        tvFlipParallel.setTextColor(getResources().getColor(R.color.common_h1));
    }

    /**
     * 添加或删除当前位置的书签
     */
    public void addBookMark() {
        // Toggles a bookmark at the current page. If a record with the same book, chapter id and
        // start offset exists, it is deleted; otherwise a new one is added. Both paths refresh the
        // bookmark tab and the icon.
        int[] curchapter = mPageWidget.getReadPos();

        BookMark bookMark = new BookMark();
        bookMark.chapter = curchapter[0];
        bookMark.startPos = curchapter[1];
        bookMark.endPos = curchapter[2];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        bookMark.time = simpleDateFormat.format(new Date());
        // The title is filled only when the page's chapter lies within 1..maxChapter; otherwise it
        // keeps its default value.
        if (bookMark.chapter >= 1 && bookMark.chapter <= maxChapter) {
            bookMark.title = bookItemTable.title;
        }
        bookMark.desc = mPageWidget.getHeadLine();

        bookMark.bookId = bookId;
        bookMark.chapterId = bookItemTable.id;
        bookMark.upId = bookItemTable.up_id;
        bookMark.nextId = bookItemTable.next_id;
        bookMark.maxChapter = maxChapter;

        // Without a database, this returns after building the mark, so nothing is saved and no
        // toast is shown.
        if (dbManager == null) {
            return;
        }

        List<BookMark> start = dbManager.queryBookMarkExist(bookId, bookItemTable.id, curchapter[1]);
        if (start.size() > 0) {
            dbManager.deleteBookMarkByThree(bookId, bookItemTable.id, curchapter[1]);
            ToastUtils.showSingleToast("删除书签成功");
            if (markListFragment != null) {
                markListFragment.refreshMark(bookId);
            }
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
        } else {
            dbManager.add(bookMark);
            ToastUtils.showSingleToast("添加书签成功");
            if (markListFragment != null) {
                markListFragment.refreshMark(bookId);
            }
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
        }
    }

    /**
     * 加入喜爱夹
     */
    public void addBookFav() {
        // Favouriting needs a session. Without one, login opens with request code 10, and
        // onActivityResult then refreshes isFavs.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
            startActivityForResult(new Intent(this, PopActivity.class), 10);
            return;
        }
        final MyProgressDialog2 myProgress = new MyProgressDialog2(this, "请稍后");
        myProgress.show();

        BookFavsRequest bookFavsRequest = new BookFavsRequest();

        bookFavsRequest.book_id = bookId;

        // This favourite toggle sends type "3"; the join-shelf dialog calls the same endpoint with
        // type "1".
        bookFavsRequest.type = "3";

        apiClient.doBookFavs(bookFavsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (ReadBookActivity.this == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                if (ReadBookActivity.this.isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }
                if (myProgress.isShowing()) {
                    myProgress.dismiss();
                }
                BookFavsResponse bookFavsResponse = new BookFavsResponse(jsonObject);
                // On status "1", FavEvent is posted, and the result text sets the direction. An
                // exact match with the "added" text means favourited; any other text is treated as
                // removed. Both the stored flag and the icon follow.
                if (bookFavsResponse.status.equals("1")) {
                    EventBus.getDefault().post(new FavEvent("OK"));
                    if (bookFavsResponse.result.equals("收藏成功")) {
                        ToastView.showMessage(getApplicationContext(), "收藏成功");
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsFav(userId, bookId, 1);
                        ivAddFav.setBackgroundResource(R.drawable.book_fav_on);
                    } else {
                        ToastView.showMessage(getApplicationContext(), "取消成功");
                        SharedPrefsUtil.getInstance(getApplicationContext()).setIsFav(userId, bookId, 0);
                        ivAddFav.setBackgroundResource(R.drawable.book_fav);
                    }
                }

            }
        });
    }

    /**
     * 加入分享
     */
    public void addBookShare() {
        // Shares the book title followed by a page address built from bookId, as plain text,
        // through the system chooser.
        String shareUrl = "http://www.reader.example/book/index.html?id=" + bookId;//书信息详情地址
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, recommendBooks.title + shareUrl);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }


    /**
     * 通知阅读界面刷新当前界面
     *
     * @param directoryClickEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickDirectory(DirectoryClickEvent directoryClickEvent) {
        // Handles a chapter picked in the contents list. It closes the drawer, stops the
        // battery/clock receiver, takes the chapter number and startRead from the event, and then
        // loads the chosen chapter id.
        if (dlRoot.isDrawerOpen(Gravity.LEFT)) {
            dlRoot.closeDrawer(Gravity.LEFT);
        }
        // unregisterReceiver throws when the receiver is no longer registered, so the call is
        // wrapped, and the field is cleared so onDestroy does not try again.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {

        }

        currentChapter = directoryClickEvent.getCurrentChapter();
        // A false value from the event makes showChapterRead treat the coming response as a first
        // display and apply the positioning rules.
        startRead = directoryClickEvent.isStartRead();
        showDialog();
        //阅读点击加载所在章节
        readClickChapter(maxChapter, null, directoryClickEvent.getChapterId());
        hideReadBar();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        // Any FinishEvent posted on EventBus closes the reader while this activity is registered.
        finish();
    }

    public void readClickChapter(int maxChapter, String send_type, String bId) {
        // The flag is set before the request, so the response posts ReFreshShelfEvent. With a null
        // send_type, bId itself is requested.
        isDirectoryEvent = true;
        //加载点击章节
        getBookTocInfo(bId, currentChapter, maxChapter, send_type, null);
    }

    /**
     * 阅读界面刷新当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickBookMark(final BookMarkClickEvent bookMarkClickEvent) {
        // Loads the bookmark's chapter and places the widget at the stored offsets directly,
        // without showChapterRead. bookItemTable, currentChapter and maxChapter are therefore not
        // updated here.
        showDialog();
        //点击书签，重新加载指定书签位置
        BookItem_infoRequest bookItem_infoRequest = new BookItem_infoRequest();
        bookItem_infoRequest.id = bookMarkClickEvent.getChapterId();
        apiClient.doBookItem_info(bookItem_infoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (ReadBookActivity.this == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                if (ReadBookActivity.this.isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }
                ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
                BookItem_infoResponse bookItem_infoResponse = new BookItem_infoResponse(jsonObject);
                mPageWidget.setTitle(bookItem_infoResponse.data.info.title);
                mPageWidget.setBookItemTable(bookItem_infoResponse.data.info);

                int[] position = new int[3];
                position[0] = bookMarkClickEvent.getChapter();
                position[1] = bookMarkClickEvent.getStartPos();
                position[2] = bookMarkClickEvent.getEndPos();

                //书签位置
                mPageWidget.setPosition(position, Integer.parseInt(bookItem_infoResponse.data.info.max_chapter), bookItem_infoResponse.data.info);
                hideReadBar();
                if (dlRoot.isDrawerOpen(Gravity.LEFT))
                    dlRoot.closeDrawer(Gravity.LEFT);
                dismissDialog();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteBookMark(final DeleteBookMarkClickEvent deleteBookMarkClickEvent) {
        // Clears the icon only when the deleted mark is on the page now shown, that is, when both
        // the start offset and the chapter id match.
        if (mPageWidget.getReadPos()[1] == deleteBookMarkClickEvent.getStartPos()
                && deleteBookMarkClickEvent.getChapterId().equals(bookItemTable.id)) {
            ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
        }
    }


    /**
     * confirm true leaves without adding the book, with result 0. false adds it to the shelf with
     * type "1", which needs a session, and then closes with result -1 (RESULT_OK).
     */
    private void showJoinBookShelfDialog(final BookTable recommendBooks1) {
        bookShelfDialog = new BookShelfDialog(this, R.style.dialog, new BookShelfDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (bookShelfDialog.isShowing()) {
                        bookShelfDialog.dismiss();
                    }
                    setResult(0);
                    finish();
                } else {
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                        PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
                        startActivityForResult(new Intent(ReadBookActivity.this, PopActivity.class), 10);
                        return;
                    }
                    final MyProgressDialog2 myProgress = new MyProgressDialog2(ReadBookActivity.this, "正在加入书架");
                    myProgress.show();
                    BookFavsRequest bookFavsRequest = new BookFavsRequest();
                    bookFavsRequest.book_id = recommendBooks1.id;
                    bookFavsRequest.type = "1";
                    apiClient.doBookFavs(bookFavsRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject jsonObject) {
                            if (ReadBookActivity.this == null) {
                                if (apiClient != null)
                                    apiClient.cancelRequests();
                                return;
                            }

                            if (ReadBookActivity.this.isFinishing()) {
                                if (apiClient != null)
                                    apiClient.cancelRequests();
                                return;
                            }
                            if (myProgress.isShowing()) {
                                myProgress.dismiss();
                            }
                            // The toast and ReFreshShelfEvent come as soon as the callback runs;
                            // the response status is not checked before they are shown.
                            ToastView.showMessage(getApplicationContext(), "加入书架成功");
                            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                            BookFavsResponse bookFavsResponse = new BookFavsResponse(jsonObject);
                            if (bookShelfDialog.isShowing()) {
                                bookShelfDialog.dismiss();
                            }
                            setResult(-1);
                            finish();
                        }
                    });
                }
            }
        });
        bookShelfDialog.show();
    }

    /**
     * 处理评论、充值、登录页面的返回结果
     *
     * @param requestCode：请求码
     * @param resultCode           ：结果码
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result handling by request code. Code 2 is the comment screen (result 3 carries the
        // count). Code 6 is the charge screen: result 6 reloads the waiting chapter, and result 7
        // only closes the charge dialog. Code 10 is login (result 10 refreshes isFavs).
        switch (requestCode) {
            case 2://请求评论界面处理
                if (resultCode == 3) {
                    //更新书评数量
                    String size = data.getStringExtra("size");
                    // size is read without a null check, so result 3 must always carry a size
                    // extra. "0" hides the badge; any other value is shown.
                    if (size.equals("0")) {
                        tvCommentNums.setVisibility(View.GONE);
                    } else {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(size);
                    }
                }
                break;
            case 6:
                if (resultCode == 6) {

                    if (chargeDialog != null && chargeDialog.isShowing()) {
                        chargeDialog.dismiss();
                    }

                    // The chapter saved before the top-up becomes current. If none was saved
                    // (tempBookItemTable is null), nothing reloads.
                    bookItemTable = tempBookItemTable;

                    if (bookItemTable == null) {
                        return;
                    }

                    if (TextUtils.isEmpty(bookItemTable.id)) {
                        ToastView.showMessage(getApplicationContext(), "章节Id为空");
                    } else {
                        // The temp strings replace the counters only when both are present. Either
                        // way, the chapter is requested again by its id with no send_type, so its
                        // purchase state is checked again after the top-up.
                        if (TextUtils.isEmpty(tempCurrentChapter) || TextUtils.isEmpty(tempMaxChapter)) {
                            getBookTocInfo(bookItemTable.id, currentChapter, maxChapter, null, null);
                        } else {
                            currentChapter = Integer.parseInt(tempCurrentChapter);
                            maxChapter = Integer.parseInt(tempMaxChapter);
                            getBookTocInfo(bookItemTable.id, currentChapter, maxChapter, null, null);
                        }
                    }
                } else if (resultCode == 7) {

                    if (chargeDialog != null && chargeDialog.isShowing()) {
                        chargeDialog.dismiss();
                    }
                }

                break;
            case 10:
                // After login, the current chapter's info is requested again just to refresh
                // isFavs. If no chapter is loaded yet, the request goes out without an id set.
                if (resultCode == 10) {
                    if (bookShelfDialog != null && bookShelfDialog.isShowing()) {
                        bookShelfDialog.dismiss();
                    }
                    final MyProgressDialog2 myProgressDialog2 = new MyProgressDialog2(
                            ReadBookActivity.this, getResources().getString(R.string.text_load));
                    myProgressDialog2.show();
                    //重新获取章节信息以更新收藏状态
                    bookItemInfoRequest = new BookItem_infoRequest();
                    if (bookItemTable != null) {
                        bookItemInfoRequest.id = bookItemTable.id;
                    }
                    apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject jsonObject) {
                            if (ReadBookActivity.this == null) {
                                if (apiClient != null)
                                    apiClient.cancelRequests();
                                return;
                            }

                            if (ReadBookActivity.this.isFinishing()) {
                                if (apiClient != null)
                                    apiClient.cancelRequests();
                                return;
                            }

                            BookItem_infoResponse bookItem_infoResponse = new BookItem_infoResponse(jsonObject);

                            if (!TextUtils.isEmpty(bookItem_infoResponse.data.info.is_favs) && !bookItem_infoResponse.data.info.is_favs.equals("")) {
                                isFavs = bookItem_infoResponse.data.info.is_favs;
                            } else {
                                isFavs = "0";
                            }

                            if (myProgressDialog2 != null && myProgressDialog2.isShowing()) {
                                myProgressDialog2.dismiss();
                            }
                        }
                    });
                }
                break;

        }
    }

    /**
     * 处理返回、菜单与音量键
     *
     * @param keyCode ：按下键
     * @param event   ：返回监听动作事件
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With volume paging on, volume keys are consumed on key-down and the page turns in
        // onKeyUp, so one press turns one page.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                toggleReadBar();
                return true;
            // Back closes the innermost layer first: the drawer, then the settings panel, then the
            // bars. Next, when isFavs is non-empty and not "1", the join-shelf dialog opens. Only
            // after all of that does the default back behaviour run.
            case KeyEvent.KEYCODE_BACK:
                if (dlRoot.isDrawerOpen(Gravity.LEFT)) {
                    dlRoot.closeDrawer(Gravity.LEFT);
                    gone(mTvBookReadTocTitle);
                    return true;
                }
                //隐藏字体调节界面
                if (isVisible(rlReadAaSet)) {
                    gone(rlReadAaSet);
                    return true;
                }
                //隐藏阅读界面上下工具栏
                if (isVisible(mLlBookReadBottom)) {
                    hideReadBar();
                    return true;
                }
                if (!TextUtils.isEmpty(isFavs) && !isFavs.equals("1")) {
                    showJoinBookShelfDialog(recommendBooks);
                    return true;
                }
                break;
            default:
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        // Volume down turns to the next page and volume up to the previous one, but only when
        // volume paging is on; otherwise the keys keep their normal behaviour.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {

                    mPageWidget.nextPage();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (SettingManager.getInstance().isVolumeFlipEnable()) {
                    mPageWidget.prePage();
                    return true;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Releases what the reader set up: pending requests, the EventBus registration made in
        // initDatas, the brightness observer and the receiver. It also drops the widget's page
        // bitmaps and canvases and the shared bitmaps in FileManager and ThemeManager, then clears
        // the fields.
        super.onDestroy();
        SharedPrefsUtil.getInstance(getApplicationContext()).setFirstEnterBook(null);
        if (apiClient != null)
            apiClient.cancelRequests();
        EventBus.getDefault().unregister(this);
        getContentResolver().unregisterContentObserver(Brightness);
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {

        }
        // mPageWidget is dereferenced here without a check, so it must have been created by
        // configViews before the activity is destroyed.
        if(mPageWidget.mCurrentPageCanvas!=null){
            mPageWidget.mCurrentPageCanvas = null;
        }
        if(mPageWidget.mNextPageCanvas!=null){
            mPageWidget.mNextPageCanvas = null;
        }
        if(mPageWidget.mCurPageBitmap!=null){
            mPageWidget.mCurPageBitmap = null;
        }
        if (mPageWidget.mNextPageBitmap != null){
            mPageWidget.mNextPageBitmap = null;
        }
        if (FileManager.getInstance().bitmap != null){
            FileManager.getInstance().bitmap = null;
        }
        if(ThemeManager.getInstance().bmp!=null){
            ThemeManager.getInstance().bmp  = null;
        }
        decodeView = null;
        themes = null;
        gvAdapter = null;
        recommendBooks = null;
        bookItemTable = null;
        bookId = null;
        isJumpChapter = null;
        isFavs = null;
        fragmentList = null;
        detailPagerAdapter = null;
        readDirectoryListFragment = null;
        markListFragment = null;
        System.gc();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // Same last step as the back key: a book not on the shelf gets the join-shelf dialog.
        // Otherwise any open shelf or pay dialog is dismissed and the reader closes with result 0.
        if (!TextUtils.isEmpty(isFavs) && !isFavs.equals("1")) {
            showJoinBookShelfDialog(recommendBooks);
        } else {
            if (bookShelfDialog != null && bookShelfDialog.isShowing()) {
                bookShelfDialog.dismiss();
            }
            if (readPayDialog != null && readPayDialog.isShowing()) {
                readPayDialog.dismiss();
            }
            setResult(0);
            finish();
        }
    }

    @OnClick(value = {R.id.iv_switch_open, R.id.iv_switch_close})
    public void onAutoClick(View view) {
        // The direction comes from the stored flag, not from which switch image is visible, so
        // both images act as one toggle.
        if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsAutoPay(userId, bookId) == 1) {
            clickCloseAutoSub();
        } else {
            clickOpenAutoSub();
        }

    }

    private void clickCloseAutoSub() {
        // Turning auto-purchase off needs a session. It sends is_pay "0" for the current chapter,
        // so a chapter must be loaded. The switch and the stored flag change only after the
        // response arrives.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
            startActivityForResult(new Intent(this, PopActivity.class), 10);
            return;
        }
        BookBook_user_addRequest requestItem = new BookBook_user_addRequest();
        requestItem.book_id = recommendBooks.id;
        requestItem.item_id = bookItemTable.id;
        requestItem.is_pay = "0";
        apiClient.doBookBook_user_add(requestItem, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (ReadBookActivity.this == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                if (ReadBookActivity.this.isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                ivSwitchOpen.setVisibility(View.GONE);
                ivSwitchClose.setVisibility(View.VISIBLE);
                autoBuy.setTextColor(getResources().getColor(R.color.bg_Main_split));
                SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);
            }
        });
    }

    /**
     * Mirror of clickCloseAutoSub: it sends is_pay "1" and, on response, shows the switch as on
     * and stores 1.
     */
    private void clickOpenAutoSub() {
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
            startActivityForResult(new Intent(this, PopActivity.class), 10);
            return;
        }
        BookBook_user_addRequest requestItem = new BookBook_user_addRequest();
        requestItem.book_id = recommendBooks.id;
        requestItem.item_id = bookItemTable.id;
        requestItem.is_pay = "1";
        apiClient.doBookBook_user_add(requestItem, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (ReadBookActivity.this == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                if (ReadBookActivity.this.isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                ivSwitchOpen.setVisibility(View.VISIBLE);
                ivSwitchClose.setVisibility(View.GONE);
                autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);
            }
        });
    }


    /**
     * Callbacks from the reading widget. They turn page-turn loads into getBookTocInfo calls,
     * preload neighbouring chapters into the caches, keep counters and bookmark icons in step, and
     * turn payment needs into dialogs.
     */
    private class ReadListener implements OnReadStateChangeListener {
        @Override
        public void onChapterChanged(final int chapter, final int maxChapterNum, Book_itemTable config, final String type, Canvas canvas) {//翻页或者跳转章节的时候回调
            LogUtils.i("onChapterChanged:" + chapter);
            // A bookmark entry ("2") is consumed on the first chapter change. isJumpChapter goes
            // back to the stored jump source so later displays do not reapply the bookmark
            // offsets.
            if (isJumpChapter.equals("2")) {
                isJumpChapter = SharedPrefsUtil.getInstance(getApplicationContext()).getJumpType();
            }

            currentChapter = chapter;
            EventBus.getDefault().post(new ReadListenEvent("" + currentChapter));

            // A null type means no request. Otherwise the type picks the previous chapter
            // (contains "up") or the next one relative to bookItemTable; config.id is used only
            // when no chapter record is loaded yet.
            if (type != null) {
                getBookTocInfo(config.id, currentChapter, maxChapterNum, type, canvas);
            }
        }

        @Override
        public void onPageChanged(int chapter, int page) {//页码改变的时候回调
            LogUtils.i("onPageChanged:" + chapter + "-" + page);
        }

        @Override
        public void onLoadChapterFailure(int chapter, int maxChapterNum, Book_itemTable config, String type) {
            LogUtils.i("onLoadChapterFailure:" + chapter);
            if (isJumpChapter.equals("2")) {
                isJumpChapter = SharedPrefsUtil.getInstance(getApplicationContext()).getJumpType();
            }
            // Retries through bookItemTable with the same type. startRead is set to false so the
            // result is positioned as a first display, and currentChapter becomes chapter+1 until
            // the response replaces it; for example, a failure at chapter 3 sets 4.
            if (bookItemTable == null) {
                return;
            }
            if (TextUtils.isEmpty(bookItemTable.id)) {
                return;
            } else {
                startRead = false;
                currentChapter = chapter + 1;
                getBookTocInfo(bookItemTable.id, currentChapter, maxChapterNum, type, null);
            }
        }

        @Override
        public void onCenterClick() {//中间的页面被点击的回调
            LogUtils.i("onCenterClick");
            toggleReadBar();
        }

        @Override
        public void onFlip() {//上下切换页面的时候回调
            // The first flip also stops the battery/clock receiver. Later flips skip it because
            // the field is then null.
            hideReadBar();
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        }

        @Override
        public void onBookMarkExist(Book_itemTable config) {
            // Re-checks whether the page now shown starts at a saved bookmark, using the given
            // chapter's id and the current start offset.
            int[] curchapter = mPageWidget.getReadPos();
            if (dbManager == null) {
                return;
            }
            List<BookMark> start = dbManager.queryBookMarkExist(bookId, config.id, curchapter[1]);
            if (start.size() > 0) {
                ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_selected);
            } else {
                ivAddMark.setBackgroundResource(R.drawable.icon_bookmark_unselected);
            }
        }

        @Override
        public void onCacheReadListener(String bookIds, String chapterNums, Book_itemTable config) {
            // The widget reports a chapter served from its own cache. The fields are synced from
            // it without a request, and chapterNums must be numeric. ReadListenEvent is posted as
            // it is for a chapter change.
            if (isJumpChapter.equals("2")) {
                isJumpChapter = SharedPrefsUtil.getInstance(getApplicationContext()).getJumpType();
            }
            currentChapter = Integer.parseInt(chapterNums);
            bookItemTable = config;
            bookId = bookIds;
            EventBus.getDefault().post(new ReadListenEvent("" + currentChapter));
        }

        @Override
        public void preLoadNextChapterListener(String bookId, String chapterId, Book_itemTable bookItemTable) {
            //预加载下一章
            initPreLoadNextChapter(bookId, chapterId, bookItemTable);
        }

        @Override
        public void preLoadUPChapterListener(String bookId, String chapterId, Book_itemTable bookItemTable) {
            //预加载上一章
            initPreLoadUPChapter(bookId, chapterId, bookItemTable);
        }

        @Override
        public void onChapterFreeByNoAutoPay(final String bookId, final Book_itemTable table) {
            // Same dialog flow as the pay dialog in getBookTocInfo, with three differences.
            // alertCount is not reset on type "1". Any non-empty is_pay takes the pay-then-save
            // path, with no ChargeDialog. On that path the switch images are not updated, only the
            // stored flag.
            if (readPayDialog != null && readPayDialog.isShowing()) {// 阅读界面中展示dialog的消除
                readPayDialog.dismiss();
            }
            Log.e("readPayDialog", "readPayDialog");
            readPayDialog = new ReadPayDialog(apiClient, ReadBookActivity.this,
                    R.style.dialog, table, recommendBooks.title, new ReadPayDialog.OnCloseListener() {
                @Override
                public void onClick(final Dialog dialog, final Book_itemTable bookItemTableInternet, final String type1, final boolean isChecked) {

                    if (type1.equals("1")) {

                        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                            PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
                            startActivityForResult(new Intent(ReadBookActivity.this, PopActivity.class), 10);
                            return;
                        }
                        if (bookItemTableInternet != null) {
                            if (TextUtils.isEmpty(bookItemTableInternet.is_pay)) {
                                BookPay_itemRequest bookPay_item = new BookPay_itemRequest();
                                bookPay_item.id = bookItemTableInternet.id;
                                apiClient.doBookPay_item(bookPay_item, new ApiClient.OnSuccessListener() {
                                    @Override
                                    public void callback(JSONObject jsonObject) {
                                        if (ReadBookActivity.this == null) {
                                            if (apiClient != null)
                                                apiClient.cancelRequests();
                                            return;
                                        }

                                        if (ReadBookActivity.this.isFinishing()) {
                                            if (apiClient != null)
                                                apiClient.cancelRequests();
                                            return;
                                        }

                                        if (isChecked) {
                                            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                            bookBook_user_addRequest.book_id = recommendBooks.id;
                                            bookBook_user_addRequest.item_id = bookItemTableInternet.id;
                                            bookBook_user_addRequest.is_pay = "1";
                                            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                @Override
                                                public void callback(JSONObject jsonObject) {
                                                    if (ReadBookActivity.this == null) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }

                                                    if (ReadBookActivity.this.isFinishing()) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }

                                                    dialog.dismiss();
                                                    ivSwitchOpen.setVisibility(View.VISIBLE);
                                                    ivSwitchClose.setVisibility(View.GONE);
                                                    autoBuy.setTextColor(getResources().getColor(R.color.bg_Main));
                                                    //更新本书状态
                                                    BookPay_itemResponse bookPayItemResponse = new BookPay_itemResponse(jsonObject);
                                                    recommendBooks.view_book_item_id = bookItemTableInternet.id;

                                                    currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                                    maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);

                                                    isJumpChapter = "1";

                                                    bookMarkStartPosition = -1;
                                                    bookMarkEndPosition = -1;

                                                    bookItemTable = bookItemTableInternet;
                                                    bookItemTable.is_auto_pay = "1";
                                                    bookItemTable.is_free = "0";
                                                    bookItemTable.commentNums = bookItemTableInternet.commentNums;

                                                    SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
                                                    SettingManager.getInstance().saveBookItem(bookId, bookItemTable.id, bookItemTable);
                                                    SettingManager.getInstance().saveReadBookItem(bookId, bookItemTable);
                                                    SettingManager.getInstance().saveLatestReadBookItem(bookId, bookItemTable);

                                                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);

                                                    showChapterRead(bookItemTable, currentChapter, maxChapter, null, null);
                                                }
                                            });
                                        } else {
                                            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                            bookBook_user_addRequest.book_id = recommendBooks.id;
                                            bookBook_user_addRequest.item_id = bookItemTableInternet.id;
                                            bookBook_user_addRequest.is_pay = "0";
                                            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                @Override
                                                public void callback(JSONObject jsonObject) {
                                                    if (ReadBookActivity.this == null) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }

                                                    if (ReadBookActivity.this.isFinishing()) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }

                                                    dialog.dismiss();
                                                    ivSwitchClose.setVisibility(View.VISIBLE);
                                                    ivSwitchOpen.setVisibility(View.GONE);
                                                    autoBuy.setTextColor(getResources().getColor(R.color.bg_Main_split));
                                                    //更新本书状态
                                                    BookPay_itemResponse bookPayItemResponse = new BookPay_itemResponse(jsonObject);
                                                    recommendBooks.view_book_item_id = bookItemTableInternet.id;

                                                    currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                                    maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);

                                                    isJumpChapter = "1";

                                                    bookMarkStartPosition = -1;
                                                    bookMarkEndPosition = -1;

                                                    bookItemTable = bookItemTableInternet;
                                                    bookItemTable.is_auto_pay = "0";
                                                    bookItemTable.is_free = "0";
                                                    bookItemTable.commentNums = bookItemTableInternet.commentNums;

                                                    SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
                                                    SettingManager.getInstance().saveBookItem(bookId, bookItemTable.id, bookItemTable);
                                                    SettingManager.getInstance().saveReadBookItem(bookId, bookItemTable);
                                                    SettingManager.getInstance().saveLatestReadBookItem(bookId, bookItemTable);

                                                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);

                                                    showChapterRead(bookItemTable, currentChapter, maxChapter, null, null);
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                BookPay_itemRequest bookPay_item = new BookPay_itemRequest();
                                bookPay_item.id = bookItemTableInternet.id;
                                apiClient.doBookPay_item(bookPay_item, new ApiClient.OnSuccessListener() {
                                    @Override
                                    public void callback(JSONObject jsonObject) {
                                        if (ReadBookActivity.this == null) {
                                            if (apiClient != null)
                                                apiClient.cancelRequests();
                                            return;
                                        }

                                        if (ReadBookActivity.this.isFinishing()) {
                                            if (apiClient != null)
                                                apiClient.cancelRequests();
                                            return;
                                        }

                                        if (isChecked) {
                                            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                            bookBook_user_addRequest.book_id = recommendBooks.id;
                                            bookBook_user_addRequest.item_id = bookItemTableInternet.id;
                                            bookBook_user_addRequest.is_pay = "1";
                                            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                @Override
                                                public void callback(JSONObject jsonObject) {
                                                    if (ReadBookActivity.this == null) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }

                                                    if (ReadBookActivity.this.isFinishing()) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }


                                                    dialog.dismiss();
                                                    //更新本书状态
                                                    BookPay_itemResponse bookPayItemResponse = new BookPay_itemResponse(jsonObject);
                                                    recommendBooks.view_book_item_id = bookItemTableInternet.id;

                                                    currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                                    maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);

                                                    isJumpChapter = "1";

                                                    bookMarkStartPosition = -1;
                                                    bookMarkEndPosition = -1;

                                                    bookItemTable = bookItemTableInternet;
                                                    bookItemTable.is_auto_pay = "1";
                                                    bookItemTable.is_free = "0";
                                                    bookItemTable.commentNums = bookItemTableInternet.commentNums;

                                                    SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
                                                    SettingManager.getInstance().saveBookItem(bookId, bookItemTable.id, bookItemTable);
                                                    SettingManager.getInstance().saveReadBookItem(bookId, bookItemTable);
                                                    SettingManager.getInstance().saveLatestReadBookItem(bookId, bookItemTable);

                                                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 1);

                                                    showChapterRead(bookItemTable, currentChapter, maxChapter, null, null);
                                                }
                                            });
                                        } else {
                                            BookBook_user_addRequest bookBook_user_addRequest = new BookBook_user_addRequest();
                                            bookBook_user_addRequest.book_id = recommendBooks.id;
                                            bookBook_user_addRequest.item_id = bookItemTableInternet.id;
                                            bookBook_user_addRequest.is_pay = "0";
                                            apiClient.doBookBook_user_add(bookBook_user_addRequest, new ApiClient.OnSuccessListener() {
                                                @Override
                                                public void callback(JSONObject jsonObject) {
                                                    if (ReadBookActivity.this == null) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }

                                                    if (ReadBookActivity.this.isFinishing()) {
                                                        if (apiClient != null)
                                                            apiClient.cancelRequests();
                                                        return;
                                                    }

                                                    dialog.dismiss();
                                                    //更新本书状态
                                                    BookPay_itemResponse bookPayItemResponse = new BookPay_itemResponse(jsonObject);
                                                    recommendBooks.view_book_item_id = bookItemTableInternet.id;

                                                    currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                                    maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);

                                                    isJumpChapter = "1";

                                                    bookMarkStartPosition = -1;
                                                    bookMarkEndPosition = -1;

                                                    bookItemTable = bookItemTableInternet;
                                                    bookItemTable.is_auto_pay = "0";
                                                    bookItemTable.is_free = "0";
                                                    bookItemTable.commentNums = bookItemTableInternet.commentNums;

                                                    SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
                                                    SettingManager.getInstance().saveBookItem(bookId, bookItemTable.id, bookItemTable);
                                                    SettingManager.getInstance().saveReadBookItem(bookId, bookItemTable);
                                                    SettingManager.getInstance().saveLatestReadBookItem(bookId, bookItemTable);

                                                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsAutoPay(userId, bookId, 0);

                                                    showChapterRead(bookItemTable, currentChapter, maxChapter, null, null);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    } else if (type1.equals("2")) {
                        PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
                        startActivityForResult(new Intent(ReadBookActivity.this, PopActivity.class), 10);
                    } else if (type1.equals("3")) {
                        tempCurrentChapter = bookItemTableInternet.chapter;
                        tempMaxChapter = bookItemTableInternet.max_chapter;
                        tempBookItemTable = bookItemTableInternet;
                        Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                        intent.putExtra("mParam2", "1");
                        startActivityForResult(intent, 6);
                    } else {
                        alertCount++;
                        if (alertCount == 1 && bookItemTable != null && bookItemTable.id != null) {
                            getBookTocInfo(bookItemTable.id, currentChapter, maxChapter, "_up", null);
                        }
                    }
                }
            });
            readPayDialog.show();
        }

        @Override
        public void onChapterFreeByAutoPayNoMoney(String bookId, final Book_itemTable bookItemTable) {
            // Inside this method, bookItemTable is the parameter, not the field. The top-up choice
            // saves that chapter in the temp fields so a result of 6 from the charge screen
            // reloads it.
            chargeDialog = new ChargeDialog(ReadBookActivity.this, R.style.dialog, new ChargeDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean isClickOK) {
                    if (!isClickOK) {//点击【余额不足，去充值】操作
                        tempCurrentChapter = bookItemTable.chapter;
                        tempMaxChapter = bookItemTable.max_chapter;
                        tempBookItemTable = bookItemTable;
                        Intent intent = new Intent(ReadBookActivity.this, TestChargeActivity.class);
                        intent.putExtra("mParam2", "1");
                        startActivityForResult(intent, 6);
                    }

                }
            });
            chargeDialog.show();
        }
    }

    private void initPreLoadNextChapter(final String bookId,
                                        final String chapterId,
                                        final Book_itemTable bookItemTable) {
        // Fetches a chapter by id without showing it. It stores the chapter in SettingManager by
        // book and chapter id, and in CacheManager by chapter number, then refreshes the comment
        // badge and the favourite flag and icon from the same response.
        BookItem_infoRequest bookItem_infoRequest = new BookItem_infoRequest();
        bookItem_infoRequest.id = chapterId;
        apiClient.doBookItem_info(bookItem_infoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (ReadBookActivity.this == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                if (ReadBookActivity.this.isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }
                BookItem_infoResponse bookItem_infoResponse = new BookItem_infoResponse(jsonObject);
                SettingManager.getInstance().saveBookItem(bookId, chapterId, bookItem_infoResponse.data.info);

                bookItem_infoResponse.data.info.commentNums = bookItem_infoResponse.data.comment_count;

                // An empty chapter number is cached as chapter 1; otherwise the number must be
                // numeric to be parsed.
                if (TextUtils.isEmpty(bookItem_infoResponse.data.info.chapter) || bookItem_infoResponse.data.info.chapter.equals("")) {
                    CacheManager.getInstance().saveChapterFile(bookId, 1, bookItem_infoResponse.data.info);//在临时缓存中存储当前章节
                } else {
                    CacheManager.getInstance().saveChapterFile(bookId, Integer.parseInt(bookItem_infoResponse.data.info.chapter), bookItem_infoResponse.data.info);//在临时缓存中存储当前章节
                }

                if (!TextUtils.isEmpty(bookItem_infoResponse.data.comment_count) && !bookItem_infoResponse.data.comment_count.equals("0")) {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(bookItem_infoResponse.data.comment_count);
                    }
                } else {
                    if (tvCommentNums != null)
                        tvCommentNums.setVisibility(View.GONE);
                }

                // A missing is_favs3 counts as not favourite. The flag is stored and then read
                // back to choose the icon.
                if (bookItem_infoResponse.data.info.is_favs3 != null && bookItem_infoResponse.data.info.is_favs3.equals("1")) {
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsFav(userId, bookId, 1);
                } else {
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsFav(userId, bookId, 0);
                }
                if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsFav(userId, bookId) == 1) {
                    ivAddFav.setBackgroundResource(R.drawable.book_fav_on);//已收藏
                } else {
                    ivAddFav.setBackgroundResource(R.drawable.book_fav);//未收藏
                }
            }
        });

    }

    private void initPreLoadUPChapter(final String bookId,
                                      final String chapterId,
                                      final Book_itemTable bookItemTable) {
        //预加载上一章
        BookItem_infoRequest bookItem_infoRequest = new BookItem_infoRequest();
        // Same preload as initPreLoadNextChapter, for the previous chapter. Here the chapter file
        // is cached before SettingManager stores the record.
        bookItem_infoRequest.id = chapterId;
        apiClient.doBookItem_info(bookItem_infoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (ReadBookActivity.this == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                if (ReadBookActivity.this.isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                BookItem_infoResponse bookItem_infoResponse = new BookItem_infoResponse(jsonObject);
                bookItem_infoResponse.data.info.commentNums = bookItem_infoResponse.data.comment_count;
                if (TextUtils.isEmpty(bookItem_infoResponse.data.info.chapter) || bookItem_infoResponse.data.info.chapter.equals("")) {
                    CacheManager.getInstance().saveChapterFile(bookId, 1, bookItem_infoResponse.data.info);//在临时缓存中存储当前章节
                } else {
                    CacheManager.getInstance().saveChapterFile(bookId, Integer.parseInt(bookItem_infoResponse.data.info.chapter), bookItem_infoResponse.data.info);//在临时缓存中存储当前章节
                }
                SettingManager.getInstance().saveBookItem(bookId, chapterId, bookItem_infoResponse.data.info);

                if (!TextUtils.isEmpty(bookItem_infoResponse.data.comment_count) && !bookItem_infoResponse.data.comment_count.equals("0")) {
                    if (tvCommentNums != null) {
                        tvCommentNums.setVisibility(View.VISIBLE);
                        tvCommentNums.setText(bookItem_infoResponse.data.comment_count);
                    }
                } else {
                    if (tvCommentNums != null)
                        tvCommentNums.setVisibility(View.GONE);
                }

                if (bookItem_infoResponse.data.info.is_favs3 != null && bookItem_infoResponse.data.info.is_favs3.equals("1")) {
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsFav(userId, bookId, 1);
                } else {
                    SharedPrefsUtil.getInstance(getApplicationContext()).setIsFav(userId, bookId, 0);
                }
                if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsFav(userId, bookId) == 1) {
                    ivAddFav.setBackgroundResource(R.drawable.book_fav_on);//已收藏
                } else {
                    ivAddFav.setBackgroundResource(R.drawable.book_fav);//未收藏
                }
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(StatusEvent statusEvent) {
        //关闭自动订阅
        clickCloseAutoSub();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEvent(OpenEvent openEvent) {
        // With a null send_type, getBookTocInfo requests its first argument, so the id sent is the
        // event's getBookId value.
        getBookTocInfo(openEvent.getBookId(), openEvent.getChapterId(), 0, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a session exists, any pay dialog is refreshed with the current user, for example
        // after login or a top-up. The analytics agent is told that the screen resumed.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
            if (readPayDialog != null) {
                readPayDialog.initRefresh(UserController.getInstance().getUser());
            }
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the analytics call in onResume.
        MobclickAgent.onPause(this);
    }

    //按进度(0~8)调整字体大小
    private void calcFontSize(int process) {
        // Steps outside 0..8 return without any change. A valid step updates the slider, the
        // widget and the label; for example, step 8 gives 8*1.5+20 = 32 dp. setProgress here
        // reports fromUser false, so the listener does not call back into this method.
        if (process < 0 || process > 8) {
            return;
        }
        seekbarFontSize.setProgress(process);
        mPageWidget.setFontSize(ScreenUtils.dpToPxInt(process * 1.5f + 20));//调用阅读页面工厂设置字体。
        tvFontSize.setText(String.valueOf(ScreenUtils.dpToPxInt(process * 1.5f + 20)));//更新字体文字显示。
    }


    /**
     * 字体大小与屏幕亮度调节监听
     */
    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Only user drags act, since programmatic setProgress calls report fromUser false. A
            // brightness drag applies the value, stores it and clears the system-brightness flag.
            if ((seekBar.getId() == seekbarFontSize.getId()) && fromUser) {
                calcFontSize(progress);
            } else if ((seekBar.getId() == seekbarLightness.getId()) && fromUser) {

                ScreenUtils.setScreenBrightness(progress, ReadBookActivity.this);
                SettingManager.getInstance().saveBrightness(progress);
                SettingManager.getInstance().setIsSystemBrightness(false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public void firshEnterGuide() {
        // Lays the first-entry guide over the whole reader root. A tap stores the read-first flag
        // and removes the overlay, so configViews does not show it again.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams parms;
        parms = new WindowManager.LayoutParams();
        parms.width = WindowManager.LayoutParams.MATCH_PARENT;
        parms.height = WindowManager.LayoutParams.MATCH_PARENT;

        final View view = getLayoutInflater().inflate(R.layout.first_enter_guide, null);

        mRlBookReadRoot.addView(view, parms);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefsUtil.getInstance(getApplicationContext()).setReadFirst("1");
                mRlBookReadRoot.removeView(view);
            }
        });
    }

    /**
     * Same overlay approach for the centre-tap guide. Its tap stores the flag that toggleReadBar
     * checks.
     */
    public void firshReadGuide() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams parms;
        parms = new WindowManager.LayoutParams();
        parms.width = WindowManager.LayoutParams.MATCH_PARENT;
        parms.height = WindowManager.LayoutParams.MATCH_PARENT;

        final View view = getLayoutInflater().inflate(R.layout.first_read_guide, null);

        mRlBookReadRoot.addView(view, parms);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefsUtil.getInstance(getApplicationContext()).setCenterClickFirst("1");
                mRlBookReadRoot.removeView(view);
            }
        });
    }

    public void bookCover() {

        // Lays the cover over the reader with the book's author, title and image (loaded only when
        // an image address exists). A tap removes it. The views are found only after the overlay
        // is added, so the lookups can reach its children.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        WindowManager.LayoutParams parms;
        parms = new WindowManager.LayoutParams();
        parms.width = WindowManager.LayoutParams.MATCH_PARENT;
        parms.height = WindowManager.LayoutParams.MATCH_PARENT;

        final View view = getLayoutInflater().inflate(R.layout.book_cover, null);

        mRlBookReadRoot.addView(view, parms);

        mBookCover = (FrameLayout) findViewById(R.id.book_cover);
        mBookCoverImg = (ImageView) findViewById(R.id.cover_img);
        mBookCoverAuthor = (TextView) findViewById(R.id.cover_author);
        mBookCoverName = (TextView) findViewById(R.id.cover_name);

        mBookCoverAuthor.setText(recommendBooks.author);
        mBookCoverName.setText(recommendBooks.title);

        if (!TextUtils.isEmpty(recommendBooks.img)) {
            ImageUtil.loadImage(mBookCoverImg, recommendBooks.img);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mRlBookReadRoot.removeView(view);
            }
        });
    }

    /**
     * 清除缓存的配置
     */
    private void getCacheData() {
        // Clears the whole SharedPreferencesUtil store on each onCreate. The flags read elsewhere
        // in this class go through SharedPrefsUtil, CommonSharedPreferencesUtil and SettingManager
        // instead.
        SharedPreferencesUtil.getInstance().removeAll();
    }


}
