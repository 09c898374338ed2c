/*
 * Shows the server's read list of books as a paged RecyclerView inside a pull-to-refresh layout,
 * with an empty-state panel and a top-right action that clears the list on the server.
 * onCreateView binds the views, builds the adapter over a shared list and requests page 1 of 10.
 * The same callback serves that first load, refresh and loadMore: it appends items, stores page
 * and totalPage, and switches between list and empty views. page, maxPage, haveNext and
 * loadingMore decide whether the scroll listener may request another page. The constructor
 * registers the fragment as PopActivity's static listener, and onDestroy removes it.
 */
package com.lanlevel.app.fragment.read;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quanenor.api.request.BookClear_read_listRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookRead_listRequest;
import com.quanenor.api.response.BookClear_read_listResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.BookRead_listResponse;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.read.NewReadListAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.dialog.ClearDialog;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewReadListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, PopActivity.PopActivityListener, BaseRefreshListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Package-private so the generated injector can assign these view fields in onCreateView and
     * null them in onDestroyView.
     */
    RecyclerView rvReadList;
    PullToRefreshLayout ptrlSv;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;


    BookRead_listRequest bookRead_listRequest;

    BookRead_listResponse bookReadListResponse;

    BookItem_infoRequest bookItemInfoRequest;

    /**
     * Backing list shared with every adapter built here: callback appends to it, while refresh and
     * a successful clear empty it.
     */
    ArrayList<BookTable> readModelArrayList;

    NewReadListAdapter readListAdapter;

    ClearDialog clearDialog;

    private String mParam1;
    private String mParam2;

    /**
     * Becomes false once a response's page equals its totalPage, after which loadMore only
     * disables load-more.
     */
    boolean haveNext = true;
    private int maxPage = 0;
    /**
     * Last page number reported by the server; loadMore pre-increments it when asking for the next
     * page.
     */
    private int page = 0;
    /**
     * Set when a next-page request is sent and cleared by callback or refresh, so repeated scroll
     * events cannot send the same page twice.
     */
    private boolean loadingMore = false;
    private LinearLayoutManager mRecyclerManager;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewReadListFragment.
     */
    public static NewReadListFragment newInstance(String param1, String param2) {
        // These assignments happen in a static method, so they set shared static state, the
        // navigation-bar flag and the header title and top-right label, before the instance
        // exists.
        PopActivity.gShowNavigationBar = true;

        titleResId = R.string.text_have_read;
        title = "";
        topRightText = "清空";
        NewReadListFragment fragment = new NewReadListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers on a static field, so the most recently constructed fragment is the one
     * PopActivity notifies.
     */
    public NewReadListFragment() {
        PopActivity.gPopActivityListener = this;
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
        View view = inflater.inflate(R.layout.new_readlist_fragment, container, false);
        // Must run before any view field is used; until then rvReadList and the others are null.
        ButterKnife.inject(this, view);

        ptrlSv.setRefreshListener(this);
        // Stays visible until the first response reaches callback, which dismisses it.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        // Has to come before the request, because callback appends to readModelArrayList and reads
        // readListAdapter.
        initData();

        // loadMore reuses this request object later and replaces only its pageParams.
        bookRead_listRequest = new BookRead_listRequest();
        bookRead_listRequest.pageParams = new PageParamsData();
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";
        apiClient.doBookRead_list(bookRead_listRequest, this);

        return view;
    }

    /**
     * Creates the list and an adapter over it, and keeps the layout manager that the scroll
     * listener reads positions from.
     */
    private void initData() {
        readModelArrayList = new ArrayList<>();
        rvReadList.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        rvReadList.setLayoutManager(mRecyclerManager);
        rvReadList.addOnScrollListener(onScrollListener);

        readListAdapter = new NewReadListAdapter(readModelArrayList, getContext());
        rvReadList.setAdapter(readListAdapter);
    }

    /**
     * Called at the end of every callback, because a page-1 response installs a new adapter that
     * would otherwise have no click listener.
     */
    private void initClick() {
        readListAdapter.setOnRecyclerViewListener(new NewReadListAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(final int position) {
                // An empty session takes this branch, which also copies is_favs from the locally
                // stored latest item; the other branch copies only the id.
                if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())){
                    // When a latest item is stored for this book id, its id becomes
                    // view_book_item_id and the reader opens straight away without a network call.
                    if (SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id) != null) {
                        readModelArrayList.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(
                                position).id).id;
                        readModelArrayList.get(position).is_favs = SettingManager.getInstance().getLatestBookItem(readModelArrayList .get(
                                position).id).is_favs;
                        ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                    } else {
                        // With no stored item, item info is fetched for the current
                        // view_book_item_id, and the reader opens only once that response arrives.
                        myProgressDialog.show();

                        bookItemInfoRequest = new BookItem_infoRequest();
                        bookItemInfoRequest.id = readModelArrayList.get(position).view_book_item_id;
                        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject jsonObject) {
                                // Once the fragment is detached or its activity is finishing,
                                // pending requests are cancelled and the method returns before
                                // touching views or dialogs.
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

                                new BookItem_infoResponse(jsonObject);
                                ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                            }
                        });
                    }
                }else {
                if (SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id) != null) {
                    readModelArrayList.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(
                            position).id).id;
                    ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                } else {
                    // Same flow as the empty-session branch: show progress, fetch item info, then
                    // open the reader from the response.
                    myProgressDialog.show();

                    bookItemInfoRequest = new BookItem_infoRequest();
                    bookItemInfoRequest.id = readModelArrayList.get(position).view_book_item_id;
                    apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject jsonObject) {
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

                            new BookItem_infoResponse(jsonObject);
                            ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                        }
                    });
                }
            }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five view fields bound in onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * Sends the clear request; only status "1" empties the local list and shows the empty state,
     * and any other status leaves the list as it was once the dialog is dismissed.
     */
    private void initClear() {
        // Replaces the shared dialog field, so later callbacks dismiss this instance.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        BookClear_read_listRequest bookClear_read_listRequest = new BookClear_read_listRequest();
        apiClient.doBookClear_read_list(bookClear_read_listRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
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
                BookClear_read_listResponse bookClear_read_listResponse = new BookClear_read_listResponse(jsonObject);
                if (bookClear_read_listResponse.status.equals("1")) {
                    readModelArrayList.clear();
                    readListAdapter.notifyDataSetChanged();
                    ToastView.showMessage(getContext(), "清空成功");
                    llEmpty.setVisibility(View.VISIBLE);
                    llEmptyText.setText(getContext().getString(R.string.text_no_content));
                    rvReadList.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onTopRightClick() {
        // With an empty list no confirmation dialog appears.
        if (readModelArrayList.size() != 0) {
            clearDialog = new ClearDialog(getContext(), R.style.dialog, new ClearDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean isLogin) {
                    // A true flag only closes the dialog; false closes it and then starts the
                    // clear.
                    if (isLogin) {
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

    /**
     * Shared by the first load, refresh and loadMore.
     */
    @Override
    public void callback(JSONObject jsonObject) {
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
        loadingMore = false;
        bookReadListResponse = new BookRead_listResponse(jsonObject);
        // Both values arrive as strings; a non-numeric page or totalPage makes the parse throw.
        page = Integer.valueOf(bookReadListResponse.data.pageInfo.page);
        maxPage = Integer.parseInt(bookReadListResponse.data.pageInfo.totalPage);
        if (bookReadListResponse.data.list != null && bookReadListResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rvReadList.setVisibility(View.VISIBLE);
            // The page check compares strings: page "2" with totalPage "3" keeps haveNext true,
            // while "3" with "3" sets it false and stops the refresh indicator.
            if (!bookReadListResponse.data.pageInfo.totalPage.equals(bookReadListResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }

            // Appended before the adapter choice, so both branches see the new items.
            readModelArrayList.addAll(bookReadListResponse.data.list);

            // Page 1 gets a fresh adapter over the same list, while later pages only notify the
            // existing one; after refresh empties the list, page 1 refills it this way.
            if ("1".equals(bookReadListResponse.data.pageInfo.page)) {
                readListAdapter = new NewReadListAdapter(readModelArrayList, getContext());
                rvReadList.setAdapter(readListAdapter);
                ptrlSv.finishRefresh();
            } else {
                readListAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rvReadList.setVisibility(View.GONE);
        }
        // Rewired after the adapter may have been replaced above.
        initClick();
    }

    @Override
    public void refresh() {
        bookRead_listRequest = new BookRead_listRequest();
        bookRead_listRequest.pageParams = new PageParamsData();
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";

        readModelArrayList.clear();
        readListAdapter.notifyDataSetChanged();
        loadingMore = false;

        apiClient.doBookRead_list(bookRead_listRequest, this);

    }

    /**
     * Asks for more only when the last visible position is exactly two before the end: with 10
     * items, last visible index 8 gives 8 + 2 == 10 and calls loadMore.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
            if (totalItemCount > 0) {
                if (lastVisibleItem + 2 == totalItemCount) {
                    loadMore();
                }
            }
        }
    };

    @Override
    public void loadMore() {
        if (haveNext) {
            if (page < maxPage) {
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                bookRead_listRequest.pageParams = new PageParamsData();
                // With page 2 and maxPage 3 this sends "3"; callback later overwrites page with
                // the value the server returns.
                bookRead_listRequest.pageParams.page = String.valueOf(++page);
                apiClient.doBookRead_list(bookRead_listRequest, this);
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
        // Cancels pending requests so no callback arrives after this point.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }

        mParam1 = null;
        mParam2 = null;
        readModelArrayList = null;
        readListAdapter = null;
        bookRead_listRequest = null;
        bookReadListResponse = null;

        haveNext = true;
        // Clears the static listener only if it still points here, so a newer fragment's
        // registration stays in place.
        if (PopActivity.gPopActivityListener == this) {
            PopActivity.gPopActivityListener = null;
        }
    }
}
