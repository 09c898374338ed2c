package com.lanlevel.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

public class WelComeActivity extends Activity {
	private ViewPager pager;
	private List<View> guides = new ArrayList<View>();
	private int curPos = 0;
	private ImageView curDot;
	private int offset;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guide is shown on first run, or on every launch while the gallery setting is on.
		// Otherwise the activity closes at once. Because the first-run flag is cleared here, later
		// launches depend only on the gallery setting.
		if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsFirstRun() || PropertiesUtil.getInstance().getShowGallery()) {
			setContentView(R.layout.welcomniwo);
			initView();
			SharedPrefsUtil.getInstance(getApplicationContext()).setFirstRunComplete();
		} else {
			finish();
		}
	}

	private void initView() {
	}

}
