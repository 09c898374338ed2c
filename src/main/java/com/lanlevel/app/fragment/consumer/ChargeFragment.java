/*
 * Shows the user's recharge history as a paged list with pull-to-refresh and loading triggered by
 * scrolling. onCreateView requests page 1 with 10 entries. The fragment is itself the success
 * listener, so every page arrives in callback, which appends the entries to one shared list and
 * records the page count. refresh restarts from page 1 after clearing the list, while loadMore
 * asks for the next page using the page number stored in the request object. haveNext, maxPage and
 * loadingMore together stop requests past the last page and overlapping requests.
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
import com.quanenor.api.request.UserRecharge_listRequest;
import com.quanenor.api.response.UserRecharge_listResponse;
import com.quanenor.api.table.CoinTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.ReChargeAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChargeFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    RecyclerView rvReadList;
    PullToRefreshLayout ptrlSv;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * The single backing list shared with every adapter built here. It is appended to by callback,
     * cleared on refresh and nulled in onDestroy.
     */
    ArrayList<CoinTable> chargeModelArrayList;
    ReChargeAdapter chargeAdapter;
    /**
     * Holds the page number of the most recent request, which loadMore reads to compute the next
     * page.
     */
    UserRecharge_listRequest userRecharge_listRequest;
    UserRecharge_listResponse userRecharge_listResponse;

    private LinearLayoutManager mRecyclerManager;
    /**
     * Set from each non-empty response by comparing page with totalPage. It starts true so that
     * the first loadMore is not blocked.
     */
    boolean haveNext = true;
    /**
     * Parsed from the response's totalPage and 0 until the first callback. A loadMore before then
     * finds page 1 not below 0 and switches load-more off.
     */
    private int maxPage = 0;
    /**
     * True while a next-page request is in flight. It is cleared at the top of callback.
     */
    private boolean loadingMore = false;
    public static ChargeFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        ChargeFragment fragment = new ChargeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ChargeFragment() {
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.new_readlist_fragment, container, false);
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        // Dismissed by callback once the first response arrives.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        // Must run before the request so that the list and adapter exist when the callback appends
        // to them.
        initData();
        userRecharge_listRequest = new UserRecharge_listRequest();
        userRecharge_listRequest.pageParams = new PageParamsData();
        userRecharge_listRequest.pageParams.page = "1";
        userRecharge_listRequest.pageParams.perPage = "10";
        apiClient.doUserRecharge_list(userRecharge_listRequest,this);
        return view;
    }


    private void initData() {
        chargeModelArrayList = new ArrayList<>();
        rvReadList.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvReadList.setLayoutManager(mRecyclerManager);
        rvReadList.addOnScrollListener(onScrollListener);
        chargeAdapter = new ReChargeAdapter(chargeModelArrayList,getContext());
        rvReadList.setAdapter(chargeAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Handles the first page and every later page alike. Nothing is touched if the activity is
     * gone, and only the progress dialog is dismissed if it is finishing.
     */
    @Override
    public void callback(JSONObject arg0) {
        loadingMore = false;
        if (getActivity() == null){
            if (apiClient != null){
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if (rvReadList == null) {
            return;
        }

        userRecharge_listResponse = new UserRecharge_listResponse(arg0);

        // Parsed before the empty check, so an empty page still updates maxPage.
        maxPage = Integer.parseInt(userRecharge_listResponse.data.pageInfo.totalPage);

        if (userRecharge_listResponse.data.list == null || userRecharge_listResponse.data.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_charge));
            rvReadList.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        } else {
            llEmpty.setVisibility(View.GONE);
            rvReadList.setVisibility(View.VISIBLE);

            // Page and total are compared as strings: totalPage "3" with page "1" keeps haveNext
            // true, while page "3" clears it.
            if (!userRecharge_listResponse.data.pageInfo.totalPage.equals(userRecharge_listResponse.data.pageInfo.page)){
                haveNext = true;
            }else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            chargeModelArrayList.addAll(userRecharge_listResponse.data.list);
            // Page "1", from the initial load or a refresh, rebinds a new adapter over the same
            // list. Later pages only notify the existing adapter of the appended rows.
            if ("1".equals(userRecharge_listResponse.data.pageInfo.page)) {
                chargeAdapter = new ReChargeAdapter(chargeModelArrayList,getContext());
                rvReadList.setAdapter(chargeAdapter);
                ptrlSv.finishRefresh();

            }else {
                chargeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        }
        initClick();
    }


    private void initClick() {

    }

    @Override
    public void refresh() {
        userRecharge_listRequest = new UserRecharge_listRequest();
        userRecharge_listRequest.pageParams = new PageParamsData();
        userRecharge_listRequest.pageParams.page = "1";
        userRecharge_listRequest.pageParams.perPage = "10";
        chargeModelArrayList.clear();
        chargeAdapter.notifyDataSetChanged();
        apiClient.doUserRecharge_list(userRecharge_listRequest,this);
    }

    @Override
    public void loadMore() {
         // Example: if the last request asked for page "2" and maxPage is 3, page "3" is
         // requested; at page 3 of 3, load-more is switched off instead. The loadingMore check
         // stops a second trigger from sending a duplicate request before callback resets the
         // flag.
         int currPage = Integer.valueOf(userRecharge_listRequest.pageParams.page);
         if (haveNext){
             if (currPage < maxPage) {
                 if (loadingMore) {
                     return;
                 }
                 loadingMore = true;
                 userRecharge_listRequest.pageParams = new PageParamsData();
                 userRecharge_listRequest.pageParams.page = String.valueOf(currPage + 1);
                 apiClient.doUserRecharge_list(userRecharge_listRequest,this);
             }else {
                 ptrlSv.setCanLoadMore(false);
             }
         }else {
             ptrlSv.setCanLoadMore(false);
         }
    }


    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int itemCount = mRecyclerManager.getItemCount();
            int lastPosition = mRecyclerManager.findLastVisibleItemPosition();
            // Fires when the second-to-last item becomes the last visible one: with 10 items, last
            // visible position 8 gives 8 + 2 = 10.
            if (itemCount > 0 && lastPosition + 2 == itemCount) {
                loadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    };



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending list requests, drops the list, adapter, request and response, and
        // returns haveNext to its initial value.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        chargeModelArrayList = null;
        chargeAdapter = null;
        userRecharge_listRequest = null;
        userRecharge_listResponse = null;
        haveNext = true;
    }

}
