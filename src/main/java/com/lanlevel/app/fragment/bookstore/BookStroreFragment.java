/*
 * Shows the bookstore home screen: an ad carousel, four book grids, a row of navigation links and
 * a sliding user menu. onCreateView binds the views, shows a progress dialog, sets up the
 * pull-to-refresh layout, creates the grid lists and adapters, wires the nav and menu clicks, and
 * then requests the index data with this fragment as listener. callback parses each reply, and
 * when its status is "1" it fills every section, or hides a section whose list is empty. refresh,
 * triggered by a pull or the home nav item, sends the same request back to the same callback.
 * onResume fetches the current user and fills the side menu and avatar from it, or shows the
 * logged-out state. Taps on list items, section headers and menu rows open other screens through
 * startActivityWithFragment, and account features first send logged-out users to login.
 */
package com.lanlevel.app.fragment.bookstore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.IndexIndexRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.IndexIndexResponse;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.Ad_appTable;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.UserTable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.lanlevel.app.adapter.home.user.choose.BookMainAdapter;
import com.lanlevel.app.adapter.home.user.choose.HotAdapter;
import com.lanlevel.app.adapter.home.user.choose.NewAdapter;
import com.lanlevel.app.adapter.home.user.choose.RVAdAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.StoreBackEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.fragment.bookshelf.FavListFragment;
import com.lanlevel.app.fragment.category.CategoryBangFragment;
import com.lanlevel.app.fragment.category.CategoryChannelFragment;
import com.lanlevel.app.fragment.category.CategoryNoticeFragment;
import com.lanlevel.app.fragment.category.IndexCategoryNoticeFragment;
import com.lanlevel.app.fragment.choose.BoyChooseFragment;
import com.lanlevel.app.fragment.choose.GirlChooseFragment;
import com.lanlevel.app.fragment.coin.SwitchCoinFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.message.MessageFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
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
import com.lanlevel.app.view.abview.AbOnItemClickListener;
import com.lanlevel.app.view.abview.AbSlidingPlayView;
import com.lanlevel.app.view.roundedimageview.RoundedImageView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页
 */
