/*
 * Shows the user's favourite books in a vertical RecyclerView, loads them through ApiClient, opens
 * the reader on a tap and removes a favourite on a confirmed long press. onCreateView binds the
 * views and registers for EventBus. It then builds an empty list and adapter, sends the list
 * request with this fragment as its listener, and attaches the item listeners. When the reply
 * arrives, callback refills mBooks, installs a new adapter and attaches the listeners again. Each
 * FavEvent delivered while registered repeats the request, and onDestroy cancels pending requests
 * and unregisters.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.response.BookFavsResponse;
import com.quanenor.api.response.BookFavs_listsResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.table.BookTable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.FavCateNoticeAdapter;
import com.lanlevel.app.event.FavEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The fragment itself is the success listener only for the favourites-list request, while the
 * per-item and removal requests use their own anonymous listeners.
 */
public class FavListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    /**
     * These are the Bundle keys under which newInstance stores its two strings and onCreate reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView lvFav;
    private String mParam1;
    private String mParam2;
    private BookFavs_listsRequest bookFavsListsRequest;
    private BookFavs_listsResponse bookFavsListsResponse;
    /**
     * This is the backing list handed to every adapter; it is cleared and refilled in place, and
     * the positions passed to the adapter listeners index into it.
     */
    ArrayList<BookTable> mBooks;
    private DisplayImageOptions commOptionsCache;
    private LinearLayoutManager mRecyclerManager;
    FavCateNoticeAdapter favListAdapter;
    BookItem_infoRequest bookItemInfoRequest;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FavListFragment.
     */
    public static FavListFragment newInstance(String param1, String param2) {
        // These writes are static, so they change shared state for every reader of these fields,
        // not only for the fragment created here.
        PopActivity.gShowNavigationBar = true;
        titleResId = R.string.text_myfav;
        BaseFrameFragment.topRightText = "";
        FavListFragment fragment = new FavListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private BackHandledFragment mBackHandedFragment;
    private boolean mHandledPress = false;

    public FavListFragment() {
        // Required empty public constructor
    }

    private int position = 0;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor rather than
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_novel_bookfav_fragment, container, false);

        // Injection must run before initData, which uses lvFav without a null check.
        ButterKnife.inject(this, view);

        // The view can be recreated while this instance stays registered, because unregistering
        // happens only in onDestroy, and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {  //加上判断
            EventBus.getDefault().register(this);
        }
        // The order matters: initData creates the adapter that initClick attaches listeners to,
        // and the reply to initRequest later replaces that adapter.
        initData();
        initRequest();
        initClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化请求
    private void initRequest() {
        // A FavEvent can call this again while an earlier dialog is still showing, so that dialog
        // is dismissed before its reference is overwritten and lost.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
        // The dialog is shown only when the stored first-run value is non-empty, but the request
        // is sent either way.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getFirstRun())) {
            myProgressDialog.show();
        }
        bookFavsListsRequest = new BookFavs_listsRequest();
        // The same type value "3" is sent again when a favourite is removed on long press.
        bookFavsListsRequest.type = "3";
        apiClient.doBookFavs_lists(bookFavsListsRequest, this);
    }

    /**
     * Copies the reply's list into mBooks and installs a fresh adapter over it; listeners are not
     * carried over, which is why callback runs initClick afterwards. lvFav is null here if the
     * view was reset before the reply arrived.
     */
    private void initUI(BookFavs_listsResponse bookFavsListsResponse) {
        mBooks.clear();
        mBooks.addAll(bookFavsListsResponse.data.list);
        favListAdapter = new FavCateNoticeAdapter(mBooks, getContext());
        if (lvFav != null) {
            lvFav.setAdapter(favListAdapter);
        }
    }

    //初始化数据
    private void initData() {
        // Starting with an empty list gives the RecyclerView an adapter before any data arrives.
        mBooks = new ArrayList<>();
        lvFav.setHasFixedSize(true);
        mRecyclerManager = new LinearLayoutManager(getContext());
        lvFav.setLayoutManager(mRecyclerManager);
        favListAdapter = new FavCateNoticeAdapter(mBooks, getContext());
        lvFav.setAdapter(favListAdapter);
    }

    //初始化点击监听器
    private void initClick() {
        // Listeners live on the adapter, so each new adapter from initUI needs this method to run
        // again.
        favListAdapter.setOnRecyclerViewListener(new FavCateNoticeAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(final int position) {
                // With no stored session, the item recorded by SettingManager supplies both
                // view_book_item_id and is_favs.
                if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                    // When SettingManager holds an item for this book id, its id becomes
                    // view_book_item_id and the reader opens at once, with no network call.
                    if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                        mBooks.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).id;
                        mBooks.get(position).is_favs = SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).is_favs;
                        ReadBookActivity.startActivity(activity, mBooks.get(position), mBooks.get(position).isFromSD, "0", -1, -1);
                    } else {
                        //网络请求后启动
                        myProgressDialog.show();
                        bookItemInfoRequest = new BookItem_infoRequest();
                        bookItemInfoRequest.id = mBooks.get(position).view_book_item_id;
                        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject response) {
                                // If the fragment is detached or its activity is finishing, every
                                // pending request on the shared client is cancelled and nothing on
                                // screen is touched.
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
                                // The reply is parsed, and the reader is then started with the
                                // book entry at the captured position in mBooks.
                                BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(response);
                                //启动阅读页面
                                ReadBookActivity.startActivity(activity, mBooks.get(position), mBooks.get(position).isFromSD, "0", -1, -1);
                            }
                        });
                    }
                } else {
                    // With a session, this follows the branch above, except that is_favs is not
                    // copied from the recorded item.
                    if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                        mBooks.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).id;
                        ReadBookActivity.startActivity(activity, mBooks.get(position), mBooks.get(position).isFromSD, "0", -1, -1);
                    } else {
                        // This takes the same fetch-then-open path as the branch without a
                        // session.
                        myProgressDialog.show();
                        bookItemInfoRequest = new BookItem_infoRequest();
                        bookItemInfoRequest.id = mBooks.get(position).view_book_item_id;
                        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject response) {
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
                                BookItem_infoResponse bookItemInfoResponse = new BookItem_infoResponse(response);
                                //启动阅读页面
                                ReadBookActivity.startActivity(activity, mBooks.get(position), mBooks.get(position).isFromSD, "0", -1, -1);
                            }
                        });
                    }
                }
            }
        });
        favListAdapter.setOnRecyclerItemLongListener(new FavCateNoticeAdapter.OnRecyclerItemLongListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // The confirmation dialog is cancelable, and only its positive button sends the
                // removal request.
                new AlertDialog.Builder(FavListFragment.this.getActivity()).setCancelable(true).setTitle(R.string.app_name).setMessage(R.string.dialog_del_fav_msg).setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request carries the book id and type "3"; the reply decides whether
                        // the row is removed.
                        BookFavsRequest bookFavsRequest = new BookFavsRequest();
                        bookFavsRequest.book_id = mBooks.get(position).id;
                        bookFavsRequest.type = "3";
                        apiClient.doBookFavs(bookFavsRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject response) {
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

                                // This request never showed the dialog, so this only closes one
                                // still showing from another request.
                                if (myProgressDialog.isShowing()) {
                                    myProgressDialog.dismiss();
                                }
                                BookFavsResponse bookFavsResponse = new BookFavsResponse(response);
                                // The row is removed only when status is "1" and result differs
                                // from "收藏成功". For example, confirming on position 2 of 5 books
                                // leaves 4, and notifyDataSetChanged redraws every row.
                                if (bookFavsResponse.status.equals("1") && !bookFavsResponse.result.equals("收藏成功")) {
                                    ToastView.showMessage(getActivity(), "取消成功");
                                    mBooks.remove(position);
                                    favListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting nulls lvFav through the injector, so a list reply that arrives later reaches
        // initUI with a null lvFav, which initUI checks for.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding requests are cancelled and EventBus delivery is stopped before the request
        // and response fields are released.
        if (apiClient != null)
            apiClient.cancelRequests();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mParam1 = null;
        mParam2 = null;
        bookFavsListsRequest = null;
        bookFavsListsResponse = null;
        System.gc();
    }

    /**
     * Handles only the favourites-list reply. The dialog is dismissed before the activity check,
     * so it closes even when the rest is skipped.
     */
    @Override
    public void callback(JSONObject response) {
        if (myProgressDialog != null) {
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        }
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
        bookFavsListsResponse = new BookFavs_listsResponse(response);
        // For any status other than "1", the current list and adapter are kept unchanged.
        if (bookFavsListsResponse.status.equals("1")) {
            initUI(bookFavsListsResponse);
        }
        // This runs on every reply that gets past the activity checks, so whichever adapter is in
        // place, new or old, has the tap and long-press listeners.
        initClick();
    }

    /**
     * 收藏变化事件，重新加载收藏列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavEvent(FavEvent event) {
        // Delivery on the main thread lets initRequest touch the dialog directly, and the reply
        // replaces the whole list rather than patching one row.
        initRequest();
    }

}
