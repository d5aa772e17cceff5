/*
 * Shows one waybill's route and receiver name. A tap on the navigation row opens
 * NaviCustomActivity with the "gps" flag set. A tap on the name row phones the receiver. The
 * waybill comes only through the constructor, and with the no-arg constructor it stays null, so
 * the texts keep their layout values and no call is placed.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.NaviCustomActivity;
import com.ralritor.dd.ralritor.entity.Waybill;
import com.ralritor.dd.ralritor.utils.PhoneNum;

//运货单的Fragment
public class WaybillFragment extends Fragment implements View.OnClickListener{
    private TextView addressName;//收货人姓名
    private TextView waybill_trip;//运货单行程
    /**
     * May be null; initData and the call click both check for this before use.
     */
    private Waybill waybill;
    private TextView end_address;//终点信息
    private LinearLayout navigation;//导航
    private LinearLayout name;//姓名以及电话
    private LinearLayout waybill_info;//运货单信息
    public WaybillFragment(Waybill waybill){
        this.waybill=waybill;
    }
    public WaybillFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_waybill, container,false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        if(waybill!=null){
            // The trip text is the origin province, a space, and the destination province, for
            // example "P1 P2".
            waybill_trip.setText(waybill.province_from+" "+waybill.province_to);
            addressName.setText(waybill.receiver_name);
        }
    }

    private void initView(View view) {
        addressName=(TextView)view.findViewById(R.id.waybill_address_name);
        waybill_trip=(TextView)view.findViewById(R.id.waybill_trip);
        end_address=(TextView)view.findViewById(R.id.waybill_end_address);
        navigation=(LinearLayout)view.findViewById(R.id.waybill_navigation);
        name=(LinearLayout)view.findViewById(R.id.addressee_name);
        waybill_info=(LinearLayout)view.findViewById(R.id.waybill_layout_window);
        navigation.setOnClickListener(this);
        name.setOnClickListener(this);
        waybill_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.waybill_navigation:
                Intent intent=new Intent(getActivity(), NaviCustomActivity.class);
                // Only the gps flag is passed to NaviCustomActivity, and no waybill data goes with
                // it.
                intent.putExtra("gps",true);
                startActivity(intent);
                break;
            case R.id.addressee_name:
                // The null check keeps a fragment built with the no-arg constructor from reading
                // receiver_phone.
                if(waybill!=null){
                    PhoneNum.callPhone(getActivity(), waybill.receiver_phone);
                }
                break;
            default:
                break;
        }
    }
}
