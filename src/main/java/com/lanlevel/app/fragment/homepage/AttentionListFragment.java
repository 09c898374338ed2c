/*
 * newInstance turns on PopActivity.gShowNavigationBar, sets the shared static title to 关注列表,
 * clears the title resource and the top-right text, then stores its two strings in the arguments.
 * onCreateView inflates the trend-list layout and fills its ListView through AttentionListAdapter
 * with rows built in place.
 */
package com.lanlevel.app.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.homepage.AttentionListAdapter;
import com.lanlevel.app.bean.AttentionModel;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.quyudu.app.R;

import java.util.ArrayList;

/**
 * The authors that the user follows, like the trend list: fixed rows, as the user home page shows them.
 */
public class AttentionListFragment extends BaseFrameFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static AttentionListFragment newInstance(String param1, String param2) {
        // These statics are shared, so a later newInstance of any fragment overwrites them.
        PopActivity.gShowNavigationBar = true;
        title = "关注列表";
        titleResId = 0;
        topRightText = "";
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the trend-list layout; its ListView lv_trend holds the rows.
        View view = inflater.inflate(R.layout.layout_novel_trend_list_fragment, container, false);
        ArrayList<AttentionModel> models = new ArrayList<>();
        // Five rows that differ only in position, since each gets the same authorName.
        for (int i = 0; i < 5; i++) {
            AttentionModel model = new AttentionModel();
            model.authorName = "测试用户";
            models.add(model);
        }
        ((ListView) view.findViewById(R.id.lv_trend)).setAdapter(new AttentionListAdapter(getContext(), models));
        return view;
    }
}
