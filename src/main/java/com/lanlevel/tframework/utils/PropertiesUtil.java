package com.lanlevel.tframework.utils;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings from assets/config.properties.
 */
public class PropertiesUtil {

    private static PropertiesUtil instance;
    private final Properties properties = new Properties();

    private PropertiesUtil() {
        try (InputStream in = AppUtils.getAppContext().getAssets().open("config.properties")) {
            properties.load(in);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public static synchronized PropertiesUtil getInstance() {
        if (instance == null) {
            instance = new PropertiesUtil();
        }
        return instance;
    }

    /**
     * Whether the welcome guide shows on every start, not only the first.
     */
    public boolean getShowGallery() {
        return Boolean.parseBoolean(properties.getProperty("showGallery"));
    }
}
