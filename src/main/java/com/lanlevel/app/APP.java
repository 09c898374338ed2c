/*
 * Runs as the Android application object: onCreate stores it in a static field and initialises the
 * UILUtil singleton, and the two fragment stacks live on it for as long as the process does.
 */
package com.lanlevel.app;

import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.tframework.TFrameworkApp;
import com.lanlevel.tframework.utils.UILUtil;

import java.util.Stack;

/**
 * The application. Keeps the stacks of fragments that PopActivity shows: every fragment pushed,
 * and the root fragment of each PopActivity.
 */
public class APP extends TFrameworkApp {

    private static APP instance;

    private final Stack<BackHandledFragment> fragments = new Stack<BackHandledFragment>();
    private final Stack<BackHandledFragment> parentfragments = new Stack<BackHandledFragment>();

    public static APP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        UILUtil.getInstance().init();
    }

    public Stack<BackHandledFragment> getFragments() {
        return fragments;
    }

    public Stack<BackHandledFragment> getParentfragments() {
        return parentfragments;
    }

    public BackHandledFragment getLastParentfragment() {
        // Throws EmptyStackException when no parent fragment has been pushed.
        return parentfragments.peek();
    }
}
