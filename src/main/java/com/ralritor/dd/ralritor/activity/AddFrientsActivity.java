/*
 * Searches for users to add as friends. Tapping the next button sends the trimmed text from the
 * number field as the "condition" parameter of a GET request, and the Http callback methods on
 * this same activity receive the outcome. onResponse rebuilds the shared friend list from the
 * response's "data" array and binds a fresh adapter, while setWebException logs the error message
 * and shows it in a toast. The activity is registered with MyApplication under the key
 * "AddFrientsActivity" when created and removed under that same key in onStop.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.AddFriendAdapter;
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

public class AddFrientsActivity extends AppCompatActivity implements View.OnClickListener, Http.Callback {

    private TextView goback,next_step;
    private EditText searchNum;
    private ListView search_result;
    /**
     * Reused by every search; onResponse clears it first, so the results of an earlier query never
     * mix with the new ones.
     */
    private List<Friends> list = new ArrayList<>();
    private JSONArray result_array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_frients);
		//将Activity添加到Application中
        MyApplication.addActivity( "AddFrientsActivity", AddFrientsActivity.this);
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
		//把活动移除Application
        MyApplication.removeActivity( "AddFrientsActivity");
    }

    private void initView(){
        goback = (TextView) findViewById(R.id.add_frend_goback);
        next_step = (TextView) findViewById(R.id.add_friend_next);
        searchNum = (EditText) findViewById(R.id.add_friend_number);
        search_result = (ListView) findViewById(R.id.add_friend_list);
        goback.setOnClickListener(this);
        next_step.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_frend_goback:
                finish();
                break;
            case R.id.add_friend_next:
                // The input is trimmed, so "  138 " is sent as "138"; an empty field is still
                // sent, as an empty condition.
                String searchNum2 = searchNum.getText().toString().trim();
                Http friend_http = Http.getInstance();
                // The callback is set before each request so that the reply reaches this
                // activity's onResponse or setWebException.
                friend_http.setCallback(this);
                Map<String, Object> fmap = new HashMap<>();
                fmap.put("condition",searchNum2);
                friend_http.get(this, "https://server.example:4080/aapi/v1/contacts/actions/findUsers", fmap);
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        list.clear();
        result_array = jsonObject.optJSONArray("data");
        // An empty "data" array shows the emptied list and the not-found toast.
        if(result_array.length() != 0){
            for(int i = 0; i < result_array.length(); i++){
                JSONObject jb = result_array.optJSONObject(i);
                String id = jb.optString("id");
                String real_name = jb.optString("real_name");
                String avatar = jb.optString("avatar");
                String phone = jb.optString("phone");
                // Each array entry becomes one Friends row; optString yields an empty string for a
                // missing field, so an entry with missing fields still produces a row.
                Friends friends = new Friends(id,real_name,avatar,phone);
                list.add(friends);
            }
            // A new adapter is bound on every response instead of refreshing the old one, so the
            // list view always shows exactly the rows of the latest search.
            AddFriendAdapter adapter = new AddFriendAdapter(list, AddFrientsActivity.this);
            search_result.setAdapter(adapter);
        }else {
            search_result.setAdapter(new AddFriendAdapter(list, AddFrientsActivity.this));
            Toast.makeText(AddFrientsActivity.this, "没有搜索到此人，请输入正确的信息", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setWebException(WebException webException) {
        Log.i("addfriendException", webException.getMessage());
        Toast.makeText(AddFrientsActivity.this, webException.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
