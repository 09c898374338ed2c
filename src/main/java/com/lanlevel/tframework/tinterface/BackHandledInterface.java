package com.lanlevel.tframework.tinterface;

import com.lanlevel.app.fragment.base.BackHandledFragment;

/**
 * Implemented by an activity that lets its shown fragment handle the back key first.
 */
public interface BackHandledInterface {

    void setSelectedFragment(BackHandledFragment selectedFragment);
}
