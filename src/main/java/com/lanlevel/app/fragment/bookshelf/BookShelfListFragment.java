/*
 * Shows the user's favourited books in a grid, together with a header holding sign-in and salary
 * entries and a sliding side menu with account shortcuts. onCreateView sets things up in a fixed
 * order: view injection, EventBus registration, local state (initData), the favourites request,
 * grid listeners, the side menu, sign-in data and recommendations. Network results arrive in
 * anonymous ApiClient callbacks that fill shared fields (mBooks, mRecBook and the sign and salary
 * responses), which the UI methods then read. The grid has a browse mode and an edit mode with
 * checkboxes. Edit mode is entered by long press or the header button and left by either of them
 * or the back button. In edit mode, EventBus events select, delete or share the checked books.
 * Deleting removes books on the server first and only then from the local list.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.IndexPoprecRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.User_salaryListsRequest;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.User_signListsRequest;
import com.quanenor.api.response.BookBatch_delete_favsResponse;
import com.quanenor.api.response.BookFavs_listsResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.IndexPoprecResponse;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.response.User_salaryListsResponse;
import com.quanenor.api.response.User_signListsResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.UserTable;
import com.quanenor.api.table.User_salaryTable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.lanlevel.app.adapter.home.user.bookshelf.BookRecAdapter;
import com.lanlevel.app.adapter.home.user.bookshelf.BookSelfAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.AddBookEvent;
import com.lanlevel.app.event.BackEvent;
import com.lanlevel.app.event.CheckedAllEvent;
import com.lanlevel.app.event.DeleteEvent;
import com.lanlevel.app.event.EditEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.SalaryEvent;
import com.lanlevel.app.event.ShareEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.coin.SwitchCoinFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.message.MessageFragment;
import com.lanlevel.app.fragment.pay.WalletFragment;
import com.lanlevel.app.fragment.read.NewReadListFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.setting.LaunageSettingFragment;
import com.lanlevel.app.fragment.setting.SettingFragment;
import com.lanlevel.app.fragment.user.UserSalaryFragment;
import com.lanlevel.app.fragment.user.UserSignFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.slidemenu.CommonUtil;
import com.lanlevel.app.slidemenu.Screen;
import com.lanlevel.app.slidemenu.SlidingMenu;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.roundedimageview.RoundedImageView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.SystemUtil;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BookShelfListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    /**
     * Bundle keys that onCreate reads into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private String score = "";
    private boolean mHandledPress = false;
    /**
     * Last tapped grid position; initUI scrolls back to it after the shelf list is reloaded.
     */
    private int position = 0;
    /**
     * Calendar.DAY_OF_WEEK at creation time, where 1 is Sunday; initData loads salary data only on
     * that day.
     */
    public int week = 0;

    private BackHandledFragment mBackHandedFragment;
    private BookFavs_listsRequest bookFavsListsRequest;
    private BookFavs_listsResponse bookFavsListsResponse;
    private BookBatch_delete_favsRequest bookBatchDeleteFavsRequest;
    IndexPoprecRequest indexPoprecRequest;
    IndexPoprecResponse indexPoprecResponse;
    BookSelfAdapter bookSelfAdapter;
    BookRecAdapter bookRecAdapter;
    User_signListsRequest userSignListsRequest;
    User_signListsResponse userSignListsResponse;
    User_signAddRequest userSignAddRequest;
    User_salaryListsRequest userSalaryListsRequest;
    User_salaryListsResponse user_salaryListsResponse;
    ArrayList<User_salaryTable> userSalaryTables;
    /**
     * Set once in initData to the moment the fragment is created. isSign and showDialog take the
     * day of month from it, so a fragment that stays alive past midnight keeps comparing against
     * the earlier day.
     */
    Calendar ca;
    /**
     * Books shown on the shelf, followed by one trailing placeholder entry (added by initUI) that
     * acts as the add-book tile. The same list instance is handed to BookSelfAdapter, so changes
     * become visible after notifyDataSetChanged.
     */
    ArrayList<BookTable> mBooks;
    /**
     * Recommended books from getRecData, shown in the sign-in reward dialog.
     */
    ArrayList<BookTable> mRecBook;
    /**
     * Screen size read in initSlideMenu to compute the side menu offset.
     */
    protected Screen screen;
    GridView gvBookshelf;
    TextView toprightbtn;
    ImageView backbtn;
    TextView tvSexBoy;
    ImageView ivSearchRight;
    ImageButton btnSalary;

    private TextView tvUserId;
    private TextView tvUserScore;
    private TextView userType;
    private TextView signNum;
    private TextView signText;
    private TextView salaryNum;
    private TextView salaryTxt;
    private RelativeLayout llUsrlogin;
    private RelativeLayout llUsrwithoutlogin;
    private RoundedImageView slideAvatar;
    private RelativeLayout mAccount;
    private RelativeLayout mRead;
    private RelativeLayout mFav;
    private RelativeLayout mMsg;
    private RelativeLayout mSetting;
    private RelativeLayout mLanguage;
    private LinearLayout llSign;
    private LinearLayout llCoin;
    private LinearLayout llSalary;


    RoundedImageView userAvatar;

    /**
     * Created in initSlideMenu; clickAvatar and onBackEvent dereference it, so it must exist
     * before either can run.
     */
    public SlidingMenu menu;

    TextView topQiandao;
    TextView topQiandaoDay;

    LinearLayout qiandao;
    RelativeLayout mRlBookReadRoot;
    
    private DisplayImageOptions commOptionsCache;
    /**
     * Set to true by initSalaryUi when a collectable salary record is found.
     */
    private boolean needShowSalary = false;

    private static final int READ_PHONE_STATE = 1;
    private static final int REQUEST_PERMISSION = 0;
    /**
     * true means browse mode and false means edit mode with checkboxes; each toggle flips it after
     * changing the header.
     */
    private boolean isEdit = true;

    /**
     * Comma-joined positions and ids of the checked books, rebuilt on every DeleteEvent.
     */
    String selecteStr = "";
    String selecteId = "";

    /**
     * Sign-in reward dialog, recreated on each showDialog call; its item-click and close listeners
     * dismiss it through this field.
     */
    Dialog dialog;

    MyGridView gvRecommend;

    TextView mQdTxt;

    ImageView mQdClose;

    /**
     * Fragments are recreated through this no-argument constructor, so state must come from
     * arguments, not constructor parameters.
     */
    public BookShelfListFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the two optional string arguments; both stay null when the fragment was created
     * without arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    /**
     * Order matters here. Injection must come first because initData and the later calls use the
     * bound views. initData creates mBooks and mRecBook before any callback can fill them.
     * initRequest creates the progress dialog that getRecData's callback dismisses without a null
     * check. initSlideMenu must build the menu before initSlideMenuView looks up views inside it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_novel_bookshelf_fragment, container, false);
        ButterKnife.inject(this, rootView);
        // EventBus throws if the same subscriber registers twice, so the isRegistered check
        // protects a second onCreateView on this instance; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        initData();
        initRequest();

        initClick();

        initSlideMenu(R.layout.layout_slide_user);
        initSlideMenuView();

        initSignData();

        getRecData();

        return rootView;
    }

    /**
     * <br>功能简述:侧滑菜单初始化
     *
     * @param menuLayout
     */
    protected void initSlideMenu(int menuLayout) {
        /**
         * 获取屏幕参数
         */
        screen = CommonUtil.getScreen(getActivity());

        /**
         * 菜单宽度为 300dp，behindOffset 为屏幕宽度减去菜单宽度
         */
        int slideItemMarginRight = CommonUtil.dip2px(getActivity(), 300);
        // The menu is meant to be 300dp wide, and behindOffset is the content width left visible
        // beside it. For example, if 300dp converts to 900px on a 1080px-wide screen, 180px of the
        // content stays showing when the menu is open.
        int behindOffset = screen.s_width - slideItemMarginRight;

        menu = new SlidingMenu(getActivity());           //实例化一个SlidingMenu
        menu.setMode(0);
        menu.setTouchModeAbove(2);

        //设置阴影与渐入、渐出
        menu.setShadowDrawable(R.drawable.shadow);                                //设置左滑菜单的阴影
        menu.setOffsetFadeDegree(0.4f);                                                     //设置菜单动画时候的渐变色
        menu.setBehindOffset(behindOffset);                   //设置SlidingMenu菜单的宽度,以后再滑动的时候,剩余的多大部分能看见
        menu.setFadeDegree(0.35f);                                                 //设置滑动的时候后面视图的渐变程度


        menu.attachToActivity(getActivity(), 1);

        /**
         * 设置菜单布局
         */
        menu.setMenu(menuLayout);

        // Writes "0" to the shared isBack preference while the menu is open and clears it to null
        // when the menu closes. The value therefore reflects whether this menu is currently open.
        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                Log.e("backdebug", "onClosed-shelf");
                SharedPrefsUtil.getInstance(getActivity()).setIsBack("0");
            }
        }); //设置滑动菜单打开监听事件

        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                Log.e("backdebug", "onClosed-shelf");
                SharedPrefsUtil.getInstance(getActivity()).setIsBack(null);

            }
        });//设置滑动菜单关闭监听事件
    }

    /**
     * 设置侧滑菜单view
     */
    protected void initSlideMenuView() {

        // All lookups go through menu, so they only succeed after setMenu has inflated the menu
        // layout in initSlideMenu.
        mAccount = (RelativeLayout) menu.findViewById(R.id.rl_my_account);
        mRead = (RelativeLayout) menu.findViewById(R.id.rl_my_read);
        mMsg = (RelativeLayout) menu.findViewById(R.id.rl_my_message);
        mFav = (RelativeLayout) menu.findViewById(R.id.rl_my_fav);
        mLanguage = (RelativeLayout) menu.findViewById(R.id.rl_my_lanuage);
        mSetting = (RelativeLayout) menu.findViewById(R.id.rl_my_setting);

        slideAvatar = (RoundedImageView) menu.findViewById(R.id.user_avatar);
        llUsrlogin = (RelativeLayout) menu.findViewById(R.id.ll_usrlogin);
        llUsrwithoutlogin = (RelativeLayout) menu.findViewById(R.id.ll_usrwithoutlogin);

        tvUserScore = (TextView) menu.findViewById(R.id.tv_user_score);
        tvUserId = (TextView) menu.findViewById(R.id.tv_user_id);

        llSign = (LinearLayout) menu.findViewById(R.id.ll_sign);
        llSalary = (LinearLayout) menu.findViewById(R.id.ll_salary);
        llCoin = (LinearLayout) menu.findViewById(R.id.rl_switch_coin);

        userType = (TextView) menu.findViewById(R.id.tv_user_type);

        signNum = (TextView) menu.findViewById(R.id.sign_num);
        signText = (TextView) menu.findViewById(R.id.sign_text);
        salaryNum = (TextView) menu.findViewById(R.id.salary_num);
        salaryTxt = (TextView) menu.findViewById(R.id.salary_txt);


        // The logged-out header opens the login flow, and the logged-in header opens settings
        // without a further login check.
        llUsrwithoutlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        llUsrlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingFragment fragment = SettingFragment.newInstance("", "");
                startActivityWithFragment(fragment);
            }
        });
        // Each menu entry below follows the same gate: it opens its screen when UserController
        // reports a ready user and otherwise starts login.
        mAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserController.getInstance().isUserReady()) {
                    WalletFragment fragment = WalletFragment.newInstance("", "");
                    startActivityWithFragment(fragment);
                } else {
                    login();
                }

            }
        });
        mRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserController.getInstance().isUserReady()) {
                    NewReadListFragment fragment = NewReadListFragment.newInstance("", "");
                    startActivityWithFragment(fragment);
                } else {
                    login();
                }
            }
        });
        mMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserController.getInstance().isUserReady()) {
                    MessageFragment fragment = MessageFragment.newInstance("", "");
                    startActivityWithFragment(fragment);
                } else {
                    login();
                }
            }
        });
        mFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserController.getInstance().isUserReady()) {
                    FavListFragment fragment = FavListFragment.newInstance("", "");
                    startActivityWithFragment(fragment);
                } else {
                    login();
                }
            }
        });
        // This entry is gated on a non-empty stored session instead of isUserReady. It passes the
        // user's lang to the language screen, falling back to "zh-cn" when there is no user object
        // or lang is empty.
        mLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                    login();
                } else {
                    if (UserController.getInstance().getUser() != null) {
                        if(TextUtils.isEmpty(UserController.getInstance().getUser().lang) ||UserController.getInstance().getUser().lang.equals("")  ){
                            LaunageSettingFragment fragment = LaunageSettingFragment.newInstance("", "zh-cn");
                            startActivityWithFragment(fragment);
                        }else{
                            LaunageSettingFragment fragment = LaunageSettingFragment.newInstance("", UserController.getInstance().getUser().lang);
                            startActivityWithFragment(fragment);
                        }
                    } else {
                        LaunageSettingFragment fragment = LaunageSettingFragment.newInstance("", "zh-cn");
                        startActivityWithFragment(fragment);
                    }

                }
            }
        });
        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserController.getInstance().isUserReady()) {
                    SettingFragment fragment = SettingFragment.newInstance("", "");
                    startActivityWithFragment(fragment);
                } else {
                    login();
                }

            }
        });


        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserController.getInstance().isUserReady()) {
                    UserSignFragment fragment = UserSignFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else {
                    login();
                }
            }
        });

        llSalary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserController.getInstance().isUserReady()) {
                    UserSalaryFragment fragment = UserSalaryFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else {
                    login();
                }
            }
        });

        llCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserController.getInstance().isUserReady()) {
                    SwitchCoinFragment fragment = SwitchCoinFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else {
                    login();
                }

            }
        });
    }

    /**
     * Refreshes account details and today's sign-in state every time the fragment becomes visible,
     * so changes made on other screens show up when the user returns. On first display,
     * initSignData therefore runs twice: once from onCreateView and once here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserData();
        initSignData();
    }

    /**
     * Loads the favourites list of type "1" and renders it through initUI. The loading dialog is
     * shown only when the stored first-run value is non-empty. Every call creates a fresh dialog
     * and a fresh request, and ReFreshShelfEvent reuses this method for reloads.
     */
    private void initRequest() {
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getFirstRun())) {
            if (!myProgressDialog.isShowing()) {
                myProgressDialog.show();
            }
        }
        bookFavsListsRequest = new BookFavs_listsRequest();
        bookFavsListsRequest.type = "1";
        apiClient.doBookFavs_lists(bookFavsListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // If the fragment has lost its activity or the activity is finishing, the callback
                // cancels every pending ApiClient request and skips touching views. The same guard
                // is repeated in each callback below.
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }

                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                bookFavsListsResponse = new BookFavs_listsResponse(response);

                // Only status "1" updates the shelf; any other status leaves mBooks and the grid
                // as they were.
                if (bookFavsListsResponse.status.equals("1")) {
                    initUI(bookFavsListsResponse);
                }
            }
        });
    }

    /**
     * Replaces the shelf contents with the server list and puts the header back into browse
     * layout. It appends a BookTable with only its title set, as the add-book tile. For example,
     * three favourites give mBooks a size of 4, and index 3 is the tile. A new adapter is
     * installed, and the grid scrolls back to the last tapped position.
     */
    private void initUI(BookFavs_listsResponse bookFavsListsResponse) {

        mBooks.clear();
        mBooks.addAll(bookFavsListsResponse.data.list);
        tvSexBoy.setText(getResources().getString(R.string.app_name));
        ivSearchRight.setVisibility(View.VISIBLE);
        userAvatar.setVisibility(View.VISIBLE);
        backbtn.setVisibility(View.GONE);
        toprightbtn.setVisibility(View.GONE);
        ArrayList<BookTable> addBooks = new ArrayList<>();
        BookTable addBook = new BookTable();
        addBook.title = getContext().getResources().getString(R.string.text_add_book);
        addBooks.add(addBook);
        mBooks.addAll(addBooks);

        bookSelfAdapter = new BookSelfAdapter(mBooks, getContext());
        gvBookshelf.setAdapter(bookSelfAdapter);
        gvBookshelf.setSelection(position);
    }

    /**
     * Decides whether edit mode may be entered; the long-press handler passes the raw server list,
     * which does not contain the add-book tile, so an empty shelf returns false.
     */
    private boolean isCanEdit(ArrayList<BookTable> bookTables) {
        if (bookTables.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    /*** 初始化数据 */
    private void initData() {
        ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.setTime(new Date());
        week = ca.get(Calendar.DAY_OF_WEEK);
        Log.e("enter", "" + week);
        // Calendar numbers Sunday as 1, so salary data is requested only on Sundays; on other days
        // the salary button is hidden straight away and stays hidden unless a SalaryEvent later
        // reloads it.
        if (week == 1) {
            getSalaryData();
        } else {
            btnSalary.setVisibility(View.GONE);
        }

        // Avatar loading options: the default head image appears while loading, on failure and for
        // empty URLs. Images are cached in memory and on disk and decoded as RGB_565 to halve
        // their memory use against ARGB_8888.
        commOptionsCache = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnFail(R.drawable.no_login_head)
                .showImageOnLoading(R.drawable.no_login_head)
                .showImageForEmptyUri(R.drawable.no_login_head)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .displayer(new SimpleBitmapDisplayer())
                .build();


        SharedPrefsUtil.getInstance(getContext()).setLatestPassword(null);
        mBooks = new ArrayList<>();

        // Installs an empty adapter so the grid has one before the favourites response arrives;
        // initUI later replaces it.
        bookSelfAdapter = new BookSelfAdapter(mBooks, getContext());
        gvBookshelf.setAdapter(bookSelfAdapter);

        mRecBook = new ArrayList<>();

    }

    private void initClick() {

        /*** 跳转到阅读页 */
        gvBookshelf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored so that initUI can restore the scroll position after the next reload.
                BookShelfListFragment.this.position = position;
                // The last index is always the add-book tile. In edit mode tapping it does
                // nothing, and in browse mode it posts AddBookEvent for other components to
                // handle.
                if (position == (mBooks.size() - 1) && !isEdit) {
                    return;
                }
                if (position == (mBooks.size() - 1)) {
                    EventBus.getDefault().post(new AddBookEvent("OK"));
                } else {
                    // In edit mode a tap only flips the book's checked flag and redraws the grid.
                    if (!isEdit) {
                        if (mBooks.get(position).isChecked) {
                            mBooks.get(position).isChecked = false;
                        } else {
                            mBooks.get(position).isChecked = true;
                        }
                        bookSelfAdapter.notifyDataSetChanged();
                    } else {
                        //没有可阅读的章节时提示
                        if (TextUtils.isEmpty(mBooks.get(position).view_book_item_id)
                                || (mBooks.get(position).view_book_item_id).equals("")
                                || mBooks.get(position).view_book_item_id == null
                                ) {
                            ToastView.showMessage(getContext(), getContext().getString(R.string.text_no_content));
                            return;

                        } else {
                            // Both branches prefer the latest chapter that SettingManager has
                            // saved locally for this book, writing its id into view_book_item_id
                            // before opening the reader. Without a saved chapter, they first
                            // request chapter info from the server, then open the reader from the
                            // callback. Books whose type is not "2" are also marked is_favs "1"
                            // before launch.
                            if (mBooks.get(position).type.equals("2")) {
                                if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                                    mBooks.get(position).view_book_item_id = (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).id);

                                    Intent intent = new Intent(getActivity(), ReadBookActivity.class);
                                    intent.putExtra("recommendBooksBean", mBooks.get(position));
                                    intent.putExtra("isFromSD", mBooks.get(position).isFromSD);
                                    intent.putExtra("type", "0");
                                    intent.putExtra("bookStartPosition", -1);
                                    intent.putExtra("bookEndPosition", -1);
                                    // Request code 100 is the one onActivityResult checks when the
                                    // reader returns.
                                    startActivityForResult(intent, 100);
                                } else {
                                    if (!myProgressDialog.isShowing()) {
                                        myProgressDialog.show();
                                    }
                                    BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
                                    bookItemInfoRequest.id = mBooks.get(position).view_book_item_id;
                                    apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                                        @Override
                                        public void callback(JSONObject response) {
                                            if (getActivity() == null) {
                                                if (apiClient != null) {
                                                    apiClient.cancelRequests();
                                                }
                                                return;
                                            }
                                            if (getActivity().isFinishing()) {
                                                if (apiClient != null) {
                                                    apiClient.cancelRequests();
                                                }
                                                return;
                                            }
                                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                                myProgressDialog.dismiss();
                                            }

                                            BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(response);

                                            Intent intent = new Intent(getActivity(), ReadBookActivity.class);
                                            intent.putExtra("recommendBooksBean", mBooks.get(position));
                                            intent.putExtra("isFromSD", mBooks.get(position).isFromSD);
                                            intent.putExtra("type", "0");
                                            intent.putExtra("bookStartPosition", -1);
                                            intent.putExtra("bookEndPosition", -1);
                                            startActivityForResult(intent, 100);
                                        }
                                    });
                                }

                            } else {
                                if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                                    mBooks.get(position).view_book_item_id = (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).id);
                                    mBooks.get(position).is_favs = "1";
                                    Intent intent = new Intent(getActivity(), ReadBookActivity.class);
                                    intent.putExtra("recommendBooksBean", mBooks.get(position));
                                    intent.putExtra("isFromSD", mBooks.get(position).isFromSD);
                                    intent.putExtra("type", "0");
                                    intent.putExtra("bookStartPosition", -1);
                                    intent.putExtra("bookEndPosition", -1);
                                    startActivityForResult(intent, 100);
                                } else {
                                    if (!myProgressDialog.isShowing()) {
                                        myProgressDialog.show();
                                    }
                                    BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
                                    bookItemInfoRequest.id = mBooks.get(position).view_book_item_id;
                                    apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                                        @Override
                                        public void callback(JSONObject response) {
                                            if (getActivity() == null) {
                                                if (apiClient != null) {
                                                    apiClient.cancelRequests();
                                                }
                                                return;
                                            }
                                            if (getActivity().isFinishing()) {
                                                if (apiClient != null) {
                                                    apiClient.cancelRequests();
                                                }
                                                return;
                                            }
                                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                                myProgressDialog.dismiss();
                                            }
                                            BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(response);

                                            mBooks.get(position).is_favs = "1";
                                            Intent intent = new Intent(getActivity(), ReadBookActivity.class);
                                            intent.putExtra("recommendBooksBean", mBooks.get(position));
                                            intent.putExtra("isFromSD", mBooks.get(position).isFromSD);
                                            intent.putExtra("type", "0");
                                            intent.putExtra("bookStartPosition", -1);
                                            intent.putExtra("bookEndPosition", -1);
                                            startActivityForResult(intent, 100);
                                        }
                                    });
                                }

                            }
                        }
                    }
                }
            }
        });
        /*** 进入编辑模式 */
        gvBookshelf.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long press toggles edit mode only when the last server response contained books.
                // Returning true consumes the press; returning false leaves it unhandled so the
                // normal click path can run.
                if (isCanEdit(bookFavsListsResponse.data.list)) {
                    if (isEdit) {
                        backbtn.setVisibility(View.VISIBLE);
                        userAvatar.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EditEvent("1"));
                        toprightbtn.setText("完成");
                        tvSexBoy.setText("编辑");
                        ivSearchRight.setVisibility(View.GONE);
                        toprightbtn.setVisibility(View.VISIBLE);
                        // Edit mode: a back arrow replaces the avatar, the header button reads
                        // "完成", the title reads "编辑", and search, sign-in and salary entries are
                        // hidden. The adapter draws checkboxes, and EditEvent "1" informs other
                        // subscribers.
                        bookSelfAdapter.setShowChecked(true);
                        qiandao.setVisibility(View.GONE);
                        btnSalary.setVisibility(View.GONE);
                        isEdit = false;
                    } else {
                        tvSexBoy.setText(getResources().getString(R.string.app_name));
                        ivSearchRight.setVisibility(View.VISIBLE);
                        userAvatar.setVisibility(View.VISIBLE);
                        backbtn.setVisibility(View.GONE);
                        toprightbtn.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EditEvent("0"));
                        bookSelfAdapter.setShowChecked(false);
                        // On leaving edit mode, the sign-in entry comes back only if today is not
                        // yet signed; the salary button is left as it was.
                        if (isSign()) {
                            qiandao.setVisibility(View.GONE);
                        } else {
                            qiandao.setVisibility(View.VISIBLE);
                        }
                        isEdit = true;
                    }
                    // Any leftover checks are cleared on both transitions, so a new edit session
                    // always starts with nothing selected.
                    clearCheckedAll();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Header-button toggle with the same layout changes as the long press, except that it does not
     * require a non-empty shelf. When leaving edit mode it also keeps the salary button hidden.
     */
    public void onRightClick() {
        if (isEdit) {
            backbtn.setVisibility(View.VISIBLE);
            userAvatar.setVisibility(View.GONE);
            EventBus.getDefault().post(new EditEvent("1"));
            toprightbtn.setText("完成");
            tvSexBoy.setText("编辑");
            ivSearchRight.setVisibility(View.GONE);
            toprightbtn.setVisibility(View.VISIBLE);
            bookSelfAdapter.setShowChecked(true);
            qiandao.setVisibility(View.GONE);
            btnSalary.setVisibility(View.GONE);
            isEdit = false;
        } else {
            tvSexBoy.setText(getResources().getString(R.string.app_name));
            EventBus.getDefault().post(new EditEvent("0"));
            ivSearchRight.setVisibility(View.VISIBLE);
            userAvatar.setVisibility(View.VISIBLE);
            backbtn.setVisibility(View.GONE);
            toprightbtn.setVisibility(View.GONE);
            bookSelfAdapter.setShowChecked(false);

            btnSalary.setVisibility(View.GONE);
            if (isSign()) {
                qiandao.setVisibility(View.GONE);
            } else {
                qiandao.setVisibility(View.VISIBLE);
            }
            isEdit = true;
        }
        clearCheckedAll();
        bookSelfAdapter.notifyDataSetChanged();

    }

    /**
     * Payload "1" selects every entry; any other payload clears all checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckedAllEvent event) {
        if (event.getMsg().equals("1")) {
            checkedAll();
        } else {
            clearCheckedAll();
        }
    }

    //先是删除服务器上面的，如果成功则在本地删除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        //判断是否有选择项
        List<String> checkedPosition = getCheckedPosition();
        final List<BookTable> selectObj = getCheckedObj();
        if (checkedPosition.size() == 0) {
            ToastView.showMessage(getContext(), "请选择一项您要删除的项");
        } else {
            selecteStr = "";
            for (int i = 0; i < checkedPosition.size(); i++) {
                // Each id is followed by a comma, and the trailing comma is cut off before
                // sending. For example, ids "12" and "15" build "12,15," and are sent as "12,15".
                // The empty case never reaches this point because of the size check above.
                selecteStr += checkedPosition.get(i) + ",";
            }
            List<String> selectedIds = getCheckedIds();
            selecteId = "";
            for (int i = 0; i < selectedIds.size(); i++) {
                selecteId += selectedIds.get(i) + ",";
            }
            // Replaces the shared myProgressDialog with a new "deleting" dialog; callbacks from
            // earlier requests then see this new instance.
            myProgressDialog = new MyProgressDialog2(getContext(), "删除中");
            if (!myProgressDialog.isShowing()) {
                myProgressDialog.show();
            }
            bookBatchDeleteFavsRequest = new BookBatch_delete_favsRequest();
            bookBatchDeleteFavsRequest.ids = selecteId.substring(0, selecteId.length() - 1);

            apiClient.doBookBatch_delete_favs(bookBatchDeleteFavsRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    if (getActivity() == null) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    if (getActivity().isFinishing()) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    if (myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    BookBatch_delete_favsResponse bookBatchDeleteFavsResponse = new BookBatch_delete_favsResponse(response);
                    // Local removal happens only after the server reports status "1". selectObj
                    // holds the very BookTable objects from mBooks, so removeAll drops exactly
                    // those entries and keeps the add-book tile at the end.
                    if (bookBatchDeleteFavsResponse.status.equals("1")) {
                        mBooks.removeAll(selectObj);
                        bookSelfAdapter.notifyDataSetChanged();
                        toast("删除成功");
                    }

                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEvent event) {
        List<String> checkedPosition = getCheckedPosition();
        if (checkedPosition.size() == 0) {
            ToastView.showMessage(getContext(), "请选择一项您要分享的项");
        } else if (checkedPosition.size() > 1) {
            ToastView.showMessage(getContext(), "不可多项分享");
        }

    }

    /*** 全选 */
    private void checkedAll() {
        // Marks every entry, including the add-book tile and type "2" books, as checked; the
        // selection getters ignore those entries anyway.
        for (int i = 0; i < mBooks.size(); i++) {
            mBooks.get(i).isChecked = true;
        }
        bookSelfAdapter.notifyDataSetChanged();
    }

    /*** 取消全选 */
    private void clearCheckedAll() {
        for (int i = 0; i < mBooks.size(); i++) {
            mBooks.get(i).isChecked = false;
        }
        bookSelfAdapter.notifyDataSetChanged();
    }


    List<String> selectedPositions;

    /*** 获取选中的数据的位置 */
    private List<String> getCheckedPosition() {
        // Loops to size - 1 so the trailing add-book tile is never inspected, and skips type "2"
        // books. Positions are returned as strings. For example, with mBooks = [A checked, B,
        // tile], the result is ["0"].
        selectedPositions = new ArrayList<>();
        selectedPositions.clear();
        for (int i = 0; i < mBooks.size() - 1; i++) {
            if (mBooks.get(i).isChecked && !mBooks.get(i).type.equals("2")) {
                selectedPositions.add(i + "");
            }
        }
        return selectedPositions;
    }

    List<BookTable> selectedObj;

    /*** 获取选中的数据数组obj */
    private List<BookTable> getCheckedObj() {
        // Same filter as getCheckedPosition, but returns the BookTable objects themselves for
        // later removal from mBooks.
        selectedObj = new ArrayList<>();
        selectedObj.clear();
        for (int i = 0; i < mBooks.size() - 1; i++) {
            if (mBooks.get(i).isChecked && !mBooks.get(i).type.equals("2")) {
                selectedObj.add(mBooks.get(i));
            }
        }
        return selectedObj;
    }

    List<String> selectedIds;

    /*** 获取选中的数据数组id */
    private List<String> getCheckedIds() {
        // Same filter again, returning each book's id for the batch delete request.
        selectedIds = new ArrayList<>();
        selectedIds.clear();
        for (int i = 0; i < mBooks.size() - 1; i++) {
            if (mBooks.get(i).isChecked && !mBooks.get(i).type.equals("2")) {
                selectedIds.add(mBooks.get(i).id);
            }
        }
        return selectedIds;
    }

    /**
     * Back button in edit mode: always returns to browse mode regardless of the current isEdit
     * value, restores the header and clears every check.
     */
    public void back() {
        backbtn.setVisibility(View.GONE);
        tvSexBoy.setText(getResources().getString(R.string.app_name));
        userAvatar.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new EditEvent("0"));
        toprightbtn.setVisibility(View.GONE);
        ivSearchRight.setVisibility(View.VISIBLE);
        bookSelfAdapter.setShowChecked(false);
        if (isSign()) {
            qiandao.setVisibility(View.GONE);
        } else {
            qiandao.setVisibility(View.VISIBLE);
        }
        isEdit = true;
        clearCheckedAll();
        bookSelfAdapter.notifyDataSetChanged();
        isEdit = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields after the hierarchy is gone. EventBus stays registered
        // until onDestroy, so a handler that runs in between would find those view fields null.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests so their callbacks do not run against a dead fragment,
        // unregisters from EventBus, and drops the request and response references.
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }

        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        mParam1 = null;
        mParam2 = null;
        bookFavsListsRequest = null;
        bookFavsListsResponse = null;
        bookBatchDeleteFavsRequest = null;
        indexPoprecRequest = null;
        indexPoprecResponse = null;
        userSalaryListsRequest = null;
        user_salaryListsResponse = null;

        System.gc();
    }

    /**
     * The fragment is registered as an ApiClient listener type, but each request here passes its
     * own anonymous listener, so this body is never used by the shown calls.
     */
    @Override
    public void callback(JSONObject response) {

    }

    public void clickSearch() {
        SearchFragment fragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(fragment);
    }

    public void clickSalary() {

        if (UserController.getInstance().isUserReady()) {
            UserSalaryFragment fragment = UserSalaryFragment.newInstance(null, null);
            startActivityWithFragment(fragment);
        } else {
            login();
        }

    }

    public void login() {

        UserPreLoginFragment fragment = UserPreLoginFragment.newInstance();
        startActivityWithFragment(fragment);
    }

    /**
     * Avatar tap toggles the side menu between open and closed.
     */
    public void clickAvatar() {
        if (!menu.isMenuShowing()) {
            menu.showMenu();
        } else {
            menu.showContent();
        }
    }

    public void clickQiandao() {
        // Logged-out users are sent to login; logged-in users go through initQiandao, which
        // refuses to sign twice on the same day.
        if (UserController.getInstance().isUserReady()) {
            initQiandao();
        } else {
            login();
        }
    }

    /**
     * Sends the sign-in request with the device IMEI. When the response arrives, the reward dialog
     * opens only if a sign list has already been loaded, because showDialog reads today's reward
     * from that list. The response body itself is not inspected.
     */
    public void qiandao() {

        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        if (!myProgressDialog.isShowing()) {
            myProgressDialog.show();
        }
        userSignAddRequest = new User_signAddRequest();
        userSignAddRequest.imei = SystemUtil.getIMEI(getActivity());
        apiClient.doUser_signAdd(userSignAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                if (userSignListsResponse != null && userSignListsResponse.data != null
                        && userSignListsResponse.data.list != null) {
                    showDialog();
                }
            }
        });

    }

    /**
     * isSign checks the cached sign list, so a sign-in made elsewhere counts only after
     * initSignData has reloaded it.
     */
    private void initQiandao() {
        if (isSign()) {
            return;
        }
        qiandao();
    }

    /**
     * Shows the reward dialog at full screen width with wrapped height, centered. The attributes
     * are applied after show(), once the dialog window exists.
     */
    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.qiandao_dialog);
        dialog.show();
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lay.width = dm.widthPixels;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lay.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lay);

        gvRecommend = (MyGridView) dialog.findViewById(R.id.gv_recommend);
        bookRecAdapter = new BookRecAdapter(getActivity(), mRecBook);
        gvRecommend.setAdapter(bookRecAdapter);
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap on an empty recommendation list does nothing; otherwise it opens the
                // book's detail screen and hides the sign-in entry.
                if (mRecBook == null || mRecBook.size() == 0) {
                    return;
                } else {

                    BookDetailTotalFragment fragment =
                            BookDetailTotalFragment.newInstance(mRecBook.get(i).title, mRecBook.get(i).id, "0");
                    startActivityWithFragment(fragment);
                    qiandao.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }
        });

        mQdTxt = (TextView) dialog.findViewById(R.id.tv_qudou);
        // Reads the reward from the sign-list entry at index day-of-month minus 1. On the 5th of
        // the month, for example, this is index 4, so the list must hold one entry per day
        // starting from day 1.
        mQdTxt.setText("获得" + userSignListsResponse.data.list.get(ca.get(Calendar.DAY_OF_MONTH) - 1).score + "趣豆");

        mQdClose = (ImageView) dialog.findViewById(R.id.qd_close);
        mQdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog also hides the header sign-in entry, because the sign-in has
                // already been sent.
                dialog.dismiss();
                qiandao.setVisibility(View.GONE);
            }
        });
    }


    //按登录状态加载用户信息
    public void initUserData() {
        // Requests fresh user data only when UserController reports a ready user and a session is
        // stored. It saves the returned user, token and id, then renders. Otherwise the logged-out
        // layout is drawn immediately without a request.
        if (UserController.getInstance().isUserReady()
                && !TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            UserGetRequest userRequest = UserGetRequest.getInstance();
            apiClient.doUserGet(userRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    if (getActivity() == null) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    if (getActivity().isFinishing()) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    UserGetResponse userGetResponse = new UserGetResponse(response);
                    UserController.getInstance().setUserTable(userGetResponse.data);
                    SharedPrefsUtil.getInstance(getActivity()).setSession(userGetResponse.data.token);
                    SharedPrefsUtil.getInstance(getActivity()).setuId(userGetResponse.data.id);


                    // Rendering uses isUserReady as re-evaluated after setUserTable, so the layout
                    // follows the newly stored user.
                    initUserUI(UserController.getInstance().isUserReady(), userGetResponse.data);
                }
            });
        } else {
            initUserUI(false, null);
        }
    }

    public void initSignData() {
        // Runs only for a ready user with a stored session. The response is kept in
        // userSignListsResponse, which isSign, qiandao and showDialog all read later.
        if (UserController.getInstance().isUserReady()) {
            if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                userSignListsRequest = new User_signListsRequest();
                apiClient.doUser_signLists(userSignListsRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject response) {
                        if (getActivity() == null) {
                            if (apiClient != null) {
                                apiClient.cancelRequests();
                            }
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            if (apiClient != null) {
                                apiClient.cancelRequests();
                            }
                            return;
                        }
                        userSignListsResponse = new User_signListsResponse(response);
                        initSingUI(userSignListsResponse);
                    }
                });

            }
        }
    }

    /**
     * Hides the header sign-in entry when today is signed; otherwise shows it with the user_signs
     * count from the response.
     */
    private void initSingUI(User_signListsResponse userSignListsResponse) {

        if (isSign()) {
            qiandao.setVisibility(View.GONE);
        } else {
            qiandao.setVisibility(View.VISIBLE);
            topQiandaoDay.setText(userSignListsResponse.data.user_signs);

        }

    }

    /**
     * The logged-in branch loads the avatar into both the header and the side menu only when img
     * is non-empty, then fills id, score, level and both reward amounts. Unit 2 for setTextSize is
     * TypedValue.COMPLEX_UNIT_SP. The logged-out branch shows the sign-in entry and login prompt,
     * zeroes the score, resets the header avatar, hides both amounts and enlarges their labels to
     * 15sp.
     */
    private void initUserUI(boolean isLogin, UserTable userTable) {
        if (isLogin) {
            if (userTable != null) {
                if (!TextUtils.isEmpty(userTable.img)) {
                    ImageLoader.getInstance().displayImage(userTable.img, userAvatar, commOptionsCache);
                    ImageLoader.getInstance().displayImage(userTable.img, slideAvatar, commOptionsCache);
                }
            }
            llUsrlogin.setVisibility(View.VISIBLE);
            llUsrwithoutlogin.setVisibility(View.GONE);
            tvUserId.setText("账户ID：" + userTable.username);
            tvUserScore.setText(userTable.score);
            userType.setText(userTable.level);

            salaryNum.setVisibility(View.VISIBLE);
            salaryNum.setTextSize(2, 15);
            salaryTxt.setTextSize(2, 11);
            salaryNum.setText(userTable.salary_score + "趣豆");

            signNum.setVisibility(View.VISIBLE);
            signNum.setTextSize(2, 15);
            signText.setTextSize(2, 11);
            signNum.setText(userTable.sign_score + "趣豆");
        } else {
            qiandao.setVisibility(View.VISIBLE);
            llUsrlogin.setVisibility(View.GONE);
            llUsrwithoutlogin.setVisibility(View.VISIBLE);
            tvUserScore.setText("0");
            //修改头像
            userAvatar.setImageResource(R.drawable.no_login_head);
            salaryNum.setVisibility(View.GONE);
            salaryTxt.setTextSize(2, 15);
            signNum.setVisibility(View.GONE);
            signText.setTextSize(2, 15);
        }
    }

    /**
     * Today counts as signed when some list entry's day string, split on "-", has a third part
     * equal to ca's day of month and is_sign is "1". For example, a day string ending in "-07"
     * matches on the 7th. A missing response, data or list gives false.
     */
    public boolean isSign() {
        if (userSignListsResponse != null) {
            if (userSignListsResponse.data != null) {
                if (userSignListsResponse.data.list != null) {
                    for (int i = 0; i < userSignListsResponse.data.list.size(); i++) {
                        if (ca.get(Calendar.DAY_OF_MONTH) == Integer.parseInt(userSignListsResponse.data.list.get(i).day.split("-")[2])) {
                            if (userSignListsResponse.data.list.get(i).is_sign.equals("1")) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(BackEvent event) {
        if (menu.isMenuShowing()) {
            menu.showContent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,
                resultCode, data);

        // The grid is redrawn whatever result code the reader returns, so both branches do the
        // same thing.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                bookSelfAdapter.notifyDataSetChanged();
            } else {
                bookSelfAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
    }

    /**
     * Skips the redraw when the fragment is detached from an activity.
     */
    public void refresh() {
        if (getActivity() == null) {
            return;
        }
        bookSelfAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtcEvent(ReFreshShelfEvent event) {

        initRequest();
        if (!UserController.getInstance().isUserReady()) {
            topQiandaoDay.setText("0");
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSalaryEvent(SalaryEvent event) {
        getSalaryData();
    }

    /**
     * Fills mRecBook for the sign-in dialog. Its callback dismisses myProgressDialog without a
     * null check, so it relies on initRequest having created the dialog first.
     */
    private void getRecData() {
        indexPoprecRequest = new IndexPoprecRequest();
        apiClient.doIndexPoprec(indexPoprecRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                indexPoprecResponse = new IndexPoprecResponse(response);
                if (indexPoprecResponse.status.equals("1")) {
                    mRecBook.clear();
                    mRecBook.addAll(indexPoprecResponse.data.list);
                }
            }
        });
    }

    //获取工资列表
    private void getSalaryData() {
        userSalaryListsRequest = new User_salaryListsRequest();

        userSalaryListsRequest.pageParams = new PageParamsData();

        userSalaryListsRequest.pageParams.page = "1";
        userSalaryListsRequest.pageParams.perPage = "100";
        apiClient.doUser_salaryLists(userSalaryListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                user_salaryListsResponse = new User_salaryListsResponse(response);
                initSalaryUi(user_salaryListsResponse);
            }
        });
    }

    /**
     * The button stays visible at the first record whose is_collect is "1", and the loop ends
     * there. For example, records with is_collect "0" and then "1" show it at the second. Any
     * other status, or a list without such a record, hides the button.
     */
    private void initSalaryUi(User_salaryListsResponse user_salaryListsResponse) {
        //有 is_collect 为 1 的记录时显示按钮，否则隐藏
        userSalaryTables = new ArrayList<>();
        if (user_salaryListsResponse.status.equals("1")) {
            userSalaryTables.clear();
            userSalaryTables.addAll(user_salaryListsResponse.data.list);
            for (int i = 0; i < userSalaryTables.size(); i++) {
                if (userSalaryTables.get(i).is_collect.equals("1")) {
                    btnSalary.setVisibility(View.VISIBLE);
                    needShowSalary = true;
                    return;
                }
            }
            btnSalary.setVisibility(View.GONE);
        } else {
            btnSalary.setVisibility(View.GONE);
        }
    }
}
