package com.lanlevel.app;

import static org.robolectric.Shadows.shadowOf;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Makes Robolectric start the app as a device without Google Play services would: the content
 * providers that the manifest declares are started, as Android does and Robolectric does not (the
 * Facebook SDK initialises itself in its provider), and Google's advertising-id service, which is
 * not on this device, cannot be bound (the Facebook SDK would wait for it for ever). Robolectric
 * runs every test of a class in one process, so the static state that the app and its libraries
 * keep for the life of a process is cleared first, as a new process would have it.
 */
public class AppTestLifecycle extends DefaultTestLifecycle {

    private static final String[][] STATICS = {
            {"com.lanlevel.tframework.protocol.SESSION", "instance"},
            {"com.lanlevel.tframework.utils.SharedPrefsUtil", "instance"},
            {"com.lanlevel.tframework.utils.SharedPreferencesUtil", "instance"},
            {"com.lanlevel.tframework.utils.CommonSharedPreferencesUtil", "instance"},
            {"com.lanlevel.tframework.utils.PropertiesUtil", "instance"},
            {"com.lanlevel.tframework.utils.LruCacheUtils", "instance"},
            {"com.lanlevel.tframework.utils.FileManager", "instance"},
            {"com.lanlevel.app.fragment.core.manager.ThemeManager", "instance"},
            {"com.lanlevel.app.controller.UserController", "mInstance"},
            {"com.lanlevel.app.activity.PopActivity", "gCurrentFragment"},
            {"com.lanlevel.app.activity.PopActivity", "gPopActivityListener"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    private static void set(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        for (String[] s : STATICS) {
            set(s[0], s[1], null);
        }
        set("com.lanlevel.app.activity.PopActivity", "gShowNavigationBar", Boolean.TRUE);
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.quyudu.app.FacebookInitProvider");
    }
}
