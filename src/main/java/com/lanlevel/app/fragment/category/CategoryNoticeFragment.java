/*
 * Shows a paged list of books for one type, taken from the third argument, with pull-to-refresh
 * and load-more. onCreateView requests page 1 with 10 rows per page. callback records the current
 * page and totalPage, appends the rows to cateNoticeModels, and shows either the list or an empty
 * state. refresh clears the list and asks for page 1 again. loadMore is triggered by the refresh
 * layout or by scrolling near the end, and asks for the next page while page is below maxPage and
 * no load is in flight. haveNext, page, maxPage and loadingMore are shared by callback, refresh
 * and loadMore, and together they decide whether another request may be sent.
 */
package com.lanlevel.app.fragment.category;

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
import com.quanenor.api.request.BookMore_listRequest;
import com.quanenor.api.response.BookMore_listResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryNoticeFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener , BaseRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private BookMore_listRequest bookMoreListRequest;
    private BookMore_listResponse bookMoreListResponse;

    ArrayList<BookTable> cateNoticeModels;
    RVCateNoticeAdapter cateNoticeAdapter;

    private String mParam1;
    private String mParam2;
    private String mParam3;

    private LinearLayoutManager mRecyclerManager;
    /**
     * Set to false once a response's page string equals its totalPage string. After that, loadMore
     * only turns loading off.
     */
    private boolean haveNext = true;
    private int maxPage = 0;
    private int page = 0;
    /**
     * Set when loadMore sends a request, and cleared at the start of every callback and in
     * refresh. This keeps at most one next-page request running from loadMore.
     */
    private boolean loadingMore = false;

    // Views bound by CategoryNoticeFragment$$ViewInjector
    RecyclerView rvCateNotice;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    PullToRefreshLayout ptrlSv;

    /**
     * Besides building the arguments, this assigns static state: title (set to param1),
     * titleResId, topRightText and PopActivity.gShowNavigationBar. That state is shared by
     * everything that reads those statics, not held per instance. param3 becomes the request type.
     */
    public static CategoryNoticeFragment newInstance(String param1, String param2,String param3) {
        PopActivity.gShowNavigationBar = true;
        title = param1;
        titleResId = 0;
        topRightText = "";
        CategoryNoticeFragment fragment = new CategoryNoticeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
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
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_cate_notice_fragment, container, false);
        ButterKnife.inject(this,view);
        // The listener can only be set after inject, because ptrlSv is null before that.
        ptrlSv.setRefreshListener(this);

        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();

        // initData must precede initClick, because initClick installs its listener on the adapter
        // that initData creates.
        initData();
        initClick();

        bookMoreListRequest = new BookMore_listRequest();
        bookMoreListRequest.pageParams = new PageParamsData();
        // page and perPage are sent as strings. The first load always asks for page 1 with 10
        // rows.
        bookMoreListRequest.pageParams.page="1";
        bookMoreListRequest.pageParams.perPage="10";
        bookMoreListRequest.type = mParam3;
        apiClient.doBookMore_list(bookMoreListRequest,this);

        return view;
    }

    /**
     * The scroll listener reads mRecyclerManager, so the manager must be assigned here before any
     * scrolling happens.
     */
    private void initData() {

        cateNoticeModels = new ArrayList<>();

        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        rvCateNotice.addOnScrollListener(onScrollListener);

        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels,getContext());
        rvCateNotice.setAdapter(cateNoticeAdapter);

    }

    /**
     * The listener goes on whatever adapter is current. callback calls this again because a page-1
     * response replaces the adapter, and the new adapter would otherwise have no click listener.
     */
    private void initClick() {

        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                if(position < cateNoticeModels.size()){
                    BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(position).title,
                            cateNoticeModels.get(position).id,"0");
                    startActivityWithFragment(fragment);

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
    public void callback(JSONObject json) {
        // This is cleared before the early returns, so even a dropped response lets the next
        // loadMore through.
        loadingMore = false;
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
        bookMoreListResponse = new BookMore_listResponse(json);

        // For example, page "2" with totalPage "5" gives page 2 and maxPage 5, and the string
        // check below sets haveNext to true.
        page = Integer.valueOf(bookMoreListResponse.data.pageInfo.page);//当前页数
        maxPage = Integer.parseInt(bookMoreListResponse.data.pageInfo.totalPage);//总页数

        if (bookMoreListResponse.data.list != null && bookMoreListResponse.data.list.size() != 0){
            llEmpty.setVisibility(View.GONE);
            rvCateNotice.setVisibility(View.VISIBLE);

            // The check compares strings. Page "3" with totalPage "3" sets haveNext to false and
            // disables load-more on the layout.
            if (!bookMoreListResponse.data.pageInfo.totalPage.equals(bookMoreListResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
            ptrlSv.finishRefresh();
            // Rows are appended, so each later page extends the list; only refresh empties it
            // first.
            cateNoticeModels.addAll(bookMoreListResponse.data.list);
            cateNoticeAdapter.notifyDataSetChanged();

            // On page 1, a fresh adapter over the same list is set on the recycler. Any other page
            // only notifies the existing adapter.
            if ("1".equals(bookMoreListResponse.data.pageInfo.page) ){
                cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels,getContext());
                rvCateNotice.setAdapter(cateNoticeAdapter);
                ptrlSv.finishRefresh();
            }else{
                cateNoticeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();

        }else{
            // This branch runs for any page whose list is null or empty, and it hides the
            // recycler.
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rvCateNotice.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }

        // Reinstalls the click listener in case the page-1 branch above swapped in a new adapter.
        initClick();

    }

    @Override
    public void refresh() {
        // This rebuilds the request and re-enables load-more. page and maxPage keep their old
        // values until the page-1 reply updates them.
        bookMoreListRequest = new BookMore_listRequest();
        bookMoreListRequest.pageParams = new PageParamsData();
        bookMoreListRequest.pageParams.page="1";
        bookMoreListRequest.pageParams.perPage="10";
        bookMoreListRequest.type = mParam3;
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        loadingMore = false;
        ptrlSv.setCanLoadMore(true);

        apiClient.doBookMore_list(bookMoreListRequest,this);
    }

    /**
     * Sends a request only when haveNext is true, page is below maxPage and no load is running.
     * For example, with page 2 and maxPage 3, it asks for page 3. At the last page it stops the
     * refresh indicator and disables load-more instead.
     */
    @Override
    public void loadMore() {
        //加载更多
        if(haveNext){
            if(page < maxPage){
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                bookMoreListRequest.pageParams = new PageParamsData();
                bookMoreListRequest.type = mParam3;
                // The pre-increment moves page forward before the reply arrives; callback then
                // overwrites it with the server's value.
                bookMoreListRequest.pageParams.page = String.valueOf(++page);
                apiClient.doBookMore_list(bookMoreListRequest, this);

            }else{
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }

        }else{
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The check fires on exact equality. With 10 items, loadMore runs when position 8
            // becomes the last visible one, and loadingMore stops repeat calls while that page is
            // loading.
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
            if (totalItemCount > 0){
                if (lastVisibleItem + 2 == totalItemCount){
                    loadMore();
                }
            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    /**
     * Cancels pending requests and drops the list, adapter, request and response. haveNext is set
     * back to true, and System.gc is only a request to the runtime.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(apiClient != null){
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        this.cateNoticeModels = null;
        this.cateNoticeAdapter = null;
        this.bookMoreListRequest = null;
        this.bookMoreListResponse =null;
        haveNext = true;
        System.gc();
    }

}
