/*
 * Stores app settings and user state as key-value pairs in one private SharedPreferences file,
 * reached through a single instance created on the first getInstance call. Every setter opens a
 * fresh editor, puts one value and calls commit, which writes synchronously, so the next getter
 * sees the value. Getters read the same file with fixed defaults: true for the first-run flag,
 * "-1" for the user id, "" for the read tip, 0 for per-chapter flags and null for most other
 * strings. Search history is kept as one JSON array string that the history methods read, reorder
 * and rewrite whole.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPrefsUtil {

    private static SharedPrefsUtil instance;
    private Context mContext;

    private static final String PREF_NAME = "userInfo";
    private static final String USER_ID = "uId";
    private static final String USER_NAME = "userName";
    private static final String JSON_DIRECTORY = "directoryJson";
    private static final String BITMAP_JSON = "bitmapJson";
    /**
     * USER_ID and uId hold the same key string, so setuId writes the entry that getuId reads.
     */
    private static final String uId = "uId";
    private static final String IS_FIRST_RUN = "isFirstRun";
    private static final String IS_FIRST_CHAPTER = "firstChapter";
    private static final String LATEST_ACCOUNT = "latestAccount";
    private static final String LATEST_PASSWORD = "latestPsw";
    private static final String SESSION_TOKEN = "token";
    private static final String FIRST_RUN = "firstRun";
    private static final String LANUAGE_TYPE = "lanuageType";
    private static final String ACCOUNT = "account";
    private static final String LATEST_PWD = "latestPwd";
    private static final String REGISTER_URL = "registerUrl";
    private static final String SEARCH_HISTROY = "searchHistory";
    private static final String LOGIN_FB_ACCOUNT = "fbAccount";
    private static final String LOGIN_FB_AVATAR = "fbAvatar";
    private static final String LOGIN_TYPE = "loginType";
    private static final String FROM_ACCOUNT = "fromAccount";
    private static final String SHOW_DIALOG = "showDialog";
    private static final String FIRST_ENTER_BOOK = "firstBook";
    private static final String SHOW_CALLED_DIALOG = "showCalledDialog";
    private static final String CALL_DATE = "callDate";
    private static final String CHANNEL_NAME = "channelName";
    private static final String CENTER_CLICK_FIRST = "centerclickfirst";

    private static final String JUMP_TYPE = "jumpType";

    private static final String REGISTER_TEL = "registerTel";
    private static final String READ_TIP_INFO = "readTipInfo";

    private static final String SHARE_TITLE = "shareTitle";
    private static final String SHARE_CONTENT = "shareContent";
    private static final String SHARE_URL = "shareUrl";
    private static final String SHARE_ICON_URL = "shareIconUrl";

    /**
     * 搜索历史最大保存数量
     */
    private static int MAX_SEARCH_HISTORY_COUNT = 20;

    private SharedPrefsUtil(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so two threads cannot each create an instance; later calls return the existing
     * one and ignore their context argument, so the first context is kept for as long as the
     * instance lives.
     */
    public static synchronized SharedPrefsUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsUtil(context);
        }
        return instance;
    }


    public boolean getIsFirstRun() {
        // Reads true until setFirstRunComplete has stored false.
        return getSharedPreferences().getBoolean(IS_FIRST_RUN, true);
    }

    public void setFirstRunComplete() {
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putBoolean(IS_FIRST_RUN, false);
        sp.commit();
    }

    public void setSession(String session) {
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(SESSION_TOKEN, session);
        sp.commit();
    }

    public String getSession() {
        SharedPreferences sp = getSharedPreferences();
        String token = sp.getString(SESSION_TOKEN, null);
        return token;
    }

    public void setFirstRun(String firstRun){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(FIRST_RUN, firstRun);
        sp.commit();
    }

    public String getFirstRun(){
        SharedPreferences sp = getSharedPreferences();
        String token = sp.getString(FIRST_RUN, null);
        return token;
    }

    public void setLatestAccount(String account){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(LATEST_ACCOUNT, account);
        sp.commit();
    }

    public String getLatestAccount(){
        SharedPreferences sp = getSharedPreferences();
        String token = sp.getString(LATEST_ACCOUNT, null);
        return token;
    }

    public void setLatestPwd(String pwd){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(LATEST_PWD, pwd);
        sp.commit();
    }

    public void setLanuageType(String lanuageType){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(LANUAGE_TYPE, lanuageType);
        sp.commit();
    }

    public String getLanuageType(){
        SharedPreferences sp = getSharedPreferences();
        String token = sp.getString(LANUAGE_TYPE, null);
        return token;
    }

    /**
     * The bookId itself is the key, with no prefix, so these entries share one key space with the
     * named constants above.
     */
    public String getDirectoryCache(String bookId){
        SharedPreferences sp = getSharedPreferences();
        String data =  sp.getString(bookId, null);
        return data;
    }

    public String getRegisterUrl(){
        return getSharedPreferences().getString(REGISTER_URL, null);
    }


    //判断章节是否自动付费
    public void setIsAutoPay(String bookId ,String chapterId, int isAutoPay){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        // The key joins both ids with a dash, e.g. book "12" and chapter "345" give "12-345".
        sp.putInt(bookId + "-" + chapterId, isAutoPay);
        sp.commit();
    }
    public int getIsAutoPay(String bookId ,String chapterId){
        // With no session token stored (null or empty) this returns 0 whatever value was saved, so
        // a stored flag only shows while a token is present.
        if(TextUtils.isEmpty(getSession())){
            return 0;
        }else{
            return getSharedPreferences().getInt(bookId + "-" + chapterId, 0);
        }
    }

    public void setIsFav(String bookId ,String chapterId, int isAutoPay){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        // The "==" separator keeps these keys apart from the auto-pay keys of the same pair, e.g.
        // "12==345" against "12-345".
        sp.putInt(bookId + "==" + chapterId, isAutoPay);
        sp.commit();
    }
    public int getIsFav(String bookId ,String chapterId){
        // Gated on the session token the same way as getIsAutoPay, returning 0 without one.
        if(TextUtils.isEmpty(getSession())){
            return 0;
        }else{
            return getSharedPreferences().getInt(bookId + "==" + chapterId, 0);
        }
    }

    public void setIsBack(String back){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString("back", back);
        sp.commit();
    }
    public String getIsBack(){
        return getSharedPreferences().getString("back", null);
    }

    public void setLatestPassword(String password) {
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(LATEST_PASSWORD, password);
        sp.commit();
    }

    public void addSearchHistory(String key){
        // Null or empty keys are ignored and nothing is written.
        if(key == null || key.length() < 1){
            return;
        }
        SharedPreferences.Editor sp = getSharedPreferencesEditor();

        List<String> list = getSearchHistory();

        int index = list.indexOf(key);

        // Order of cases: a key already first leaves the list untouched; a key further down is
        // moved to the front; a new key on a full list first drops the oldest entry at index 19,
        // keeping the size at 20. Example: ["a","b","c"] plus "c" finds index 2, removes it, then
        // inserts at 0 to give ["c","a","b"].
        if(index == 0){
            return;
        }else if(index > 0){
            list.remove(key);
        }else if(list.size() == MAX_SEARCH_HISTORY_COUNT){
            list.remove(MAX_SEARCH_HISTORY_COUNT - 1);
        }

        list.add(0, key);

        // The whole list is serialized back as one JSON array string, replacing the stored one.
        sp.putString(SEARCH_HISTROY, new JSONArray(list).toString());
        sp.commit();
    }

    public List<String> getSearchHistory(){
        // A missing entry defaults to "[]" and gives an empty list; stored text that fails to
        // parse is logged and also gives an empty list.
        String history = getSharedPreferences().getString(SEARCH_HISTROY, "[]");
        JSONArray array;
        try {
            array = new JSONArray(history);
        } catch (JSONException e) {
            e.printStackTrace();
            array = new JSONArray();
        }

        List<String> historyList = new ArrayList<String>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // optString turns each array element into a String, so the result always holds
            // strings.
            historyList.add(array.optString(i));
        }

        return historyList;
    }
    public void clearSearchHistory() {
        String history = getSharedPreferences().getString(SEARCH_HISTROY, "[]");
        JSONArray array;
        try {
            array = new JSONArray(history);
        } catch (JSONException e) {
            e.printStackTrace();
            array = new JSONArray();
        }

        List<String> historyList = new ArrayList<String>(array.length());
        for (int i = 0; i < array.length(); i++) {
            historyList.add(array.optString(i));
        }
        // The parsed entries are discarded, so the net effect is writing an empty array "[]"
        // through addHistory.
        historyList.clear();
        addHistory(historyList);
    }

    /**
     * Replaces the entire stored history with the given list in its given order; nothing is merged
     * or capped here.
     */
    public void addHistory(List<String> historyList){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();

        sp.putString(SEARCH_HISTROY, new JSONArray(historyList).toString());
        sp.commit();
    }

    public void setJumpType(String jumpType) {
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(JUMP_TYPE, jumpType);
        sp.commit();
    }

    public String getJumpType() {
        return getSharedPreferences().getString(JUMP_TYPE, null);
    }

    private SharedPreferences getSharedPreferences() {
        // Looked up on every call rather than cached; MODE_PRIVATE keeps the file to this app.
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getSharedPreferencesEditor() {
        // Each call returns a new editor, so a value only reaches the file if commit is called on
        // the same editor that put it.
        return getSharedPreferences().edit();
    }

    public void setuId(String ui) {
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(USER_ID, ui);
        sp.commit();
    }

    public String getuId() {
        // Returns "-1" when no user id has been stored.
        return getSharedPreferences().getString(uId, "-1");
    }

    public void setReadFirst(String key){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(READ_TIP_INFO, key);
        sp.commit();
    }

    public String getReadFirst(){
        // Defaults to an empty string, not null, unlike most getters here.
        return getSharedPreferences().getString(READ_TIP_INFO, "");
    }

    public void setCenterClickFirst(String key) {
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(CENTER_CLICK_FIRST, key);
        sp.commit();
    }

    public String getCenterClickFirst() {
        return getSharedPreferences().getString(CENTER_CLICK_FIRST, null);
    }

    public void setFBLogin(String string){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        // The value goes under the LOGIN_TYPE key.
        sp.putString(LOGIN_TYPE, string);
        sp.commit();
    }

    public void setFirstEnterBook(String string){
        SharedPreferences.Editor sp = getSharedPreferencesEditor();
        sp.putString(FIRST_ENTER_BOOK, string);
        sp.commit();
    }

    public String getFirstEnterBook(){
        return getSharedPreferences().getString(FIRST_ENTER_BOOK, null);
    }
}
