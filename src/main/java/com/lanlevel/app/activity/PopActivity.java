/*
 * Pop-up activity that hosts a chain of BackHandledFragment pages configured through static
 * fields. onCreate reads gShowNavigationBar to pick the layout and adds gCurrentFragment, and
 * gPopActivityListener receives top-right clicks. addFragment pushes each page onto both APP
 * stacks, getFragments and getParentfragments. onBack pops getFragments: if the popped page is the
 * current one it also pops the parent stack and finishes, otherwise it removes that page and shows
 * the last parent again. Titles come from static fields of BackHandledFragment and are reapplied
 * on each add and pop.
 */
package com.lanlevel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lanlevel.app.APP;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.tframework.tinterface.BackHandledInterface;
import com.quyudu.app.R;
import com.umeng.analytics.MobclickAgent;

public class PopActivity extends FragmentActivity implements BackHandledInterface {
    /**
     * Static, so it outlives this instance and is read by the next PopActivity's onCreate; onBack
     * resets it to the previous parent or to null.
     */
    public static BackHandledFragment gCurrentFragment;
    TextView mTitle;
    TextView mTopRightButton;
    public static Boolean gShowNavigationBar = true;
    private BackHandledFragment mBackHandedFragment;
    private boolean hadIntercept;
    public static PopActivityListener gPopActivityListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is fixed per instance at creation; changing gShowNavigationBar later affects
        // only new instances.
        setContentView(gShowNavigationBar ? R.layout.layout_pop_with_navigation_bar : R.layout.layout_pop_without_navigation_bar);
        ButterKnife.inject(this);
        if (gCurrentFragment != null) {
            addFragment(gCurrentFragment);
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        try {
            // Same order as the main activity's exit path: fragment first, then back stack, then
            // default back handling. Exceptions are only printed.
            if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void addFragment(BackHandledFragment selectedFragment) {
        try {
            showTitles();
            // Pushed onto both stacks; onBack compares the top of getFragments with
            // gCurrentFragment to decide between finishing and popping.
            APP.getInstance().getFragments().push(selectedFragment);
            APP.getInstance().getParentfragments().push(selectedFragment);
            gCurrentFragment = selectedFragment;
            // A fragment that is already added skips the add transaction but is still shown below.
            if (selectedFragment.isAdded()) {
            } else {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft1 = fm.beginTransaction();
                ft1.add(R.id.container, selectedFragment);
                // commitAllowingStateLoss lets the add proceed even after state is saved, but the
                // change may then be lost on restore.
                ft1.commitAllowingStateLoss();
            }
            showFragment(selectedFragment);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft1 = fm.beginTransaction();
        ft1.setCustomAnimations(R.anim.tf_push_right_in, R.anim.tf_push_left_out);
        ft1.show(fragment);
        ft1.commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft1 = fm.beginTransaction();
        ft1.setCustomAnimations(R.anim.tf_push_right_in, R.anim.tf_push_left_out);
        ft1.hide(fragment);
        ft1.commitAllowingStateLoss();

    }

    public void removeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft1 = fm.beginTransaction();
        ft1.hide(fragment);
        ft1.remove(fragment);
        // Unlike the other transactions this uses commit, which throws if the activity state has
        // already been saved.
        ft1.commit();

    }

    public void onBack() {
        try {
            if (APP.getInstance().getFragments().size() > 0) {
                BackHandledFragment fragment = (BackHandledFragment) APP.getInstance().getFragments().pop();
                // Example: with stacks [A] and gCurrentFragment A, popping A equals the current
                // page, so the parent stack is popped, gCurrentFragment becomes null and the
                // activity finishes.
                if (gCurrentFragment.equals(fragment)) {
                    APP.getInstance().getParentfragments().pop();
                    if (APP.getInstance().getParentfragments().size() > 0) {
                        gCurrentFragment = APP.getInstance().getLastParentfragment();
                    } else {
                        gCurrentFragment = null;
                    }
                    finish();
                } else {
                    // The popped page is not the current one, so only that page is removed and the
                    // activity stays open.
                    popFragment(fragment);
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void popFragment(Fragment fragment) {
        hideFragment(fragment);
        removeFragment(fragment);
        // The last parent is shown again, with the titles of the static fields.
        BackHandledFragment bFragment = APP.getInstance().getLastParentfragment();
        showTitles();
        showFragment(bFragment);
    }

    private void showTitles() {
        if (gShowNavigationBar) {
            // A non-zero resource id takes precedence over the plain string, both for the title
            // and for the top-right text.
            if (BackHandledFragment.titleResId != 0) {
                mTitle.setText(BackHandledFragment.titleResId);
            } else {
                mTitle.setText(BackHandledFragment.title);
            }

            if (BackHandledFragment.topRightTextResId != 0) {
                mTopRightButton.setText(BackHandledFragment.topRightTextResId);
            } else {
                mTopRightButton.setText(BackHandledFragment.topRightText);
            }

        }
    }

    public void onTopRightClick(View v) {

        // Without a listener set, top-right clicks do nothing.
        if (gPopActivityListener != null) {
            gPopActivityListener.onTopRightClick();
        }
    }

    public interface PopActivityListener {
        void onTopRightClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
