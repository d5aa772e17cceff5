/*
 * Fetches the signed-in user's profile from the server and stores it in the shared UserManager.
 * getUserInfo puts an Authorization header built from the manager's token on Http, then issues a
 * GET with no parameters. The callback parses the reply and replaces the user only when its type
 * field is success.
 */
package com.ralritor.dd.ralritor.utils;

import android.app.Activity;

import com.ralritor.dd.ralritor.entity.User;
import com.ralritor.dd.ralritor.entity.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    /**
     * Assigned on each getUserInfo call and read by the callback, so the callback relies on
     * getUserInfo having run first.
     */
    private static UserManager userManager;

    public static void getUserInfo(Activity activity) {
        userManager = UserManager.getInstance();
        Http http = Http.getNewInstance();
        Http.putHeader("Authorization", "Bearer " + userManager.token);
        http.setCallback(new UserInfoCallback());
        String url = "/aapi/v1/users/actions/info";
        Map<String, Object> params = new HashMap<>();
        http.get(activity, "https://api.app.example:4080" + url, params);
    }

    private static class UserInfoCallback implements Http.Callback{

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                String type = jsonObject.getString("type");
                if (type != null && type.equals("success")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    User user = new User(data);
                    userManager.setUser(user);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setWebException(WebException webException) {

        }
    }
}
