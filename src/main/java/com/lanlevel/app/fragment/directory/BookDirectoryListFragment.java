/*
 * Shows a book's chapter directory and sends a tapped chapter to the reader, a login screen or a
 * purchase dialog. The directory is fetched through apiClient using the book id passed in the
 * arguments. When a cached JSON copy exists, onResume shows it at once, and the fresh response
 * handled in callback then replaces it. callback fills the shared ArrayList behind the adapter and
 * only then installs the item click handler, which reads item_start from the last parsed response.
 * Network callbacks return early if the host activity is gone or finishing, and onDestroy cancels
 * requests and drops the held state.
 */
package com.lanlevel.app.fragment.directory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.response.BookItem_listResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.google.gson.Gson;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.directory.DirectoryListTotalAdapter;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BookDirectoryListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    /**
     * Bundle keys for, in order, the category name, the id used for requests and the directory
     * cache, the serialized BookTable, and the isRead flag.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    ListView lvDirectory;

    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    TextView tvChapterLoading;
    TextView tvChapterSort;
    RelativeLayout rlBottom;
    RelativeLayout rlRootDirectory;
    private String mParam1;
    /**
     * Used both as the id in every directory list request and as the key for the directory cache
     * lookup, so both must refer to the same book.
     */
    private String mParam2;
    private BookTable bookTable;
    /**
     * When this equals "1", opening the reader also posts DetailFinishEvent and finishes the host
     * activity. equals is called on it directly, so it must not be null once a chapter is opened.
     */
    private String isRead;
    private boolean haveNext = true;
    /**
     * Sort order sent as pageParams.order; it starts as "asc" and is flipped by the sort label in
     * onClick.
     */
    private String order = "asc";

    public BookDirectoryListFragment() {
        // Required empty public constructor
    }

    public int lastChapter = 0;

    /**
     * Before building the fragment, sets static screen state: the navigation bar flag on
     * PopActivity and the inherited static title fields. Calling this for another screen
     * overwrites those values for the whole process. The four values travel in the arguments
     * Bundle so onCreate can restore them.
     */
    public static BookDirectoryListFragment newInstance(String categoryName, String categoryId, BookTable bookTable, String isRead) {
        PopActivity.gShowNavigationBar = true;
        title = categoryName;
        topRightText = "";
        titleResId = 0;
        BookDirectoryListFragment fragment = new BookDirectoryListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, categoryName);
        args.putString(ARG_PARAM2, categoryId);
        args.putSerializable(ARG_PARAM3, bookTable);
        args.putString(ARG_PARAM4, isRead);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Reads the arguments back into fields; if the fragment was created without arguments,
     * mParam2, bookTable and isRead all stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            bookTable = (BookTable) getArguments().getSerializable(ARG_PARAM3);
            isRead = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewContent = inflater.inflate(R.layout.layout_novel_book_look_directory_fragment, container, false);
        // Views must be injected before initData, because initData attaches the adapter to
        // lvDirectory.
        ButterKnife.inject(this, viewContent);
        initData();
        return viewContent;
    }

    /**
     * The response is shared state: callback and onResume overwrite it, and the item click and
     * sort handlers read item_start from whichever response was parsed last.
     */
    BookItem_listRequest bookItemListRequest;
    BookItem_listResponse bookItemListResponse;

    /**
     * Always requests the directory. With no cache it blocks the screen with a progress dialog
     * first; with a cache it shows the cached list and refreshes quietly in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(mParam2))) {
            myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
            myProgressDialog.show();
            bookItemListRequest = new BookItem_listRequest();
            bookItemListRequest.id = mParam2;
            bookItemListRequest.pageParams = new PageParamsData();
            bookItemListRequest.pageParams.order = order;
            apiClient.doBookItem_list(bookItemListRequest, this);
        } else {
            // Cached items are shown as stored; unlike callback, this branch does not copy
            // item_coin and user_score onto each item, and it does not install the item click
            // handler.
            bookItemListResponse = new Gson().fromJson(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(mParam2), BookItem_listResponse.class);
            directoryModelArrayList.clear();
            directoryModelArrayList.addAll(bookItemListResponse.data.list);
            directoryListTotalAdapter.setItemStart(bookItemListResponse.data.item_start);
            directoryListTotalAdapter.notifyDataSetChanged();
            tvChapterLoading.setText("已连载至" + bookItemListResponse.data.last_chapter + "章");
            bookItemListRequest = new BookItem_listRequest();
            bookItemListRequest.id = mParam2;
            bookItemListRequest.pageParams = new PageParamsData();
            bookItemListRequest.pageParams.order = order;
            apiClient.doBookItem_list(bookItemListRequest, this);
        }
    }

    /**
     * The adapter keeps a reference to this list, so updates clear and refill it in place and then
     * call notifyDataSetChanged, rather than replacing the list object.
     */
    DirectoryListTotalAdapter directoryListTotalAdapter;
    ArrayList<Book_itemTable> directoryModelArrayList;

    private void initData() {
        directoryModelArrayList = new ArrayList<>();
        directoryListTotalAdapter = new DirectoryListTotalAdapter(directoryModelArrayList, getContext());
        lvDirectory.setAdapter(directoryListTotalAdapter);
    }

    /**
     * Releases the injected views; callbacks arriving after this point would find null view
     * fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Cancels pending requests so no callback runs against the nulled fields, then drops every
     * reference the fragment holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        bookItemListResponse = null;
        mParam1 = null;
        mParam2 = null;
        isRead = null;
        bookTable = null;
        directoryListTotalAdapter = null;
        directoryModelArrayList = null;
        bookItemListRequest = null;
        haveNext = true;
        order = null;
        System.gc();
    }

    /**
     * Handles the directory list response from onResume and refresh.
     */
    @Override
    public void callback(JSONObject json) {
        // If the fragment is detached or its activity is finishing, pending requests are cancelled
        // and the response is ignored, because the views and context used below may no longer be
        // valid.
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
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        bookItemListResponse = new BookItem_listResponse(json);
        // An empty or missing list shows the no-content view and hides the bottom bar; data itself
        // is assumed non-null here.
        if (bookItemListResponse.data.list == null || bookItemListResponse.data.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rlBottom.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            lvDirectory.setVisibility(View.VISIBLE);
            Log.e("---------->", bookItemListResponse.data.item_coin);
            Log.e("---------->", bookItemListResponse.data.user_score);
            // Copies the book-level coin price and user score onto every chapter item, e.g.
            // item_coin "5" and user_score "20" become fields of each row for the adapter.
            for (int i = 0; i < bookItemListResponse.data.list.size(); i++) {
                bookItemListResponse.data.list.get(i).item_coin = bookItemListResponse.data.item_coin;
                bookItemListResponse.data.list.get(i).user_coin = bookItemListResponse.data.user_score;
            }
            directoryModelArrayList.clear();
            directoryModelArrayList.addAll(bookItemListResponse.data.list);
            directoryListTotalAdapter.setItemStart(bookItemListResponse.data.item_start);
            directoryListTotalAdapter.notifyDataSetChanged();
        }
        // Shows last_chapter in the serialized-up-to label in both branches.
        tvChapterLoading.setText("已连载至" + bookItemListResponse.data.last_chapter + "章");
        // Re-registers the item click listener after each response; each call replaces the
        // previous listener on the ListView.
        initClick();
    }

    /**
     * Decides what a tapped chapter opens. Chapters numbered at or past item_start go through a
     * login check and an item info request; earlier chapters open the reader directly.
     */
    private void initClick() {
        lvDirectory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posted before any branch, so FinishEvent subscribers are notified even when the
                // tap leads to the login screen.
                EventBus.getDefault().post(new FinishEvent("OK"));
                // Both item_start and the row's chapter must be decimal integer strings, or
                // parseInt throws. Example: with item_start "10", chapter "9" opens the reader
                // directly, while chapter "10" takes the login or info path.
                if (Integer.parseInt(bookItemListResponse.data.item_start) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
                    // An empty stored session means no user is signed in, so the pre-login screen
                    // opens instead of the chapter.
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                        UserPreLoginFragment userPreLoginFragment = UserPreLoginFragment.newInstance();
                        startActivityWithFragment(userPreLoginFragment);
                    } else {
                        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
                        myProgressDialog.show();
                        BookItem_infoRequest bookItem_infoRequest = new BookItem_infoRequest();
                        bookItem_infoRequest.id = directoryModelArrayList.get(position).id;
                        // Asks the server about this one chapter; is_free in the reply picks
                        // between opening the reader and showing the pay dialog.
                        apiClient.doBookItem_info(bookItem_infoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject json) {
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
                                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                    myProgressDialog.dismiss();
                                }
                                BookItem_infoResponse bookItem_infoResponse = new BookItem_infoResponse(json);
                                // A reply without data or info leaves the user on the directory,
                                // with the progress dialog already dismissed.
                                if (bookItem_infoResponse.data == null) {
                                    return;
                                }
                                if (bookItem_infoResponse.data.info == null) {
                                    return;
                                }
                                // An empty is_free opens the chapter, the same as any value other
                                // than "1"; only "1" leads to the pay dialog.
                                if (TextUtils.isEmpty(bookItem_infoResponse.data.info.is_free)) {
                                    bookTable.view_book_item_id = bookItem_infoResponse.data.info.id;
                                    ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
                                    if (isRead.equals("1")) {
                                        EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                        getActivity().finish();
                                    }
                                } else {
                                    if (bookItem_infoResponse.data.info.is_free.equals("1")) {
                                        initPay(directoryModelArrayList.get(position));
                                    } else {
                                        bookTable.view_book_item_id = bookItem_infoResponse.data.info.id;
                                        ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
                                        if (isRead.equals("1")) {
                                            EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                            getActivity().finish();
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // The reader opens at the tapped chapter because view_book_item_id on the
                    // shared bookTable is set before the activity starts.
                    bookTable.view_book_item_id = directoryModelArrayList.get(position).id;
                    ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
                    if (isRead.equals("1")) {
                        EventBus.getDefault().post(new DetailFinishEvent("OK"));
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Only the sort label is handled. Other ids, including the bottom bar the injector also routes
     * here, fall through the switch with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chapter_sort:
                // Toggles on the label's current text: when it reads "正序" it changes to "倒序" and
                // order becomes "asc"; any other text changes it to "正序" and order becomes "desc".
                if (tvChapterSort.getText().toString().trim().equals("正序")) {
                    tvChapterSort.setText("倒序");
                    order = "asc";
                } else {
                    tvChapterSort.setText("正序");
                    order = "desc";
                }
                // With no cache, the list is fetched again with the new order. With a cache, the
                // loaded rows are reversed locally without a request, so order only takes effect
                // on the next fetch.
                if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(mParam2))) {
                    refresh();
                } else {
                    Collections.reverse(directoryModelArrayList);
                    directoryListTotalAdapter.setItemStart(bookItemListResponse.data.item_start);
                    directoryListTotalAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * At most one pay dialog is kept; initPay dismisses any showing one before creating the next.
     */
    ReadPayDialog readPayDialog;

    /**
     * Shows the purchase dialog for a chapter. Its close listener may pay for the item, record the
     * choice, and then open the reader at that chapter.
     */
    private void initPay(final Book_itemTable book_itemTable) {
        if (readPayDialog != null && readPayDialog.isShowing()) {
            readPayDialog.dismiss();
            readPayDialog = null;
        }
        // The dialog gets apiClient, the tapped item and the book title. Its listener reports the
        // item as the dialog knows it, a price flag and the confirm choice.
        readPayDialog = new ReadPayDialog(apiClient, getActivity(), R.style.dialog, book_itemTable, bookTable.title, new ReadPayDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, Book_itemTable book_itemTableInternet, String chapterPrice, boolean confirm) {
                // Only a price flag of "1" does anything; any other value closes the flow without
                // a request.
                if (chapterPrice.equals("1")) {
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                        // Opens login through PopActivity by setting its static gCurrentFragment
                        // before starting it, so that assignment must come first.
                        PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance();
                        Intent intent = new Intent(getContext(), PopActivity.class);
                        startActivity(intent);
                    } else {
                        BookPay_itemRequest bookPay_itemRequest = new BookPay_itemRequest();
                        bookPay_itemRequest.id = book_itemTableInternet.id;
                        // The pay reply body is not read; the follow-up record request is sent
                        // whenever the activity is still alive when the reply arrives.
                        apiClient.doBookPay_item(bookPay_itemRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject json) {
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
                                // The two branches differ only in is_pay, "1" when confirm is true
                                // and "0" otherwise; both then dismiss the dialog and open the
                                // reader.
                                if (confirm) {
                                    BookBook_user_addRequest bookDirectoryUpConfirm = new BookBook_user_addRequest();
                                    bookDirectoryUpConfirm.book_id = bookTable.id;
                                    bookDirectoryUpConfirm.item_id = book_itemTableInternet.id;
                                    bookDirectoryUpConfirm.is_pay = "1";
                                    apiClient.doBookBook_user_add(bookDirectoryUpConfirm, new ApiClient.OnSuccessListener() {
                                        @Override
                                        public void callback(JSONObject json) {
                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                if (apiClient != null) {
                                                    apiClient.cancelRequests();
                                                }
                                                return;
                                            }
                                            dialog.dismiss();
                                            // Uses the id of the item originally passed to
                                            // initPay, not the one returned by the dialog, as the
                                            // chapter for the reader.
                                            bookTable.view_book_item_id = book_itemTable.id;
                                            ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
                                            if (isRead.equals("1")) {
                                                EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                                getActivity().finish();
                                            }
                                        }
                                    });
                                } else {
                                    BookBook_user_addRequest bookDirectoryUpConfirm = new BookBook_user_addRequest();
                                    bookDirectoryUpConfirm.book_id = bookTable.id;
                                    bookDirectoryUpConfirm.item_id = book_itemTableInternet.id;
                                    bookDirectoryUpConfirm.is_pay = "0";
                                    apiClient.doBookBook_user_add(bookDirectoryUpConfirm, new ApiClient.OnSuccessListener() {
                                        @Override
                                        public void callback(JSONObject json) {
                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                if (apiClient != null) {
                                                    apiClient.cancelRequests();
                                                }
                                                return;
                                            }
                                            dialog.dismiss();
                                            bookTable.view_book_item_id = book_itemTable.id;
                                            ReadBookActivity.startActivity(activity, bookTable, bookTable.isFromSD, "1", -1, -1);
                                            if (isRead.equals("1")) {
                                                EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                                getActivity().finish();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        });
        readPayDialog.show();
    }

    /**
     * Refetches the directory with the current order behind a progress dialog; callback fills the
     * list again when the reply arrives.
     */
    public void refresh() {
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        bookItemListRequest = new BookItem_listRequest();
        bookItemListRequest.id = mParam2;
        bookItemListRequest.pageParams = new PageParamsData();
        bookItemListRequest.pageParams.order = order;
        // The list is emptied and redrawn before the request, so the directory shows no rows until
        // callback refills it.
        directoryModelArrayList.clear();
        directoryListTotalAdapter.notifyDataSetChanged();
        apiClient.doBookItem_list(bookItemListRequest, this);
    }
}
