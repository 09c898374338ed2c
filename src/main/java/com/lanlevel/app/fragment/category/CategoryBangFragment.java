/*
 * Shows one ranked book list, page by page, whose kind comes from the third argument ("hots" or
 * "end"), with pull-to-refresh and a scroll trigger. onCreateView binds views, builds the list and
 * adapter in initData, and sends the page-1 request. Every reply arrives in callback, which
 * appends rows, takes page and maxPage from the reply and re-attaches click listeners. refresh
 * restarts from page 1 after clearing the shared list, while loadMore asks for the next page. Item
 * clicks open book details, and navigation clicks switch to sibling fragments held as fields.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookRank_listRequest;
import com.quanenor.api.response.BookRank_listResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.RVCateBangAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.bookstore.BookStroreFragment;
import com.lanlevel.app.fragment.choose.BoyChooseFragment;
import com.lanlevel.app.fragment.choose.GirlChooseFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryBangFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private String mParam1;
    private String mParam2;
    private String mParam3;
    /**
     * A single list shared by the adapter and callback: refresh clears it in place and callback
     * appends to it, so the adapter sees both changes.
     */
    ArrayList<BookTable> cateNoticeModels;
    RVCateBangAdapter cateNoticeAdapter;
    RecyclerView rvCateNotice;
    private BookRank_listRequest bookRankListRequest;
    private BookRank_listResponse bookRankListResponse;
    private LinearLayoutManager mRecyclerManager;
    PullToRefreshLayout ptrlSv;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    // 顶部公共参数
    TextView ivTitle;
    ImageView ivBtn;
    ImageView ivSearch;

    /**
     * Becomes false once a reply's page equals its totalPage, and loadMore then stops paging.
     */
    boolean haveNext = true;
    private int maxPage = 0;
    private int page = 0;
    /**
     * True only while a load-more request is pending, and the scroll listener reads it to avoid
     * sending a second one.
     */
    private boolean loading = false;
    BookStroreFragment bookStroreFragment;
    GirlChooseFragment girlChooseFragment;
    BoyChooseFragment boyChooseFragment;
    CategoryBangFragment categoryBangFragmentHots;//人气榜
    CategoryBangFragment categoryBangFragmentEnd;//完结


    public CategoryBangFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @param title  page title
     * @param param2 second argument
     * @param param3 rank type, "hots" or "end"
     * @return A new instance of fragment CategoryBangFragment.
     */
    public static CategoryBangFragment newInstance(String title, String param2, String param3) {
        // These fields are static, so the most recent newInstance call decides their values for
        // every instance.
        PopActivity.gShowNavigationBar = false;
        CategoryBangFragment.title = title;
        CategoryBangFragment.titleResId = 0;
        CategoryBangFragment.topRightText = "";

        CategoryBangFragment fragment = new CategoryBangFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected here because initData calls mParam3.equals, and a fragment built
        // without them fails at that call.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_cate_bang_fragment, container, false);
        // Injection must come first because setRefreshListener and initData use ptrlSv, ivTitle
        // and rvCateNotice.
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);

        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        if (null == bookStroreFragment) {
            bookStroreFragment = new BookStroreFragment();
        }
        if (null == girlChooseFragment) {
            girlChooseFragment = new GirlChooseFragment();
        }
        if (null == boyChooseFragment) {
            boyChooseFragment = new BoyChooseFragment();
        }
        // These newInstance calls also run its static writes, so after this block title holds
        // "完结".
        if (null == categoryBangFragmentHots) {
            categoryBangFragmentHots = CategoryBangFragment.newInstance("人气榜", "", "hots");
        }
        if (null == categoryBangFragmentEnd) {
            categoryBangFragmentEnd = CategoryBangFragment.newInstance("完结", "", "end");
        }
        // The spinner is hidden only in callback, which needs the list that initData creates
        // before the request goes out.
        myProgressDialog.show();
        initData();
        // Asks for page "1" with 10 items per page for the rank type held in mParam3.
        bookRankListRequest = new BookRank_listRequest();
        bookRankListRequest.type = mParam3;
        bookRankListRequest.pageParams = new PageParamsData();
        bookRankListRequest.pageParams.page = "1";
        bookRankListRequest.pageParams.perPage = "10";
        apiClient.doBookRank_list(bookRankListRequest, this);
        return view;
    }

    private void initData() {
        ivTitle.setText(this.mParam1);
        cateNoticeModels = new ArrayList<BookTable>();
        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        rvCateNotice.addOnScrollListener(onScrollListener);
        cateNoticeAdapter = new RVCateBangAdapter(cateNoticeModels, getContext());
        // "end" maps to isIndex "3" and "hots" to "4". Any other type leaves the adapter's own
        // default.
        if (mParam3.equals("end")) {
            cateNoticeAdapter.isIndex = "3";
        } else if (mParam3.equals("hots")) {
            cateNoticeAdapter.isIndex = "4";
        }
        rvCateNotice.setAdapter(cateNoticeAdapter);

    }

    private void initClick() {
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateBangAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or beyond the list size are ignored.
                if (position < cateNoticeModels.size()) {
                    BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(position).title, cateNoticeModels.get(position).id, "0");
                    startActivityWithFragment(bookDetailTotalFragment);
                }
            }
        });
        cateNoticeAdapter.setOnRecyclerViewItemListener(new RVCateBangAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemIdClick(View view) {
                // The ids are checked with separate ifs, and a clicked view matches at most one of
                // them.
                if (view.getId() == R.id.nav_index) {
                    getActivity().finish();

                }
                if (view.getId() == R.id.nav_boy) {
                    switchBookStoreFragment(boyChooseFragment);
                }

                if (view.getId() == R.id.nav_girl) {
                    switchBookStoreFragment(girlChooseFragment);
                }
                // Rewrites mParam3 and reloads this list from page 1 before switching to the
                // matching sibling fragment, so later replies build adapters with the new isIndex.
                if (view.getId() == R.id.nav_finish) {
                    cateNoticeAdapter.isIndex = "3";
                    mParam3 = "end";
                    CategoryBangFragment.this.refresh();
                    switchBookStoreFragment(categoryBangFragmentEnd);

                }
                if (view.getId() == R.id.nav_renqi) {
                    cateNoticeAdapter.isIndex = "4";
                    mParam3 = "hots";
                    CategoryBangFragment.this.refresh();
                    switchBookStoreFragment(categoryBangFragmentHots);

                }


            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // Cleared first so that even the early returns below let the scroll trigger fire again.
        loading = false;
        // A detached fragment or a finishing activity cancels pending requests and drops the
        // reply.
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
        // The dialog is dismissed before this check, so a reply arriving after the view is gone
        // still hides it.
        if (getView() == null) {
            return;
        }
        bookRankListResponse = new BookRank_listResponse(jsonObject);
        // page and maxPage come from the reply, so the local ++page done in loadMore is replaced
        // by the server's value.
        page = Integer.valueOf(bookRankListResponse.data.pageInfo.page);
        maxPage = Integer.parseInt(bookRankListResponse.data.pageInfo.totalPage);
        if (bookRankListResponse.data.list != null && bookRankListResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rvCateNotice.setVisibility(View.VISIBLE);

            // Compared as strings. Page "2" of totalPage "3" keeps paging. Page "3" of "3", or a
            // single page "1" of "1", ends refresh and disables load-more at once.
            if (!bookRankListResponse.data.pageInfo.totalPage.equals(bookRankListResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
            cateNoticeModels.addAll(bookRankListResponse.data.list);
            // Page 1 gets a fresh adapter over the same list, which rebinds the RecyclerView.
            // Later pages only notify the existing adapter.
            if ("1".equals(bookRankListResponse.data.pageInfo.page)) {
                cateNoticeAdapter = new RVCateBangAdapter(cateNoticeModels, getContext());
                // Any type other than "end" becomes "4" here, whereas initData leaves unknown
                // types alone.
                if (mParam3.equals("end")) {
                    cateNoticeAdapter.isIndex = "3";
                } else {
                    cateNoticeAdapter.isIndex = "4";
                }
                rvCateNotice.setAdapter(cateNoticeAdapter);
                ptrlSv.finishRefresh();
            } else {
                if (mParam3.equals("end")) {
                    cateNoticeAdapter.isIndex = "3";
                } else {
                    cateNoticeAdapter.isIndex = "4";
                }
                cateNoticeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();

        } else {
            // An empty or missing list shows the empty state. Rows from earlier pages stay in
            // cateNoticeModels but the list view is hidden.
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rvCateNotice.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }
        // Runs after any page-1 adapter swap, so the listeners land on the adapter now attached.
        // It repeats on every reply that gets this far.
        initClick();
    }


    @Override
    public void refresh() {
        // A new request always starts at page 1 with the current mParam3, so a changed type takes
        // effect here.
        bookRankListRequest = new BookRank_listRequest();
        bookRankListRequest.type = mParam3;
        bookRankListRequest.pageParams = new PageParamsData();
        bookRankListRequest.pageParams.page = "1";
        bookRankListRequest.pageParams.perPage = "10";
        loading = false;
        // Cleared and notified before the request so old rows vanish at once. callback then
        // appends page 1 to this same list.
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookRank_list(bookRankListRequest, this);
    }

    @Override
    public void loadMore() {
        // Requests the next page only when more pages remain and an earlier request exists.
        // Otherwise it ends refresh and turns load-more off.
        if (haveNext) {
            if (page < maxPage) {
                if (null != bookRankListRequest && null != bookRankListRequest.pageParams) {
                    bookRankListRequest.pageParams = new PageParamsData();
                    bookRankListRequest.type = mParam3;
                    // ++page advances the field before sending: with page 2 of maxPage 5 this
                    // requests "3".
                    bookRankListRequest.pageParams.page = String.valueOf(++page);
                    // Blocks the scroll trigger until callback clears the flag.
                    loading = true;
                    apiClient.doBookRank_list(bookRankListRequest, this);
                    return;
                }
            }
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the state is dropped, and haveNext returns to its
        // initial true.
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        bookRankListRequest = null;

        bookRankListResponse = null;
        haveNext = true;
    }


    public void clickSearch() {
        SearchFragment searchFragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(searchFragment);
    }

    public void clickFinish() {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();

    }


    // 最后一个可见Item的位置加2等于总数时加载更多
    private static final int MIN_LASYLOAD = 2;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // mRecyclerManager is set in initData before this listener is added, so it exists
            // whenever this runs.
            int totalCount = mRecyclerManager.getItemCount();
            int mLastItem = mRecyclerManager.findLastVisibleItemPosition();
            // Fires only when the last visible position plus 2 equals the item count exactly. With
            // 10 rows, position 8 triggers loadMore, but a scroll jumping from 7 straight to 9
            // does not.
            if (!loading && totalCount > 0 && mLastItem + MIN_LASYLOAD == totalCount) {
                loadMore();
            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }


    };


}
