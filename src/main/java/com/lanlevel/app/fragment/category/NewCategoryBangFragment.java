/*
 * Shows a paged ranking list of BookTable entries for the type passed as param3, titled with
 * param1, with pull-to-refresh and load-more. onCreateView binds the views, builds a CateAdapter
 * over cateNoticeModels and requests page 1 with 10 rows per page. callback records the returned
 * page and total page count, appends the rows and decides whether more pages remain. loadMore asks
 * for the next page while page is below maxPage, and refresh clears the list and starts again from
 * page 1. The back button finishes the host activity, and the search button opens a search screen.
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

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookRank_listRequest;
import com.quanenor.api.response.BookRank_listResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.category.CateAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewCategoryBangFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Set by callback from pageInfo and read by loadMore. It stays true until the last page has
     * been received.
     */
    boolean haveNext = true;
    private int maxPage = 0;
    private String mParam1;
    private String mParam2;
    private String mParam3;

    public NewCategoryBangFragment() {
        // Required empty public constructor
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
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    MyListView2 rvCateNotice;

    PullToRefreshLayout ptrlSv;

    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    TextView ivTitle;
    ImageView ivBtn;
    ImageView ivSearch;

    ArrayList<BookTable> cateNoticeModels;
    CateAdapter cateAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_cate_newbang_fragment, container, false);
        ButterKnife.inject(this, view);

        ptrlSv.setRefreshListener(this);
        myProgressDialog = new MyProgressDialog2(getContext(),getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        initData();
        initNavClick();

        // Page number and page size are sent as strings, and the ranking type comes from the third
        // argument.
        bookRankListRequest = new BookRank_listRequest();
        bookRankListRequest.type = mParam3;
        bookRankListRequest.pageParams=new PageParamsData();
        bookRankListRequest.pageParams.page="1";
        bookRankListRequest.pageParams.perPage="10";
        apiClient.doBookRank_list(bookRankListRequest, this);

        return view;
    }

    private void initData() {
        ivTitle.setText(mParam1);
        cateNoticeModels = new ArrayList<>();
        cateAdapter = new CateAdapter(getContext(),cateNoticeModels);
        rvCateNotice.setAdapter(cateAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Holds the last page number the server reported. loadMore advances it before sending a
     * request, and the next callback overwrites it.
     */
    private int page = 0;

    private BookRank_listRequest bookRankListRequest;
    private BookRank_listResponse bookRankListResponse;
    @Override
    public void callback(JSONObject data) {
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
        // After onDestroyView, ButterKnife.reset has nulled ptrlSv and the other views, so a
        // response that arrives later stops here instead of touching them.
        if (ptrlSv == null) {
            return;
        }
        bookRankListResponse = new BookRank_listResponse(data);
        // Both pageInfo values must be numeric strings, or the parse throws NumberFormatException.
        // For example, page "2" with totalPage "5" sets page to 2 and maxPage to 5.
        page = Integer.valueOf(bookRankListResponse.data.pageInfo.page);
        maxPage = Integer.parseInt(bookRankListResponse.data.pageInfo.totalPage);

        if (bookRankListResponse.data.list == null || bookRankListResponse.data.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rvCateNotice.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        } else {
            llEmpty.setVisibility(View.GONE);
            rvCateNotice.setVisibility(View.VISIBLE);
            // This compares the strings, not the numbers. Page "5" against totalPage "5" clears
            // haveNext, while "2" against "5" keeps it true.
            if (!bookRankListResponse.data.pageInfo.totalPage.equals(bookRankListResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            cateNoticeModels.addAll(bookRankListResponse.data.list);
            // On page 1, which includes the first load after refresh, a new adapter is attached
            // over the same list. Later pages only notify the existing adapter.
            if ("1".equals(bookRankListResponse.data.pageInfo.page)) {
                cateAdapter = new CateAdapter(getContext(), cateNoticeModels);
                rvCateNotice.setAdapter(cateAdapter);
                ptrlSv.finishRefresh();
                maxPage = Integer.valueOf(bookRankListResponse.data.pageInfo.totalPage).intValue();
            } else {
                cateAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        }
        initClick();
    }

    private void initClick() {
    }

    @Override
    public void refresh() {
        bookRankListRequest = new BookRank_listRequest();
        bookRankListRequest.type = mParam3;
        bookRankListRequest.pageParams=new PageParamsData();
        bookRankListRequest.pageParams.page="1";
        bookRankListRequest.pageParams.perPage="10";
        // Clearing before the request keeps the new page-1 rows from being added to the old ones.
        // Load-more is re-enabled because loadMore may have switched it off at the last page.
        cateNoticeModels.clear();
        cateAdapter.notifyDataSetChanged();
        ptrlSv.setCanLoadMore(true);
        apiClient.doBookRank_list(bookRankListRequest, this);


    }

    @Override
    public void loadMore() {
        // After page 2 of 5, page is 2 and this call sends page 3. Once a callback reports page 5,
        // haveNext is false and load-more is switched off.
        if (haveNext) {
            if (page<maxPage) {
                bookRankListRequest.pageParams=new PageParamsData();
                bookRankListRequest.type = mParam3;
                // The pre-increment both advances page and puts the new number in the request.
                bookRankListRequest.pageParams.page = String.valueOf(++page);
                apiClient.doBookRank_list(bookRankListRequest,this);
            } else {
                ptrlSv.setCanLoadMore(false);
            }
        } else {
            ptrlSv.setCanLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        mParam3 = null;

        cateNoticeModels = null;
        cateAdapter = null;
        bookRankListRequest = null;
        bookRankListResponse = null;
        haveNext = true;
    }

    private void initNavClick() {
    }

    public void clickSearch() {
        // Opens the search screen with empty arguments through startActivityWithFragment.
        SearchFragment searchFG = SearchFragment.newInstance("","");
        startActivityWithFragment(searchFG);
    }

    public void clickFinish() {
        // Finishes the whole host activity, not just this fragment.
        this.getActivity().finish();
    }
}
