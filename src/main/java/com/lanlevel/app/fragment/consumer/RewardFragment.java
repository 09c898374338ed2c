/*
 * Shows a paged list of CoinTable records, fetched with UserCoins_listRequest, with
 * pull-to-refresh and load-on-scroll. onCreateView binds the views, builds an empty list and a
 * ConsumeAdapter, and requests page 1 with 10 records per page. Every response comes back through
 * callback, which appends the page to the shared list and then either installs a new adapter (page
 * 1) or notifies the existing one. refresh clears the list and asks for page 1 again. loadMore is
 * reached from the scroll listener and from the pull-to-refresh layout, which gets this fragment
 * as its listener; it raises the page number kept in userCoins_listRequest. haveNext, maxPage and
 * loadingMore are all set from callback and decide whether another page is requested.
 */
package com.lanlevel.app.fragment.consumer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.UserCoins_listRequest;
import com.quanenor.api.response.UserCoins_listResponse;
import com.quanenor.api.table.CoinTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.ConsumeAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class RewardFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView rvReadList;
    PullToRefreshLayout ptrlSv;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;

    /**
     * Read from the arguments in onCreate and released in onDestroy.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Backing list shared with ConsumeAdapter. callback appends each page to it and refresh clears
     * it, so both adapters created in this class read this same object.
     */
    ArrayList<CoinTable> consumeModelArrayList;

    ConsumeAdapter consumeAdapter;

    /**
     * True while the latest response's page differs from its totalPage. loadMore stops requesting
     * once this is false, and onDestroy resets it to true.
     */
    boolean haveNext = true;
    /**
     * 列表布局管理器
     */
    private LinearLayoutManager mRecyclerManager;
    /**
     * Holds the page number of the most recent request. loadMore reads it to work out the next
     * page, and it is updated before the response arrives.
     */
    UserCoins_listRequest userCoins_listRequest;
    UserCoins_listResponse userCoins_listResponse;
    /**
     * Total page count parsed from the latest response; it is 0 until the first response arrives.
     */
    private int maxPage = 0;
    /**
     * Set while a next-page request is in flight, so repeated scroll callbacks do not send it
     * twice. callback clears it first, on every path.
     */
    private boolean loadingMore = false;

    public static RewardFragment newInstance(String param1, String param2) {
        // Creating an instance also sets PopActivity's static gShowNavigationBar flag to false.
        PopActivity.gShowNavigationBar = false;
        RewardFragment fragment = new RewardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public RewardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before ptrlSv and rvReadList are used below. initData must run
        // before the request so that callback has a list and an adapter to fill.
        View view = inflater.inflate(R.layout.new_readlist_fragment, container, false);
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        // myProgressDialog and apiClient are not declared in this class; callback dismisses this
        // dialog when the first response arrives.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        initData();
        userCoins_listRequest = new UserCoins_listRequest();
        userCoins_listRequest.pageParams = new PageParamsData();
        // Page values travel as strings: page 1, 10 records per page.
        userCoins_listRequest.pageParams.page = "1";
        userCoins_listRequest.pageParams.perPage = "10";
        apiClient.doUserCoin_list(userCoins_listRequest, this);
        return view;
    }

    private void initData() {
        consumeModelArrayList = new ArrayList<>();
        rvReadList.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvReadList.setLayoutManager(mRecyclerManager);
        // The scroll listener has to be attached here, because it is what triggers paging as the
        // user reaches the end of the list.
        rvReadList.addOnScrollListener(onScrollListener);
        consumeAdapter = new ConsumeAdapter(consumeModelArrayList, getContext());
        rvReadList.setAdapter(consumeAdapter);
    }
    /**
     * RecycleView滑动监听
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Fires loadMore when the second-to-last position becomes the last visible one. With
            // 10 items, last visible position 8 gives 8 + 2 == 10. The same position can be
            // reported on several scroll events; loadingMore absorbs those repeats.
            int itemCount = mRecyclerManager.getItemCount();
            int lastVisiblePosition = mRecyclerManager.findLastVisibleItemPosition();
            if (itemCount > 0 && lastVisiblePosition + 2 == itemCount) {
                loadMore();
            }
        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a response that arrives afterwards is dropped by the ptrlSv
        // check in callback.
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject response) {
        // Cleared before any early return, so even a dropped response lets the next loadMore go
        // out.
        loadingMore = false;
        // With no activity the fragment is detached: pending requests are cancelled and the
        // response is ignored.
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
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // The view may already be destroyed while the fragment sits on the back stack.
        if (ptrlSv == null) {
            return;
        }
        userCoins_listResponse = new UserCoins_listResponse(response);
        // Integer.parseInt throws NumberFormatException if totalPage is not a decimal number.
        maxPage = Integer.parseInt(userCoins_listResponse.data.pageInfo.totalPage);
        // A missing or empty list shows the empty state and hides the list. Both the refresh
        // indicator and the load-more indicator are stopped.
        if (userCoins_listResponse.data.list == null || userCoins_listResponse.data.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_consume));
            rvReadList.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        } else {
            llEmpty.setVisibility(View.GONE);
            rvReadList.setVisibility(View.VISIBLE);
            // Pages are compared as strings. For example, page "3" with totalPage "3" sets
            // haveNext to false, and the next loadMore call then disables loading on the layout.
            if (!userCoins_listResponse.data.pageInfo.totalPage.equals(userCoins_listResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            // Appended before the page check. Page 1 therefore lands in the list that refresh or
            // initData left empty, and later pages extend it.
            consumeModelArrayList.addAll(userCoins_listResponse.data.list);
            // Page 1 gets a fresh adapter over the same list; later pages only notify the existing
            // adapter.
            if ("1".equals(userCoins_listResponse.data.pageInfo.page)) {
                consumeAdapter = new ConsumeAdapter(consumeModelArrayList, getContext());
                rvReadList.setAdapter(consumeAdapter);
                ptrlSv.finishRefresh();
                int totalPages = Integer.valueOf(userCoins_listResponse.data.pageInfo.totalPage);
            } else {
                consumeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        }
        initClick();

    }

    private void initClick() {
    }

    @Override
    public void refresh() {
        //重置数据
        userCoins_listRequest = new UserCoins_listRequest();
        userCoins_listRequest.pageParams = new PageParamsData();
        userCoins_listRequest.pageParams.page = "1";
        userCoins_listRequest.pageParams.perPage = "10";
        // The list is cleared and the adapter notified before the call, so the old rows disappear
        // at once and callback's addAll for page 1 starts from an empty list.
        consumeModelArrayList.clear();
        consumeAdapter.notifyDataSetChanged();
        apiClient.doUserCoin_list(userCoins_listRequest, this);
    }

    @Override
    public void loadMore() {
        // Despite the name, this is the page of the last request. For example, if page 2 was
        // requested and maxPage is 5, page 3 is requested next.
        int nextPage = Integer.valueOf(userCoins_listRequest.pageParams.page);
        if (haveNext) {
            if (nextPage < maxPage) {
                // Checked only after the page test, so a request in flight blocks a duplicate
                // without turning off load-more.
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                userCoins_listRequest.pageParams = new PageParamsData();
                userCoins_listRequest.pageParams.page = String.valueOf(nextPage + 1);//更新requet参数
                apiClient.doUserCoin_list(userCoins_listRequest, this);
            } else {
                // The last page has already been requested, so load-more is switched off on the
                // layout.
                ptrlSv.setCanLoadMore(false);
            }
        } else {
            ptrlSv.setCanLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding list requests, then releases the arguments, list, adapter, request
        // and response. haveNext returns to its initial value of true.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        consumeModelArrayList = null;
        consumeAdapter = null;
        userCoins_listRequest = null;
        userCoins_listResponse = null;
        haveNext = true;
    }
}
