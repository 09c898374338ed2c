/*
 * Displays the user's recharge records in a pull-to-refresh list, ten per page. Each onResume
 * first fetches public settings; once that succeeds and the user is ready, it starts a fresh
 * record list, requests page 1 and enables pull refresh with this fragment as the list listener.
 * Refresh and load-more reuse the shared request object, and every page response lands in
 * callback, which appends records, rebuilds the adapter on page 1 and tracks whether more pages
 * remain. Callback reads the settings response's review flag, so settings must have arrived first.
 */
package com.lanlevel.app.fragment.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserRecharge_listRequest;
import com.quanenor.api.response.PublicSettingsResponse;
import com.quanenor.api.response.UserRecharge_listResponse;
import com.quanenor.api.table.CoinTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.WalletAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.xlistview.XListView;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows the user's wallet and recharge records as a paged list.
 */
public class WalletFragment extends BaseFrameFragment implements View.OnClickListener,
        ApiClient.OnSuccessListener {
    /**
     * Filled by the generated injector in onCreateView and nulled again in onDestroyView.
     */
    TextView topMenuTextTitle;
    ImageView ivBack;
    XListView mBalanceListView;
    /**
     * Replaced on each successful settings fetch in onResume; callback reads its is_android_review
     * value.
     */
    PublicSettingsResponse publicSettingsResponse;
    // whether another page of records can be loaded
    private boolean haveNext = true;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which stores the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WalletFragment.
     */
    public static WalletFragment newInstance(String param1, String param2) {
        // Clears the static flag on PopActivity as a side effect of building the fragment.
        PopActivity.gShowNavigationBar = false;
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments travel in the bundle so onCreate still finds them when the framework
        // re-creates the fragment through the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }

    public WalletFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the constructor instead of
        // newInstance, leaving both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_wallet, container, false);
        // Must run after inflation and before the title is set, because the injector fills
        // topMenuTextTitle from this view.
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText(getContext().getResources().getString(R.string.my_wallet));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Wired to the back image by the injector; finishing the host activity closes the wallet
     * screen.
     */
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending settings or record requests so their callbacks do not reach the
        // destroyed fragment.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        publicSettingsResponse = null;
        haveNext = true;
        mParam1 = null;
        mParam2 = null;
        coinListsRequest = null;
        mMoneyAdapter = null;
        list = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refetches settings and restarts the
        // records at page 1.
        PublicSettingsRequest request = new PublicSettingsRequest();
        apiClient.doPublicSettings(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // A response can arrive after detach or while the activity is finishing; then
                // pending requests are cancelled and the result dropped.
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
                //获取公共设置成功
                publicSettingsResponse = new PublicSettingsResponse(response);
                // Records are requested only for a ready user; otherwise just the settings are
                // stored.
                if(UserController.getInstance().isUserReady()){
                    // A new list replaces any earlier one, so records from a previous resume are
                    // not appended to.
                    list = new ArrayList<>();
                    list.clear();
                    coinListsRequest = new UserRecharge_listRequest();
                    coinListsRequest.pageParams = new PageParamsData();
                    coinListsRequest.pageParams.page = "1";
                    coinListsRequest.pageParams.perPage = "10";
                    apiClient.doUserRecharge_list(coinListsRequest, WalletFragment.this);
                    //显示下拉刷新
                    mBalanceListView.setPullRefreshEnable(true);
                    // Load-more stays off until callback sees page 1 of a result with more than
                    // one page.
                    mBalanceListView.setPullLoadEnable(false);
                    mBalanceListView.setXListViewListener(WalletFragment.this);
                }
            }
        });
    }
    UserRecharge_listRequest coinListsRequest;
    private List<CoinTable> list;

    @Override
    public void onRefresh() {
        // Discards loaded records and asks for page 1 with a new request, restarting the page
        // counter; relies on list having been created in onResume.
        list.clear();
        coinListsRequest = new UserRecharge_listRequest();
        coinListsRequest.pageParams = new PageParamsData();
        coinListsRequest.pageParams.page = "1";
        coinListsRequest.pageParams.perPage = "10";
        apiClient.doUserRecharge_list(coinListsRequest, this);
    }

    @Override
    public void onLoadMore() {
        if (haveNext) {
            // The page is kept as a string, so it is parsed, incremented and written back: page
            // "2" becomes "3" and the same request is resent.
            int page = Integer.valueOf(coinListsRequest.pageParams.page);
            page++;
            coinListsRequest.pageParams.page = String.valueOf(page);
            apiClient.doUserRecharge_list(coinListsRequest, this);
        }
    }
    private WalletAdapter mMoneyAdapter;
    @Override
    public void callback(JSONObject response) {
        if(getActivity() == null){
            if(apiClient != null){
                apiClient.cancelRequests();
            }
            return;
        }
        if(getActivity().isFinishing()){
            if(apiClient != null){
                apiClient.cancelRequests();
            }
            return;
        }
        // Stopped before parsing so the load-more footer ends even when the response carries no
        // data.
        mBalanceListView.stopLoadMore();
        UserRecharge_listResponse userRecharge_listResponse = new UserRecharge_listResponse(response);
        // With no data only the pull-down spinner stops and the current list stays as it is.
        if(userRecharge_listResponse.data == null){
            mBalanceListView.stopRefresh();
            return;
        }
        // An empty page gets an adapter over that empty list at once; the page-1 branch below may
        // replace it.
        if(userRecharge_listResponse.data.list.size() == 0){
            mMoneyAdapter = new WalletAdapter(getContext(),
                    userRecharge_listResponse.data.list, userRecharge_listResponse.data.user_score);
            mBalanceListView.setAdapter(mMoneyAdapter);
        }
        // Pages are compared as strings: totalPage "3" with page "3" is the last page, so haveNext
        // turns false and load-more is switched off.
        if (userRecharge_listResponse.data.pageInfo.totalPage.equals(userRecharge_listResponse.data.pageInfo.page)) {
            haveNext = false;
            mBalanceListView.setPullLoadEnable(false);
        } else {
            haveNext = true;
        }
        // Records accumulate across pages in list, which page-1 adapters wrap.
        list.addAll(userRecharge_listResponse.data.list);
        // Page 1 means a fresh start from onResume or onRefresh: a new adapter over the
        // accumulated list is installed and the refresh spinner stopped.
        if("1".equals(userRecharge_listResponse.data.pageInfo.page)){
            mMoneyAdapter = new WalletAdapter(getContext(),
                    list, userRecharge_listResponse.data.user_score);
            mBalanceListView.setRefreshTime();
            mBalanceListView.stopRefresh();
            mBalanceListView.setAdapter(mMoneyAdapter);
            int pageSize = Integer.valueOf(userRecharge_listResponse.data.pageInfo.totalPage);
            // Only more than one page enables load-more; totalPage "1" leaves it off.
            if(pageSize > 1){
                mBalanceListView.setPullLoadEnable(true);
            }
        }
        // Pay type is "1" unless is_android_review equals "1", in which case it is "0".
        if(!publicSettingsResponse.data.is_android_review.equals("1")) {
            mMoneyAdapter.setPayType("1");
        }else {
            mMoneyAdapter.setPayType("0");
        }
        // Needed for later pages, whose records were appended to the list the existing adapter
        // already wraps.
        mMoneyAdapter.notifyDataSetChanged();
    }

    /**
     * Callback interface for activities hosting this fragment.
     */
    public interface OnFragmentInteractionListener {
    }

}
