/*
 * Shows a book's chapter directory in a RecyclerView, first filled from a JSON chapter list passed
 * in the arguments, then reloaded from the book item list API. When a directory cache exists for
 * the book, it is shown at once and a network request follows to replace it. Chapter taps are
 * posted on EventBus as a DirectoryClickEvent carrying a flag that says whether the chapter is at
 * or after the response's item_start. Incoming ReadListenEvent and ModeChangeEvent messages move
 * the highlight and switch day/night backgrounds. chaptersList and bookItemListResponse are shared
 * between the load paths and the click listener. onCreateView must run before refresh or onClick,
 * because those calls need the adapter and the list it builds.
 */
package com.lanlevel.app.fragment.directory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.response.BookItem_listResponse;
import com.quanenor.api.table.Book_itemTable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.directory.RVBookDirectoryAdapter;
import com.lanlevel.app.event.DirectoryClickEvent;
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.event.ReadListenEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ReadDirectoryListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    /**
     * These view fields are filled by the generated injector in onCreateView and set back to null
     * by ButterKnife.reset in onDestroyView.
     */
    RecyclerView rvDirectory;
    RelativeLayout rlRootDirectory;
    RelativeLayout rlBottom;
    TextView tvChapterLoading;
    TextView tvChapterSort;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    View viewBottom;
    /**
     * currentChapter is the highlighted chapter and startChapter seeds the first highlight;
     * lastChapter comes from the arguments and is later replaced by each response's last_chapter.
     */
    private int currentChapter;
    private int startChapter;
    private int lastChapter;
    // 默认显示正序
    private String order = "asc";

    /**
     * Argument keys: param1 holds the JSON chapter list, param2 the book id, param3 the current
     * chapter, param4 the start chapter and param5 the last chapter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    private String mChapterList;
    private String bookId;
    /**
     * isFirst is set true when a loaded response has no chapters and false otherwise.
     */
    private boolean isFirst = true;
    private boolean haveNext = true;

    /**
     * The list is deserialized in onCreateView and given to the adapter; later loads clear and
     * refill this same list object.
     */
    ArrayList<Book_itemTable> chaptersList;
    RVBookDirectoryAdapter mTocListAdapter;
    BookItem_listRequest bookItemListRequest;
    BookItem_listResponse bookItemListResponse;


    /**
     * param5 goes through Integer.parseInt, so a non-numeric value throws NumberFormatException
     * before the fragment exists. The call also sets the static PopActivity.gShowNavigationBar to
     * false.
     */
    public static ReadDirectoryListFragment newInstance(String param1, String param2, int param3, int param4, String param5) {
        PopActivity.gShowNavigationBar = false;
        ReadDirectoryListFragment fragment = new ReadDirectoryListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        args.putInt(ARG_PARAM4, param4);
        args.putInt(ARG_PARAM5, Integer.parseInt(param5));
        fragment.setArguments(args);
        return fragment;
    }

    public ReadDirectoryListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the strings stay null and the three chapter numbers stay 0.
        if (getArguments() != null) {
            mChapterList = getArguments().getString(ARG_PARAM1);
            bookId = getArguments().getString(ARG_PARAM2);
            currentChapter = getArguments().getInt(ARG_PARAM3);
            startChapter = getArguments().getInt(ARG_PARAM4);
            lastChapter = getArguments().getInt(ARG_PARAM5);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_novel_book_directory_fragment, container, false);
        ButterKnife.inject(this, myView);
        llEmpty.setVisibility(View.GONE);
        // The label names the order a tap will switch to: "倒序" shows while the order is the
        // default "asc".
        tvChapterSort.setText("倒序");
        // Registered here and unregistered in onDestroyView, so the event handlers below can run while
        // the view exists.
        EventBus.getDefault().register(this);
        // The night flag in shared preferences defaults to false, so the day background is used
        // unless night mode was saved.
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_night_directory_list);
            rlBottom.setBackgroundResource(R.drawable.bc_night_directory_list);
        } else {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_day_directory_list);
            rlBottom.setBackgroundResource(R.drawable.bc_day_directory_list);
        }

        // This must run before initData, because the adapter is built from chaptersList.
        chaptersList = new Gson().fromJson(mChapterList, new TypeToken<ArrayList<Book_itemTable>>() {
        }.getType());
        initData();
        initClick();
        return myView;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The first highlight uses startChapter, not currentChapter; refresh and readListen move it
     * later.
     */
    private void initData() {
        rvDirectory.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvDirectory.setLayoutManager(linearLayoutManager);
        rvDirectory.setVerticalScrollBarEnabled(true);
        mTocListAdapter = new RVBookDirectoryAdapter(chaptersList,getContext());
        mTocListAdapter.setCurrentChapter(startChapter);
        rvDirectory.setAdapter(mTocListAdapter);
    }

    /**
     * Each call installs a new listener that replaces the previous one; the load paths call this
     * again after filling the list.
     */
    private void initClick() {
        mTocListAdapter.setOnRecyclerViewListener(new RVBookDirectoryAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // The chapter field is a string parsed to an int, and it also becomes the new
                // highlight.
                currentChapter = Integer.parseInt(chaptersList.get(position).chapter);
                mTocListAdapter.setCurrentChapter(currentChapter);
                // Taps only highlight until some response or cache has been loaded, because the
                // readable check needs item_start.
                if (bookItemListResponse == null || bookItemListResponse.data == null) return;
                // With item_start "5", tapping chapter "7" gives 5 <= 7 and posts flag "1";
                // tapping chapter "3" posts flag "0".
                if (Integer.parseInt(bookItemListResponse.data.item_start) <= Integer.parseInt(chaptersList.get(position).chapter)) {
                    //可阅读
                    EventBus.getDefault().post(new DirectoryClickEvent(chaptersList.get(position).id, currentChapter, "OK", false,"1"));
                } else {
                    //不可阅读
                    EventBus.getDefault().post(new DirectoryClickEvent(chaptersList.get(position).id, currentChapter, "OK", false,"0"));
                }
            }
        });
    }

    /**
     * Target of the rlBottom click binding; the body is empty, so the tap has no effect.
     */
    public void bottomClick() {
    }


    /**
     * chapter and start are stored before the activity checks, so they are kept even when the
     * method returns early. The load path depends on whether a directory cache string exists for
     * bookId.
     */
    public void refresh(final int chapter, List<Book_itemTable> chaptersList , final int start) {
        this.currentChapter = chapter;
        this.startChapter = start;
        if(getActivity() == null) return;
        if(getActivity().isFinishing()) return;
        // 有缓存时先显示缓存，再进行网络请求
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(bookId))){
            // With no cache the list shows no fresh data until the request returns, so a loading
            // dialog covers the wait.
            myProgressDialog = new MyProgressDialog2(getActivity(), "加载中");
            myProgressDialog.show();
            bookItemListRequest = new BookItem_listRequest();
            bookItemListRequest.id = bookId;
            bookItemListRequest.pageParams = new PageParamsData();
            apiClient.doBookItem_list(bookItemListRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject data) {
                    // A response arriving after the activity is gone or finishing cancels the
                    // remaining requests and touches no views; a finishing activity's dialog is closed.
                    if(getActivity() == null){
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    if(getActivity().isFinishing()){
                        if(myProgressDialog != null && myProgressDialog.isShowing()){
                            myProgressDialog.dismiss();
                        }
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }

                    if(myProgressDialog.isShowing()){
                        myProgressDialog.dismiss();
                    }
                    bookItemListResponse = new BookItem_listResponse(data);
                    if (bookItemListResponse.data.list.size() != 0){
                        isFirst = false;
                    } else {
                        isFirst = true;
                    }
                    // last_chapter is parsed as an int, so a non-numeric value throws
                    // NumberFormatException inside the callback.
                    lastChapter = Integer.parseInt(bookItemListResponse.data.last_chapter);
                    ReadDirectoryListFragment.this.chaptersList.clear();
                    ReadDirectoryListFragment.this.chaptersList.addAll(bookItemListResponse.data.list);
                    mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
                    tvChapterSort.setText("倒序");
                    // The values captured when refresh was called are restored here, replacing any
                    // highlight a ReadListenEvent set while the request was pending.
                    ReadDirectoryListFragment.this.currentChapter = chapter;
                    ReadDirectoryListFragment.this.startChapter = start;
                    mTocListAdapter.setCurrentChapter(currentChapter);
                    // The position is the chapter number minus 2, so chapter 10 scrolls to adapter
                    // position 8.
                    rvDirectory.scrollToPosition(currentChapter - 2);
                    initClick();
                    if (ReadDirectoryListFragment.this.chaptersList.size() != 0){
                        tvChapterLoading.setText("已连载至" + ReadDirectoryListFragment.this.lastChapter + "章");
                    } else {
                        tvChapterLoading.setText("已连载至"+"0"+"章");
                    }
                }
            });
        } else {
            // The cached string is parsed with Gson into a response object, so clicks can check
            // item_start before the network request finishes.
            bookItemListResponse = new Gson().fromJson(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(bookId),BookItem_listResponse.class);
            this.chaptersList.clear();
            this.chaptersList.addAll(bookItemListResponse.data.list);
            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
            mTocListAdapter.setCurrentChapter(currentChapter);
            rvDirectory.scrollToPosition(currentChapter - 2);
            initClick();
            if (this.chaptersList.size() != 0){
                // The label uses lastChapter from the arguments or an earlier response; the cached
                // last_chapter is not read here.
                tvChapterLoading.setText("已连载至" + this.lastChapter + "章");
            } else {
                tvChapterLoading.setText("已连载至"+"0"+"章");
            }


            bookItemListRequest = new BookItem_listRequest();
            bookItemListRequest.id = bookId;
            bookItemListRequest.pageParams = new PageParamsData();
            // This second request refreshes the data shown from the cache. This branch opened no
            // dialog, so the dismiss below is guarded by a null check.
            apiClient.doBookItem_list(bookItemListRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject data) {
                    if(getActivity() == null){
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }
                    if(getActivity().isFinishing()){
                        if (apiClient != null) {
                            apiClient.cancelRequests();
                        }
                        return;
                    }

                    if(myProgressDialog != null && myProgressDialog.isShowing()){
                        myProgressDialog.dismiss();
                    }
                    bookItemListResponse = new BookItem_listResponse(data);
                    if (bookItemListResponse.data.list.size() != 0){
                        isFirst = false;
                    } else {
                        isFirst = true;
                    }
                    lastChapter = Integer.parseInt(bookItemListResponse.data.last_chapter);
                    ReadDirectoryListFragment.this.chaptersList.clear();
                    ReadDirectoryListFragment.this.chaptersList.addAll(bookItemListResponse.data.list);
                    mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
                    tvChapterSort.setText("倒序");
                    ReadDirectoryListFragment.this.currentChapter = chapter;
                    ReadDirectoryListFragment.this.startChapter = start;
                    mTocListAdapter.setCurrentChapter(currentChapter);
                    rvDirectory.scrollToPosition(currentChapter - 2);
                    initClick();
                    if (ReadDirectoryListFragment.this.chaptersList.size() != 0){
                        tvChapterLoading.setText("已连载至" + ReadDirectoryListFragment.this.lastChapter + "章");
                    } else {
                        tvChapterLoading.setText("已连载至"+"0"+"章");
                    }
                }
            });
        }

    }

    /**
     * The event message is parsed as a chapter number and becomes the highlighted chapter; a
     * non-numeric message throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readListen(ReadListenEvent readListenEvent) {
        this.currentChapter = Integer.parseInt(readListenEvent.getMsg());
        mTocListAdapter.setCurrentChapter(Integer.parseInt(readListenEvent.getMsg()));
    }

    /**
     * Unlike the setup in onCreateView, a mode switch also recolours viewBottom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMode(ModeChangeEvent modeChangeEvent) {
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_night_directory_list);
            rlBottom.setBackgroundResource(R.drawable.bc_night_directory_list);
            viewBottom.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        } else {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_day_directory_list);
            rlBottom.setBackgroundResource(R.drawable.bc_day_directory_list);
            viewBottom.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Unregistering before ButterKnife.reset stops the event handlers from reaching views whose
     * fields are about to become null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }

    /**
     * Toggles the label and order together. Without a cache, the list is fetched again from the
     * server in the new order. With a cache, the local list is only reversed, and nothing changes
     * until a response has been loaded.
     */
    public void onClick() {
        if (tvChapterSort.getText().toString().trim().equals("正序")) {
            tvChapterSort.setText("倒序");
            order = "asc";
        } else {
            tvChapterSort.setText("正序");
            order = "desc";
        }
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(bookId))){
            this.refresh();
        } else {
            if(bookItemListResponse == null) return;
            if(bookItemListResponse.data == null) return;
            Collections.reverse(chaptersList);
            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
            mTocListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is emptied and the adapter notified before the request, so the old order is not
     * shown while loading. The result arrives in this fragment's callback.
     */
    public void refresh() {
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        bookItemListRequest = new BookItem_listRequest();
        bookItemListRequest.id = bookId;
        bookItemListRequest.pageParams = new PageParamsData();
        // Only this request sends the sort order; the requests in refresh(int, List, int) use a
        // PageParamsData without setting one.
        bookItemListRequest.pageParams.order = order;
        chaptersList.clear();
        mTocListAdapter.notifyDataSetChanged();
        apiClient.doBookItem_list(bookItemListRequest, this);
    }


    /**
     * Handles responses from refresh(). A missing or empty list shows the empty view and hides the
     * bottom bar, and any chapters already shown stay in the list. Otherwise the list is replaced
     * and the adapter notified.
     */
    @Override
    public void callback(JSONObject data) {
        if(getActivity() == null){
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if(getActivity().isFinishing()){
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }

        if(myProgressDialog != null && myProgressDialog.isShowing()){
            myProgressDialog.dismiss();
        }
        bookItemListResponse = new BookItem_listResponse(data);

        if (bookItemListResponse.data.list == null || bookItemListResponse.data.list.size() == 0){
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getResources().getString(R.string.text_no_content));
            rlBottom.setVisibility(View.GONE);

        }else{
            llEmpty.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            rvDirectory.setVisibility(View.VISIBLE);
            chaptersList.clear();
            chaptersList.addAll(bookItemListResponse.data.list);
            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
            mTocListAdapter.notifyDataSetChanged();
        }
        // The label uses the raw last_chapter string and does not parse it, so it is set even for
        // an empty list.
        tvChapterLoading.setText("已连载至" + bookItemListResponse.data.last_chapter + "章");
        initClick();
    }

}
