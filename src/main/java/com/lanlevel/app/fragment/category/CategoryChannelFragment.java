/*
 * Shows one book category as a filterable, paged list: four tag groups (word count, serial status,
 * sort order, price) set filter fields, and any change clears the list and requests page 1 through
 * apiClient.doBookLists. callback is the single result handler for every request; it reads page
 * and totalPage, appends the returned books, swaps in a new adapter on page 1 and re-arms item
 * clicks. Scrolling near the end triggers loadMore for the next page, and scrolling also toggles
 * between the full filter panel and a compact row of the chosen tags. The filter fields (words,
 * isEnd, order, isFree) are the shared state that every request path copies into a new or reused
 * BookListsRequest.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookListsRequest;
import com.quanenor.api.response.BookListsResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.CateAllAdapter;
import com.lanlevel.app.adapter.home.user.category.CateHotAdapter;
import com.lanlevel.app.adapter.home.user.category.CatePriceAdapter;
import com.lanlevel.app.adapter.home.user.category.CateStateAdapter;
import com.lanlevel.app.adapter.home.user.category.CateWordsAdapter;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.app.view.evaluate.OnTagSelectListener;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CategoryChannelFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CategoryChannelFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    /**
     * Argument keys: param1 carries the title shown by the base fragment, param2 the category id
     * sent as cate_id in every request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.rv_cate_channel)
    RecyclerView rvCateNotice;
    /**
     * Each option list is indexed the same way as the tags its adapter shows, because the select
     * listeners turn selected positions back into labels with get(index).
     */
    ArrayList<String> cateWordsList;
    @InjectView(R.id.ftl_words)
    FlowTagLayout ftlWords;
    CateWordsAdapter<String> cateWordsAdapter;
    ArrayList<String> cateStateList;
    @InjectView(R.id.ftl_state)
    FlowTagLayout ftlState;
    CateStateAdapter<String> cateStateAdapter;
    ArrayList<String> cateHotList;
    CateHotAdapter<String> cateHotAdapter;
    @InjectView(R.id.ftl_hot)
    FlowTagLayout ftlHot;
    ArrayList<String> catePriceList;
    CatePriceAdapter<String> catePriceAdapter;
    @InjectView(R.id.ftl_price)
    FlowTagLayout ftlPrice;
    @InjectView(R.id.ll_all_sort)
    LinearLayout llAllSort;
    CateAllAdapter<String> cateAllAdapter;
    @InjectView(R.id.ftl_selected)
    FlowTagLayout ftlSelected;
    @InjectView(R.id.rl_selected_sort)
    RelativeLayout rlSelectedSort;
    @InjectView(R.id.tv_all_words)
    TextView tvAllWords;
    @InjectView(R.id.tv_all_state)
    TextView tvAllState;
    @InjectView(R.id.tv_all_hot)
    TextView tvAllHot;
    @InjectView(R.id.tv_all_price)
    TextView tvAllPrice;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.view_bottom)
    View viewBottom;
    @InjectView(R.id.iv_switch)
    ImageView ivSwitch;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.ptrl_sv)
    PullToRefreshLayout ptrlSv;



    /**
     * Copied from the arguments in onCreate; mParam2 must be set before onCreateView sends the
     * first request.
     */
    private String mParam1;
    private String mParam2;


    /**
     * The list the RecyclerView adapter wraps; callback appends pages to it and the refresh paths
     * clear it, so adapters built on it see those changes by reference.
     */
    ArrayList<BookTable> cateNoticeModels;
    RVCateNoticeAdapter cateNoticeAdapter;
    /**
     * Per-group current choice; only element 0 of each is read, both to set the filter field and
     * to build the summary row in refreshAdapter.
     */
    ArrayList<String> wordsSelectedList;
    ArrayList<String> stateSelectedList;
    ArrayList<String> hotSelectedList;
    ArrayList<String> priceSelectedList;
    ArrayList<String> allSelectedList;
    private LinearLayoutManager mRecyclerManager;

    /**
     * Paging state: page and maxPage come from the last response, haveNext records whether that
     * response was not the final page, and loadingMore blocks the scroll listener from starting
     * another loadMore until callback clears it.
     */
    private boolean haveNext = true;
    private int maxPage = 0;
    private int page = 0;
    private boolean loadingMore = false;

    private BookListsRequest bookListsRequest;
    private BookListsResponse bookListsResponse;

    /**
     * Filter values copied into each request; null means that group is set to "all", which is the
     * state on first creation and after the matching "all" label is tapped.
     */
    private String words;
    private String isEnd;
    private String order;
    private String isFree;
    private boolean isTop = true;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CategoryChannelFragment.
     */
    public static CategoryChannelFragment newInstance(String param1, String param2) {
        // These assignments run in a static method, so title, titleResId and topRightText are
        // static fields: the values set here are shared state, not tied to the returned instance.
        PopActivity.gShowNavigationBar = true;
        title = param1;
        titleResId = 0;
        topRightText = "";
        CategoryChannelFragment fragment = new CategoryChannelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CategoryChannelFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null and the first request goes out with a null
        // cate_id.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // ButterKnife.inject must run before any bound field is touched below; until then every
        // @InjectView field is null.
        View view = inflater.inflate(R.layout.layout_novel_cate_channel_fragment, container, false);
        ButterKnife.inject(this, view);
        //初始化适配器，防止空
        ptrlSv.setRefreshListener(this);
        // The dialog stays up until callback dismisses it; each filter change shows it again
        // before refreshing.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        viewBottom.setVisibility(View.VISIBLE);
        // The summary row starts empty; refreshAdapter refills it from the four selection lists
        // after each change.
        allSelectedList = new ArrayList<>();
        cateAllAdapter = new CateAllAdapter<String>(getContext());
        ftlSelected.setTagCheckedMode(0);
        ftlSelected.setAdapter(cateAllAdapter);
        ftlSelected.clearAllOption();
        cateAllAdapter.onlyAddAll(allSelectedList);

        // Created before initSelected installs listeners, since those listeners and refreshAdapter
        // write to these lists.
        wordsSelectedList = new ArrayList<>();
        stateSelectedList = new ArrayList<>();
        hotSelectedList = new ArrayList<>();
        priceSelectedList = new ArrayList<>();

        // initData must run before the request so cateNoticeModels and cateNoticeAdapter exist
        // when callback appends results.
        initData();
        // The first request carries whatever the filter fields hold, which on a fresh instance is
        // null for all four, so page 1 of the unfiltered category is loaded, 10 books per page.
        bookListsRequest = new BookListsRequest();
        bookListsRequest.cate_id = mParam2;
        bookListsRequest.is_end = isEnd;
        bookListsRequest.words = words;
        bookListsRequest.is_free = isFree;
        bookListsRequest.order = order;
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        apiClient.doBookLists(bookListsRequest, this);
        // Listeners are installed last so they index into option lists that initData has already
        // filled.
        initSelected();
        return view;
    }

    /**
     * Fills each tag group from a fixed label list and sets up the result list; the label order
     * here defines the indices the select listeners map back to API values.
     */
    private void initData() {
        cateWordsList = new ArrayList<>();
        cateWordsList.add("30万字以下");
        cateWordsList.add("30-50万字");
        cateWordsList.add("50-100万字");
        cateWordsList.add("100万字以上");
        cateWordsAdapter = new CateWordsAdapter<String>(getContext());
        ftlWords.setTagCheckedMode(1);
        ftlWords.setAdapter(cateWordsAdapter);
        ftlWords.clearAllOption();
        cateWordsAdapter.onlyAddAll(cateWordsList);

        cateStateList = new ArrayList<>();
        cateStateList.add("连载");
        cateStateList.add("完结");
        cateStateAdapter = new CateStateAdapter<String>(getContext());
        ftlState.setTagCheckedMode(1);
        ftlState.setAdapter(cateStateAdapter);
        ftlState.clearAllOption();
        cateStateAdapter.onlyAddAll(cateStateList);

        cateHotList = new ArrayList<>();
        cateHotList.add("人气");
        cateHotList.add("更新时间");
        cateHotList.add("上架时间");
        cateHotAdapter = new CateHotAdapter<String>(getContext());
        ftlHot.setTagCheckedMode(1);
        ftlHot.setAdapter(cateHotAdapter);
        ftlHot.clearAllOption();
        cateHotAdapter.onlyAddAll(cateHotList);

        catePriceList = new ArrayList<>();
        catePriceList.add("付费");
        catePriceAdapter = new CatePriceAdapter<String>(getContext());
        ftlPrice.setTagCheckedMode(1);
        ftlPrice.setAdapter(catePriceAdapter);
        ftlPrice.clearAllOption();
        catePriceAdapter.onlyAddAll(catePriceList);

        cateNoticeModels = new ArrayList<>();
        // The result list uses the manager kept in mRecyclerManager, which the scroll listener
        // queries for item count and visible positions.
        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        rvCateNotice.addOnScrollListener(onScrollListener);
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
        rvCateNotice.setAdapter(cateNoticeAdapter);
    }


    /**
     * Installs one select listener per tag group, each turning the chosen index into a label, the
     * label into the API value, updating the summary row and re-requesting page 1; an empty or
     * null selection only resets the "all" label color and leaves the filter unchanged.
     */
    private void initSelected() {
        ftlWords.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Any select event reverts that group's "all" label to the normal text color,
                // undoing the highlight set by onClick.
                tvAllWords.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    wordsSelectedList.clear();
                    for (int index : selectedList) {
                        wordsSelectedList.add(cateWordsList.get(index));
                    }
                    refreshAdapter();
                    // Label to value, matched on element 0 only; for example, choosing index 1
                    // gives "30-50万字" and words becomes "30-50". An unmatched label leaves words
                    // at its previous value.
                    if (wordsSelectedList.get(0).equals("30万字以下")) {
                        words = "30-";
                    } else if (wordsSelectedList.get(0).equals("30-50万字")) {
                        words = "30-50";
                    } else if (wordsSelectedList.get(0).equals("50-100万字")) {
                        words = "50-100";
                    } else if (wordsSelectedList.get(0).equals("100万字以上")) {
                        words = "100+";
                    }
                    // refreshData clears the old results and sends page 1 with the new words value
                    // plus the other three current filters.
                    myProgressDialog.show();
                    refreshData();
                }
            }
        });
        ftlState.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                tvAllState.setTextColor(getResources().getColor(R.color.text_color));

                if (selectedList != null && selectedList.size() > 0) {
                    stateSelectedList.clear();
                    for (int index : selectedList) {
                        stateSelectedList.add(cateStateList.get(index));
                    }
                    refreshAdapter();
                    // Status maps to isEnd: index 0 sets "0", index 1 sets "1".
                    if (stateSelectedList.get(0).equals("连载")) {
                        isEnd = "0";
                    } else if (stateSelectedList.get(0).equals("完结")) {
                        isEnd = "1";
                    }
                    myProgressDialog.show();
                    refreshData();
                }
            }
        });
        ftlHot.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                tvAllHot.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    hotSelectedList.clear();
                    for (int index : selectedList) {
                        hotSelectedList.add(cateHotList.get(index));
                    }
                    refreshAdapter();
                    // Sort maps to order; for example, index 2 in cateHotList gives order
                    // "add_time".
                    if (hotSelectedList.get(0).equals("人气")) {
                        order = "hits";
                    } else if (hotSelectedList.get(0).equals("更新时间")) {
                        order = "update_time";
                    } else if (hotSelectedList.get(0).equals("上架时间")) {
                        order = "add_time";
                    }
                    myProgressDialog.show();
                    refreshData();
                }
            }
        });
        ftlPrice.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                tvAllPrice.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    priceSelectedList.clear();
                    for (int index : selectedList) {
                        priceSelectedList.add(catePriceList.get(index));
                    }
                    refreshAdapter();
                    // The price group offers one tag, so selecting it sets isFree to "1".
                    if (priceSelectedList.get(0).equals("付费")) {
                        isFree = "1";
                    } else if (priceSelectedList.get(0).equals("免费")) {
                        isFree = "0";
                    }
                    myProgressDialog.show();
                    refreshData();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, matching the inject call in
        // onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * Handles the four "all" labels: the tapped one is highlighted, its tag group is cleared in
     * the view and in its selection list, the summary row is rebuilt and its filter field set to
     * null before page 1 is requested again.
     */
    @Override
    @OnClick({R.id.tv_all_hot, R.id.tv_all_price, R.id.tv_all_state, R.id.tv_all_words})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_hot:
                tvAllHot.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlHot.clearAllOption();
                hotSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                order = null;
                refreshData();
                break;
            case R.id.tv_all_price:
                tvAllPrice.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlPrice.clearAllOption();
                priceSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                isFree = null;
                refreshData();
                break;
            case R.id.tv_all_state:
                tvAllState.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlState.clearAllOption();
                stateSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                isEnd = null;
                refreshData();
                break;
            case R.id.tv_all_words:
                tvAllWords.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlWords.clearAllOption();
                wordsSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                words = null;
                refreshData();
                break;
        }
    }

    /**
     * Rebuilds the summary row from the first choice of each group in fixed order words, state,
     * sort, price; for example, with only a word count and the price tag chosen it shows two tags,
     * word count first.
     */
    private void refreshAdapter() {
        allSelectedList.clear();
        if (wordsSelectedList.size() != 0) {
            allSelectedList.add(wordsSelectedList.get(0));
        }
        if (stateSelectedList.size() != 0) {
            allSelectedList.add(stateSelectedList.get(0));
        }
        if (hotSelectedList.size() != 0) {
            allSelectedList.add(hotSelectedList.get(0));
        }
        if (priceSelectedList.size() != 0) {
            allSelectedList.add(priceSelectedList.get(0));
        }
        cateAllAdapter.clearAndAddAll(allSelectedList);

    }

    /**
     * Points item clicks at the current adapter; callback calls this after every response because
     * a page-1 response replaces cateNoticeAdapter, which would otherwise have no listener.
     */
    private void initClick() {
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                if (cateNoticeModels == null || cateNoticeModels.size() == 0) {
                    return;
                }
                // The position is checked against the live list, since a refresh may have cleared
                // it between binding and the click.
                if (position < cateNoticeModels.size()) {
                    BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.
                            newInstance(cateNoticeModels.get(position).title, cateNoticeModels.get(position).id, "0");
                    startActivityWithFragment(bookDetailTotalFragment);
                }
            }
        });
    }

    /**
     * Expands the full filter panel and hides the compact summary row, the reverse of what
     * downward scrolling does.
     */
    @OnClick(R.id.iv_switch)
    public void onClick() {
        isTop = false;
        rlSelectedSort.setVisibility(View.GONE);
        llAllSort.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 注册网络请求成功的监听事件
     */
    @Override
    public void callback(JSONObject jsonObject) {
        // A response may arrive after the fragment is detached or its activity is finishing; then
        // pending requests are cancelled and nothing touches views.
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
        // Clearing the guard here lets the scroll listener request the next page once this one has
        // been handled.
        loadingMore = false;
        bookListsResponse = new BookListsResponse(jsonObject);
        // Both values are parsed from strings, so a missing or non-numeric page or totalPage
        // throws here before any list update.
        page = Integer.valueOf(bookListsResponse.data.pageInfo.page);
        maxPage = Integer.parseInt(bookListsResponse.data.pageInfo.totalPage);
        // An empty page hides the list and ends both refresh and load-more indicators; the models
        // are left as they were.
        if (bookListsResponse.data.list == null || bookListsResponse.data.list.size() == 0) {
            rvCateNotice.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        } else {
            rvCateNotice.setVisibility(View.VISIBLE);
            // More pages exist whenever page and totalPage differ as strings; for example page "2"
            // of "5" keeps load-more on, while "5" of "5" turns it off.
            if (!bookListsResponse.data.pageInfo.totalPage.equals(bookListsResponse.data.pageInfo.page)) {
                haveNext = true;
                ptrlSv.setCanLoadMore(true);
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
            // Results are appended, so for page 1 the list must already be empty, which
            // refreshData and refresh ensure by clearing it first.
            cateNoticeModels.addAll(bookListsResponse.data.list);
            // Page 1 gets a fresh adapter over the same list, later pages only notify, keeping the
            // scroll position while appending.
            if (String.valueOf(1).equals(bookListsResponse.data.pageInfo.page)) {
                cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
                rvCateNotice.setAdapter(cateNoticeAdapter);
                ptrlSv.finishRefresh();
            } else {
                cateNoticeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        }
        initClick();
    }

    private void refreshData() {
        // Clearing and notifying first empties the visible list at once, so old results are not
        // shown under new filters while the request runs.
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        // A new request object is built so no page number left over from loadMore carries into
        // this page-1 request.
        bookListsRequest = new BookListsRequest();
        bookListsRequest.cate_id = mParam2;
        bookListsRequest.words = words;
        bookListsRequest.is_end = isEnd;
        bookListsRequest.is_free = isFree;
        bookListsRequest.order = order;
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        apiClient.doBookLists(bookListsRequest, this);
    }

    /**
     * Drives both paging and the header: near the end it calls loadMore, and depending on scroll
     * direction it swaps the full filter panel with the compact summary row.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalCount = mRecyclerManager.getItemCount();
            int lastVisibleCount = mRecyclerManager.findLastVisibleItemPosition();
            int index = mRecyclerManager.findFirstVisibleItemPosition();
            // With 10 items loaded, loadMore runs when position 8 becomes the last visible one;
            // the loadingMore check stops repeated calls while that page is in flight.
            if (!loadingMore && totalCount > 0 && lastVisibleCount + 2 == totalCount) {//接近底部时加载下一页
                loadMore();
            }
            // The platform touch slop filters out small upward movements so the full panel only
            // reappears on a deliberate scroll up.
            int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // 列表不在顶部时，根据滚动方向切换筛选栏与已选条件栏
            if (index != 0) {
                // Scrolling down collapses to the summary row; scrolling up past the slop while
                // the first visible item is index 1 expands the panel again, and any other upward
                // scroll keeps the row collapsed.
                if (dy > 0) {
                    llAllSort.setVisibility(View.GONE);
                    rlSelectedSort.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.GONE);
                } else if (index < 2 && Math.abs(dy) > mTouchSlop) {
                    llAllSort.setVisibility(View.VISIBLE);
                    rlSelectedSort.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    llAllSort.setVisibility(View.GONE);
                    rlSelectedSort.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.GONE);

                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };
    /**
     * Pull-to-refresh handler: builds a page-1 request with the current filters and empties the
     * list, so callback repopulates it and, as page 1, installs a new adapter and ends the
     * refresh.
     */
    @Override
    public void refresh() {
        bookListsRequest = new BookListsRequest();
        bookListsRequest.cate_id = mParam2;
        bookListsRequest.words = words;
        bookListsRequest.is_end = isEnd;
        bookListsRequest.is_free = isFree;
        bookListsRequest.order = order;
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        cateNoticeModels.clear();
        apiClient.doBookLists(bookListsRequest, this);
    }

    @Override
    public void loadMore() {
        if (haveNext) {
            if (page < maxPage) {
                bookListsRequest.pageParams = new PageParamsData();
                bookListsRequest.cate_id = mParam2;
                bookListsRequest.words = words;
                bookListsRequest.is_end = isEnd;
                bookListsRequest.is_free = isFree;
                bookListsRequest.order = order;
                bookListsRequest.pageParams.page = String.valueOf(++page);
                loadingMore = true;
                apiClient.doBookLists(bookListsRequest, this);
            } else {
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //网络请求取消
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        cateWordsAdapter = null;
        cateWordsList = null;
        cateStateAdapter = null;
        cateStateList = null;
        cateHotAdapter = null;
        cateHotList = null;
        catePriceAdapter = null;
        catePriceList = null;
        allSelectedList = null;
        cateAllAdapter = null;
        bookListsRequest = null;
        bookListsResponse = null;
        words = null;
        isEnd = null;
        order = null;
        isFree = null;
        // haveNext is set back to true, its starting value, while paging numbers keep their last
        // values.
        haveNext = true;
    }


}
