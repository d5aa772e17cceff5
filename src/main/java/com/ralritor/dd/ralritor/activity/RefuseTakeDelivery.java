/*
 * Collects the reasons a delivery was refused and posts them to the server. Six check boxes share
 * one reason string: each adds its label when checked and removes it when unchecked. The free-text
 * remarks are read only when submit is tapped. Submitting puts the order id from the "id" extra
 * into the refusal URL and posts reason and note, and a "success" reply closes the screen. The
 * title bar is a NavigationBarFragment, and its left-click callback also closes the screen.
 */
package com.ralritor.dd.ralritor.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefuseTakeDelivery extends BaseActivity implements View.OnClickListener,Http.Callback,NavigationBarFragment.DDNavigationBarListener{
    public GridView grid_list;
    public ArrayList<String> typeList;
    public EditText remarks;
    public TextView submit;
    /**
     * reason is a list of checked labels, each ending in a comma, in the order they were checked;
     * it is null until a box is first checked. note is filled from remarks on submit.
     */
    private String id, reason, note;
    private CheckBox time, distance, truck, goods, nothing, other;

    private String navigationTitleText;
    private Bitmap navigationRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_take_delivery);
        id = getIntent().getStringExtra("id");
        addTitle();
        initData();

    }

    private void initData() {
        remarks = (EditText) findViewById(R.id.refuse_remarks);
        submit = (TextView) findViewById(R.id.refuse_submit);

        time = (CheckBox) findViewById(R.id.refuse_time);
        distance = (CheckBox) findViewById(R.id.refuse_distance);
        truck = (CheckBox) findViewById(R.id.refuse_truck);
        goods = (CheckBox) findViewById(R.id.refuse_goods);
        nothing = (CheckBox) findViewById(R.id.refuse_nothing);
        other = (CheckBox) findViewById(R.id.refuse_other);


        submit.setOnClickListener(this);
        time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Adds the label plus a comma, starting from empty when reason is null;
                    // checking boxes labelled A then B gives "A,B,".
                    reason = (reason == null ? "" : reason) + time.getText()+",";
                    time.setTextColor(Color.WHITE);
                }else{
                    // An unchecked box goes back to the warm_grey text colour, while a checked one
                    // turns white.
                    time.setTextColor(getResources().getColor(R.color.warm_grey));
                    // Removes every "label," substring; with "A,B,", unchecking A leaves "B,".
                    reason = reason.replace(time.getText()+",","");
                }
            }
        });
        // The other five listeners repeat the same add, remove and colour steps for their own box
        // and label.
        distance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    reason = (reason == null ? "" : reason) + distance.getText()+",";
                    distance.setTextColor(Color.WHITE);
                }else{
                    distance.setTextColor(getResources().getColor(R.color.warm_grey));
                    reason = reason.replace(distance.getText()+",","");
                }
            }
        });
        truck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    reason = (reason == null ? "" : reason) + truck.getText()+",";
                    truck.setTextColor(Color.WHITE);
                }else{
                    truck.setTextColor(getResources().getColor(R.color.warm_grey));
                    reason = reason.replace(truck.getText()+",","");
                }
            }
        });
        goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    reason = (reason == null ? "" : reason) + goods.getText()+",";
                    goods.setTextColor(Color.WHITE);
                }else{
                    goods.setTextColor(getResources().getColor(R.color.warm_grey));
                    reason = reason.replace(goods.getText()+",","");
                }
            }
        });
        nothing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    reason = (reason == null ? "" : reason) + nothing.getText()+",";
                    nothing.setTextColor(Color.WHITE);
                }else{
                    nothing.setTextColor(getResources().getColor(R.color.warm_grey));
                    reason = reason.replace(nothing.getText()+",","");
                }
            }
        });
        other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    reason = (reason == null ? "" : reason) + other.getText()+",";
                    other.setTextColor(Color.WHITE);
                }else{
                    other.setTextColor(getResources().getColor(R.color.warm_grey));
                    reason = reason.replace(other.getText()+",","");
                }
            }
        });


    }

    private void addTitle() {
        navigationTitleText = getString(R.string.refusal_take_reason);
        // Puts the navigation bar fragment, titled with the refusal-reason string, into the
        // refuse_order_title container.
        addFragment(R.id.refuse_order_title, NavigationBarFragment.newInstance(navigationRightText, navigationTitleText, 0, 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.refuse_time:
                time.setEnabled(true);
                break;
            case R.id.refuse_distance:
                distance.setEnabled(true);
                break;
            case R.id.refuse_truck:
                truck.setEnabled(true);
                break;
            case R.id.refuse_goods:
                goods.setEnabled(true);
                break;
            case R.id.refuse_nothing:
                nothing.setEnabled(true);
                break;
            case R.id.refuse_other:
                other.setEnabled(true);
                break;
            case R.id.refuse_submit:
                // Remarks are read at the moment of the tap, so every edit up to then is included;
                // an empty box sends an empty note.
                note = remarks.getText().toString();
                // reason is sent as it stands: null if no box was ever checked, otherwise a string
                // that ends in a comma.
                rejectReport();

                break;
        }

    }
    private void rejectReport() {
        Http http = Http.getInstance();
        // Registers this activity before posting so the reply reaches its onResponse.
        http.setCallback(RefuseTakeDelivery.this);
        Map<String, Object> params = new HashMap<String, Object>();
        final String url = "https://api.freight.example:4080/v3/aapi/orders/:id/actions/refusedReceive";
        // Replaces the ":id" placeholder with the order id; id 42 turns "/orders/:id/" into
        // "/orders/42/".
        String newurl = url.replace(":id", id);

        params.put("reason",reason);
        params.put("note",note);

        http.post(RefuseTakeDelivery.this, newurl, params);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // getString throws when "type" is missing; that is caught and printed, and the screen
        // stays open. The "success" test here is case-sensitive, unlike the other two screens.
        try {
            String type = jsonObject.getString("type");
            if ("success".equals(type)){

                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException webException) {

    }

    @Override
    public void onLeftClicked() {
        // Closes the screen without submitting anything.
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
