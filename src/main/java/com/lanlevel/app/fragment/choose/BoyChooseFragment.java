/*
 * Shows the boy channel page, with a recommended book grid, a best-seller grid, a category grid, a
 * bottom navigation bar and pull-to-refresh. onCreateView binds the views, creates sibling
 * navigation fragments once, builds lists shared with their adapters, shows a progress dialog and
 * sends an index channel request with sex "1". callback parses the reply and, on status "1",
 * refills those same lists in place, notifies the adapters and sets the item click handlers.
 * Pulling down or tapping the boy tab resends the identical request. onDestroyView closes the
 * dialog and clears the bindings, and onDestroy cancels pending requests.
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
 * 频道页
 */
@SuppressWarnings("unused")
public class BoyChooseFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    /**
     * Bundle keys under which newInstance stores its two string arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * These lists are created in initData and handed to the adapters. They are later cleared and
     * refilled in place, never replaced, so each adapter keeps seeing the current contents.
     */
    ArrayList<BookTable> recommendModels, hotModels;
    ArrayList<Book_cateTable> girlCatagoryModels;

    RecommendAdapter recommendAdapter;
    HotAdapter hotAdapter;
    ChannelGirlAdapter channelGirlAdapter;

    IndexChannelRequest indexChannelRequest;
    IndexChannelResponse indexChannelResponse;

    /**
     * Created and shown in onCreateView. It is dismissed either by the first callback or by
     * onDestroyView, whichever comes first.
     */
    MyProgressDialog2 myProgressDialog;

    /**
     * Every view field from here to viewBottom is assigned by the view injector in onCreateView
     * and set back to null by ButterKnife.reset in onDestroyView.
     */
    LinearLayout llRecommend;
    RelativeLayout rlRecommendMore;
    TextView tvRecommend;
    TextView tvRecommendMore;
    ImageView ivRecommendRight;
    MyGridView gvRecommend;

    LinearLayout llChangxiao;
    RelativeLayout rlHotMore;
    TextView tvHot;
    TextView tvHotMore;
    ImageView ivHotRight;
    MyGridView gvHot;

    MyGridView gvGirlChannel;

    PullToRefreshLayout ptrlSv;

    TextView ivTitle;
    ImageView ivBtn;
    ImageView ivSearch;

    LinearLayout llIndex;
    LinearLayout llGirl;
    LinearLayout llBoy;
    LinearLayout llFinsh;
    LinearLayout llRank;
    TextView txtIndex;
    TextView txtGirl;
    TextView txtBoy;
    TextView txtEnd;
    TextView txtRank;
    View viewBottom;

    // fragment by nav_store
    BookStroreFragment bookStroreFragment;
    /**
     * Targets for the navigation tabs. Each is created only when null, so recreating the view
     * reuses the same instances.
     */
    GirlChooseFragment girlChooseFragment;
    BoyChooseFragment boyChooseFragment;
    CategoryBangFragment categoryBangFragmentHots, categoryBangFragmentEnd;

    public BoyChooseFragment() {
    }

    /**
     * Clears the static PopActivity.gShowNavigationBar flag before building the fragment. The two
     * strings are passed through the arguments Bundle so they are restored in onCreate.
     */
    public static BoyChooseFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        BoyChooseFragment fragment = new BoyChooseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
        // An instance built with the no-argument constructor, as onCreateView does for
        // boyChooseFragment, has no arguments, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_choose_girl_fragment, container, false);
        // Injection must come before any use of the view fields below, since they are null until
        // it runs.
        ButterKnife.inject(this, view);
        if (bookStroreFragment == null) {
            bookStroreFragment = new BookStroreFragment();
        }
        if (girlChooseFragment == null) {
            girlChooseFragment = new GirlChooseFragment();
        }
        if (boyChooseFragment == null) {
            boyChooseFragment = new BoyChooseFragment();
        }
        if (categoryBangFragmentHots == null) {
            // Both ranking pages use the same fragment class with a title and a list key, "hots"
            // here and "end" below.
            categoryBangFragmentHots = CategoryBangFragment.newInstance("人气榜", "", "hots");
        }
        if (categoryBangFragmentEnd == null) {
            categoryBangFragmentEnd = CategoryBangFragment.newInstance("完结", "", "end");
        }

        ivTitle.setText(getResources().getString(R.string.text_boy_channel));
        viewBottom.setBackgroundColor(getResources().getColor(R.color.white));

        // Both headers route to this fragment's onClick, which switches on the view id.
        rlRecommendMore.setOnClickListener(this);
        rlHotMore.setOnClickListener(this);

        myProgressDialog = new MyProgressDialog2(getContext(), "请稍候");
        myProgressDialog.show();
        // initData must run before the request is sent, because callback fills the lists and
        // adapters it creates.
        initPtr();
        initData();

        initNavClick();

        // 请求频道数据
        indexChannelRequest = new IndexChannelRequest();
        // refresh() sends a request with the same sex value, so a reload returns the same channel
        // data as the first load.
        indexChannelRequest.sex = "1";
        apiClient.doIndexChannel(indexChannelRequest, this);

        return view;
    }

    private void initPtr() {
        // Only pull-down refresh is enabled, which is why loadMore is left empty.
        ptrlSv.setCanLoadMore(false);
        ptrlSv.setRefreshListener(this);
    }

    /**
     * Each section is hidden when its list is null or empty, and otherwise gets its rows and its
     * header text from the response. Only the inner lists are null-checked, so data, news_list and
     * hots_list are expected to be present.
     */
    private void initUI(IndexChannelResponse indexChannelResponse){
        if(indexChannelResponse.data.news_list.list == null || indexChannelResponse.data.news_list.list.size() == 0){
            llRecommend.setVisibility(View.GONE);
        }else{
            initRecommends(indexChannelResponse.data.news_list.list);
            tvRecommend.setText(indexChannelResponse.data.news_list.text);
            llRecommend.setVisibility(View.VISIBLE);
        }

        if (indexChannelResponse.data.hots_list.list == null || indexChannelResponse.data.hots_list.list.size() == 0) {
            llChangxiao.setVisibility(View.GONE);
        } else {
            initChangXiao(indexChannelResponse.data.hots_list.list);
            tvHot.setText(indexChannelResponse.data.hots_list.text);
            llChangxiao.setVisibility(View.VISIBLE);
        }
        // When the response carries no categories, the previously shown categories stay on screen
        // rather than being cleared.
        if (indexChannelResponse.data.book_cate != null && indexChannelResponse.data.book_cate.size() != 0) {
            girlCatagoryModels.clear();
            girlCatagoryModels.addAll(indexChannelResponse.data.book_cate);
            channelGirlAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents of the adapter's own list, then notifies the adapter so the grid
     * redraws with the new rows.
     */
    private void initRecommends(ArrayList<BookTable> recommends){
        this.recommendModels.clear();
        this.recommendModels.addAll(recommends);
        this.recommendAdapter.notifyDataSetChanged();
    }

    private void initChangXiao(ArrayList<BookTable> changxiao){
        this.hotModels.clear();
        this.hotModels.addAll(changxiao);
        this.hotAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // Colors the boy tab to mark it as the current page in the bottom navigation.
        txtBoy.setTextColor(getResources().getColor(R.color.store_boy));

        // 频道分类
        girlCatagoryModels = new ArrayList<>();
        channelGirlAdapter = new ChannelGirlAdapter(getContext(), girlCatagoryModels);
        gvGirlChannel.setAdapter(channelGirlAdapter);

        // 推荐
        recommendModels = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(getContext(), recommendModels);
        gvRecommend.setAdapter(recommendAdapter);

        // 畅销
        hotModels = new ArrayList<>();
        hotAdapter = new HotAdapter(getContext(), hotModels);
        gvHot.setAdapter(hotAdapter);
    }

    /**
     * Called after every successful response. Each setOnItemClickListener call replaces the
     * previous listener, so repeated calls do not stack handlers. Each handler ignores a position
     * at or past the end of its list, for example position 5 when only 5 items (indices 0 to 4)
     * are loaded.
     */
    private void initClick() {
        gvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (recommendModels == null)
                    return;
                if (recommendModels.size() == 0)
                    return;
                if (index >= recommendModels.size())
                    return;

                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(recommendModels.get(index).title, recommendModels.get(index).id, "0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });

        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (index >= hotModels.size())
                    return;
                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(hotModels.get(index).title, hotModels.get(index).id, "0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });

        gvGirlChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (index >= girlCatagoryModels.size())
                    return;
                CategoryChannelFragment cateFragment = CategoryChannelFragment.newInstance(girlCatagoryModels.get(index).name, girlCatagoryModels.get(index).id);
                startActivityWithFragment(cateFragment);
            }
        });
    }

    /**
     * Dismisses a dialog that is still showing, for example when the view is torn down before the
     * first response arrives, and then unbinds the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        ButterKnife.reset(this);
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void onClick(View v) {
        // Each "more" header opens a notice list using the title and type of its section. A tap
        // before any response has arrived, or on a section missing from the response, is ignored.
        switch (v.getId()) {
            case R.id.rl_recommend_more:
                if (indexChannelResponse == null)
                    return;
                if (indexChannelResponse.data == null)
                    return;
                if (indexChannelResponse.data.news_list == null)
                    return;
                CategoryNoticeFragment noticeFragment = CategoryNoticeFragment.newInstance(indexChannelResponse.data.news_list.text,
                        "0",
                        indexChannelResponse.data.news_list.type);
                startActivityWithFragment(noticeFragment);
                break;
            case R.id.rl_hot_more:
                if (indexChannelResponse == null)
                    return;
                if (indexChannelResponse.data == null)
                    return;
                if (indexChannelResponse.data.hots_list == null)
                    return;
                CategoryNoticeFragment hotNoticeFragment = CategoryNoticeFragment.newInstance(indexChannelResponse.data.hots_list.text,
                        "0",
                        indexChannelResponse.data.hots_list.type);
                startActivityWithFragment(hotNoticeFragment);
                break;
        }
    }

    /**
     * Cancels requests still in flight so that their callbacks are not delivered after
     * destruction, then drops the data and adapter references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(apiClient != null){
            apiClient.cancelRequests();
        }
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

    @Override
    public void callback(JSONObject response) {
        // When the activity is gone or finishing, pending requests are cancelled and nothing is
        // touched. When only the view is gone, the reply is dropped because the bound fields are
        // already null.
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
        if (getView() == null) {
            return;
        }
        // myProgressDialog is created together with the view, so it is non-null whenever getView()
        // passed the check above.
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // The parsed reply is kept so that onClick can read the section titles and types from it
        // later.
        indexChannelResponse = new IndexChannelResponse(response);
        if (indexChannelResponse.status.equals("1")) {
            initUI(indexChannelResponse);
            initClick();
        }
        // Runs regardless of status, so the pull-to-refresh indicator stops even when the server
        // reports a failure.
        ptrlSv.finishRefresh();
    }

    /**
     * Triggered by a pull-down or by the boy tab. No progress dialog is shown here; callback ends
     * the refresh indicator.
     */
    @Override
    public void refresh() {
        // 请求频道数据
        indexChannelRequest = new IndexChannelRequest();
        indexChannelRequest.sex = "1";
        apiClient.doIndexChannel(indexChannelRequest, this);
    }

    /**
     * The index tab closes the hosting activity. The girl, finished and ranking tabs hand their
     * prebuilt fragments to switchBookStoreFragment, and the boy tab reloads this page in place.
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
                switchBookStoreFragment(girlChooseFragment);
            }
        });
        llBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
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
     * Invoked by the debounced listener on backbtn that the view injector attaches.
     */
    public void clickFinish() {
        getActivity().finish();
    }

    /**
     * Invoked from the search icon. It opens the search page with two empty string arguments.
     */
    public void clickSearch() {
        SearchFragment searchFragment = SearchFragment.newInstance("", "");
        startActivityWithFragment(searchFragment);
    }
}
