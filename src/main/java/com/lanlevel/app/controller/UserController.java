/*
 * Keeps the signed-in user's profile in memory in a single shared controller. It decides whether
 * the user is logged in by checking both that profile and the session saved in shared preferences.
 * signout clears the profile and drops the shared instance. It also wipes the saved session, the
 * in-memory token, the last password and the login flag, so the next getInstance call builds an
 * empty controller.
 */
package com.lanlevel.app.controller;

import android.content.Context;
import android.text.TextUtils;

import com.quanenor.api.table.UserTable;
import com.lanlevel.tframework.TFrameworkApp;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

public class UserController {

    private static UserController mInstance = null;

    //用户资料
    private UserTable userTable;

    /**
     * Creates the instance on first call and passes the application object as context; the
     * constructor keeps nothing from it.
     */
    public static UserController getInstance() {
        if (mInstance == null) {
            mInstance = new UserController(TFrameworkApp.getInstance());
        }
        return mInstance;
    }

    protected UserController(Context applicatinContext) {

    }

    /**
     * 获取用户资料
     *
     * @return
     */
    public UserTable getUser() {
        return userTable;
    }

    /**
     * 设置用户资料
     *
     * @param userTable
     */
    public void setUserTable(UserTable userTable) {
        this.userTable = userTable;
    }

    /**
     * 用户资料已经加载完成
     *
     * @return
     */
    public boolean isUserReady() {
        // Both a non-null profile and a non-empty saved session are required. If either is missing
        // the result is false, as it is right after signout.
        if (userTable != null
                && !TextUtils.isEmpty(SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).getSession())) {
            return true;
        }
        return false;
    }

    /**
     * 注销
     */
    public void signout() {
        userTable = null;
        // Dropping the shared instance means the next getInstance returns a new controller with no
        // profile set.
        mInstance = null;
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setSession(null);

        SESSION.getInstance().token = null;
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setLatestPwd(null);
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setFBLogin(null);
    }

}