public class BookStroreFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    /**
     * Keys under which onCreate reads the two optional string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    BookStroreFragment bookStroreFragment;
    GirlChooseFragment girlChooseFragment;
    BoyChooseFragment boyChooseFragment;
    CategoryBangFragment categoryBangFragmentHots;
    CategoryBangFragment categoryBangFragmentEnd;

    /**
     * Ad carousel. initAds replaces its pages on every successful index load.
     */
    @InjectView(R.id.main_adlist_1)
    AbSlidingPlayView abSlidingPlayView;

    /**
     * Wraps the carousel and is hidden when the response carries no ads.
     */
    @InjectView(R.id.rl_ad)
    RelativeLayout rlAd;
    /**
     * The recommend section, fed by index_hots. Its fields are the container, the header row that
     * opens the full list, the title, the arrow and the grid.
     */
    @InjectView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @InjectView(R.id.rl_recommend_more)
    RelativeLayout rlRecommendMore;
    @InjectView(R.id.tv_recommend)
    TextView tvRecommend;
    @InjectView(R.id.tv_recommend_more)
    TextView tvRecommendMore;
    @InjectView(R.id.iv_recommend_right)
    ImageView ivRecommendRight;

    @InjectView(R.id.gv_recommend)
    MyGridView gvRecommend;
    /**
     * Backing list for recommendAdapter. initRecommends swaps its contents in place, so the
     * adapter keeps the same list instance that initData created.
     */
    ArrayList<BookTable> recommendModels;
    RecommendAdapter recommendAdapter;

    /**
     * The new-books section, fed by index_int, laid out the same way as the recommend section.
     */
    @InjectView(R.id.ll_new)
    LinearLayout llNew;
    @InjectView(R.id.rl_new_more)
    RelativeLayout rlNewMore;
    @InjectView(R.id.tv_new)
    TextView tvNew;
    @InjectView(R.id.tv_new_more)
    TextView tvNewMore;
    @InjectView(R.id.iv_new_right)
    ImageView ivNewRight;

    @InjectView(R.id.gv_new)
    MyGridView gvNew;
    ArrayList<BookTable> newBookModels;
    NewAdapter newBookAdapter;

    /**
     * The main recommend section, fed by index_rec.
     */
    @InjectView(R.id.ll_main_recommend)
    LinearLayout llMainRecommend;
    @InjectView(R.id.rl_main_recommend_more)
    RelativeLayout rlMainRecommendMore;
    @InjectView(R.id.tv_main_recommend)
    TextView tvMainRecommend;
    @InjectView(R.id.tv_main_recommend_more)
    TextView tvMainRecommendMore;
    @InjectView(R.id.iv_main_recommend_right)
    ImageView ivMainRecommendRight;
    @InjectView(R.id.gv_main_recommend)
    MyGridView gvMainRecommend;
    ArrayList<BookTable> mainRecommendModels;
    BookMainAdapter mainRecommendAdapter;

    /**
     * The hot section, fed by index_sale.
     */
    @InjectView(R.id.ll_changxiao)
    LinearLayout llChangxiao;
    @InjectView(R.id.rl_hot_more)
    RelativeLayout rlHotMore;
    @InjectView(R.id.tv_hot)
    TextView tvHot;
    @InjectView(R.id.tv_hot_more)
    TextView tvHotMore;
    @InjectView(R.id.iv_hot_right)
    ImageView ivHotRight;
    @InjectView(R.id.gv_hot)
    MyGridView gvHot;
    ArrayList<BookTable> hotModels;
    HotAdapter hotAdapter;

    /**
     * Pull-to-refresh container. Pulling calls this fragment's refresh, and callback ends the
     * refresh animation.
     */
    @InjectView(R.id.ptrl_sv)
    PullToRefreshLayout ptrlSv;

    /**
     * The last parsed index response. onClick keeps it to read each section's header text and
     * type. It is null until the first reply arrives, and null again after onDestroy.
     */
    IndexIndexResponse indexIndexResponse;
    IndexIndexRequest indexIndexRequest;
    /**
     * Shown in onCreateView and dismissed by the first callback or by onDestroyView.
     */
    MyProgressDialog2 myProgressDialog;

    RVAdAdapter rvAdAdapter;
    ArrayList<Ad_appTable> adAppTables;

    @InjectView(R.id.nav_index)
    LinearLayout llIndex;
    @InjectView(R.id.nav_girl)
    LinearLayout llGirl;
    @InjectView(R.id.nav_boy)
    LinearLayout llBoy;
    @InjectView(R.id.nav_finish)
    LinearLayout llFinsh;
    @InjectView(R.id.nav_renqi)
    LinearLayout llRank;
    /**
     * The nav labels. initData colors txtIndex to mark the home item as current.
     */
    @InjectView(R.id.nav_index_txt)
    TextView txtIndex;
    @InjectView(R.id.nav_girl_txt)
    TextView txtGirl;
    @InjectView(R.id.nav_boy_txt)
    TextView txtBoy;
    @InjectView(R.id.nav_end_txt)
    TextView txtEnd;
    @InjectView(R.id.nav_rank_txt)
    TextView txtRank;
    @InjectView(R.id.tv_sex_boy)
    TextView tvSexBoy;
    @InjectView(R.id.iv_search_right)
    ImageView ivSearchRight;

    ArrayList<String> banners;
    /**
     * The carousel pages built by the last initAds call, rebuilt from scratch on each call.
     */
    ArrayList<View> allListAbSlidingPlayView;

    @InjectView(R.id.userAvatar)
    RoundedImageView userAvatar;
    /**
     * Image options for both avatars. The no_login_head drawable is shown while loading, on
     * failure and for an empty URL, and loaded images are cached in memory and on disk.
     */
    private DisplayImageOptions commOptionsCache;

    //slide_menu start
    public SlidingMenu menu;
    /**
     * Screen size read by initSlideMenu to work out the menu width.
     */
    protected Screen screen;
    /**
     * Views inside the side menu layout. initSlideMenuView finds them and initUserUI fills them.
     */
    private RoundedImageView slideAvatar;
    private TextView signNum;
    private TextView signText;
    private TextView salaryNum;
    private TextView salaryTxt;
    private RelativeLayout mAccount;
    private RelativeLayout mMsg;
    private RelativeLayout mRead;
    private RelativeLayout mFav;
    private RelativeLayout mLanguage;
    private RelativeLayout mSetting;
    private RelativeLayout llUsrlogin;
    private RelativeLayout llUsrwithoutlogin;
    private TextView tvUserId;
    private TextView tvUserScore;
    private LinearLayout llSign;
    private LinearLayout llSalary;
    private LinearLayout llCoin;
    private TextView userType;

    //slide_menu end
    public BookStroreFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Reads the optional arguments; when there are none, both params stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The order here matters. Views must be injected before any field is used. initData must
     * create the lists and adapters before a reply can reach initUI. The menu must exist before
     * initSlideMenuView looks up its rows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.layout_novel_bookstore_fragment, container, false);
        ButterKnife.inject(this, rootView);
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // view creation from failing. onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (bookStroreFragment == null) {
            bookStroreFragment = new BookStroreFragment();
        }
        if (girlChooseFragment == null) {
            girlChooseFragment = new GirlChooseFragment();
        }

        if (boyChooseFragment == null) {
            boyChooseFragment = new BoyChooseFragment();
        }

        if (categoryBangFragmentHots == null) {
            categoryBangFragmentHots = CategoryBangFragment.newInstance("人气榜", "", "hots");
        }

        if (categoryBangFragmentEnd == null) {
            categoryBangFragmentEnd = CategoryBangFragment.newInstance("完结", "", "end");
        }

        // Fills the top bar title from the app name resource.
        tvSexBoy.setText(getResources().getString(R.string.app_name));
        // The four section headers share onClick, which tells them apart by view id.
        rlRecommendMore.setOnClickListener(this);
        rlNewMore.setOnClickListener(this);
        rlMainRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);

        // The dialog stays up until callback() receives the first index response or the view is
        // destroyed. refresh() does not show it again.
        myProgressDialog = new MyProgressDialog2(getContext(), "请稍候");
        myProgressDialog.show();
        initPtr();
        initData();
        initNavClick();

        // The menu is kept across view recreation; only its inner views are looked up again below.
        if (menu == null) {
            initSlideMenu(R.layout.layout_slide_user);
        }
        initSlideMenuView();

        // The reply arrives in callback, which also dismisses the dialog shown above.
        indexIndexRequest = new IndexIndexRequest();
        apiClient.doIndexIndex(indexIndexRequest, this);

        return rootView;
    }

    /**
     * i is the screen width minus 300 dp in pixels and is used as the behind offset, the strip of
     * content left visible when the menu is open. For example, on a 1080 px wide screen where 300
     * dp comes to 900 px, i is 180.
     */
    protected void initSlideMenu(int layoutId) {
        this.screen = CommonUtil.getScreen(getActivity());
        int i = screen.s_width - CommonUtil.dip2px(getActivity(), 300.0F);

        this.menu = new SlidingMenu(getActivity());
        menu.setMode(0);
        menu.setTouchModeAbove(2);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setOffsetFadeDegree(0.4f);
        menu.setBehindOffset(i);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(getActivity(), 1);
        menu.setMenu(layoutId);


        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                // Stores "1" as the back flag while the menu is open, and onClosed clears it with
                // null, so the stored value tracks the menu state.
                SharedPrefsUtil.getInstance(getActivity()).setIsBack("1");
            }
        });

        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                SharedPrefsUtil.getInstance(getActivity()).setIsBack(null);
            }
        });
    }

    /**
     * Looks up rows inside the menu layout. findViewById returns null for an id absent from
     * layout_slide_user, and the setOnClickListener calls below would then throw.
     */
    protected void initSlideMenuView() {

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

        /**
         * 无登录时登录模块
         */
        llUsrwithoutlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        // The logged-in header opens settings directly, without checking isUserReady.
        llUsrlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingFragment settingFragment = SettingFragment.newInstance("", "");
                startActivityWithFragment(settingFragment);
            }
        });

        // Each account row checks UserController when tapped, not when the listener is set, so a
        // later login takes effect without rebuilding the menu.
        mAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserController.getInstance().isUserReady()) {
                    WalletFragment walletFragment = WalletFragment.newInstance("", "");
                    startActivityWithFragment(walletFragment);
                } else {
                    login();
                }
            }
        });

        mRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserController.getInstance().isUserReady()) {
                    NewReadListFragment newReadListFragment = NewReadListFragment.newInstance("", "");
                    startActivityWithFragment(newReadListFragment);
                } else {
                    login();
                }
            }
        });

        mMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserController.getInstance().isUserReady()) {
                    MessageFragment messageFragment = MessageFragment.newInstance("", "");
                    startActivityWithFragment(messageFragment);
                } else {
                    login();
                }
            }
        });

        mFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserController.getInstance().isUserReady()) {
                    FavListFragment favListFragment = FavListFragment.newInstance("", "");
                    startActivityWithFragment(favListFragment);
                } else {
                    login();
                }
            }
        });

        mLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the stored session instead of isUserReady. With a session, it passes the
                // user's lang to the language screen, and falls back to "zh-cn" when there is no
                // user object or its lang is empty.
                if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                    login();
                } else {
                    if (UserController.getInstance().getUser() != null) {
                        if (!TextUtils.isEmpty(UserController.getInstance().getUser().lang) && !UserController.getInstance().getUser().lang.equals("")) {
                            LaunageSettingFragment languageFragment = LaunageSettingFragment.newInstance("", UserController.getInstance().getUser().lang);
                            startActivityWithFragment(languageFragment);
                        } else {
                            LaunageSettingFragment languageFragment = LaunageSettingFragment.newInstance("", "zh-cn");
                            startActivityWithFragment(languageFragment);
                        }
                    } else {
                        LaunageSettingFragment languageFragment = LaunageSettingFragment.newInstance("", "zh-cn");
                        startActivityWithFragment(languageFragment);
                    }
                }
            }
        });

        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserController.getInstance().isUserReady()) {
                    SettingFragment settingFragment1 = SettingFragment.newInstance("", "");
                    startActivityWithFragment(settingFragment1);
                } else {
                    login();
                }
            }
        });

        // These three rows test the negated condition, but they behave like the rows above: login
        // when the user is not ready, otherwise the feature screen.
        llSign.setOnClickListener(new View.OnClickListener() {//签到
            @Override
            public void onClick(View v) {
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    UserSignFragment userSignFragment = UserSignFragment.newInstance(null, null);
                    startActivityWithFragment(userSignFragment);
                }
            }
        });

        llSalary.setOnClickListener(new View.OnClickListener() {//工资
            @Override
            public void onClick(View v) {
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    UserSalaryFragment userSalaryFragment = UserSalaryFragment.newInstance(null, null);
                    startActivityWithFragment(userSalaryFragment);
                }
            }
        });

        llCoin.setOnClickListener(new View.OnClickListener() {//水晶兑换
            @Override
            public void onClick(View v) {
                if (!UserController.getInstance().isUserReady()) {
                    login();
                } else {
                    SwitchCoinFragment switchCoinFragment = SwitchCoinFragment.newInstance(null, null);
                    startActivityWithFragment(switchCoinFragment);
                }
            }
        });

    }

    //slide_menu end
    public void login() {
        // Every logged-out path in the menu goes through here; commonSwitch opens
        // UserPreLoginFragment directly instead.
        startActivityWithFragment(UserPreLoginFragment.newInstance());
    }


    /**
     * isReady chooses between the logged-out layout and the logged-in one. In the logged-in
     * branch, userTable supplies the avatar, id, score, level and the two reward counts.
     */
    private void initUserUI(boolean isReady, UserTable userTable) {
        if (!isReady) {
            llUsrlogin.setVisibility(View.GONE);
            llUsrwithoutlogin.setVisibility(View.VISIBLE);
            tvUserScore.setText("0");
            userAvatar.setImageResource(R.drawable.no_login_head);
            //默认显示
            salaryNum.setVisibility(View.GONE);
            // With no count shown, the label grows to 15 sp. The logged-in branch shrinks it to 11
            // sp beneath a 15 sp count.
            salaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            signNum.setVisibility(View.GONE);
            signText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            if (userTable != null) {
                // An empty image URL leaves both avatars unchanged.
                if (!TextUtils.isEmpty(userTable.img)) {
                    // Both avatars load the same URL with commOptionsCache, which caches in
                    // memory, so the second load can be served from that cache.
                    ImageLoader.getInstance().displayImage(userTable.img, userAvatar, commOptionsCache);
                    ImageLoader.getInstance().displayImage(userTable.img, slideAvatar, commOptionsCache);
                }
            }
            llUsrlogin.setVisibility(View.VISIBLE);
            llUsrwithoutlogin.setVisibility(View.GONE);
            tvUserId.setText("账户ID：" + userTable.username);
            tvUserScore.setText(userTable.score);
            userType.setText(userTable.level);

            //显示
            salaryNum.setVisibility(View.VISIBLE);
            salaryNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            salaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            salaryNum.setText(userTable.salary_score + "趣豆");
            signNum.setVisibility(View.VISIBLE);
            signNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            signText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            signNum.setText(userTable.sign_score + "趣豆");
        }
    }

    public void initUserData() {
        // Fetches the user only when UserController reports a ready user and a session is stored.
        // Otherwise it shows the logged-out state immediately.
        if (UserController.getInstance().isUserReady() && !TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            UserGetRequest request1 = UserGetRequest.getInstance();
            apiClient.doUserGet(request1, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObject) {
                    // The reply can arrive after the fragment has left its activity. In that case
                    // pending requests are cancelled and nothing else happens.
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

                    // The cached user, session token and user id are saved before the view check
                    // below, so they are updated even when the view has already been destroyed.
                    UserGetResponse response = new UserGetResponse(jsonObject);
                    UserController.getInstance().setUserTable(response.data);
                    SharedPrefsUtil.getInstance(getActivity()).setSession(response.data.token);
                    SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);

                    // ButterKnife.reset nulls userAvatar in onDestroyView, so null here means the
                    // view is gone and the menu views must not be touched.
                    if (userAvatar == null) {
                        return;
                    }
                    // Reads isUserReady again after setUserTable instead of assuming the user is
                    // ready.
                    initUserUI(UserController.getInstance().isUserReady(), response.data);
                }
            });
        } else {
            initUserUI(false, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so logging in or out on another screen shows up
        // when the user comes back.
        initUserData();
    }

    /**
     * Only pull-down refresh is used: load-more is turned off, and loadMore does nothing.
     */
    private void initPtr() {
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
    }

    @Override
    public void loadMore() {

    }

    /**
     * Each section is filled and shown when its list is non-null and non-empty, and hidden
     * otherwise. A section that arrives empty disappears instead of showing the books from an
     * earlier load.
     */
    private void initUI(IndexIndexResponse indexIndexResponse) {
        if (indexIndexResponse.data.ad_list != null && indexIndexResponse.data.ad_list.size() != 0) {
            initAds(indexIndexResponse.data.ad_list);
            rlAd.setVisibility(View.VISIBLE);
        } else {
            rlAd.setVisibility(View.GONE);
        }

        // index_hots feeds the recommend grid, index_int the new grid, index_rec the main
        // recommend grid and index_sale the hot grid. Each also supplies its header text.
        if (indexIndexResponse.data.index_hots.list != null && indexIndexResponse.data.index_hots.list.size() != 0) {
            initRecommends(indexIndexResponse.data.index_hots.list);
            tvRecommend.setText(indexIndexResponse.data.index_hots.text);
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
        }

        if (indexIndexResponse.data.index_int.list != null && indexIndexResponse.data.index_int.list.size() != 0) {
            initNews(indexIndexResponse.data.index_int.list);
            tvNew.setText(indexIndexResponse.data.index_int.text);
            llNew.setVisibility(View.VISIBLE);
        } else {
            llNew.setVisibility(View.GONE);
        }

        if (indexIndexResponse.data.index_rec.list != null && indexIndexResponse.data.index_rec.list.size() != 0) {
            initMainRecommend(indexIndexResponse.data.index_rec.list);
            tvMainRecommend.setText(indexIndexResponse.data.index_rec.text);
            llMainRecommend.setVisibility(View.VISIBLE);
        } else {
            llMainRecommend.setVisibility(View.GONE);
        }

        if (indexIndexResponse.data.index_sale.list != null && indexIndexResponse.data.index_sale.list.size() != 0) {
            initChangXiao(indexIndexResponse.data.index_sale.list);
            tvHot.setText(indexIndexResponse.data.index_sale.text);
            llChangxiao.setVisibility(View.VISIBLE);
        } else {
            llChangxiao.setVisibility(View.GONE);
        }
    }

    /**
     * 广告
     *
     * @param list
     */
    private void initAds(final ArrayList<Ad_appTable> list) {
        // The carousel is rebuilt on every successful load. Existing pages are removed, a fresh
        // list is inflated with one image page per ad, and playback restarts.
        abSlidingPlayView.setPlayType(1);
        abSlidingPlayView.setPageLineHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        if (abSlidingPlayView.getCount() > 0) {
            abSlidingPlayView.removeAllViews();
        }
        // Discarding the previous list keeps the new pages from being appended after the old ones.
        if (allListAbSlidingPlayView != null) {
            allListAbSlidingPlayView.clear();
            allListAbSlidingPlayView = null;
        }

        allListAbSlidingPlayView = new ArrayList<View>();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            final String img = list.get(i).img;
            View view = mInflater.inflate(R.layout.tf_item_pic_100, null);
            ImageView mPicItem = (ImageView) view.findViewById(R.id.pic_item);
            // An ad without an image still gets a page, so page positions stay aligned with list
            // indices for the click handler.
            if (!TextUtils.isEmpty(img)) {
                ImageUtil.loadImage(mPicItem, img);
            }
            allListAbSlidingPlayView.add(view);
        }
        abSlidingPlayView.addViews(allListAbSlidingPlayView);
        abSlidingPlayView.startPlay();
        abSlidingPlayView.setOnItemClickListener(new AbOnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // pos indexes the same list the pages were built from, since exactly one page was
                // added per ad, in order.
                commonSwitch(list.get(pos));
            }
        });
    }

    private void commonSwitch(Ad_appTable ad_appTable) {
        // Routes an ad by its app_type. cate_id, keywords, book_id and html open a screen built
        // from the ad's name and content. sign, salay and pays need a ready user and send anyone
        // else to login. Any other value does nothing, and a null app_type makes the String switch
        // throw a NullPointerException.
        switch (ad_appTable.app_type) {
            case "cate_id":
                startActivityWithFragment(CategoryChannelFragment.newInstance(ad_appTable.name, ad_appTable.content));
                break;
            case "keywords":
                startActivityWithFragment(SearchFragment.newInstance(ad_appTable.content, "2"));
                break;
            case "book_id":
                startActivityWithFragment(BookDetailTotalFragment.newInstance(ad_appTable.name, ad_appTable.content, "0"));
                break;
            case "html":
                startActivityWithFragment(WebViewFragment.newInstance(ad_appTable.name, ad_appTable.content, "1"));
                break;
            case "sign":
                if (!UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                } else {
                    startActivityWithFragment(UserSignFragment.newInstance(null, null));
                }
                break;
            case "salay":
                if (!UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                } else {
                    startActivityWithFragment(UserSalaryFragment.newInstance(null, null));
                }
                break;
            case "pays":
                if (!UserController.getInstance().isUserReady()) {
                    startActivityWithFragment(UserPreLoginFragment.newInstance());
                } else {
                    // Charging is an activity, not a fragment, so it is started with an explicit
                    // Intent, with mParam2 sent as an empty string.
                    Intent intent = new Intent(getActivity(), TestChargeActivity.class);
                    intent.putExtra("mParam2", "");
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 推荐
     *
     * @param arrayList
     */
    private void initRecommends(ArrayList<BookTable> arrayList) {
        // Replaces the contents of the list the adapter was built with, then notifies the adapter.
        // Assigning a new list to the field instead would leave the adapter showing the old one.
        recommendModels.clear();
        recommendModels.addAll(arrayList);
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * 最新上架
     *
     * @param arrayList
     */
    private void initNews(ArrayList<BookTable> arrayList) {
        // Same in-place replacement as initRecommends, for the new-books grid.
        newBookModels.clear();
        newBookModels.addAll(arrayList);
        newBookAdapter.notifyDataSetChanged();
    }

    /**
     * 编辑推荐
     *
     * @param arrayList
     */
    private void initMainRecommend(ArrayList<BookTable> arrayList) {
        // Same in-place replacement, for the main recommend grid.
        mainRecommendModels.clear();
        mainRecommendModels.addAll(arrayList);
        mainRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * 热销榜
     *
     * @param arrayList
     */
    private void initChangXiao(ArrayList<BookTable> arrayList) {
        // Same in-place replacement, for the hot grid.
        hotModels.clear();
        hotModels.addAll(arrayList);
        hotAdapter.notifyDataSetChanged();

    }


    /**
     * Must run before the first index reply, because the init methods above clear and refill these
     * lists and notify these adapters.
     */
    private void initData() {

        // RGB_565 uses half the bitmap memory of ARGB_8888 but drops transparency, and
        // EXACTLY_STRETCHED scales the image to the target view size.
        commOptionsCache = new DisplayImageOptions.Builder()//
                .cacheInMemory(true)//
                .cacheOnDisk(true)//
                .showImageOnFail(R.drawable.no_login_head)//
                .showImageOnLoading(R.drawable.no_login_head)//
                .showImageForEmptyUri(R.drawable.no_login_head)//
                .considerExifParams(true)//
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//
                .bitmapConfig(Bitmap.Config.RGB_565)//
                .resetViewBeforeLoading(false)//
                .displayer(new SimpleBitmapDisplayer())//
                .build();//

        // Colors the home nav label to mark it as the current page; the other labels keep their
        // layout color.
        txtIndex.setTextColor(getResources().getColor(R.color.store_index));


        recommendModels = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(getContext(), recommendModels);
        gvRecommend.setAdapter(recommendAdapter);

        newBookModels = new ArrayList<>();
        newBookAdapter = new NewAdapter(getContext(), newBookModels);
        gvNew.setAdapter(newBookAdapter);

        mainRecommendModels = new ArrayList<>();
        mainRecommendAdapter = new BookMainAdapter(getContext(), mainRecommendModels);
        gvMainRecommend.setAdapter(mainRecommendAdapter);

        hotModels = new ArrayList<>();
        hotAdapter = new HotAdapter(getContext(), hotModels);
        gvHot.setAdapter(hotAdapter);
    }


    /**
     * Attaches item clicks to the four grids. callback calls this after each successful load, and
     * each call replaces the listeners set before.
     */
    private void initClick() {
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions outside the current list are ignored, so a tap is dropped if the list
                // shrank under the grid.
                if (recommendModels == null || recommendModels.size() == 0) {
                    return;
                }
                if (i >= recommendModels.size()) {
                    return;
                }
                // Opens the book detail screen with the tapped item's title and id; every grid
                // passes "0" as the third argument.
                BookDetailTotalFragment name = BookDetailTotalFragment.newInstance(recommendModels.get(i).title, recommendModels.get(i).id, "0");
                startActivityWithFragment(name);
            }
        });
        gvNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i >= newBookModels.size()) {
                    return;
                }
                BookDetailTotalFragment name = BookDetailTotalFragment.newInstance(newBookModels.get(i).title, newBookModels.get(i).id, "0");
                startActivityWithFragment(name);
            }
        });
        gvMainRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i >= mainRecommendModels.size()) {
                    return;
                }
                BookDetailTotalFragment name = BookDetailTotalFragment.newInstance(mainRecommendModels.get(i).title, mainRecommendModels.get(i).id, "0");
                startActivityWithFragment(name);
            }
        });
        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i >= hotModels.size()) {
                    return;
                }
                BookDetailTotalFragment name = BookDetailTotalFragment.newInstance(hotModels.get(i).title, hotModels.get(i).id, "0");
                startActivityWithFragment(name);
            }
        });
    }


    @Override
    public void onDestroyView() {
        // After unbinding, the view fields are null; the userAvatar check in initUserData and the
        // ptrlSv check in callback rely on this. The dialog is dismissed so it does not outlive
        // the view, and the EventBus registration from onCreateView is undone.
        super.onDestroyView();
        //解绑  必须
        ButterKnife.reset(BookStroreFragment.this);
        // Covers a view destroyed before the first reply could dismiss the dialog.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Header taps need the last response. Before the first reply, or when the section is
        // missing, a tap does nothing. The recommend header opens IndexCategoryNoticeFragment and
        // the other three open CategoryNoticeFragment, each with the section text, "0" and the
        // section type.
        switch (view.getId()) {
            case R.id.rl_recommend_more:
                if (indexIndexResponse == null) {
                    return;
                }
                if (indexIndexResponse.data == null) {
                    return;
                }
                if (indexIndexResponse.data.index_hots == null) {
                    return;
                }
                startActivityWithFragment(IndexCategoryNoticeFragment.newInstance(indexIndexResponse.data.index_hots.text, "0", indexIndexResponse.data.index_hots.type));
                break;
            case R.id.rl_new_more:
                if (indexIndexResponse == null) {
                    return;
                }
                if (indexIndexResponse.data == null) {
                    return;
                }
                if (indexIndexResponse.data.index_int == null) {
                    return;
                }
                startActivityWithFragment(CategoryNoticeFragment.newInstance(indexIndexResponse.data.index_int.text, "0", indexIndexResponse.data.index_int.type));
                break;
            case R.id.rl_main_recommend_more:
                if (indexIndexResponse == null) {
                    return;
                }
                if (indexIndexResponse.data == null) {
                    return;
                }
                if (indexIndexResponse.data.index_rec == null) {
                    return;
                }
                startActivityWithFragment(CategoryNoticeFragment.newInstance(indexIndexResponse.data.index_rec.text, "0", indexIndexResponse.data.index_rec.type));
                break;
            case R.id.rl_hot_more:
                if (indexIndexResponse == null) {
                    return;
                }
                if (indexIndexResponse.data == null) {
                    return;
                }
                if (indexIndexResponse.data.index_sale == null) {
                    return;
                }

                startActivityWithFragment(CategoryNoticeFragment.newInstance(indexIndexResponse.data.index_sale.text, "0", indexIndexResponse.data.index_sale.type));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so no reply is handled after destruction, then drops the
        // lists, adapters, arguments and the last request and response.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }

        banners = null;
        recommendAdapter = null;
        recommendModels = null;
        newBookAdapter = null;
        newBookModels = null;
        rvAdAdapter = null;
        adAppTables = null;
        mainRecommendAdapter = null;
        mainRecommendModels = null;
        hotAdapter = null;
        hotModels = null;
        mParam1 = null;
        mParam2 = null;

        indexIndexRequest = null;
        indexIndexResponse = null;
        System.gc();
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // A missing or finishing activity means the screen is going away, so pending requests are
        // cancelled and the reply is dropped.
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


        // The response is stored before the view check so onClick can still use it. A null ptrlSv
        // means ButterKnife.reset has already run.
        indexIndexResponse = new IndexIndexResponse(jsonObject);
        if (ptrlSv == null) {
            return;
        }

        // Only status "1" updates the sections; any other status keeps what is already shown.
        if (indexIndexResponse.status.equals("1")) {
            initUI(indexIndexResponse);
            initClick();
        }
        // Also reached when the status is not "1", so a failed pull still ends the refresh
        // animation.
        ptrlSv.finishRefresh();
    }

    @Override
    public void refresh() {
        indexIndexRequest = new IndexIndexRequest();
        apiClient.doIndexIndex(indexIndexRequest, this);
    }

    private void initNavClick() {
        // Home reloads this page in place. The girl, boy, llFinsh and llRank items open a new
        // fragment instance on each tap; the last two differ only in title and in the end or hots
        // type.
        llIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        llGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GirlChooseFragment girlChooseFragment = GirlChooseFragment.newInstance("", "");
                startActivityWithFragment(girlChooseFragment);
            }
        });

        llBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoyChooseFragment boyChooseFragment = BoyChooseFragment.newInstance("", "");
                startActivityWithFragment(boyChooseFragment);
            }
        });

        llFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryBangFragment categoryBangFragment = CategoryBangFragment.newInstance("完结", "", "end");
                startActivityWithFragment(categoryBangFragment);
            }
        });

        llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryBangFragment categoryBangFragment = CategoryBangFragment.newInstance("人气榜", "", "hots");
                startActivityWithFragment(categoryBangFragment);
            }
        });
    }

    //点击头像弹出slideMenu
    @OnClick(R.id.userAvatar)
    public void clickAvatar() {
        // menu is set in onCreateView before any tap can reach this handler.
        if (!menu.isMenuShowing()) {
            menu.showMenu();
        } else {
            menu.showContent();
        }
    }

    @OnClick(R.id.iv_search_right)
    public void clickSearch() {
        // Opens search with empty arguments.
        startActivityWithFragment(SearchFragment.newInstance("", ""));
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, where the menu can be changed. When the
     * menu is already closed, the event has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(StoreBackEvent event) {
        if (menu.isMenuShowing()) {
            menu.showContent();
        }
    }

}
