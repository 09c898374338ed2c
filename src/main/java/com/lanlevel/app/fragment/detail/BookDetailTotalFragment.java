/*
 * Shows a book's detail page: cover, title, author, tags, readability, description, similar books
 * and comments. newInstance carries a title, a book id and a read-mode flag. onCreateView binds
 * the views, registers with EventBus and builds the adapters. Each onResume shows a progress
 * dialog and requests the detail for the id, and the callback fills the screen through initUI. The
 * buttons then act on the stored bookDetailResponse: adding to or removing from the shelf (which
 * also rewrites its is_favs), opening the reader, the directory or the community, and liking a
 * comment.
 */
package com.lanlevel.app.fragment.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.request.BookDetailRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.response.BookBatch_delete_favsResponse;
import com.quanenor.api.response.BookBook_comment_diggResponse;
import com.quanenor.api.response.BookDetailResponse;
import com.quanenor.api.response.BookFavsResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_commentTable;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.app.adapter.home.user.comment.CommentAdapter;
import com.lanlevel.app.adapter.home.user.detai.DetailPagerAdapter;
import com.lanlevel.app.adapter.home.user.detai.like.LikeAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.event.CommentEvent;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.directory.BookDirectoryListFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;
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

/**
 * 书籍介绍
 */
public class BookDetailTotalFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    /**
     * The view fields are filled by BookDetailTotalFragment$$ViewInjector.inject in onCreateView
     * and set back to null by ButterKnife.reset in onDestroyView.
     */
    ImageView ivBack;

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

    RelativeLayout cotainer;

    TextView tvReadNow;

    ImageView ivCircle;

    TextView tvBookZhu;

    ImageView ivZu;

    TextView tvBookDesc;

    MyGridView gvLike;

    TextView tvBookChapterNums;

    TextView tvBookTime;

    TextView tvMoreBook;

    // 进入道详情页的目录
    RelativeLayout rlLatest;

    View viewLv;

    // 进入讨论圈页面
    RelativeLayout rlCommit;

    MyListView2 lvComment;

    // 什么都没有的时候，跳转评论
    LinearLayout llGoCommunity;

    TextView llEmptyText;

    LinearLayout llEmpty;


    /**
     * Created after initData in onCreateView and attached to ftlBookTag only when initUI finds
     * tags.
     */
    BookTypeTagAdapter bookTypeTagAdapter;
    DetailPagerAdapter detailPagerAdapter;
    private List<BaseFrameFragment> fragmentList;
    /**
     * mParam1 is the book title, passed on to CommunityFragment. mParam2 is the book id, used for
     * the detail request, for adding to the shelf, and for the community and directory screens.
     */
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private static final int READ_PHONE_STATE = 1;
    /**
     * Holds "-1", "1" or another value. With "-1", back opens StartActivity instead of finishing.
     * With "1", readNow posts FinishEvent and finishes this activity after starting the reader.
     * Books opened from the similar-books grid pass "0".
     */
    private String isRead;//是否直接阅读

    private BookDetailRequest bookDetailRequest;
    private BookDetailResponse bookDetailResponse;

    Bitmap bitmap = null;
    private BookFavsRequest bookFavsRequest;

    /**
     * Clears the static PopActivity.gShowNavigationBar flag as a side effect before building the
     * fragment. The three values travel as arguments so they survive re-creation and are read back
     * in onCreate.
     */
    public static BookDetailTotalFragment newInstance(String param1, String param2, String param3) {
        PopActivity.gShowNavigationBar = false;
        BookDetailTotalFragment fragment = new BookDetailTotalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public BookDetailTotalFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1, mParam2 and isRead stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isRead = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters here. inject must run before initData, because initData sets adapters
        // on gvLike and lvComment. initClick must run after initData, because it registers on
        // commentAdapter.
        View contentView = inflater.inflate(R.layout.new_layout_novel_detail_book_fragment, container, false);
        ButterKnife.inject(this, contentView);
        EventBus.getDefault().register(this);
        initData();
        bookTypeTagAdapter = new BookTypeTagAdapter(getContext());
        fragmentList = new ArrayList<BaseFrameFragment>();
        initClick();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any dialog left from an earlier resume is dismissed before a new one replaces it.
        // Otherwise the old dialog would stay on screen with no reference to dismiss it.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        // The detail is fetched on every resume, not once, so returning from the reader or the
        // login screen refreshes the shelf label, the comments and the other fields.
        initRequest();
    }

    /* 点击获取数据的处理,包括Adapter的处理*/
    ArrayList<BookTable> likeModelArrayList;
    LikeAdapter likeAdapter;
    ArrayList<Book_commentTable> commentModels;
    CommentAdapter commentAdapter;
    ArrayList<Book_commentTable> tempCommentList;

    /**
     * Each adapter is given the very list object it displays. Later updates therefore clear and
     * refill these lists in place and call notifyDataSetChanged, instead of replacing the list
     * references.
     */
    private void initData() {
        // 表示就像你关注的书
        likeModelArrayList = new ArrayList<>();
        likeAdapter = new LikeAdapter(getContext(), likeModelArrayList);
        gvLike.setAdapter(likeAdapter);

        // 评论内容
        commentModels = new ArrayList<>();
        commentAdapter = new CommentAdapter(commentModels, getContext());
        lvComment.setAdapter(commentAdapter);

        // 装换点赞的数据
        tempCommentList = new ArrayList<>();

    }

    private void initRequest() {
        // 获取数据的请求
        bookDetailRequest = new BookDetailRequest();
        bookDetailRequest.id = mParam2;
        // Passes this fragment as the listener, so the result arrives in callback below.
        apiClient.doBookDetail(bookDetailRequest, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void initClick() {
        gvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions inside the loaded list open a detail page, which guards against
                // clicks on cells with no backing item.
                if (position < likeModelArrayList.size()) {
                    BookDetailTotalFragment bookDetailTotalFragment =  BookDetailTotalFragment.newInstance(likeModelArrayList.get(position).title, likeModelArrayList.get(position).id, "0");
                    startActivityWithFragmentFinish(bookDetailTotalFragment);
                }
            }
        });

        commentAdapter.setOnPaiseClickListener(new CommentAdapter.OnPaiseClickListener() {
            @Override
            public void clickOnPraise(final int position) {
                // The like request takes the id of the comment at the clicked position in
                // commentModels.
                bookBookCommentDiggRequest = new BookBook_comment_diggRequest();
                bookBookCommentDiggRequest.id = commentModels.get(position).id;
                apiClient.doBookBook_comment_digg(bookBookCommentDiggRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject result) {
                        // If the fragment is no longer attached or its activity is finishing, all
                        // pending requests on apiClient are cancelled and the result is dropped,
                        // so no views are touched after teardown. The other callbacks repeat this
                        // guard.
                        if (BookDetailTotalFragment.this.getActivity() == null) {
                            if (apiClient != null) {
                                apiClient.cancelRequests();
                            }
                            return;
                        }
                        if (BookDetailTotalFragment.this.getActivity().isFinishing()) {
                            if (apiClient != null) {
                                apiClient.cancelRequests();
                            }
                            return;
                        }
                        BookBook_comment_diggResponse bookBook_comment_diggResponse = new BookBook_comment_diggResponse(result);
                        // A status of "1" means success. Both lists were filled from the same
                        // comment_list, so the same position refers to the same comment. The new
                        // like count is written there, and commentModels is rebuilt from
                        // tempCommentList before the adapter redraws.
                        if (bookBook_comment_diggResponse.status.equals("1")) {
                            tempCommentList.get(position).digg = bookBook_comment_diggResponse.data.data;
                            commentModels.clear();
                            commentModels.addAll(tempCommentList);
                            commentAdapter.notifyDataSetChanged();
                            toast("点赞成功");
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests first, so no callback fires into a fragment whose lists are
        // being nulled just below.
        if (apiClient != null) apiClient.cancelRequests();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mParam1 = null;
        mParam2 = null;
        fragmentList = null;
        detailPagerAdapter = null;
        bookDetailRequest=null;
        bookDetailResponse=null;
        bookFavsRequest=null;
        bookTypeTagAdapter=null;
        likeModelArrayList=null;
        likeAdapter=null;
        commentModels=null;
        tempCommentList=null;
        commentAdapter=null;
        bookBookCommentDiggRequest=null;
        System.gc();
    }

    //对于点击事件的处理，譬如后退键 点击加入书架 4个事件
    public void onClick() {
        // A fragment opened with "-1" has no earlier screen to return to, so back opens
        // StartActivity instead of finishing the activity.
        if ("-1".equals(isRead)) {
            StartActivity.startActivity(activity);
        } else {
            getActivity().finish();
        }
    }

    public void onCommentClick() {
        startActivityWithFragment(CommunityFragment.newInstance(mParam1, mParam2, "0"));
    }

    public void onLLCommentClick() {
        startActivityWithFragment(CommunityFragment.newInstance(mParam1, mParam2, "0"));
    }

    // 当点击重复之前的界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(DetailFinishEvent result) {
        getActivity().finish();
    }

    private BookBook_comment_diggRequest bookBookCommentDiggRequest;

    // 点击加入书架
    public void update() {
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            startActivityWithFragment(UserPreLoginFragment.newInstance());
            return;
        }

        if (tvAddBookshelf.getText().toString().trim().equals(getContext().getResources().getString(R.string.text_have_join))) {
            myProgressDialog.show();
            BookBatch_delete_favsRequest bookBatch_delete_favsRequest = new BookBatch_delete_favsRequest();
            // Removal needs the loaded book id. Until the detail has arrived, the dialog shown
            // above is dismissed again and nothing is sent.
            if (bookDetailResponse == null || bookDetailResponse.data == null
                    || bookDetailResponse.data.info == null ||
                    bookDetailResponse.data.info.id == null) {
                myProgressDialog.dismiss();
                return;
            }
            // ids receives this single book's id.
            bookBatch_delete_favsRequest.ids = bookDetailResponse.data.info.id;
            apiClient.doBookBatch_delete_favs(bookBatch_delete_favsRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject result) {

                    if (BookDetailTotalFragment.this.getActivity() == null) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    if (BookDetailTotalFragment.this.getActivity().isFinishing()) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    if (myProgressDialog.isShowing())
                        myProgressDialog.dismiss();

                    BookBatch_delete_favsResponse bookBatch_delete_favsResponse = new BookBatch_delete_favsResponse(result);
                    // On success the label reverts to text_join and is_favs becomes "0".
                    // ReFreshShelfEvent tells shelf subscribers to reload.
                    if (bookBatch_delete_favsResponse.status.equals("1")) {
                        tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_join));
                        bookDetailResponse.data.info.is_favs="0";
                        EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                    }
                }
            });


        } else {
            myProgressDialog.show();
            bookFavsRequest = new BookFavsRequest();
            // Adding uses the id from the arguments, while removal above uses the id from the
            // loaded detail.
            bookFavsRequest.book_id = mParam2;
            apiClient.doBookFavs(bookFavsRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject result) {

                    if (BookDetailTotalFragment.this.getActivity() == null) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    if (BookDetailTotalFragment.this.getActivity().isFinishing()) {
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    if (myProgressDialog.isShowing())
                        myProgressDialog.dismiss();

                    BookFavsResponse bookFavsResponse = new BookFavsResponse(result);
                    if (bookFavsResponse.status.equals("1")) {
                        ToastView.showMessage(getContext(), "加入书架成功");
                        EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                        tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_have_join));
                        bookDetailResponse.data.info.is_favs="1";
                    }
                }
            });

        }
    }


    // 获取书籍的数据
    @Override
    public void callback(JSONObject result) {
        if (BookDetailTotalFragment.this.getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (BookDetailTotalFragment.this.getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }

        if (myProgressDialog.isShowing())
            myProgressDialog.dismiss();

        // The response is stored even when its status is not "1", replacing the previous one.
        // readNow and onClickDirect check only for null parts, not for the status.
        bookDetailResponse = new BookDetailResponse(result);
        if (bookDetailResponse.status.equals("1")) {
            initUI(bookDetailResponse, bitmap);
        }
    }

    //加入数据到界面上面
    private void initUI(BookDetailResponse bookDetailResponse, Bitmap bitmap) {

        if (!TextUtils.isEmpty(bookDetailResponse.data.info.img) && !bookDetailResponse.data.info.img.equals("") &&
                bookDetailResponse.data.info.img != null) {
            if (ivBookPic != null) {
                if (!TextUtils.isEmpty(bookDetailResponse.data.info.img)) {
                    try {
                        // A failure while loading the cover is swallowed and leaves ivBookPic as
                        // it was.
                        ImageUtil.loadImage(ivBookPic, bookDetailResponse.data.info.img);
                    } catch (Exception e) {
                    }
                }
            }
        }

        tvBookName.setText(bookDetailResponse.data.info.title);
        tvBookAuthor.setText(bookDetailResponse.data.info.author);
        // The word count gets a fixed suffix; for example, words "12000" shows as 12000 followed
        // by 字.
        tvBookWords.setText(bookDetailResponse.data.info.words + "字");

        // 1表示是书架里面的
        if (bookDetailResponse.data.info.is_favs.equals("1")) {
            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_have_join));
        } else {
            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_join));
        }

        //  1表示已完结
        if (bookDetailResponse.data.info.is_end.equals("1"))
            tvBookState.setText(getContext().getResources().getString(R.string.text_finish));
        else
            tvBookState.setText(getContext().getResources().getString(R.string.text_load_in));

        tvPageviews.setText(bookDetailResponse.data.info.hits + getContext().getResources().getString(R.string.text_click_times));

        //设置标签和总数
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.tags) && !bookDetailResponse.data.info.tags.equals("")
                && bookDetailResponse.data.info.tags != null) {
            // 假如没有逗号表示只有一个标签
            String[] hotSearchs = new String[]{};
            // A tag string without a comma becomes a single tag. Otherwise it is split on commas,
            // so "a,b," yields ["a", "b"] because split drops trailing empty strings, while ",a"
            // yields ["", "a"].
            if (!bookDetailResponse.data.info.tags.contains(",")) {
                List<String> hotSearchTagName = new ArrayList<>();
                hotSearchTagName.add(bookDetailResponse.data.info.tags);
                ftlBookTag.setAdapter(bookTypeTagAdapter);
                // Existing options in the tag layout are cleared before the adapter is refilled,
                // so tags from an earlier load are not kept.
                ftlBookTag.clearAllOption();
                bookTypeTagAdapter.setIsUpdateBg("1");
                bookTypeTagAdapter.clearAndAddAll(hotSearchTagName);
            } else {
                hotSearchs = bookDetailResponse.data.info.tags.split(",");
                ftlBookTag.setAdapter(bookTypeTagAdapter);
                ftlBookTag.clearAllOption();
                bookTypeTagAdapter.setIsUpdateBg("1");
                bookTypeTagAdapter.clearAndAddAll(Arrays.asList(hotSearchs));
            }
        }

        //判断是否能阅读
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.view_book_item_id) && !bookDetailResponse.data.info.view_book_item_id.equals("")
                && bookDetailResponse.data.info.view_book_item_id != null){
            tvReadNow.setBackgroundResource(R.drawable.bg_read_now);
            tvReadNow.setEnabled(true);
        } else {
            tvReadNow.setBackgroundResource(R.drawable.bg_read_now_gray);
            tvReadNow.setEnabled(false);
        }
        //　书籍详情
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.abst)
                && !bookDetailResponse.data.info.abst.equals("") && bookDetailResponse.data.info.abst != null) {
            tvBookDesc.setText(bookDetailResponse.data.info.abst);
        } else {
            tvBookDesc.setText("");
        }

        // 第几章设置
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.book_chapter) && !bookDetailResponse.data.info.book_chapter.equals("")
                && bookDetailResponse.data.info.book_chapter != null) {
            tvBookChapterNums.setText("连载至" + bookDetailResponse.data.info.book_chapter + "章");
        } else {
            tvBookChapterNums.setText("");
        }

        // 更新时间
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.update_time) && !bookDetailResponse.data.info.update_time.equals("")
                && bookDetailResponse.data.info.update_time != null) {
            tvBookTime.setText("更新于" + bookDetailResponse.data.info.update_time);
        } else {
            tvBookTime.setText("");

        }

        //　喜欢的书籍
        if (bookDetailResponse.data.like_list!=null && bookDetailResponse.data.like_list.size() != 0) {
            likeModelArrayList.clear();
            likeModelArrayList.addAll(bookDetailResponse.data.like_list);
            likeAdapter.notifyDataSetChanged();
        }

        // 提示文字
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.tips) && !bookDetailResponse.data.info.tips.equals("")
                && bookDetailResponse.data.info.tips != null) {
            tvMoreBook.setText(bookDetailResponse.data.info.tips);
        } else {
            tvMoreBook.setText("");
        }

        // 评论列表

        commentModels.clear();
        // Both comment lists are cleared before refilling, so repeated resumes do not append
        // duplicates.
        tempCommentList.clear();
        // With no comments, the list and the community link are hidden and llEmpty is shown.
        if (bookDetailResponse.data.comment_list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText("暂无评论数据");
            lvComment.setVisibility(View.GONE);
            llGoCommunity.setVisibility(View.GONE);
        } else {
            llGoCommunity.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            lvComment.setVisibility(View.VISIBLE);
            commentModels.addAll(bookDetailResponse.data.comment_list);
            tempCommentList.addAll(bookDetailResponse.data.comment_list);
            commentAdapter.notifyDataSetChanged();
        }

        // 评论的数量
        CommentEvent commentEvent=new CommentEvent(bookDetailResponse.data.comment_count);
        EventBus.getDefault().post(commentEvent);
    }

    /**
     * Returns silently until the detail has loaded. The signed-in and signed-out branches behave
     * the same. If SettingManager holds a saved item for this book id, view_book_item_id is
     * overwritten with that item's id before ReadBookActivity starts, so the reader opens there.
     */
    public void readNow() {
        if (bookDetailResponse==null){
            return;
        }
        if (bookDetailResponse.data==null){
            return;
        }
        if (bookDetailResponse.data.info==null){
            return;
        }
        // In read mode "1", FinishEvent is posted before the reader starts, and this activity
        // finishes after starting it.
        if (isRead.equals("1")) {
            EventBus.getDefault().post(new FinishEvent("OK"));
        }

        // 未登陆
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

            // 已经存在以前阅读的记录
            if (SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id) != null) {
                Book_itemTable book_itemTable = SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id);
                bookDetailResponse.data.info.view_book_item_id = book_itemTable.id;
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if (isRead.equals("1")) {
                    getActivity().finish();
                }
            } else {
                // 不存在以前阅读的记录
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "0", -1, -1);
                if (isRead.equals("1")) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Opens the directory only after the detail has loaded, passing the loaded title and info
     * together with the argument id and isRead.
     */
    public void onClickDirect() {
        if (bookDetailResponse==null){
            return;
        }
        if (bookDetailResponse.data==null){
            return;
        }
        if (bookDetailResponse.data.info==null){
            return;
        }

        startActivityWithFragment(BookDirectoryListFragment.newInstance(bookDetailResponse.data.info.title, mParam2, bookDetailResponse.data.info, isRead));
    }

}
