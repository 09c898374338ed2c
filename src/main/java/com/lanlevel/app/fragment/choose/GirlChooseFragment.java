/*
 * Shows three grids, recommended books, hot books and book categories, filled from one
 * IndexChannel API request whose sex field is "0". onCreateView binds the views, builds the three
 * backing lists and their adapters, shows a progress dialog and sends the request with this
 * fragment as the success listener. callback parses the JSON, fills the grids through initUI,
 * attaches the item-click listeners and ends the pull-to-refresh. Pull-to-refresh and the nav_girl
 * tab resend the same request through refresh. Grid taps, the two "more" rows and search open
 * other fragments through startActivityWithFragment, while the boy, finish and rank tabs go to
 * switchBookStoreFragment.
 */
package com.lanlevel.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.IndexChannelRequest;
import com.quanenor.api.response.IndexChannelResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_cateTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.ChannelGirlAdapter;
import com.lanlevel.app.adapter.home.user.choose.HotAdapter;
import com.lanlevel.app.adapter.home.user.choose.RecommendAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.bookstore.BookStroreFragment;
import com.lanlevel.app.fragment.category.CategoryBangFragment;
import com.lanlevel.app.fragment.category.CategoryChannelFragment;
import com.lanlevel.app.fragment.category.CategoryNoticeFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.quyudu.app.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as both the API success listener and the pull-to-refresh listener, and it receives clicks
 * on the two "more" rows through onClick.
 */
public class GirlChooseFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener,BaseRefreshListener {
    /**
     * Keys under which newInstance stores its two strings in the arguments Bundle; onCreate reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @InjectView(R.id.ll_recommend)
    LinearLayout llRecommend;  //推荐
    @InjectView(R.id.rl_recommend_more)
    RelativeLayout rlRecommendMore;
    @InjectView(R.id.tv_recommend)
    TextView tvRecommend;
    @InjectView(R.id.tv_recommend_more)
    TextView tvRecommendMore;
    @InjectView(R.id.iv_recommend_right)
    ImageView ivRecommendRight;
    @InjectView(R.id.gv_recommend)
    MyGridView gvRecommend;
    @InjectView(R.id.ll_changxiao)
    LinearLayout llChangxiao;  //排行
    @InjectView(R.id.rl_hot_more)
    RelativeLayout rlHotMore;
    @InjectView(R.id.tv_hot)
    TextView tvHot;
    @InjectView(R.id.tv_hot_more)
    TextView tvHotMore;
    @InjectView(R.id.iv_hot_right)
    ImageView ivHotRight;
    @InjectView(R.id.gv_hot)
    MyGridView gvHot;



    @InjectView(R.id.gv_girl_channel)
    MyGridView gvGirlChannel;

    @InjectView(R.id.ptrl_sv)
    PullToRefreshLayout ptrlSv;
    @InjectView(R.id.tv_sex_boy)
    TextView ivTitle;
    @InjectView(R.id.backbtn)
    ImageView ivBtn;
    @InjectView(R.id.iv_search_right)
    ImageView ivSearch;

    @InjectView(R.id.nav_index)
    LinearLayout llIndex; //首页
    @InjectView(R.id.nav_girl)
    LinearLayout llGirl; //女
    @InjectView(R.id.nav_boy)
    LinearLayout llBoy; //男
    @InjectView(R.id.nav_finish)
    LinearLayout llFinsh; //完结
    @InjectView(R.id.nav_renqi)
    LinearLayout llRank; //人气榜
    @InjectView(R.id.nav_index_txt)
    TextView txtIndex;
    @InjectView(R.id.nav_girl_txt)
    TextView txtGirl;
    @InjectView(R.id.nav_boy_txt)
    TextView txtBoy;
   @InjectView(R.id.nav_end_txt)
    TextView txtEnd;
    @InjectView(R.id.nav_rank_txt)
    TextView txtRank;

    @InjectView(R.id.view_bottom)
    View viewBottom;



    /**
     * Holds the last parsed response. onClick reads its section text and type, so the "more" rows
     * do nothing until a response has arrived.
     */
    IndexChannelResponse indexChannelResponse;
    IndexChannelRequest indexChannelRequest;

