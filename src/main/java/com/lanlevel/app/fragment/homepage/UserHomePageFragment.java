/*
 * Builds a user page made of a trend list with a profile header on top, plus the gvCollect grid.
 * Taps lead to the fans, attention, trend-list and book-detail screens. newInstance turns off the
 * shared navigation bar flag and packs two string arguments, which onCreate reads back.
 * onCreateView inflates the page and lets the generated injector fill the five annotated fields.
 * initData then inflates the header, looks up its ten views, attaches their click handlers and
 * fills the list, and initClick adds the item handlers.
 */
package com.lanlevel.app.fragment.homepage;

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

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.homepage.TrendListAdapter;
import com.lanlevel.app.bean.TrendModel;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;
import com.quyudu.app.R;

import java.util.ArrayList;

public class UserHomePageFragment extends BaseFrameFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    private String mParam1;
    private String mParam2;

    // 适配器内容
    ArrayList<TrendModel> trendModels;
    TrendListAdapter trendListAdapter;

    // 控件
    @InjectView(R.id.lv_trends)
    MyListView2 lvTrends;

    // 头部View
    View headView;
    /**
     * These header views carry no annotation, so ButterKnife.reset never touches them. initData
     * assigns them by hand from headView, which is inflated from its own layout.
     */
    LinearLayout llBack;
    RelativeLayout rlFans;
    RelativeLayout rlAttention;
    RelativeLayout rlTrend;
    ImageView ivUserHead;
    TextView tvUserName;
    LinearLayout llAttention;
    TextView tvFansNums;
    TextView tvAttentionNums;
    TextView tvTrendsNums;

    @InjectView(R.id.iv_collect)
    ImageView ivCollect;
    @InjectView(R.id.tv_collect_text)
    TextView tvCollectText;
    @InjectView(R.id.tv_collect_nums)
    TextView tvCollectNums;
    @InjectView(R.id.gv_collect)
    MyGridView gvCollect;


    public static UserHomePageFragment newInstance(String param1, String param2) {


        // The flag is static and shared: this screen turns it off, TrendListFragment.newInstance
        // turns it on, and the last factory called decides the value. Unlike TrendListFragment,
        // this factory sets no title fields.
        PopActivity.gShowNavigationBar = false;

        UserHomePageFragment fragment = new UserHomePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UserHomePageFragment() {
        // Required empty public constructor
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


        final View view = inflater.inflate(R.layout.layout_novel_user_homepage, container, false);
        ButterKnife.inject(this, view);
        // initData must come after inject because it calls setAdapter on the injected lvTrends.
        // initClick runs after initData, so by then lvTrends already has its header.
        initData();
        initClick();
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    private void initData(){
        // Inflated with a null parent because addHeaderView below is what attaches it. Each
        // findViewById below must match an id in layout_novel_homepage_head, or the cast or the
        // later setOnClickListener fails.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_novel_homepage_head,null);
        llBack = (LinearLayout) headView.findViewById(R.id.ll_back);
        rlFans = (RelativeLayout) headView.findViewById(R.id.rl_fans);
        rlAttention = (RelativeLayout) headView.findViewById(R.id.rl_attention);
        rlTrend = (RelativeLayout) headView.findViewById(R.id.rl_trend);
        ivUserHead = (ImageView) headView.findViewById(R.id.iv_user_head);
        tvUserName = (TextView) headView.findViewById(R.id.tv_user_name);
        llAttention = (LinearLayout) headView.findViewById(R.id.ll_attention);
        tvFansNums = (TextView) headView.findViewById(R.id.tv_fans_nums);
        tvAttentionNums = (TextView) headView.findViewById(R.id.tv_attention_nums);
        tvTrendsNums = (TextView) headView.findViewById(R.id.tv_trends_nums);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        rlFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fans, attention and trend screens all open with empty arguments through
                // startActivityWithFragment.
                FansListFragment fansListFragment = FansListFragment.newInstance("","");
                startActivityWithFragment(fansListFragment);
            }
        });

        rlAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttentionListFragment attentionListFragment = AttentionListFragment.newInstance("","");
                startActivityWithFragment(attentionListFragment);
            }
        });

        rlTrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendListFragment trendListFragment = TrendListFragment.newInstance("","");
                startActivityWithFragment(trendListFragment);
            }
        });


        // 数据
        trendModels = new ArrayList<>();
        for (int i=0;i<5;i++){
            TrendModel trendModel = new TrendModel();
            trendModel.username = "测试用户";
            trendModel.commentBook = "《董小姐》";
            trendModel.trendTime = "16天前";
            trendModel.trendContent = "骗子";
            trendModel.bookTitle = "董小姐";
            trendModel.bookAuthor = "木瓜牛奶";
            trendModels.add(trendModel);
        }

        // Passes false here, while TrendListFragment passes true for the same adapter.
        trendListAdapter = new TrendListAdapter(this.getContext(),trendModels,false);
        lvTrends.setAdapter(trendListAdapter);
        // With the header added, list position 0 is headView and position n shows
        // trendModels[n-1]. With five entries, positions 1 to 5 are the rows.
        lvTrends.addHeaderView(headView);

    }


    private void initClick(){

        lvTrends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第 0 项是头部 View
                if(position == 0){
                    return;
                }
                // Positions 1 to 5 reach this line, and every one of them opens the same detail
                // screen, because position and id are not used.
                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance("","","0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });

        // A tap on any grid cell opens the same book detail screen as the list rows.
        gvCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance("","","0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the five annotated fields. The header fields keep pointing at the old
        // headView until initData runs again on the next onCreateView.
        ButterKnife.reset(this);
    }
}
