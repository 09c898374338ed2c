/*
 * Shows a list of BookTable entries loaded by one doIndexPoprec request, and opens a book detail
 * screen when a row is tapped. onCreateView binds the views, builds the RecyclerView with an
 * adapter over the shared cateNoticeModels list, shows a progress dialog and sends the request.
 * callback then fills that same list or shows the empty view. Pull-to-refresh clears the list and
 * repeats the request, so the list and adapter must exist before refresh or callback runs.
 * onDestroy cancels outstanding requests and drops the data references.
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
import com.quanenor.api.request.IndexPoprecRequest;
import com.quanenor.api.response.IndexPoprecResponse;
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

public class IndexCategoryNoticeFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    RecyclerView rvCateNotice;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    PullToRefreshLayout ptrlSv;

    ArrayList<BookTable> cateNoticeModels;
    RVCateNoticeAdapter cateNoticeAdapter;

    private boolean haveNext = true;
    private int maxPage = 0;
    private String mParam1;
    private String mParam2;
    private String mParam3;

    /**
     * Sets static navigation state before the fragment exists: the bar is shown, param1 becomes
     * the title, and the title resource and top-right text are cleared. All three params go into
     * the arguments Bundle so they survive the framework re-creating the fragment.
     */
    public static IndexCategoryNoticeFragment newInstance(String param1, String param2, String param3) {
        PopActivity.gShowNavigationBar = true;
        title = param1;
        titleResId = 0;
        topRightText = "";
        IndexCategoryNoticeFragment fragment = new IndexCategoryNoticeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public IndexCategoryNoticeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor instead of
        // newInstance, and the params then stay null.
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
        // This must run before anything below touches rvCateNotice, ptrlSv or the empty views,
        // because they are null until injected.
        ButterKnife.inject(this, view);


        ptrlSv.setRefreshListener(this);
        // The dialog stays up until the first callback dismisses it.
        myProgressDialog = new MyProgressDialog2(getContext(),getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        initData();

        // initClick registers on cateNoticeAdapter, so it has to follow initData.
        initClick();
        indexPoprecRequest = new IndexPoprecRequest();
        apiClient.doIndexPoprec(indexPoprecRequest, this);


        return view;
    }


    private void initData() {
        cateNoticeModels = new ArrayList<>();

        rvCateNotice.setHasFixedSize(true);
        // The manager is kept in a field because the scroll listener reads the item count and the
        // last visible position from it.
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);

        rvCateNotice.addOnScrollListener(onScrollListener);
        // The adapter holds the same list object that callback appends to and refresh clears, so
        // notifyDataSetChanged is enough to show changes.
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
        rvCateNotice.setAdapter(cateNoticeAdapter);
    }

    private void initClick() {
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position past the list end, for example a tap that arrives just after
                // refresh cleared the list.
                if (position< IndexCategoryNoticeFragment.this.cateNoticeModels.size()) {
                    BookDetailTotalFragment detailFG = BookDetailTotalFragment.newInstance(IndexCategoryNoticeFragment.this.cateNoticeModels.get(position).title, IndexCategoryNoticeFragment.this.cateNoticeModels.get(position).id,"0");
                    IndexCategoryNoticeFragment.this.startActivityWithFragment(detailFG);
                }
            }
        });
    }

    private LinearLayoutManager mRecyclerManager;

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Calls loadMore when the second-to-last item becomes the last visible one: with 10
            // items, lastVisibleItem 8 gives 8 + 2 == 10. Because the test is an equality, a
            // scroll that jumps past that position in one step does not trigger it.
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
            if (totalItemCount > 0) {
                if (lastVisibleItem + 2 == totalItemCount) {
                    loadMore();
                }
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
        // Nulls the injected views, so code that runs after this point finds them null.
        ButterKnife.reset(this);
    }

    IndexPoprecResponse indexPoprecResponse;
    IndexPoprecRequest  indexPoprecRequest;

    /**
     * Runs when a doIndexPoprec request succeeds. If the fragment has no activity, or its activity
     * is finishing, pending requests are cancelled and the response is dropped before any view or
     * context is used.
     */
    @Override
    public void callback(JSONObject data) {

        // Check Activity is live;
        if (this.getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        } else {
            if (this.getActivity().isFinishing()) {
                if (apiClient != null) {
                    apiClient.cancelRequests();
                }
                return;
            }
        }

        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        // A data.list that is null or holds no items switches to the empty view with the
        // no-content text and hides the list.
        indexPoprecResponse = new IndexPoprecResponse(data);

        if (indexPoprecResponse.data.list == null || indexPoprecResponse.data.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rvCateNotice.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
        } else {
            llEmpty.setVisibility(View.GONE);
            rvCateNotice.setVisibility(View.VISIBLE);
            ptrlSv.finishRefresh();
            // Rows are appended rather than replaced. refresh clears the list before it requests
            // again, which keeps rows from doubling.
            cateNoticeModels.addAll(indexPoprecResponse.data.list);
            cateNoticeAdapter.notifyDataSetChanged();
            ptrlSv.finishLoadMore();
        }
        // Registers the item click listener on the adapter again after each response.
        initClick();
    }

    @Override
    public void refresh() {
        // A fresh request is sent each time. The list is cleared and the adapter notified first,
        // so the old rows disappear while the reload is in flight.
        indexPoprecRequest = new IndexPoprecRequest();
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doIndexPoprec(indexPoprecRequest, this);
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding requests are cancelled before the list, adapter and request fields are
        // dropped, because callback and refresh dereference those fields.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        indexPoprecRequest = null;
        indexPoprecResponse = null;
        haveNext = true;
        System.gc();
    }
}
