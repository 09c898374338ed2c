/*
 * newInstance stores four score strings in the arguments bundle, and onCreateView reads them back
 * into four labelled TextViews. It then fills a ViewPager with two child fragments and ties a
 * TabLayout to it. Each label is a prefix joined to the value as given, so a missing value shows
 * as the text null.
 */
package com.lanlevel.app.fragment.consumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.detai.DetailPagerAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细: the user's coins by where they came from, over two lists, the recharges
 * (ChargeFragment) and the coins spent (RewardFragment).
 */
public class ConsumerRecordFragment extends BaseFrameFragment {
    private static final String ARG_SCORE = "score";
    private static final String ARG_SIGN = "sign_score";
    private static final String ARG_SALARY = "salary_score";
    private static final String ARG_CODE = "code_score";

    public static ConsumerRecordFragment newInstance(String score, String signScore, String salaryScore, String codeScore) {
        // These are static fields shared by every fragment, so the newInstance that ran last
        // decides the title and bar in place.
        PopActivity.gShowNavigationBar = true;
        title = "账户明细";
        titleResId = 0;
        topRightText = "";
        ConsumerRecordFragment fragment = new ConsumerRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SCORE, score);
        args.putString(ARG_SIGN, signScore);
        args.putString(ARG_SALARY, salaryScore);
        args.putString(ARG_CODE, codeScore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_consumer_record, container, false);
        // Null if the fragment was created without newInstance, and then the lines below would
        // throw.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_score)).setText("书币：" + args.getString(ARG_SCORE));
        ((TextView) view.findViewById(R.id.tv_sign_score)).setText("签到：" + args.getString(ARG_SIGN));
        ((TextView) view.findViewById(R.id.tv_salary_score)).setText("周薪：" + args.getString(ARG_SALARY));
        ((TextView) view.findViewById(R.id.tv_code_score)).setText("兑换：" + args.getString(ARG_CODE));

        List<BaseFrameFragment> lists = new ArrayList<BaseFrameFragment>();
        // List order fixes tab order: position 0 is ChargeFragment and position 1 is
        // RewardFragment.
        lists.add(ChargeFragment.newInstance("", ""));
        lists.add(RewardFragment.newInstance("", ""));
        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_record);
        pager.setAdapter(new DetailPagerAdapter(getChildFragmentManager(), lists));
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tab_record);
        // setupWithViewPager makes one tab per page, so tabs 0 and 1 exist only because the list
        // holds exactly two fragments. Their text is set here because DetailPagerAdapter gives no
        // page titles.
        tabs.setupWithViewPager(pager);
        tabs.getTabAt(0).setText("充值记录");
        tabs.getTabAt(1).setText("消费记录");
        return view;
    }
}
