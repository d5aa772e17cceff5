/*
 * Lets the user view and edit a truck's cargo space as volume, length, width and height. The
 * fields are prefilled from the UserManager passed in the starting intent's extras. Whenever
 * length, width or height changes, the volume field is recomputed as their integer product. On
 * confirm the four trimmed texts are copied into the *_param fields and returned to the caller
 * under those same names before the screen finishes.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.UserManager;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;

/**
 * 说明：
 * 车辆参数
 */
public class ContainerParameterActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private EditText volume;
    /**
     * Trimmed snapshots of the four inputs, filled by getParameterData just before they are put
     * into the result intent.
     */
    private String volume_parame;
    private EditText truck_long;
    private String long_param;
    private EditText truck_width;
    private String width_param;
    private EditText truck_high;
    private String high_param;
    private UserManager userManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_parameter);

        initView();
    }

    private void initView() {

        volume = ((EditText) findViewById(R.id.con_para_volume));
        truck_long = ((EditText) findViewById(R.id.con_para_long));
        truck_width = ((EditText) findViewById(R.id.con_para_width));
        truck_high = ((EditText) findViewById(R.id.con_para_high));
        // Only the three dimensions are watched, so writing the product into volume cannot
        // re-enter checkVolume.
        truck_long.addTextChangedListener(this);
        truck_width.addTextChangedListener(this);
        truck_high.addTextChangedListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userManager = (UserManager) extras.get("userManager");
        }
        // Any exception here, such as userManager staying null when no extras were passed, is
        // swallowed and leaves the remaining fields as they are.
        try {
            if (userManager.getUser().truck.truck_size != null) {
                volume.setText(userManager.getUser().truck.truck_size);
            }
            if (userManager.getUser().truck.truck_length != null) {
                // Each setText on a dimension fires afterTextChanged. Once length, width and
                // height are all restored and parse as integers, the stored truck_size just shown
                // is replaced by their product.
                truck_long.setText(userManager.getUser().truck.truck_length);
            }
            if (userManager.getUser().truck.truck_width != null) {
                truck_width.setText(userManager.getUser().truck.truck_width);
            }
            if (userManager.getUser().truck.truck_height != null) {
                truck_high.setText(userManager.getUser().truck.truck_height);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_exit:
                finish();
                break;
            case R.id.container_confirm:
                // Must run before the extras are added, since it refreshes the values they read.
                getParameterData();
                //保存信息
                Intent mIntent = new Intent();
                mIntent.putExtra("volume_parame", volume_parame);
                mIntent.putExtra("long_param", long_param);
                mIntent.putExtra("high_param", high_param);
                mIntent.putExtra("width_param", width_param);
                Log.i("volume_parame", volume_parame);
                // The caller receives REQUEST_CONTAINER_PARAM as the result code, not RESULT_OK.
                setResult(RalriTorCodeConfig.REQUEST_CONTAINER_PARAM, mIntent);
                finish();
                break;
        }
    }

    private void getParameterData() {
        volume_parame = volume.getText().toString().trim();
        long_param = truck_long.getText().toString().trim();
        high_param = truck_high.getText().toString().trim();
        width_param = truck_width.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkVolume();
    }

    /**
     * Recomputes only when all three dimension fields are non-empty. For example, length 4, width
     * 2 and height 3 write "24" into the volume field.
     */
    public void checkVolume() {
        if (!truck_long.getText().toString().isEmpty() &&
                !truck_width.getText().toString().isEmpty() &&
                !truck_high.getText().toString().isEmpty()) {
            int l = Integer.parseInt(truck_long.getText().toString());
            System.out.println("l是：" + l);
            int w = Integer.parseInt(truck_width.getText().toString());
            int h = Integer.parseInt(truck_high.getText().toString());
            int result = l * w * h;
            volume.setText("" + result);
        }


    }
}
