/*
 * Runs a keyword book search with two visible states: a start state showing fixed hot titles and
 * the stored search history, and a results state showing a paged book list inside a
 * pull-to-refresh layout. A search can begin from the search-right control, from a history tag, or
 * from the fragment arguments. Each path sends a BookListsRequest through apiClient, with this
 * fragment as the listener. callback parses the reply, stores page and maxPage, appends rows to
 * the shared cateNoticeModels list, and shows either the list or the empty view. loadMore,
 * triggered by pull or by the scroll listener, then asks for the next page until page reaches
 * maxPage.
 */
package com.lanlevel.app.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookListsRequest;
import com.quanenor.api.response.BookListsResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.adapter.home.user.search.HistorySearchAdapter;
import com.lanlevel.app.adapter.home.user.search.HotSearchAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.MyRecyclerView2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.app.view.evaluate.OnTagClickListener;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Receives search replies through callback, and pull-to-refresh events through refresh and
 * loadMore.
 */
public class SearchFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener,BaseRefreshListener {

    /**
     * Bound by the injector in onCreateView and set back to null in onDestroyView.
     */
    ImageView backbtn;
    ImageView ivSearch;
    ImageView ivRefresh;
    TextView tvRefresh;

    FlowTagLayout ftlHotSearch;
    LinearLayout llSearchRight;
    LinearLayout llHotSearch;

    ImageView ivClear;
    TextView tvClear;
    FlowTagLayout ftlHistorySearch;
    LinearLayout llHistorySearch;

    EditText etSearchContent;
    TextView tvFind;
    TextView tvBookNums;
    RelativeLayout rlFindBook;
    LinearLayout llTop;
    LinearLayout llSearch;
    MyRecyclerView2 rvSearchList;
    LinearLayout llBookList;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    PullToRefreshLayout ptrlSv;

    /**
     * Hot tags come from a fixed list; history tags are reloaded from SharedPrefsUtil whenever the
     * start state is shown or the history is cleared.
     */
    HotSearchAdapter<String> hotSearchAdapter;
    HistorySearchAdapter<String> historySearchAdapter;
    ArrayList<String> hotList;
    /**
     * Backing list for the results adapter, which receives it in its constructor. New searches and
     * refreshes clear it, and callback appends each page to it.
     */
    ArrayList<BookTable> cateNoticeModels;
    RVCateNoticeAdapter cateNoticeAdapter;
    /**
     * Last parsed reply; callback also reads its count for tvBookNums.
     */
    BookListsResponse bookListsResponse;
    /**
     * Reused by loadMore, which replaces only pageParams and keyword, so it relies on a request
     * built by an earlier search.
     */
    private BookListsRequest bookListsRequest;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 holds the keyword to search at open time; mParam2 equal to "2" requests that
     * automatic search.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set by callback from whether the reply's page equals its totalPage; onDestroy sets it back
     * to true.
     */
    private boolean haveNext = true;
    private int maxPage = 0; // 总页数
    /**
     * Holds the last page number the server returned; loadMore advances it before sending the next
     * request.
     */
    private int page = 0; // 页码
    /**
     * True while a next-page request is pending. callback clears it, and the scroll listener will
     * not call loadMore while it is set.
     */
    private boolean isLoadingMore = false;

    /**
     * Besides packing both params into the arguments Bundle, this sets the static
     * PopActivity.gShowNavigationBar flag to false before the fragment exists.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;

        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
        // Without arguments both params stay null, and onCreateView then skips the automatic
        // search.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and injection have to come first, because ptrlSv, initData and initClick all
        // touch bound views.
        View view = inflater.inflate(R.layout.layout_novel_search_fragment, container, false);
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        initData();
        initClick();

        // Only mParam2 equal to "2" starts a search here; the isEmpty check covers null. All
        // panels are hidden, and callback makes the list visible once rows arrive.
        if(!TextUtils.isEmpty(mParam2)&&mParam2.equals("2")) {
            llSearch.setVisibility(View.GONE);
            rlFindBook.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            // The text watcher is empty, so filling the box here sends nothing; searchBy below
            // sends the request.
            etSearchContent.setText(mParam1);
            etSearchContent.clearFocus();
            // Hides the soft keyboard, since the search runs without any typing.
            this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            searchBy(mParam1);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills the hot tags with six fixed titles and the history tags from stored preferences, then
     * sets up the results recycler. mRecyclerManager is assigned here before the scroll listener
     * that reads it is added.
     */
    private void initData() {
        hotList = new ArrayList<>();
        hotList.add("我的老公是冥王");
        hotList.add("徐徐诱之");
        hotList.add("小相思");
        hotList.add("一吻定情");
        hotList.add("闪婚老公太抢手");
        hotList.add("闪婚蜜恋");
        hotSearchAdapter = new HotSearchAdapter<>(getContext());
        ftlHotSearch.setTagCheckedMode(0);
        ftlHotSearch.setAdapter(hotSearchAdapter);
        ftlHotSearch.clearAllOption();
        hotSearchAdapter.onlyAddAll(hotList);

        historySearchAdapter = new HistorySearchAdapter<>(getContext());
        ftlHistorySearch.setTagCheckedMode(0);
        ftlHistorySearch.setAdapter(historySearchAdapter);
        ftlHistorySearch.clearAllOption();
        historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());