    private String mParam1;
    private String mParam2;
    MyProgressDialog2 myProgressDialog;
    RecommendAdapter recommendAdapter;
    HotAdapter hotAdapter;
    ChannelGirlAdapter channelGirlAdapter;

    /**
     * These lists are the adapters' backing data. initData creates them once, and later responses
     * clear and refill them in place, so each adapter keeps seeing the same list object.
     */
    ArrayList<BookTable> recommendModels;
    ArrayList<BookTable> hotModels;
    ArrayList<Book_cateTable> girlCatagoryModels;

    /**
     * Destination fragments for the nav tabs. onCreateView creates each one only while it is still
     * null, so a recreated view reuses the instances the fragment already holds.
     */
    BookStroreFragment bookStroreFragment;
    GirlChooseFragment girlChooseFragment;
    BoyChooseFragment boyChooseFragment;
    CategoryBangFragment categoryBangFragmentHots;
    CategoryBangFragment categoryBangFragmentEnd;
    /**
     * Every call sets the static PopActivity.gShowNavigationBar flag to false before the fragment
     * is built. The two strings go into the arguments Bundle rather than fields, so they are kept
     * if the framework recreates the fragment.
     */
    public static GirlChooseFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        GirlChooseFragment fragment = new GirlChooseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public GirlChooseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent when the fragment is built with the plain constructor, as
        // onCreateView does for girlChooseFragment; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_novel_choose_girl_fragment, container, false);
        // This must run before any view field is used, and it fails if a bound id is missing from
        // the inflated layout.
        ButterKnife.inject(this, v);
        if (bookStroreFragment == null)
            bookStroreFragment = new BookStroreFragment();
        if (girlChooseFragment == null)
            girlChooseFragment = new GirlChooseFragment();
        if (boyChooseFragment == null)
            boyChooseFragment = new BoyChooseFragment();
        // The hot and end ranking fragments differ only in their title and their third argument,
        // "hots" or "end".
        if (categoryBangFragmentHots == null)
            categoryBangFragmentHots = CategoryBangFragment.newInstance("人气榜","","hots");
        if (categoryBangFragmentEnd == null)
            categoryBangFragmentEnd = CategoryBangFragment.newInstance("完结","","end");
        ivTitle.setText(getResources().getString(R.string.text_girl_channel));
        viewBottom.setBackgroundColor(getResources().getColor(R.color.white));
        // Both rows go to this fragment's onClick, which tells them apart by view id.
        rlRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);
        // The dialog is shown before the request and dismissed in callback. If the activity
        // is gone or finishing when the response comes back, onDestroy dismisses it.
        myProgressDialog = new MyProgressDialog2(getContext(),"请稍候");
        myProgressDialog.show();
        // The order matters because callback uses everything set up here. initPtr must register
        // the refresh listener, and initData must build the lists and adapters, before the request
        // goes out. The dialog must also exist first, because callback dismisses it.
        initPtr();
        initData();
        initNavClick();
        // The request is kept in a field, and refresh rebuilds it the same way.
        indexChannelRequest = new IndexChannelRequest();
        indexChannelRequest.sex = "0";
        apiClient.doIndexChannel(indexChannelRequest,this);
        return v;

    }

    private void initPtr() {
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
    }

    /**
     * Expects data, news_list and hots_list to be non-null. Each book section is hidden when its
     * list is null or empty; otherwise the section is filled and given its header text. For
     * example, a news_list.list of 6 books replaces recommendModels with those 6 and shows
     * llRecommend, while an empty hots_list.list hides llChangxiao. An empty book_cate leaves the
     * category grid with whatever it held before.
     */
    private void initUI(IndexChannelResponse indexChannelResponse) {
        if (indexChannelResponse.data.news_list.list == null ||
                indexChannelResponse.data.news_list.list.size() == 0) {
            llRecommend.setVisibility(View.GONE);
        } else {
            initRecommends(indexChannelResponse.data.news_list.list);
            tvRecommend.setText(indexChannelResponse.data.news_list.text);
            llRecommend.setVisibility(View.VISIBLE);
        }
        if (indexChannelResponse.data.hots_list.list == null ||
                indexChannelResponse.data.hots_list.list.size() == 0) {
            llChangxiao.setVisibility(View.GONE);
        } else {
            initChangXiao(indexChannelResponse.data.hots_list.list);
            tvHot.setText(indexChannelResponse.data.hots_list.text);
            llChangxiao.setVisibility(View.VISIBLE);
        }
        if (indexChannelResponse.data.book_cate == null ||
                indexChannelResponse.data.book_cate.size() == 0) {

        } else {
            girlCatagoryModels.clear();
            girlCatagoryModels.addAll(indexChannelResponse.data.book_cate);
            channelGirlAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is cleared before adding, so a refresh replaces the previous books instead of
     * appending to them; notifying the adapter then makes the grid redraw.
     */
    private void initRecommends(ArrayList<BookTable> list) {
        recommendModels.clear();
        recommendModels.addAll(list);
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same replace-and-notify steps as initRecommends, for the hot grid.
     */
    private void initChangXiao(ArrayList<BookTable> list) {
        hotModels.clear();
        hotModels.addAll(list);
        hotAdapter.notifyDataSetChanged();
    }

    /**
     * Each list must be built before its adapter, because the adapter is handed that exact list
     * object, which initUI later refills. The nav_girl label is also given the store_girl colour
     * here.
     */
    private void initData() {
        txtGirl.setTextColor(getResources().getColor(R.color.store_girl));
        girlCatagoryModels = new ArrayList<>();
        channelGirlAdapter = new ChannelGirlAdapter(getContext(),girlCatagoryModels);
        gvGirlChannel.setAdapter(channelGirlAdapter);
        recommendModels = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(getContext(),recommendModels);
        gvRecommend.setAdapter(recommendAdapter);
        hotModels = new ArrayList<>();
        hotAdapter = new HotAdapter(getContext(),hotModels);
        gvHot.setAdapter(hotAdapter);

    }

    /**
     * Runs after every successful response, so each call replaces the previous item listeners
     * instead of adding more. Each listener checks position against its list size before reading.
     * For example, a tap at position 2 of six recommended books opens the detail page for that
     * book's title and id.
     */
    private void initClick() {
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Returns early when the list is null, which is the case after onDestroy has
                // cleared it.
                if (recommendModels == null ||
                        recommendModels.size() == 0)
                    return;
                if (position < recommendModels.size()) {
                    BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(recommendModels.get(position).title,
                            recommendModels.get(position).id,
                            "0");
                    startActivityWithFragment(bookDetailTotalFragment);
                }
            }
        });
        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position < hotModels.size()) {
                    BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(hotModels.get(position).title,
                            hotModels.get(position).id,
                            "0");
                    startActivityWithFragment(bookDetailTotalFragment);
                }
            }
        });
        // Category taps open a channel fragment with the category's name and id instead of a book
        // detail page.
        gvGirlChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position < girlCatagoryModels.size()) {
                    CategoryChannelFragment categoryChannelFragment = CategoryChannelFragment.newInstance(girlCatagoryModels.get(position).name,
                            girlCatagoryModels.get(position).id);
                    startActivityWithFragment(categoryChannelFragment);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that inject bound, so they do not outlive the view hierarchy.
        ButterKnife.reset(this);
    }

    /**
     * Each case walks the response down to its section and returns quietly if any level is null,
     * as before the first response arrives. Otherwise it opens a notice fragment with that
     * section's text and type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recommend_more :
                if (indexChannelResponse == null)
                    return;
                if (indexChannelResponse.data == null)
                    return;
                if (indexChannelResponse.data.news_list == null)
                    return;
                CategoryNoticeFragment categoryNoticeFragment = CategoryNoticeFragment.newInstance(indexChannelResponse.data.news_list.text,
                        "0",
                        indexChannelResponse.data.news_list.type);
                startActivityWithFragment(categoryNoticeFragment);
                break;
            case R.id.rl_hot_more :
                if (indexChannelResponse == null)
                    return;
                if (indexChannelResponse.data == null)
                    return;
                if (indexChannelResponse.data.hots_list == null)
                    return;
                CategoryNoticeFragment categoryNoticeFragment2 = CategoryNoticeFragment.newInstance(indexChannelResponse.data.hots_list.text,
                        "0",
                        indexChannelResponse.data.hots_list.type);
                startActivityWithFragment(categoryNoticeFragment2);
                break;
            default:
        }
    }

    /**
     * Cancels pending API requests and dismisses the dialog if it is still showing. It then drops
     * the list, adapter, argument and response references, so code that runs later in this
     * lifecycle must not rely on them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null)
            apiClient.cancelRequests();
        if (myProgressDialog != null && myProgressDialog.isShowing())
            myProgressDialog.dismiss();

        recommendAdapter = null;
        recommendModels = null;
        hotAdapter = null;
        hotModels = null;
        mParam1 = null;
        mParam2 = null;
        indexChannelRequest = null;
        indexChannelResponse = null;
        System.gc();
    }

    /**
     * Runs on a successful API reply. If the activity is gone or finishing, it cancels pending
     * requests and returns without touching any view. Otherwise it dismisses the dialog and stores
     * the parsed response, and it fills the grids and item listeners only when status is "1".
     * finishRefresh runs whatever the status, so the refresh indicator stops even when the data is
     * not applied.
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
        // The dialog is shown only once, in onCreateView, so on later refreshes it is already
        // dismissed and this check skips it.
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        indexChannelResponse = new IndexChannelResponse(jsonObject);
        if (indexChannelResponse.status.equals("1")) {
            initUI(indexChannelResponse);
            initClick();
        }
        ptrlSv.finishRefresh();
    }

    /**
     * Called by pull-to-refresh and by a tap on the nav_girl tab. It sends the same request as
     * onCreateView but without showing the dialog; callback then ends the refresh.
     */
    @Override
    public void refresh() {
        indexChannelRequest = new IndexChannelRequest();
        indexChannelRequest.sex = "0";
        apiClient.doIndexChannel(indexChannelRequest,this);
    }

    /**
     * Left empty because initPtr turns load-more off.
     */
    @Override
    public void loadMore() {

    }



    /**
     * The index tab finishes the host activity and the girl tab reloads this fragment's data. The
     * boy, finish and rank tabs hand the fragments prepared in onCreateView to
     * switchBookStoreFragment.
     */
    private void initNavClick() {
        llIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        llGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        llBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchBookStoreFragment(boyChooseFragment);
            }
        });
        llFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchBookStoreFragment(categoryBangFragmentEnd);
            }
        });
        llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchBookStoreFragment(categoryBangFragmentHots);
            }
        });
    }

    /**
     * Bound to iv_search_right through the injector's debouncing listener; it opens the search
     * fragment with two empty arguments.
     */
    @OnClick(R.id.iv_search_right)
    public void clickSearch() {
        SearchFragment searchFragment = SearchFragment.newInstance("","");
        startActivityWithFragment(searchFragment);
    }

    /**
     * Bound to backbtn through the injector; it finishes the host activity, as the index tab does.
     */
    @OnClick(R.id.backbtn)
    public void clickFinish() {
        getActivity().finish();
    }
}
