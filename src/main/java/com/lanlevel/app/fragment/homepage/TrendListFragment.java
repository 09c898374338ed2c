/*
 * Shows a ListView of trend entries and opens a book detail screen when a row is tapped.
 * newInstance sets shared static display state and packs two string arguments, which onCreate
 * reads back. onCreateView inflates the layout, binds lvTrend through the generated injector, and
 * then fills the list and attaches the click handler. initData must run after ButterKnife.inject
 * because it calls setAdapter on lvTrend. onDestroyView resets the binding, so lvTrend stays null
 * until the next onCreateView.
 */
package com.lanlevel.app.fragment.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.homepage.TrendListAdapter;
import com.lanlevel.app.bean.TrendModel;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.quyudu.app.R;

import java.util.ArrayList;

public class TrendListFragment extends BaseFrameFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    private String mParam1;
    private String mParam2;

    // 适配器内容
    ArrayList<TrendModel> trendModels;
    TrendListAdapter trendListAdapter;

    // 控件
    @InjectView(R.id.lv_trend)
    ListView lvTrend;


    public static TrendListFragment newInstance(String param1, String param2) {


        // These fields are static, so every screen shares them. This call sets the navigation bar
        // flag to true, UserHomePageFragment.newInstance sets it to false, and whichever factory
        // ran last decides the value.
        PopActivity.gShowNavigationBar = true;
        title = "评论列表";
        titleResId = 0;
        topRightText = "";

        TrendListFragment fragment = new TrendListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The arguments go in the Bundle, not in constructor parameters, so they survive when the
        // framework recreates the fragment through the empty constructor.
        fragment.setArguments(args);


        return fragment;
    }

    public TrendListFragment() {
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


        final View view = inflater.inflate(R.layout.layout_novel_trend_list_fragment, container, false);
        ButterKnife.inject(this, view);
        initData();
        initClick();
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    private void initData(){

        trendModels = new ArrayList<>();
        // Builds five identical entries from fixed strings and hands this same list object to the
        // adapter.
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

        trendListAdapter = new TrendListAdapter(this.getContext(),trendModels,true);
        lvTrend.setAdapter(trendListAdapter);
    }

    private void initClick(){

        // The tapped position is never read, so every row opens the detail screen with the same
        // arguments.
        lvTrend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
        ButterKnife.reset(this);
    }
}