        cateNoticeModels = new ArrayList<>();
        // The adapter built here is replaced by a new one when page 1 of a reply arrives in
        // callback.
        rvSearchList.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvSearchList.setLayoutManager(mRecyclerManager);

        rvSearchList.addOnScrollListener(onScrollListener);
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
        rvSearchList.setAdapter(cateNoticeAdapter);
    }

    /**
     * Shows a progress dialog, stores key in the history and sends a page-1 request for 10 rows;
     * callback dismisses the dialog. Unlike initRefresh, it neither clears cateNoticeModels nor
     * changes visibility.
     */
    public void searchBy(String key) {

        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        SharedPrefsUtil.getInstance(getActivity()).addSearchHistory(key);
        bookListsRequest = new BookListsRequest();
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        bookListsRequest.keyword = key;
        apiClient.doBookLists(bookListsRequest, this);
    }

    private void initClick() {
        ftlHistorySearch.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // History is read again from preferences, and a position past its current size is
                // ignored. The chosen entry is not added to history again.
                if (position < SharedPrefsUtil.getInstance(getContext()).getSearchHistory().size()) {
                    etSearchContent.setText((CharSequence) SharedPrefsUtil.getInstance(getContext()).getSearchHistory().get(position));
                    // Searches the trimmed entry; an entry that is blank after trimming gives
                    // length 0 and returns to the start state instead.
                    initRefresh(etSearchContent.getText().toString().trim().length());
                }
            }
        });
        //监听输入框
        etSearchContent.addTextChangedListener(new TextWatcher() {
            // All three watcher callbacks are empty, so typing never starts a search on its own.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the data fields live on until onDestroy.
        ButterKnife.reset(this);

    }

    /**
     * A non-zero lenth switches to the results state and searches the trimmed text box; zero
     * returns to the start state. For example, the text "  ab " gives length 2 and a search for
     * "ab".
     */
    private void initRefresh(int lenth) {
        if (lenth != 0) {
            llSearch.setVisibility(View.GONE);
            rlFindBook.setVisibility(View.VISIBLE);
            rvSearchList.setVisibility(View.VISIBLE);
            // Clearing before the request lets the page-1 reply start from an empty list, and
            // notifying at once keeps old rows from showing while the request is pending.
            cateNoticeModels.clear();
            cateNoticeAdapter.notifyDataSetChanged();
            myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
            myProgressDialog.show();
            bookListsRequest = new BookListsRequest();
            bookListsRequest.pageParams = new PageParamsData();
            bookListsRequest.pageParams.page = "1";
            bookListsRequest.pageParams.perPage = "10";
            bookListsRequest.keyword = etSearchContent.getText().toString().trim();
            apiClient.doBookLists(bookListsRequest, this);
        } else {
            // The start state reloads history, so any searches saved since it was last shown now
            // appear.
            llSearch.setVisibility(View.VISIBLE);
            rlFindBook.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            hotSearchAdapter.notifyDataSetChanged();
            historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
        }
    }

    /**
     * Blank input after trimming only shows a toast. Otherwise the keyword is saved to history
     * first, then the search runs.
     */
    public void onClick() {
        if (TextUtils.isEmpty(etSearchContent.getText().toString().trim())) {
            ToastView.showMessage(getContext(), "请输入搜索内容");
        } else {
            SharedPrefsUtil.getInstance(getActivity()).addSearchHistory(etSearchContent.getText().toString().trim());
            initRefresh(etSearchContent.getText().toString().trim().length());
        }
    }

    /**
     * From the results state with text in the box, the first back returns to the start state and
     * the next one closes the activity. After an automatic search rlFindBook stays hidden, so back
     * closes at once.
     */
    public void back() {
        if (etSearchContent.getText().toString().trim().length() != 0) {
            if (rlFindBook.getVisibility() == View.VISIBLE) {
                if (historySearchAdapter != null) {
                    historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
                }
                initRefresh(0);
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Pull-to-refresh starts again from page 1 with the current text and clears shown rows. No
     * progress dialog is shown; callback ends the refresh.
     */
    @Override
    public void refresh() {
        bookListsRequest = new BookListsRequest();
        bookListsRequest.keyword = etSearchContent.getText().toString().trim();
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookLists(bookListsRequest, this);
    }

    /**
     * Requests page + 1 only while the last reply was not its final page and page is below
     * maxPage; otherwise it stops the refresh and turns off further loading. With page 2 and
     * maxPage 5, it sends page "3".
     */
    @Override
    public void loadMore() {
        if (haveNext) {

            if (page < maxPage) {
                bookListsRequest.pageParams = new PageParamsData();
                if (etSearchContent!=null&&etSearchContent.getText()!=null) {
                    bookListsRequest.keyword = etSearchContent.getText().toString().trim();
                }
                // The pre-increment moves page forward before the reply; callback then overwrites
                // it with the page the server reports.
                bookListsRequest.pageParams.page = String.valueOf(++page);
                isLoadingMore = true;
                apiClient.doBookLists(bookListsRequest, this);
            } else {
                //已经加载过最后一页，不再加载
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
        }
    }

    /**
     * isLoadingMore is cleared first, so scrolling can ask for more again even if the reply is
     * dropped below.
     */
    @Override
    public void callback(JSONObject jsonObject) {
        isLoadingMore = false;
        // If the fragment is detached or its activity is finishing, pending requests are cancelled
        // and the reply is dropped without touching any view.
        if (this.getActivity() == null) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }
        if (this.getActivity().isFinishing()) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }
        try {
            // Exceptions from dismissing the dialog are swallowed so that the reply is still
            // processed.
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
        bookListsResponse = new BookListsResponse(jsonObject);
        // Both values arrive as strings and must be numeric; Integer.valueOf and parseInt throw
        // NumberFormatException otherwise.
        page = Integer.valueOf(bookListsResponse.data.pageInfo.page);//当前第几页
        maxPage = Integer.parseInt(bookListsResponse.data.pageInfo.totalPage);//总页数
        if (bookListsResponse.data.list != null && bookListsResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.VISIBLE);
            // Compares the page strings: page "3" with totalPage "3" marks the last page and turns
            // load-more off.
            if (!bookListsResponse.data.pageInfo.totalPage.equals(bookListsResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
            cateNoticeModels.addAll(bookListsResponse.data.list);
            // Page 1 gets a fresh adapter over the same list and ends the pull refresh; later
            // pages only notify the existing adapter.
            if ("1".equals(bookListsResponse.data.pageInfo.page)) {
                cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
                rvSearchList.setAdapter(cateNoticeAdapter);
                ptrlSv.finishRefresh();
            } else {
                cateNoticeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        }else{
            // An empty page shows the no-content view and leaves haveNext unchanged.
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rvSearchList.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }
        // Attached again on every reply, because page 1 may have replaced the adapter.
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int pos) {
                // Ignores positions outside the current list, then opens the book's detail with
                // its title, its id and "0".
                if(cateNoticeModels==null|| cateNoticeModels.size()==0||pos>= cateNoticeModels.size()) return;
                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(pos).title,cateNoticeModels.get(pos).id,"0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });
        // The server's count string is shown as-is.
        tvBookNums.setText(bookListsResponse.data.count);
    }

    /**
     * Shared by the clear icon and the clear text. An empty history only shows a toast; otherwise
     * it is wiped in preferences and the tags are reloaded from there.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear || id == R.id.tv_clear) {
            if (SharedPrefsUtil.getInstance(getContext()).getSearchHistory().size() == 0) {
                ToastView.showMessage(getContext(), "暂无历史纪录");
            } else {
                SharedPrefsUtil.getInstance(getContext()).clearSearchHistory();
                historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
            }
        }
    }

    /**
     * Cancels pending requests so that no reply reaches a destroyed fragment, then drops the data
     * references and resets haveNext.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        hotList = null;
        hotSearchAdapter = null;
        historySearchAdapter = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        bookListsRequest = null;
        haveNext = true;
    }

    /**
     * Assigned in initData; the scroll listener reads it to count items and to find the last
     * visible position.
     */
    private LinearLayoutManager mRecyclerManager;
    /**
     * Only onScrolled acts; onScrollStateChanged just calls the base class.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int count = mRecyclerManager.getItemCount();
            int lastPos = mRecyclerManager.findLastVisibleItemPosition();
            // Loads ahead when the second-to-last item is the last visible one. Example: with 10
            // items and lastPos 8, loadMore() runs. It fires on scroll callbacks where this
            // holds while no page request is pending.
            if (count > 0 && (count == lastPos + 2) && !isLoadingMore) {
                loadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };
}
