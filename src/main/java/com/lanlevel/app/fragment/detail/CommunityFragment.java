/*
 * Shows a book's comments in a paged, pull-to-refresh list, lets the user post a comment, and lets
 * them praise one. newInstance packs a title, a book id and a return flag into the arguments, and
 * onCreate reads them back. onCreateView binds the views and sets up an adapter over the shared
 * commentModels list. Each onResume then clears that list and asks the API for page 1. Every list
 * request, whether from resume, refresh or loadMore, reports to the same callback. That callback
 * appends the page, decides from the page info whether loadMore may fetch more, and re-registers
 * the praise listener. bookBookCommentListRequest keeps the last requested page, and loadMore
 * counts on from it.
 */
package com.lanlevel.app.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookBook_comment_addRequest;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.request.BookBook_comment_listRequest;
import com.quanenor.api.response.BookBook_comment_diggResponse;
import com.quanenor.api.response.BookBook_comment_listResponse;
import com.quanenor.api.table.Book_commentTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.comment.CommentAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.IconTextView;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommunityFragment extends BaseFrameFragment
        implements ApiClient.OnSuccessListener, BaseRefreshListener {

    /**
     * Keys under which newInstance stores its three strings in the argument bundle and onCreate
     * reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    @InjectView(R.id.lv_community) MyListView2 lvCommunity;
    @InjectView(R.id.top_menu_text_title) TextView topMenuTextTitle;
    @InjectView(R.id.backbtn) IconTextView backbtn;
    @InjectView(R.id.toprightbtn) ImageView toprightbtn;

    @InjectView(R.id.iv_user_head) ImageView ivUserHead;
    @InjectView(R.id.tv_user_name) TextView tvUserName;
    @InjectView(R.id.tv_user_fans_nums) TextView tvUserFansNums;
    @InjectView(R.id.tv_attention_state) TextView tvAttentionState;
    @InjectView(R.id.ll_attention) LinearLayout llAttention;
    @InjectView(R.id.tv_book_name) TextView tvBookName;
    @InjectView(R.id.tv_book_chapter_title1) TextView tvBookChapterTitle1;
    @InjectView(R.id.tv_book_chapter_time1) TextView tvBookChapterTime1;
    @InjectView(R.id.tv_book_chapter_title2) TextView tvBookChapterTitle2;
    @InjectView(R.id.tv_book_chapter_time2) TextView tvBookChapterTime2;
    @InjectView(R.id.tv_book_recent_read) TextView tvBookRecentRead;
    @InjectView(R.id.tv_book_recent_read_book_chapter) TextView tvBookRecentReadBookChapter;
    @InjectView(R.id.et_comment_content) EditText etCommentContent;
    @InjectView(R.id.ll_content) LinearLayout llContent;
    @InjectView(R.id.tv_send) TextView tvSend;
    @InjectView(R.id.tv_comment_nums) TextView tvCommentNums;
    @InjectView(R.id.ll_empty_text) TextView llEmptyText;
    @InjectView(R.id.ll_empty) LinearLayout llEmpty;
    @InjectView(R.id.ptrl_sv) PullToRefreshLayout ptrlSv;
    @InjectView(R.id.iv_back) ImageView ivBack;
    @InjectView(R.id.ll_empty_icon) ImageView llEmptyIcon;

    /**
     * Shown as the toolbar title in onCreateView.
     */
    private String mParam1;
    private String mParam2;//bookId
    /**
     * Compared against "1" in onClick to decide whether a comment count is returned to the calling
     * activity.
     */
    private String mParam3;

    CommentAdapter          commentAdapter;

    /**
     * The list the adapter displays. It is cleared and refilled in place, so every adapter built
     * here reads the same instance.
     */
    ArrayList<Book_commentTable> commentModels;
    /**
     * Set by callback from the page info, and read by loadMore to decide whether another page is
     * requested.
     */
    private boolean haveNext = true;

    private BookBook_comment_listResponse bookBookCommentListResponse;
    BookBook_comment_diggRequest bookBookCommentDiggRequest;
    /**
     * Holds the parameters of the last list request. loadMore reads its page number, so refresh
     * and initRefreshData must reset it to page 1.
     */
    BookBook_comment_listRequest bookBookCommentListRequest;

    private BookBook_comment_addRequest bookBookCommentAddRequest;
    /**
     * Also clears the static PopActivity.gShowNavigationBar as a side effect, before the fragment
     * exists.
     */
    public static CommunityFragment newInstance(String param1, String param2,String param3) {
        PopActivity.gShowNavigationBar = false;
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through this no-argument constructor and restores the bundle
     * set in newInstance, which is why all parameters travel as arguments.
     */
    public CommunityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.layout_novel_community_fragment, container, false);
        // Must run before any bound field is touched. The next line already uses ptrlSv.
        ButterKnife.inject(this, rootView);
        ptrlSv.setRefreshListener(CommunityFragment.this);
        // The dialog shown here is dismissed by callback when the first list response arrives.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();

        topMenuTextTitle.setText(mParam1);
        toprightbtn.setVisibility(View.GONE);
        // Creates the list and adapter here, because onResume runs later and initRefreshData
        // clears that list.
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, for example when returning from another screen, so
        // the list never holds stale pages.
        initRefreshData();
    }

    private void initRefreshData() {
        // Empties the view at once, so rows from before the pause do not show while the new
        // request is pending.
        commentModels.clear();
        commentAdapter.notifyDataSetChanged();
        bookBookCommentListRequest = new BookBook_comment_listRequest();
        bookBookCommentListRequest.book_id = mParam2;
        bookBookCommentListRequest.pageParams = new PageParamsData();
        // Paging values are strings. The list always restarts at page "1" with 10 comments per
        // page.
        bookBookCommentListRequest.pageParams.page = "1";
        bookBookCommentListRequest.pageParams.perPage = "10";
        apiClient.doBookBook_comment_list(bookBookCommentListRequest, this);
    }

    /**
     * Builds the shared list and an initial adapter over it, so the list view has an adapter
     * before any response.
     */
    private void initData() {
        commentModels = new ArrayList<>();
        commentAdapter = new com.lanlevel.app.adapter.home.user.comment.CommentAdapter(commentModels, getContext());
        lvCommunity.setAdapter(commentAdapter);
    }

    /**
     * Installs the praise handler on whichever adapter is current. callback calls this after each
     * response, because a page-1 response replaces the adapter.
     */
    private void initClick() {
        commentAdapter.setOnPaiseClickListener(new CommentAdapter.OnPaiseClickListener() {
            @Override
            public void clickOnPraise(final int position) {
                bookBookCommentDiggRequest = new BookBook_comment_diggRequest();
                // Keeps the row's comment object itself, so the praise result updates that object
                // when the response arrives.
                final Book_commentTable comment = commentModels.get(position);
                bookBookCommentDiggRequest.id = comment.id;
                apiClient.doBookBook_comment_digg(bookBookCommentDiggRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject JsonObject) {
                        // The response can come after the fragment has left its activity. Pending
                        // requests are cancelled and the UI is left alone.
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
                        BookBook_comment_diggResponse bookBookCommentDiggResponse = new BookBook_comment_diggResponse(JsonObject);
                        // Only status "1" updates the row. The returned data.data replaces the
                        // comment's digg count, and the adapter is told to redraw.
                        if (bookBookCommentDiggResponse.status.equals("1")) {
                            toast("点赞成功");
                            comment.digg = bookBookCommentDiggResponse.data.data;
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });
    }

    /**
     * Cancels pending requests and drops this fragment's data references. haveNext goes back to
     * its initial true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        commentModels = null;
        commentAdapter = null;
        bookBookCommentListResponse = null;
        bookBookCommentAddRequest = null;
        haveNext = true;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the injector's reset, because the view tree is gone
        // while the fragment instance may live on.
        ButterKnife.reset(this);
    }

    /**
     * Handles every list response, whether from initRefreshData, refresh or loadMore.
     */
    @Override
    public void callback(JSONObject JsonObject) {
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
        // The dialog was shown in onCreateView or by clickSend. This dismisses it on the first
        // list response after either.
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        bookBookCommentListResponse = new BookBook_comment_listResponse(JsonObject);
        // A null or empty page switches to the empty-state panel and stops both the refresh and
        // the load-more indicators.
        if (bookBookCommentListResponse.data.list == null || bookBookCommentListResponse.data.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_comment));
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
            lvCommunity.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            lvCommunity.setVisibility(View.VISIBLE);
            // Page numbers are compared as strings. Page "2" of totalPage "3" keeps haveNext true,
            // while page "3" of "3" sets it false.
            if (!bookBookCommentListResponse.data.pageInfo.totalPage.equals(bookBookCommentListResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            // New rows are appended, so pages accumulate in the order they were requested.
            commentModels.addAll(bookBookCommentListResponse.data.list);

            // On page 1, a new adapter is built over the same list and set on the view. Later
            // pages only notify the existing adapter.
            if ("1".equals(bookBookCommentListResponse.data.pageInfo.page)) {
                commentAdapter = new CommentAdapter(commentModels, getContext());
                lvCommunity.setAdapter(commentAdapter);
                ptrlSv.finishRefresh();
                int totalPage = Integer.valueOf(bookBookCommentListResponse.data.pageInfo.totalPage);
            } else {
                commentAdapter.notifyDataSetChanged();
            }
            // Ends the load-more indicator on every non-empty page, whichever branch ran above.
            ptrlSv.finishLoadMore();

        }
        // The count shown is the size of this response's page, not of all loaded comments. A
        // second page holding 4 comments shows "(4)".
        tvCommentNums.setText(getContext().getResources().getString(R.string.text_user_comment)+"("+bookBookCommentListResponse.data.list.size()+")");
        // Runs after the possible adapter swap above, so the praise handler lands on the adapter
        // actually shown.
        initClick();

    }


    /**
     * Ignores input that is empty after trimming. Otherwise it posts the trimmed text for this
     * book, then reloads the list.
     */
    @OnClick(R.id.tv_send)
    public void clickSend() {
        if (TextUtils.isEmpty(etCommentContent.getText().toString().trim())) {
            ToastView.showMessage(getContext(), "请输入评论内容");
            return;
        }
        myProgressDialog.show();
        bookBookCommentAddRequest = new BookBook_comment_addRequest();
        bookBookCommentAddRequest.book_id = mParam2;
        // The trimmed text is sent, so leading and trailing spaces never reach the server.
        bookBookCommentAddRequest.info = etCommentContent.getText().toString().trim();

        // On response, the input is cleared and page 1 is fetched again, so the new comment
        // appears in a fresh list.
        apiClient.doBookBook_comment_add(bookBookCommentAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject JsonObject) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                toast("评论成功");
                etCommentContent.setText("");
                refresh();
            }
        });
    }

    /**
     * Called by the pull-to-refresh layout and after posting. It resets paging to page 1 and
     * empties the list before the request goes out.
     */
    @Override
    public void refresh() {
        bookBookCommentListRequest = new BookBook_comment_listRequest();
        bookBookCommentListRequest.book_id = mParam2;
        bookBookCommentListRequest.pageParams = new PageParamsData();
        bookBookCommentListRequest.pageParams.page = "1";
        bookBookCommentListRequest.pageParams.perPage = "10";
        commentModels.clear();
        commentAdapter.notifyDataSetChanged();
        apiClient.doBookBook_comment_list(bookBookCommentListRequest, this);
    }

    /**
     * Requests the page after the one last requested. If the last request was page "2", this asks
     * for "3".
     */
    @Override
    public void loadMore() {
        if (haveNext) {
            // Reads the page number before the next line replaces pageParams, which would
            // otherwise lose it.
            int page_int = Integer.valueOf(bookBookCommentListRequest.pageParams.page);
            bookBookCommentListRequest.pageParams = new PageParamsData();
            bookBookCommentListRequest.book_id = mParam2;
            bookBookCommentListRequest.pageParams.page = String.valueOf(page_int + 1);
            bookBookCommentListRequest.pageParams.perPage = "10";
            apiClient.doBookBook_comment_list(bookBookCommentListRequest, this);
        } else {
            // With no further page, only the load-more indicator is stopped.
            ptrlSv.finishLoadMore();
        }
    }

    /**
     * When the third argument is "1", this returns result code 3 with the number of currently
     * loaded comments as a string. For example, 23 loaded comments give "23". It then closes the
     * activity.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        if(mParam3.equals("1")){
            Intent intent = new Intent();
            intent.putExtra("size", commentModels.size() + "");
            getActivity().setResult(3, intent);
        }
        getActivity().finish();
    }
}
