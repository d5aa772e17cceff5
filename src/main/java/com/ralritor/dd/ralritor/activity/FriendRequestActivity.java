/*
 * Lists the friend requests sent to the user. getData sends a GET with no parameters and registers
 * this activity as its callback. onResponse builds one Friends per entry from its id, status and
 * content and from the nested "Applicant" name and avatar. It then sets a FriendRequestAdapter on
 * the list. Request errors are not handled, so the list keeps no adapter and the empty view stays.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.FriendRequestAdapter;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.entity.Friends;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加好友请求界面
 */
public class FriendRequestActivity extends AppCompatActivity implements Http.Callback {

    private ImageView goback;
    private ListView listview;
    /**
     * Created in initView and appended to by onResponse.
     */
    private List<Friends> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_request);
        MyApplication.addActivity("FriendRequestActivity", this);
        initView();
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.removeActivity("FriendRequestActivity");
    }

    private void getData() {

        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> params = new HashMap<>();
        http.get(this, "https://api.fleet-app.example:4080/aapi/v1/contacts/actions/findApply", params);

    }

    private void initView() {
        list = new ArrayList<>();
        goback = (ImageView) findViewById(R.id.friend_request_goback);
        listview = (ListView) findViewById(R.id.friend_request_list);
        TextView empty = (TextView) findViewById(R.id.friend_request_empty);
        // Shown while the list has no adapter or an empty one.
        listview.setEmptyView(empty);

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String type = jsonObject.optString("type");
        if ("success".equals(type)) {
            JSONArray data = jsonObject.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.optJSONObject(i);
                String id = obj.optString("id");
                String status = obj.optString("status");
                String content = obj.optString("content");
                // Name and avatar come from the nested "Applicant" object; id, status and content
                // come from the request entry itself.
                JSONObject object = obj.optJSONObject("Applicant");
                String name = object.optString("real_name");
                String avatar = object.optString("avatar");

                // Arguments go in the order name, avatar, id, content, status.
                Friends friends = new Friends(name, avatar, id, content, status);

                list.add(friends);

            }

        }

        // Set outside the success check, so a non-success answer gives an empty adapter and the
        // friend_request_empty view shows.
        FriendRequestAdapter adapter = new FriendRequestAdapter(list, this);
        listview.setAdapter(adapter);

    }

    @Override
    public void setWebException(WebException e) {

    }
}
