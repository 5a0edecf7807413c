package com.synerio.wohenhao.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.synerio.wohenhao.model.UserResult;

/**
 * The signed-in user, stored as JSON in AppPreferences under "user" when login succeeds and
 * removed on logout.
 */
public class AccountUtil {

    private static final String KEY_USER = "user";

    public static void saveUser(Context context, UserResult user) {
        AppPreferences.getInstance(context).putString(KEY_USER, JSON.toJSONString(user));
    }

    /**
     * @return the stored user, or null when nobody is signed in
     */
    public static UserResult getUser(Context context) {
        String json = AppPreferences.getInstance(context).getString(KEY_USER);
        return json == null ? null : JSON.parseObject(json, UserResult.class);
    }

    public static boolean isLoggedIn(Context context) {
        return getUser(context) != null;
    }

    /**
     * @return the signed-in user's uid, or null when signed out
     */
    public static String getUserId(Context context) {
        UserResult user = getUser(context);
        return user == null ? null : user.getUid();
    }

    public static String getToken(Context context) {
        UserResult user = getUser(context);
        return user == null ? null : user.getToken();
    }

    /**
     * Whether uid is the signed-in user's.
     */
    public static boolean isCurrentUser(Context context, String uid) {
        String userId = getUserId(context);
        return userId != null && userId.equals(uid);
    }

    public static void logout(Context context) {
        AppPreferences.getInstance(context).remove(KEY_USER);
    }
}
