/*
 * Screen where the user gives the address where a cost occurred, either by typing it or by a
 * location lookup. Confirming with a non-empty address returns it to the caller under the key
 * "address" with result code 2 and closes the screen. An empty field shows a toast and keeps the
 * screen open. The location button starts a CurrentLocation lookup whose callback replaces the
 * text field with the located address.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.utils.CurrentLocation;

/**
 * 描述：
 * 费用信息中发生地的页面（可定位，也可手动操作）
 */
public class CostAddressActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageButton goback;
    private TextView ok;
    private ListView listview;
    private EditText result;
    private ImageView location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_address_activitu);
        initView();

    }

    /**
     * 描述：绑定返回、确认、定位按钮和地址列表的监听，EditText用户输入地址
     */
    private void initView() {
        goback = (ImageButton) findViewById(R.id.cost_addr_goback);
        ok = (TextView) findViewById(R.id.cost_addr_ok);
        result = (EditText) findViewById(R.id.costaddr_result);
        listview = (ListView) findViewById(R.id.cost_addr_list);
        location = (ImageView) findViewById(R.id.cost_addr_location);


        goback.setOnClickListener(this);
        ok.setOnClickListener(this);
        location.setOnClickListener(this);
        listview.setOnItemClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cost_addr_goback:
                finish();
                break;
            case R.id.cost_addr_ok:
                String address = result.getText().toString();
                // Only an empty string blocks confirmation, and the text is returned untrimmed.
                if (address == null || address.equals("")) {
                    Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    // Result code 2 is how the caller tells this screen's address result apart.
                    setResult(2, intent);
                    finish();
                }
                break;
            case R.id.cost_addr_location:
                // A new lookup object is created on each tap. The address arrives only through the
                // callback, which overwrites whatever the user typed.
                CurrentLocation currentLocation = new CurrentLocation();
                currentLocation.setCallBack(new CurrentLocation.getLocationListener() {
                    @Override
                    public void CallBack(AMapLocation location) {
                        result.setText(location.getAddress());
                    }
                });
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
