/*
 * Hosts a two-page chooser whose pages are a boy fragment and a girl fragment, with two tab labels
 * above them and a search icon. Tab taps and page swipes both go through initSelected, which
 * restyles the tabs and moves the pager, so the tabs and the visible page stay in step whichever
 * way the user switches. The starting tab comes from the stored session and the current user's sex
 * field.
 */
package com.lanlevel.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lanlevel.app.adapter.home.user.choose.ChooseTotalAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说男女选择
 */
public class ChooseFragment extends BaseFrameFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    TextView tvSexBoy;
    TextView tvSexGirl;
    ImageView ivSearch;
    ViewPager vpChoose;

    private ChooseTotalAdapter chooseTotalAdapter;
    private List<BaseFrameFragment> fragmentList;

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
        View view = inflater.inflate(R.layout.layout_novel_sex_choose_fragment, container, false);
        // Fills the view fields through the generated injector, so every use of tvSexBoy,
        // tvSexGirl, ivSearch or vpChoose below depends on this running first.
        ButterKnife.inject(this, view);

        fragmentList = new ArrayList<>();
        // List order fixes the page indices that initSelected and the page listener rely on: index
        // 0 is the boy page and index 1 is the girl page.
        fragmentList.add(BoyChooseFragment.newInstance("",""));
        fragmentList.add(GirlChooseFragment.newInstance("", ""));

        chooseTotalAdapter = new ChooseTotalAdapter(getChildFragmentManager(), fragmentList);
        vpChoose.setAdapter(chooseTotalAdapter);
        // With two pages the limit is 1, so neither page's fragment is torn down while the other
        // is shown.
        vpChoose.setOffscreenPageLimit(fragmentList.size()-1);

        // With no session the girl tab is selected. With a session, a user whose sex is "1" gets
        // the boy tab, and an empty sex or any other value gets the girl tab. With a session but
        // no user, nothing is selected, so the pager stays on page 0 and the tabs keep their
        // layout styling.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            initSelected(R.id.tv_sex_girl);
        }else {
            if (UserController.getInstance().getUser() != null) {
                if (TextUtils.isEmpty(UserController.getInstance().getUser().sex) || UserController.getInstance().getUser().sex.equals("") || UserController.getInstance().getUser().sex == null) {
                    initSelected(R.id.tv_sex_girl);
                }else {
                    if (UserController.getInstance().getUser().sex.equals("1")) {
                        initSelected(R.id.tv_sex_boy);
                    }else {
                        initSelected(R.id.tv_sex_girl);
                    }
                }
            }
        }

        initPager();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the injector's reset, so they are invalid until
        // the next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mParam1 = null;
        mParam2 = null;
        fragmentList = null;
        chooseTotalAdapter = null;
        System.gc();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sex_boy:
                initSelected(R.id.tv_sex_boy);
                break;
            case R.id.tv_sex_girl:
                initSelected(R.id.tv_sex_girl);
                break;
        }
    }

    /**
     * Any id other than tv_sex_boy is treated as the girl tab. setCurrentItem without smooth
     * scrolling jumps straight to the page. When that changes the page, the listener from
     * initPager calls back here with the same choice, which only reapplies the same styling.
     */
    private void initSelected(int id) {
        if (id == R.id.tv_sex_boy) {
            tvSexBoy.setTextColor(getContext().getResources().getColor(R.color.bg_Main));
            tvSexBoy.setBackgroundResource(R.drawable.bg_novel_choose_sex_white);

            tvSexGirl.setTextColor(getContext().getResources().getColor(R.color.text_color));
            tvSexGirl.setBackgroundResource(R.drawable.bg_novel_choose_sex_transparent);
            vpChoose.setCurrentItem(0, false);
        }else {
            tvSexGirl.setTextColor(getContext().getResources().getColor(R.color.bg_Main));
            tvSexGirl.setBackgroundResource(R.drawable.bg_novel_choose_sex_white);

            tvSexBoy.setTextColor(getContext().getResources().getColor(R.color.text_color));
            tvSexBoy.setBackgroundResource(R.drawable.bg_novel_choose_sex_transparent);
            vpChoose.setCurrentItem(1, false);
        }
    }

    private void initPager() {
        vpChoose.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reverses initSelected's mapping, so any index other than 0 selects the girl tab.
                if (i == 0) {
                    initSelected(R.id.tv_sex_boy);
                }else {
                    initSelected(R.id.tv_sex_girl);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Called by the injector on each tap of the search icon, after onClick(View), which ignores
     * that id.
     */
    public void onClick() {
        startActivityWithFragment(SearchFragment.newInstance("", ""));
    }
}
