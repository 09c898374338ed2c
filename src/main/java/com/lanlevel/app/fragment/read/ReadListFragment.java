/*
 * Shows the user's reading history as a paged list fetched from the server, with pull-to-refresh,
 * load-more at the bottom, a clear-all action and tap-to-read. onResume and refresh request page 1
 * with 10 rows. loadMore, reached from the pull-up gesture or from ScrollListener at the bottom,
 * asks for the next page while page is below maxPage. Every page response arrives in callback,
 * which updates page, maxPage and haveNext from the server's page info, appends rows to the list
 * shared with the adapter, and switches between the list and the empty view. The top-right button
 * confirms through ClearDialog before clearing the history on the server, and tapping a row opens
 * ReadBookActivity.
 */
package com.lanlevel.app.fragment.read;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookClear_read_listRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookRead_listRequest;
import com.quanenor.api.response.BookClear_read_listResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.BookRead_listResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.read.ReadListAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.dialog.ClearDialog;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the success listener for every page-list request. readModelArrayList is the single list
 * that the adapter renders and the click handler indexes by position.
 */
public class ReadListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener,PopActivity.PopActivityListener,BaseRefreshListener{

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Both keys are read in onCreate; the resulting values are only stored and later nulled in
     * onDestroy.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @InjectView(R.id.lv_read)
    MyListView2 lvRead ;
    @InjectView(R.id.ptrl_sv)
    PullToRefreshLayout ptrlSv;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty_subtext)
    TextView llEmptySubtext;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Rebuilt from page 1 by onResume and refresh. loadMore keeps this object and only swaps its
     * pageParams.
     */
    BookRead_listRequest bookRead_listRequest;
    BookItem_infoRequest bookItemInfoRequest ;
    ReadListAdapter readListAdapter ;
    ArrayList<BookTable> readModelArrayList;
    BookRead_listResponse bookReadListResponse;
    ClearDialog clearDialog;
    /**
     * haveNext, maxPage and page are overwritten from each non-empty response and read by loadMore
     * and ScrollListener.
     */
    private boolean haveNext = true;
    private int maxPage = 0;
    private int page = 0;
    /**
     * Set just before a next-page request and cleared when any page response arrives. It stops
     * onScroll, which fires repeatedly, from sending a second request while one is still pending.
     */
    private boolean isLoading = false;

    /**
     * Registers this instance in PopActivity's static listener field, so the most recently
     * constructed fragment is the one that receives onTopRightClick.
     */
    public ReadListFragment() {
        PopActivity.gPopActivityListener=this;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view ;
        view = inflater.inflate(R.layout.layout_novel_read_list_fragment, container, false);
        // Must run before the lines below, because ptrlSv and lvRead are null until the injector
        // fills them.
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        // initData creates the list and adapter that onResume, refresh and the click handler
        // depend on.
        initData();
        initClick();
        return view;
    }

    private void initData(){
        readModelArrayList = new ArrayList<>();
        lvRead.setOnScrollListener(new ScrollListener());
        readListAdapter = new ReadListAdapter(readModelArrayList,getContext());
        lvRead.setAdapter(readListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reloads from page 1. The list is cleared first so that
        // returning to the fragment does not append duplicate rows. The dialog is stored in the
        // inherited field that the callbacks dismiss.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        // Re-enables load-more, because loadMore turns it off once the last page has been reached.
        ptrlSv.setCanRefresh(true);
        ptrlSv.setCanLoadMore(true);
        readModelArrayList.clear();
        readListAdapter.notifyDataSetChanged();
        bookRead_listRequest = new BookRead_listRequest();
        bookRead_listRequest.pageParams = new PageParamsData();
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";
        apiClient.doBookRead_list(bookRead_listRequest, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views. A response that arrives after this is stopped by the lvRead
        // check in callback.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mParam1 = null;
        mParam2 = null;
        readListAdapter = null;
        readModelArrayList = null;
        bookRead_listRequest = null;
        bookReadListResponse = null;
        // haveNext goes back to true, so a new instance of the view starts out allowing load-more.
        haveNext = true;
    }

    /**
     * Sends a clear request with no parameters. Only a status of "1" empties the local list and
     * shows the empty view; any other status just dismisses the progress dialog.
     */
    private void initClear(){
        myProgressDialog = new MyProgressDialog2(getContext(),getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        BookClear_read_listRequest bookClear_read_listRequest = new BookClear_read_listRequest();
        apiClient.doBookClear_read_list(bookClear_read_listRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // If the fragment is detached or its activity is finishing, pending requests are
                // cancelled and no views are touched.
                if (getActivity() == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                BookClear_read_listResponse bookClear_read_listResponse = new BookClear_read_listResponse(jsonObject);
                if(bookClear_read_listResponse.status.equals("1")){
                    readModelArrayList.clear();
                    readListAdapter.notifyDataSetChanged();
                    ToastView.showMessage(getContext(),"清空成功");
                    llEmpty.setVisibility(View.VISIBLE);
                    llEmptyText.setText(getContext().getString(R.string.text_no_content));
                    lvRead.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onTopRightClick() {
        // The dialog appears only when there are rows. In its listener, isNext true simply closes
        // the dialog, while false closes it and then clears the history.
        if(readModelArrayList.size()!=0){
            clearDialog = new ClearDialog(getContext(), R.style.dialog,new ClearDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean isNext) {
                    if (isNext) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        initClear();
                    }
                }
            });
            clearDialog.show();
        }
    }

    private void initClick() {
        lvRead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // An empty session selects the first branch. In both branches, if SettingManager
                // has a stored latest item for the book id, that item's id becomes
                // view_book_item_id and the reader opens at once. Otherwise item info is requested
                // and the reader opens after the response. Only the first branch also copies
                // is_favs from the stored item.
                if(TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())){
                    if(SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id)!=null){
                        readModelArrayList.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id).id;
                        readModelArrayList.get(position).is_favs = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id).is_favs;
                        ReadBookActivity.startActivity(activity, readModelArrayList.get(position),readModelArrayList.get(position).isFromSD, "0", -1, -1);
                    }else {
                        myProgressDialog.show();
                        bookItemInfoRequest = new BookItem_infoRequest();
                        // position is final, so the asynchronous callback indexes the same row of
                        // readModelArrayList once the response arrives.
                        bookItemInfoRequest.id = readModelArrayList.get(position).view_book_item_id ;
                        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject jsonObject) {
                                if (getActivity() == null) {
                                    if (apiClient != null)
                                        apiClient.cancelRequests();
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    if (apiClient != null)
                                        apiClient.cancelRequests();
                                    return;
                                }
                                if (myProgressDialog.isShowing()) {
                                    myProgressDialog.dismiss();
                                }
                                BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(jsonObject);
                                ReadBookActivity.startActivity(activity, readModelArrayList.get(position),readModelArrayList.get(position).isFromSD, "0", -1, -1);
                            }
                        });
                    }
                }else {
                    // Same lookup as the branch above, without copying is_favs.
                    if(SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id)!=null){
                        readModelArrayList.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id).id;
                        ReadBookActivity.startActivity(activity, readModelArrayList.get(position),readModelArrayList.get(position).isFromSD, "0", -1, -1);
                    }else {
                        myProgressDialog.show();
                        bookItemInfoRequest = new BookItem_infoRequest();
                        bookItemInfoRequest.id = readModelArrayList.get(position).view_book_item_id ;
                        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject jsonObject) {
                                if (getActivity() == null) {
                                    if (apiClient != null)
                                        apiClient.cancelRequests();
                                    return;
                                }
                                if (getActivity().isFinishing()) {
                                    if (apiClient != null)
                                        apiClient.cancelRequests();
                                    return;
                                }
                                if (myProgressDialog.isShowing()) {
                                    myProgressDialog.dismiss();
                                }
                                BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(jsonObject);
                                ReadBookActivity.startActivity(activity, readModelArrayList.get(position),readModelArrayList.get(position).isFromSD, "0", -1, -1);
                            }
                        });
                    }
                }

            }
        });
    }


    @Override
    public void refresh() {
        // The list is cleared and the adapter notified. The page-1 callback then installs a
        // fresh adapter over the refilled list.
        bookRead_listRequest = new BookRead_listRequest();
        // A fresh PageParamsData resets the request to page 1, whatever page loadMore last
        // reached. The page and maxPage fields are then overwritten from the response.
        bookRead_listRequest.pageParams = new PageParamsData();
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";
        readModelArrayList.clear();
        readListAdapter.notifyDataSetChanged();
        apiClient.doBookRead_list(bookRead_listRequest, this);
    }

    @Override
    public void loadMore() {
        // Example: a page-1 response with totalPage "3" leaves page=1, maxPage=3 and
        // haveNext=true, so this call requests page 2. After the page-3 response, haveNext is
        // false, and the next call turns load-more off.
        if (haveNext) {
            if (page < maxPage) {
                bookRead_listRequest.pageParams = new PageParamsData();
                // ++page advances the field before the request is sent; callback then replaces it
                // with the page number the server reports.
                bookRead_listRequest.pageParams.page = String.valueOf(++page);
                isLoading = true;
                apiClient.doBookRead_list(bookRead_listRequest, this);
            }else{
                ptrlSv.setCanLoadMore(false);
            }
        } else {
            ptrlSv.setCanLoadMore(false);
        }
    }

    /**
     * Shared handler for page-list responses from onResume, refresh and loadMore.
     */
    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity() == null) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // isLoading is cleared before the view check, so a response arriving after onDestroyView
        // still releases the loading flag.
        isLoading = false;
        if (lvRead == null) {
            return;
        }
        bookReadListResponse = new BookRead_listResponse(jsonObject);
        // Both values come from strings through Integer parsing, so a non-numeric page or
        // totalPage throws NumberFormatException.
        page = Integer.valueOf(bookReadListResponse.data.pageInfo.page);
        maxPage = Integer.parseInt(bookReadListResponse.data.pageInfo.totalPage);
        // A null or empty list hides the list view, shows the no-content text and stops both the
        // refresh and load-more indicators.
        if(bookReadListResponse.data.list==null||bookReadListResponse.data.list.size()==0){
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            lvRead.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }else {
            llEmpty.setVisibility(View.GONE);
            lvRead.setVisibility(View.VISIBLE);
            // The string comparison decides whether more pages exist: page "2" of totalPage "3"
            // sets haveNext to true, while "3" of "3" sets it to false and ends the refresh.
            if (!bookReadListResponse.data.pageInfo.totalPage.equals(bookReadListResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            readModelArrayList.addAll(bookReadListResponse.data.list);
            // Page 1 installs a new adapter over the same list object. Later pages only notify the
            // existing adapter of the appended rows.
            if ("1".equals(bookReadListResponse.data.pageInfo.page)) {
                readListAdapter = new ReadListAdapter(readModelArrayList, getContext());
                lvRead.setAdapter(readListAdapter);
                readListAdapter.notifyDataSetChanged();
                ptrlSv.finishRefresh();
            } else {
                readListAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
            // Re-registers the item click listener after each non-empty page. The listener reads
            // readModelArrayList at click time, so it always sees the current rows.
            initClick();
        }
    }

    /**
     * Turns reaching the bottom of the list into a loadMore call.
     */
    private final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalCount) {
            //lastseenid为程序中获取到的当前listview中最后一个列表项的索引

            int last_seen_id = lvRead.getLastVisiblePosition();  //取得当前视图中最后一条

            Log.e("ScrollListener",last_seen_id+"--lastItemid");
            Log.e("ScrollListener",totalCount+"--totalItemCount");
            Log.e("ScrollListener",firstVisibleItem+"--firstVisibleItem");
            if (totalCount > 0)  //判断是否到达底部
            {
                last_seen_id++;  //修改last_seen_id,使其保持在视图中最后一条记录上

                // Example: with 10 rows and last visible position 9, the incremented value 10
                // equals totalCount, so the bottom has been reached. loadMore runs only if more
                // pages exist and no page request is already pending.
                if (last_seen_id == totalCount){ //判断视图中最后一条记录是否是结果集中的最后一条记录
                    if(haveNext && !isLoading){
                        loadMore();
                    }
                }
            }
        }
    }
}
