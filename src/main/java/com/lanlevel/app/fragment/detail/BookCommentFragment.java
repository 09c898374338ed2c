/*
 * Shows a book's comments in a list and lets the user like a comment. The host passes a detail
 * response to initRefresh. That call either fills the list or shows an empty state, then posts the
 * comment count on EventBus. A like tap sends a digg request through apiClient, which comes from
 * BaseFrameFragment. When the reply has status "1", the returned count is stored on the tapped
 * comment and the list is redrawn. Tapping the community row opens CommunityFragment with the two
 * newInstance arguments.
 */
package com.lanlevel.app.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.response.BookBook_comment_diggResponse;
import com.quanenor.api.response.BookDetailResponse;
import com.quanenor.api.table.Book_commentTable;
import com.lanlevel.app.adapter.home.user.comment.CommentAdapter;
import com.lanlevel.app.event.CommentEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyListView2;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BookCommentFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    // Views are bound by BookCommentFragment$$ViewInjector
    MyListView2 lvComment;
    NestedScrollView idStickynavlayoutInnerscrollview;
    LinearLayout llGoCommunity;
    TextView llEmptyText;
    LinearLayout llEmpty;
    /**
     * commentModels is the list the adapter draws. tempCommentList holds the same comment objects
     * from the last response and is used to rebuild commentModels after a like.
     */
    ArrayList<Book_commentTable> commentModels;
    CommentAdapter commentAdapter;
    ArrayList<Book_commentTable> tempCommentList;
    private String mParam1;
    private String mParam2;
    private BookBook_comment_diggRequest bookBookCommentDiggRequest;

    public BookCommentFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of BookCommentFragment.
     */
    public static BookCommentFragment newInstance(String param1, String param2) {
        BookCommentFragment fragment = new BookCommentFragment();
        // The arguments travel in the Bundle so they come back when the system re-creates the
        // fragment; onCreate reads them into mParam1 and mParam2.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_comment_fragment, container, false);
        // The order is required. Views must be injected before initData sets the adapter on
        // lvComment, and initData must create commentAdapter before initClick registers the like
        // listener on it.
        ButterKnife.inject(this, view);
        initData();
        initClick();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The like callback reads commentModels and commentAdapter, and both are nulled below.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        commentModels = null;
        tempCommentList = null;
        commentAdapter = null;
        bookBookCommentDiggRequest = null;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Call this only after onCreateView. initUI uses the lists and the adapter from initData and
     * the bound views, and all of them are null before then.
     */
    public void initRefresh(BookDetailResponse bookDetailResponse) {
        initUI(bookDetailResponse);
    }

    private void initData() {
        commentModels = new ArrayList<>();
        commentAdapter = new CommentAdapter(commentModels, getContext());
        lvComment.setAdapter(commentAdapter);
        tempCommentList = new ArrayList<>();
    }

    private void initClick() {
        commentAdapter.setOnPaiseClickListener(new CommentAdapter.OnPaiseClickListener() {
            @Override
            public void clickOnPraise(final int position) {
                bookBookCommentDiggRequest = new BookBook_comment_diggRequest();
                // The comment captured here is updated again in the callback.
                final Book_commentTable comment = commentModels.get(position);
                bookBookCommentDiggRequest.id = comment.id;
                apiClient.doBookBook_comment_digg(bookBookCommentDiggRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject jsonObject) {
                        // The reply can arrive after the fragment has lost its activity or while
                        // the activity is finishing. In that case the callback stops pending
                        // requests and skips the update and the toast.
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
                        BookBook_comment_diggResponse bookBook_comment_diggResponse = new BookBook_comment_diggResponse(jsonObject);
                        if (bookBook_comment_diggResponse.status.equals("1")) {
                            // data.data replaces the tapped comment's digg count. commentModels is
                            // then refilled from tempCommentList. Both lists hold the same
                            // objects, so the updated comment reappears at its old position before
                            // the adapter redraws.
                            comment.digg = bookBook_comment_diggResponse.data.data;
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

    private void initUI(BookDetailResponse bookDetailResponse) {
        // Both lists are cleared first, so calling initRefresh again replaces the comments instead
        // of appending to them. For example, a second response with 3 comments leaves exactly 3.
        commentModels.clear();
        tempCommentList.clear();
        // With an empty comment_list, the empty layout and its text are shown and the list is
        // hidden.
        if (bookDetailResponse.data.comment_list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText("暂无评论数据");
            lvComment.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            lvComment.setVisibility(View.VISIBLE);
            commentModels.addAll(bookDetailResponse.data.comment_list);
            tempCommentList.addAll(bookDetailResponse.data.comment_list);
            commentAdapter.notifyDataSetChanged();
        }
        // The count comes from comment_count, not from the list size, and it is posted in both
        // branches.
        EventBus.getDefault().post(new CommentEvent(bookDetailResponse.data.comment_count));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the view fields through the injector. The lists and the adapter stay alive
        // until onDestroy.
        ButterKnife.reset(this);
    }

    public void onClick() {
        // Runs on a tap of ll_go_community. It passes on the two newInstance arguments plus a
        // fixed "0".
        startActivityWithFragment(CommunityFragment.newInstance(mParam1, mParam2, "0"));
    }
}
