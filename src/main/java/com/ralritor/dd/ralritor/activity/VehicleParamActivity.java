/*
 * Lets the user choose a vehicle length, load and tank volume from three lists filled from the
 * CarData arrays, then returns the choices to the caller. getData must run before initView,
 * because the adapters are built from those arrays. A click on a list item marks the row as
 * selected and stores the string at that position. The confirm handler puts the three values in
 * the result intent and finishes the activity. The activity stays registered in MyApplication from
 * onCreate until onStop.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.ParamAdapter;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.entity.UserManager;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.StringUtil;

public class VehicleParamActivity extends BaseActivity implements View.OnClickListener {


    private String[]length_param ;
    private String load_param[];
    private String[]volume_param;
    private ListView length;
    private ListView load;
    private ListView tank_volume;
    private UserManager userManager;
    /**
     * These stay null until an item in the matching list is clicked, and a null is returned as the
     * extra if nothing was picked.
     */
    private String carlength;
    private String carLoad;
    private String carVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_param);
        MyApplication.addActivity("VehicleParamActivity",this);
        // The arrays must be loaded before initView builds the adapters from them.
        getData();
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.removeActivity("VehicleParamActivity");
    }

    private void getData() {
        length_param = CarData.length();
        load_param = CarData.load();
        volume_param =CarData.volume();
    }



    private void initView() {

        length = (ListView) findViewById(R.id.param_leaght);
        load = (ListView) findViewById(R.id.param_load);
        tank_volume = (ListView) findViewById(R.id.param_tank_volume);

        ParamAdapter adapterLength = new ParamAdapter(this,length_param);
        ParamAdapter adapterLoad = new ParamAdapter(this,load_param);
        ParamAdapter adapterVolume = new ParamAdapter(this,volume_param);

        length.setAdapter(adapterLength);
        load.setAdapter(adapterLoad);
        tank_volume.setAdapter(adapterVolume);

        length.setOnItemClickListener(new LengthItemclick());
        load.setOnItemClickListener(new LoadItemclick());
        tank_volume.setOnItemClickListener(new VolumeItemclick());
    }

    /**
     * Joins the three choices, each passed through StringUtil.filterNull, with unit suffixes for
     * metres, tonnes and litres, separated by spaces.
     */
    private String carParam() {
        return StringUtil.filterNull(carlength) + "米 " + StringUtil.filterNull(carLoad) + "吨 " + StringUtil.filterNull(carVolume) + "升";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vehicle_param_exit:
                finish();
                break;
            case R.id.vehicle_param_right:

                Intent mIntent =new Intent();
                mIntent.putExtra("car_length", carlength);
                mIntent.putExtra("truck_load",carLoad);
                mIntent.putExtra("tank_size", carVolume);
                // The result code is REQUEST_CODE_PARAM, not RESULT_OK, so the caller must compare
                // against that constant to read the "car_length", "truck_load" and "tank_size"
                // extras.
                setResult(RalriTorCodeConfig.REQUEST_CODE_PARAM,mIntent);
                finish();
                break;
        }
    }

    /**
     * 罐体积点击事件
     */
    class VolumeItemclick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            // The position indexes the same array the adapter was built from, so the stored string
            // is the label on the clicked row. A later click replaces the earlier choice.
            view.setSelected(true);
            carVolume = volume_param[position];
        }
    }

    /**
     * 载重的点击事件
     */
    class LoadItemclick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                view.setSelected(true);
            // Same scheme as the volume list, but it fills carLoad from the load array.
            carLoad = load_param[position];
        }
    }


    /**
     * Length list listener. It stores the clicked row's value from length_param in carlength.
     */
    class LengthItemclick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

            view.setSelected(true);
            carlength = length_param[position];
        }
    }
}
