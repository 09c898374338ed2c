package com.lanlevel.app;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

/**
 * Starts the content providers that the manifest declares, as Android does when the app starts
 * and Robolectric does not: the Facebook SDK initialises itself in its provider.
 */
public class AppTestLifecycle extends DefaultTestLifecycle {

    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.quyudu.app.FacebookInitProvider");
    }
}
