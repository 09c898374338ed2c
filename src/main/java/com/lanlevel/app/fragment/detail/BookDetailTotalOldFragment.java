/*
 * Shows one book's details on a detail tab and a comment tab, and lets the user add the book to or
 * remove it from the bookshelf, start reading, or go back. onCreate reads the arguments: a value
 * for the comment tab, the book id and a read-mode flag. onCreateView binds the views, registers
 * for EventBus events and puts the two child fragments behind a tabbed pager. Each onResume shows
 * a progress dialog and requests the book detail; callback stores the response in
 * bookDetailResponse, and initUI fills the header and passes the response to both children.
 * update, readNow and the app bar listener then read that stored response, so they behave
 * differently before the first successful load.
 */
package com.lanlevel.app.fragment.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookDetailRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.response.BookBatch_delete_favsResponse;
import com.quanenor.api.response.BookDetailResponse;
import com.quanenor.api.response.BookFavsResponse;
import com.quanenor.api.table.Book_itemTable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.app.adapter.home.user.detai.DetailPagerAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.event.CommentEvent;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.CustomViewPager;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BookDetailTotalOldFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    /**
     * Argument keys: param1 goes only to the comment fragment, param2 is the book id sent in both
     * the detail request and the bookshelf-add request, and param3 becomes isRead.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private String mParam1;
    private String mParam2;

    private float mCurPosX;
    private float mCurPosY;
    private float mPosX;
    private float mPosY;

    /**
     * Set by the view injector during onCreateView and set to null by ButterKnife.reset in
     * onDestroyView. They are package-private so the injector can write them.
     */
    TextView topMenuTextTitle;
    ImageView ivBack;
    TabLayout tablayout;
    CustomViewPager viewpager;
    TextView tvAddBookshelf;
    ImageView ivBookPic;
    TextView tvBookName;
    TextView tvBookAuthor;
    LinearLayout llState;
    TextView tvPageviews;
    FlowTagLayout ftlBookTag;
    LinearLayout userScroreRe;
    TextView tvBookWords;
    TextView tvBookState;
    CollapsingToolbarLayout collapsingToolBarTestCtl;
    AppBarLayout idAppbarlayout;
    CoordinatorLayout scrollview;
    RelativeLayout cotainer;
    TextView tvReadNow;
    ImageView ivShare;
    TextView toprightbtn;
    ImageView ivCircle;
    TextView tvBookZhu;
    ImageView ivZu;
    ImageView ivCircleGray;
    RelativeLayout productDetailTopLayout;
    View viewBt;
    RelativeLayout rlRoot;
    View viewTop;

    BookTypeTagAdapter bookTypeTagAdapter;

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;
    DetailPagerAdapter detailPagerAdapter;
    private List<BaseFrameFragment> fragmentList;

    private BookDetailRequest bookDetailRequest;
    /**
     * Replaced on every detail response, including ones whose status is not "1". update, readNow
     * and the app bar listener all read it, and readNow writes view_book_item_id back into it.
     */
    private BookDetailResponse bookDetailResponse;
    private BookFavsRequest bookFavsRequest;
    BookDetailFragment bookDetailFragment;
    BookCommentFragment bookCommentFragment;
    Bitmap bitmap = null;
    private static final int READ_PHONE_STATE = 1;

    /**
     * Read-mode flag from the arguments: "-1" makes the back button also open the start screen,
     * and "1" makes readNow post a FinishEvent and close this screen after launching the reader.
     */
    private String isRead;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three values stay null, and the book id is then sent as null in
        // the detail request.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isRead = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_novel_detail_book_fragment, container, false);
        ButterKnife.inject(this, v);
        // Guarded because onCreateView can run again on the same instance while registration lasts
        // until onDestroy, and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));
        toprightbtn.setVisibility(View.GONE);
        bookTypeTagAdapter = new BookTypeTagAdapter<>(getContext());
        fragmentList = new ArrayList<>();
        // The detail child gets an empty first value and the book id; the comment child gets both
        // arguments. List order fixes the page order: page 0 is details and page 1 is comments.
        bookDetailFragment = BookDetailFragment.newInstance("", mParam2);
        bookCommentFragment = BookCommentFragment.newInstance(mParam1, mParam2);
        fragmentList.add(bookDetailFragment);
        fragmentList.add(bookCommentFragment);
        // The adapter is given the activity's fragment manager, not this fragment's child manager.
        detailPagerAdapter = new DetailPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(detailPagerAdapter);
        //添加Tabs
        tablayout.addTab(tablayout.newTab().setText(getContext().getResources().getString(R.string.text_detail)));
        tablayout.addTab(tablayout.newTab().setText(getContext().getResources().getString(R.string.text_comment)));
        // setupWithViewPager clears the tabs added above and rebuilds them from the adapter, so
        // the titles are set again afterwards on indexes 0 and 1. onEvent later rewrites tab 1
        // with the comment count.
        tablayout.setupWithViewPager(viewpager);
        tablayout.getTabAt(0).setText(getContext().getResources().getString(R.string.text_detail));
        tablayout.getTabAt(1).setText(getContext().getResources().getString(R.string.text_comment));
        initTouch();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any dialog still showing from an earlier resume is dismissed first, so returning to the
        // screen never stacks two progress dialogs.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();

        // The detail request runs on every resume, so the bookshelf label and the read button are
        // refreshed after returning from login or the reader.
        initRequest();
    }

    private void initRequest() {
        bookDetailRequest = new BookDetailRequest();
        bookDetailRequest.id = mParam2;
        apiClient.doBookDetail(bookDetailRequest, this);
        // The detail child receives the read-mode flag each time the request is made, not only
        // once at creation.
        bookDetailFragment.setIsRead(isRead);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so that their callbacks do not run after the fragment is
        // gone; the references are cleared after that.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mParam1 = null;
        mParam2 = null;

        fragmentList = null;
        detailPagerAdapter = null;

        bookDetailRequest = null;
        bookDetailResponse = null;
        bookFavsRequest = null;
        bookTypeTagAdapter = null;
        bookDetailFragment = null;
        bookCommentFragment = null;
    }

    /**
     * Back button: the host activity is finished. With isRead "-1" the start screen is also
     * launched; otherwise the activity is finished again.
     */
    public void onClick() {
        this.getActivity().finish();
        if ("-1".equals(isRead)) {
            StartActivity.startActivity(activity);
        } else {
            this.getActivity().finish();
        }
    }

    //关闭自己
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(DetailFinishEvent detailFinishEvent) {
        // Every DetailFinishEvent closes the host activity, and it is delivered on the main
        // thread.
        getActivity().finish();
    }


    /**
     * With no stored session the login screen opens and nothing else happens. Otherwise the
     * button's label decides: removal runs only when the label reads the joined text, which initUI
     * or a successful add sets. Removal sends the id taken from bookDetailResponse; adding sends
     * mParam2.
     */
    public void update() {
        //未登录退出，登录
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            startActivityWithFragment(UserPreLoginFragment.newInstance());
        } else {
            //如果已经加入书架
            if (tvAddBookshelf.getText().toString().trim().equals(getContext().getResources().getString(R.string.text_have_join))) {
                myProgressDialog.show();
                BookBatch_delete_favsRequest bookBatch_delete_favsRequest = new BookBatch_delete_favsRequest();
                bookBatch_delete_favsRequest.ids = bookDetailResponse.data.info.id;
                apiClient.doBookBatch_delete_favs(bookBatch_delete_favsRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject json) {
                        // Each response handler first checks that the host activity still exists
                        // and is not finishing. If either check fails, it cancels all of the
                        // client's requests and returns before touching the dialog or views.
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
                        BookBatch_delete_favsResponse bookBatch_delete_favsResponse = new BookBatch_delete_favsResponse(json);
                        // Only status "1" changes the label and the cached is_favs, which keeps
                        // the two in step. On any other status the dialog is closed and the label
                        // stays as it was.
                        if (bookBatch_delete_favsResponse.status.equals("1")) {
                            //移除
                            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_join));
                            bookDetailResponse.data.info.is_favs = "0";
                        }
                    }
                });
            } else {
                //加入书架点击
                myProgressDialog.show();
                bookFavsRequest = new BookFavsRequest();
                bookFavsRequest.book_id = mParam2;
                apiClient.doBookFavs(bookFavsRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject json) {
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
                        BookFavsResponse bookFavsResponse = new BookFavsResponse(json);
                        if (bookFavsResponse.status.equals("1")) {
                            ToastView.showMessage(getContext(), "加入书架成功");
                            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_have_join));
                            // The add path can run before any detail response has arrived, so the
                            // cached flag is updated only when the whole response chain is
                            // present.
                            if (bookDetailResponse != null && bookDetailResponse.data != null && bookDetailResponse.data.info != null) {
                                bookDetailResponse.data.info.is_favs = "1";
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void callback(JSONObject json) {

        // Same guard as in the bookshelf callbacks: a response that arrives after the activity is
        // gone or finishing cancels requests and is dropped.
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
        // Stored before the status check, so a failed load still replaces the previous response.
        bookDetailResponse = new BookDetailResponse(json);
        if (bookDetailResponse.status.equals("1")) {
            initUI(bookDetailResponse, bitmap);
        }
    }

    private void initUI(BookDetailResponse bookDetailResponse, Bitmap bitmap) {
        // Image load errors are caught and ignored so that a bad cover does not stop the remaining
        // fields from being filled.
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.img) && !bookDetailResponse.data.info.img.equals("") && bookDetailResponse.data.info.img != null) {
            if (ivBookPic != null) {
                if (!TextUtils.isEmpty(bookDetailResponse.data.info.img)) {
                    try {
                        ImageUtil.loadImage(ivBookPic, bookDetailResponse.data.info.img);
                    } catch (Exception e) {
                    }
                }
            }
        }
        //名称
        tvBookName.setText(bookDetailResponse.data.info.title);
        //作者
        tvBookAuthor.setText(bookDetailResponse.data.info.author);
        //显示字数
        tvBookWords.setText(bookDetailResponse.data.info.words + "字");
        //是否加入--在按钮上显示
        if ((bookDetailResponse.data.info.is_favs).equals("1")) {
            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_have_join));
        } else {
            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_join));
        }
        if (bookDetailResponse.data.info.is_end.equals("1")) {
            tvBookState.setText(getContext().getResources().getString(R.string.text_finish));
        } else {
            tvBookState.setText(getContext().getResources().getString(R.string.text_load_in));
        }
        // The click count is shown as hits followed by the suffix resource text.
        tvPageviews.setText(bookDetailResponse.data.info.hits + getContext().getResources().getString(R.string.text_click_times));
        // Empty tags leave the tag layout unchanged. Otherwise the tags are split on commas: "a,b"
        // gives two tags, "a" gives one, and "a,b," also gives two because split drops trailing
        // empty strings. Both branches reset the layout and adapter the same way before filling
        // them.
        if (TextUtils.isEmpty(bookDetailResponse.data.info.tags) || bookDetailResponse.data.info.tags.equals("") || bookDetailResponse.data.info.tags == null) {

        } else {
            if (!bookDetailResponse.data.info.tags.contains(",")) {
                List<String> categroies = new ArrayList<>();
                categroies.add(bookDetailResponse.data.info.tags);
                ftlBookTag.setAdapter(bookTypeTagAdapter);
                ftlBookTag.clearAllOption();
                bookTypeTagAdapter.setIsUpdateBg("1");
                bookTypeTagAdapter.clearAndAddAll(categroies);
            } else {
                ftlBookTag.setAdapter(bookTypeTagAdapter);
                ftlBookTag.clearAllOption();
                bookTypeTagAdapter.setIsUpdateBg("1");
                bookTypeTagAdapter.clearAndAddAll(Arrays.asList(bookDetailResponse.data.info.tags.split(",")));
            }
        }
        // With no view_book_item_id the read button turns gray and is disabled, so taps no longer
        // reach readNow; otherwise the button is enabled.
        if (TextUtils.isEmpty(bookDetailResponse.data.info.view_book_item_id) || bookDetailResponse.data.info.view_book_item_id.equals("") || bookDetailResponse.data.info.view_book_item_id == null) {
            tvReadNow.setBackgroundResource(R.drawable.bg_read_now_gray);
            tvReadNow.setEnabled(false);
        } else {
            tvReadNow.setBackgroundResource(R.drawable.bg_read_now);
            tvReadNow.setEnabled(true);
        }
        if (bookDetailResponse.data.info.sex.equals("1")) {
            collapsingToolBarTestCtl.setBackgroundResource(R.drawable.icon_bg_detail_boy);
        } else {
            collapsingToolBarTestCtl.setBackgroundResource(R.drawable.icon_bg_detail_sex);
        }
        viewBt.setVisibility(View.GONE);
        //进行刷新
        bookDetailFragment.initRefresh(bookDetailResponse);
        bookCommentFragment.initRefresh(bookDetailResponse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent commentEvent) {
        // A count of "0" shows the plain comment title. Any other message is appended in brackets,
        // so "12" gives the comment title followed by (12).
        if (commentEvent.getMsg().equals("0")) {
            tablayout.getTabAt(1).setText(getContext().getResources().getString(R.string.text_comment));
        } else {
            tablayout.getTabAt(1).setText(getContext().getResources().getString(R.string.text_comment) + "(" + commentEvent.getMsg() + ")");
        }
    }


    private void initTouch() {
        idAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and grows negative as it
                // collapses; with a scroll range of 300, an offset of -300 counts as collapsed.
                // The i != 0 check keeps a bar whose range is 0 from counting as collapsed while
                // it is expanded.
                if (i != 0 && Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    // fully collapsed: show the top bar and the book title
                    viewTop.setVisibility(View.VISIBLE);
                    // Until a detail response with data and info has arrived, the collapsed bar
                    // shows the generic title. After that it shows the book title, or a blank if
                    // the title is empty.
                    if (bookDetailResponse == null) {
                        topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));
                        return;
                    }
                    if (bookDetailResponse.data == null) {
                        topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));
                        return;
                    }
                    if (bookDetailResponse.data.info == null) {
                        topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));
                        return;
                    }
                    if (bookDetailResponse.data != null && bookDetailResponse.data.info != null) {
                        if (TextUtils.isEmpty(bookDetailResponse.data.info.title) || bookDetailResponse.data.info.title.equals("") || bookDetailResponse.data.info.title == null) {
                            topMenuTextTitle.setText("");
                        } else {
                            topMenuTextTitle.setText(bookDetailResponse.data.info.title);
                        }
                    } else {
                        topMenuTextTitle.setText("");
                    }
                } else {
                    // Any state short of fully collapsed hides the top bar and restores the
                    // generic title.
                    viewTop.setVisibility(View.GONE);
                    topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));
                }
            }
        });
    }

    public void readNow() {
        if (bookDetailResponse == null) {
            return;
        }
        if (bookDetailResponse.data == null) {
            return;
        }
        if (bookDetailResponse.data.info == null) {
            return;
        }
        // In read mode the FinishEvent is posted before the reader starts.
        if (isRead.equals("1")) {
            EventBus.getDefault().post(new FinishEvent("OK"));
        }
        // The logged-in and logged-out branches do the same thing. If a locally stored reading
        // record exists for this book, its id replaces view_book_item_id in the cached info. The
        // reader then starts with that info and the fixed values "0", -1, -1, and in read mode the
        // host activity finishes.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            if (SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id) != null) {
                Book_itemTable book_itemTable = SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id);
                bookDetailResponse.data.info.view_book_item_id = book_itemTable.id;
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if (isRead.equals("1")) {
                    getActivity().finish();
                }
            } else {
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if (isRead.equals("1")) {
                    getActivity().finish();
                }
            }
        } else {
            if (SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id) != null) {
                Book_itemTable book_itemTable = SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id);
                bookDetailResponse.data.info.view_book_item_id = book_itemTable.id;
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if (isRead.equals("1")) {
                    getActivity().finish();
                }
            } else {
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if (isRead.equals("1")) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Only the case with no stored session is handled here, and it opens the login screen.
     */
    public void clickShare() {
        //未登录退出，登录
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            startActivityWithFragment(UserPreLoginFragment.newInstance());
        }
    }
}
