/*
 * Fetches and lists the earlier reports filed for one order, either damage reports or cost
 * reports. The intent's "id" extra picks the order and its "where" extra picks the kind: "damage"
 * makes this activity the Http callback, and any other value installs a CostReportCallback. Each
 * handler parses the response's "data" array into ReportHestory entries in the shared list field,
 * then binds a new ReportHestoryAdapter to the ListView. initView must run before initData,
 * because the handlers write into the list and view created there.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.ReportHestoryAdapter;
import com.ralritor.dd.ralritor.entity.ReportHestory;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportHestoryActivity extends AppCompatActivity implements Http.Callback{

    private ImageButton goback;

    private ListView listView;

    private TextView title;

    /**
     * Holds the "where" extra. It chooses which request is sent, and the damage handler passes it
     * to the adapter as the display mode.
     */
    private String where;

    /**
     * Replaced with a new list for every parsed record, so each ReportHestory gets its own photo
     * list and not one shared by all records.
     */
    private ArrayList<String> imgUrl;

    /**
     * Backs the adapter and is shared by both response handlers. Both append to it, and only the
     * cost handler clears it first.
     */
    private List<ReportHestory> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_bill_hestory);
        // Views and lists must exist before the request is sent, because the response handlers use
        // them.
        initView();
        initData();
    }

    private void initData() {
        String order_id = getIntent().getStringExtra("id");
        where = getIntent().getStringExtra("where");
        // Only the damage kind changes the title. For costs the layout's own title stays.
        if ("damage".equals(where)) {
            title.setText("货损上报记录");
        }
        // The callback is set on the instance right before each request, so the response reaches
        // the parser that matches the request.
        Http http = Http.getInstance();
        if ("damage".equals(where)) {
            http.setCallback(this);
            Map<String,Object> params = new HashMap<>();
            // The parameter map is empty because the order id is carried in the URL that
            // RalriTorCodeConfig builds.
            http.get(this,RalriTorCodeConfig.SEARCHDAMAGE(order_id), params);
        } else {
            // Any other value, including a null "where", takes the cost-history branch.
            http.setCallback(new CostReportCallback());
            Map<String,Object> params = new HashMap<>();
            http.get(this,RalriTorCodeConfig.SEARCHCOSTHESTORY(order_id), params);
        }

    }

    private void initView() {
        title = (TextView) findViewById(R.id.report_hestory_title);
        goback = (ImageButton) findViewById(R.id.cost_hestory_goback);
        listView = (ListView) findViewById(R.id.cost_hestory_list);

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgUrl = new ArrayList<>();
        list = new ArrayList<>();
    }




    /**
     * Http.Callback
     * @param jsonObject
     */
    @Override
    public void onResponse(JSONObject jsonObject) {

            // A record that cannot be read is left out; the others are shown.
            String type = jsonObject.optString("type");
            // Here the type is compared ignoring case, while the cost handler needs exactly
            // "success". Any other type leaves the list and the adapter unchanged.
            if ("success".equalsIgnoreCase(type)) {
                JSONArray data = jsonObject.optJSONArray("data");
                for (int i=0;i<data.length();i++){
                    try {
                    JSONObject object = data.optJSONObject(i);
                    String locationStr = object.optString("location");
                    // The location is a JSON object encoded as a string. An empty string is parsed
                    // as "{}", so every optString below returns "" and no exception is thrown. A
                    // non-empty string that is not valid JSON throws, and that record is skipped.
                    JSONObject location = new JSONObject(locationStr.isEmpty() ? "{}" : locationStr);
                    String city = location.optString("city");
                    String district = location.optString("district");
                    String address = location.optString("address");
                    // The parts are joined with no separator. For example, city "A", district "B"
                    // and address "C" give "ABC", and any missing key adds "".
                    String result_addr = city + district + address;
                    String damage_type = object.optString("damage_type");
                    String damageType = changeDamage(damage_type);
                    String note = object.optString("note");
                    String photos = object.optString("photos");
                    // Photos also arrive as a JSON array inside a string. An empty string gives a
                    // record with no image URLs.
                    JSONArray array = new JSONArray(photos.isEmpty() ? "[]" : photos);
                    imgUrl = new ArrayList<>();
                    for (int j=0;j<array.length();j++){
                        String img_url = array.optString(j);
                        System.out.println("url" + img_url);
                        imgUrl.add(img_url);
                    }
                    ReportHestory damage = new ReportHestory(result_addr,damageType,note,imgUrl);
                    list.add(damage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is rebuilt only once, after the whole array has been parsed.
                listView.setAdapter(new ReportHestoryAdapter(list,where));
            }
    }

    @Override
    public void setWebException(WebException webException) {

    }

    /**
     * 费用类型转换
     * @param costTypeValue
     * @return
     */
    public String changeCostType(String costTypeValue) {

        // Trims the code and removes every space, so " up_stair " and "up _stair" both match. A
        // code outside the five known ones gives null.
        String result = null;
        String replace = costTypeValue.trim().replace(" ","");
        if ("up_stair".equals(replace)) {
            result = "上楼费";
        } else if("handling_charges".equals(replace)) {
            result = "装卸费";
        } else if("packing_charges".equals(replace)) {
            result = "包装费";
        } else if("warehouse_entry".equals(replace)) {
            result = "进舱费";
        } else if("other".equals(replace)) {
            result = "其他";
        }
        return result;
    }

    /**
     * 货损状态的转换
     * @param damageTypes
     * @return
     */
    public String changeDamage(String damageTypes) {

        // Splits on commas and replaces each known code with its label. Unknown codes are kept as
        // they are, and the pieces are joined again with commas. For example, "packing_damage,foo"
        // gives the first label followed by ",foo". Pieces are not trimmed, so " other" stays
        // unmapped.
        String result;
        String[] split = damageTypes.split(",");
        StringBuilder buffer = new StringBuilder("");
        String temp = null;
        for (int i=0;i<split.length;i++) {
            temp = split[i];
            if (split[i].equals("packing_damage")) {
                temp = "外包装损坏";
            }else if (split[i].equals("goods_charges")) {
                temp = "货物损坏";
            }else if (split[i].equals("other")){
                temp = "其他";
            }
            buffer.append(temp);
            buffer.append(",");
        }
        String resultStr = buffer.toString();
        // Removes the trailing comma. split always returns at least one element, so the buffer is
        // never empty and the substring is safe. An empty input gives "".
        result = resultStr.substring(0,resultStr.length() -1);
        return result;
    }

    /**
     * 费用上报记录显示
     */
    public class CostReportCallback implements Http.Callback {
        /**
         * Parses the cost-history reply the same way the damage handler does, but keeps only the
         * street address and adds the cost amount.
         */
        @Override
        public void onResponse(JSONObject jsonObject) {

                // A record that cannot be read is left out; the others are shown.
                String type = jsonObject.optString("type");
                // The list is cleared before the type is checked. A reply that is not a success
                // therefore empties the list but leaves the old adapter in place.
                list.clear();
                if ("success".equals(type)) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    for (int i=0;i<data.length();i++) {
                        try {
                        JSONObject object = data.optJSONObject(i);
                        String locationStr = object.optString("location");
                        JSONObject location = new JSONObject(locationStr.isEmpty() ? "{}" : locationStr);
                        String address = location.optString("address");
                        String cost_type = object.optString("cost_type");
                        // An unknown cost code gives null here, and that null is stored in the
                        // record.
                        String costType = changeCostType(cost_type);

                        String cost = object.optString("cost");
                        String note = object.optString("note");
                        String photos = object.optString("photos");
                        JSONArray array = new JSONArray(photos.isEmpty() ? "[]" : photos);
                        imgUrl = new ArrayList<>();
                            for (int j = 0;j<array.length();j++) {
                                String img_url = array.optString(j);
                                imgUrl.add(img_url);
                            }
                        // This five-argument constructor also takes the cost amount, as the raw
                        // string from the response.
                        ReportHestory reportHestory = new ReportHestory(address,costType,cost,note,imgUrl);
                        list.add(reportHestory);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // The display mode is always "cost" here, whatever "where" held.
                    listView.setAdapter(new ReportHestoryAdapter(list,"cost"));
                }
        }

        @Override
        public void setWebException(WebException webException) {

        }
    }
}
