/*
 * Base for fragments that take part in the host's back handling. It requires the host activity to
 * implement BackHandledInterface and reports itself to the host as the top fragment each time it
 * starts. It can open PopActivity with another fragment passed through a static field. Subclasses
 * supply onBackPressed.
 */
package com.lanlevel.app.fragment.base;

import android.content.Intent;
import android.os.Bundle;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.tframework.tinterface.BackHandledInterface;

public abstract class BackHandledFragment extends BaseFragment {

    protected BackHandledInterface mBackHandledInterface;
    /**
     * These are static, so each value is shared by all instances and by any class that reads it,
     * not kept per fragment.
     */
    public static String title;
    public static int titleResId;
    public static int topRightTextResId;
    public static String topRightText;


    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast in onCreate so that mBackHandledInterface is non-null for onStart and every
        // later call.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 告诉FragmentActivity, 当前Fragment 在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }

    public void startActivityWithFragment(BackHandledFragment currentFragemnt) {
        // The fragment is handed over through a static field rather than the Intent, so it must be
        // set before startActivity, and a later call overwrites it.
        PopActivity.gCurrentFragment = currentFragemnt;
        startActivity(new Intent(getActivity(), PopActivity.class));
    }

    public void startActivityWithFragmentFinish(BackHandledFragment currentFragemnt) {
        PopActivity.gCurrentFragment = currentFragemnt;
        startActivity(new Intent(getActivity(), PopActivity.class));
        // Finishes the host after launching, so PopActivity replaces the current screen instead of
        // stacking above it.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
