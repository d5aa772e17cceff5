/*
 * Lists the safety events recorded for the vehicle bound in the application. On create it
 * registers itself in MyApplication's activity registry, builds the list with an empty view, and
 * requests events with the stored car ID as the "carId" parameter. The "data.events" array in the
 * response becomes SafeMessage entries of time, address and name, which are shown through
 * SafeHelperAdapter. The registration is removed in onStop.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.SafeHelperAdapter;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.entity.SafeMessage;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeHelperActivity extends Activity implements Http.Callback{

    private ImageView goback;

    private ListView listview;

    /**
     * Created once in initView. Every successful response appends to it.
     */
    private List<SafeMessage> messages;

    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_helper);
        // This key must match the one removed in onStop.
        MyApplication.addActivity("SafeHelperActivity",this);
        initView();
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.removeActivity("SafeHelperActivity");
    }

    private void initView() {
        messages = new ArrayList<>();
        empty = (TextView) findViewById(R.id.safe_helper_empty);
        goback = (ImageView) findViewById(R.id.safe_helper_goback);
        listview = (ListView) findViewById(R.id.safe_helper_listview);
        // The ListView shows this text while it has no adapter or no items.
        listview.setEmptyView(empty);

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {

        MyApplication application = (MyApplication)getApplication();
        String carID = application.getCarID();
        // With no bound car, no request is sent, a toast tells the user, and the empty view stays
        // visible.
        if (carID != null) {

            Http http = Http.getInstance();
            // The callback is set before the request so that this activity gets the reply.
            http.setCallback(this);
            Map<String,Object> params = new HashMap<>();
            params.put("carId", carID);
            http.get(this,"https://api.fleet.example:4080/aapi/v1/events", params);

        }else {
            Toast.makeText(this,"还没有绑定车辆",Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onResponse(JSONObject jsonObject) {

        String type = jsonObject.optString("type");
        if ("success".equals(type)) {
            JSONObject data = jsonObject.optJSONObject("data");
            JSONArray events = data.optJSONArray("events");
            // With zero events no adapter is set, so the empty view remains.
            if (events.length() > 0) {
                for (int i=0;i<events.length();i++) {
                    JSONObject event = events.optJSONObject(i);
                    String time = event.optString("occur_at");
                    String name = event.optString("name");
                    String info = event.optString("info");
                    JSONObject details = null;
                    String address = null;
                    try {
                        // "info" is JSON inside a string, and the address sits at
                        // info.address.address. If the string fails to parse or the object is
                        // missing, the address stays null and the event is still added.
                        details = new JSONObject(info);
                        JSONObject place = details.optJSONObject("address");
                        address = place == null ? null : place.optString("address");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SafeMessage message = new SafeMessage(time,address,name);
                    messages.add(message);
                }

                    // The adapter is bound after all events have been added.
                    SafeHelperAdapter adapter = new SafeHelperAdapter(messages,this);
                    listview.setAdapter(adapter);
            }
        }
    }

    @Override
    public void setWebException(WebException webException) {

        // Network errors are only shown as a toast. The list is left as it is.
        Toast.makeText(this,webException.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
