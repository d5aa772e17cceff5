/*
 * Shows the Wi-Fi settings form used when adding equipment. It binds the SSID, authentication and
 * password fields, the bind checkbox, and the back, add and confirm controls. The three controls
 * share one onClick that switches on the view id. The activity is registered in MyApplication
 * under its own name while it is visible.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyApplication;

public class SetWifiActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView goback;
    private ImageView addEquipment;
    private TextView SSID;
    private TextView authentication;
    private TextView setPwd;
    private TextView shardPwd;
    private Button sure;
    private CheckBox bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wifi);
        // This key must match the one removed in onStop.
        MyApplication.addActivity("SetWifiActivity", this);
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.removeActivity("SetWifiActivity");
    }

    private void initView() {

        goback = (ImageView) findViewById(R.id.addEquipment_goback);
        addEquipment = (ImageView) findViewById(R.id.addEquipment_add);
        SSID = (TextView) findViewById(R.id.addEquipment_ssid);
        authentication = (TextView) findViewById(R.id.addEquipment_authentication);
        setPwd = (TextView) findViewById(R.id.addEquipment_setpwd);
        shardPwd = (TextView) findViewById(R.id.addEquipment_shardpwd);
        sure = (Button) findViewById(R.id.addEquipment_sure);
        bind = (CheckBox) findViewById(R.id.addEquipment_bind);

        // Only these three views get the click listener. The text fields and the checkbox have
        // none here.
        sure.setOnClickListener(this);
        goback.setOnClickListener(this);
        addEquipment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of the clicked view.
        switch (v.getId()) {
            case R.id.addEquipment_goback:

                break;
            case R.id.addEquipment_add:

                break;
            case R.id.addEquipment_sure:

                break;
        }
    }
}
