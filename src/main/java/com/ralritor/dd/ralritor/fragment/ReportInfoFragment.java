/*
 * Shows a radio group above a frame that holds one of two child fragments, load rate or accident.
 * The load-rate child is shown first. Radio changes hide the current child and show the other one,
 * creating each child only on first need. Children are never replaced, so each keeps its state
 * while hidden.
 */
package com.ralritor.dd.ralritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyCustomDialog;

/**
 * 上报信息Fragment
 */
public class ReportInfoFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.dialog_radiogroup)
    RadioGroup group;//单选列表
    private AccidentFragment accidentFragment;//事故的Fragment
    private LoadingRateFragment rateFragment;//装载率的Fragment

    private FragmentTransaction baseTransaction;
    private FragmentTransaction childtransaction;
    private String truckID;
    private AMapLocation location;
    private MyCustomDialog myCustomDialog;

    /**
     * Stores the truck id, location and dialog that are passed on to the child fragments when they
     * are created. The no-arg constructor leaves all of them null.
     */
    public ReportInfoFragment(FragmentTransaction baseTransaction,String truckID ,AMapLocation location,MyCustomDialog myCustomDialog){
        this.baseTransaction=baseTransaction;
        this.truckID=truckID;
        this.location=location;
        this.myCustomDialog=myCustomDialog;
    }
    public ReportInfoFragment(){

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_report_info,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        group.setOnCheckedChangeListener(this);
        // A view made again keeps its children, which the child manager shows again.
        if(rateFragment==null){
            rateFragment=new LoadingRateFragment(truckID,myCustomDialog);
            changeFragment(accidentFragment,rateFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId){
            case R.id.loading_rate_group:
                if(rateFragment==null){
                    rateFragment=new LoadingRateFragment(truckID,myCustomDialog);
                }
                changeFragment(accidentFragment,rateFragment);
                break;
            case R.id.accident_group:
                if(accidentFragment==null){

                    // Created lazily on first selection, using the location captured at
                    // construction rather than a fresh one.
                    accidentFragment=AccidentFragment.getInstance(location,truckID,myCustomDialog);
                }
                changeFragment(rateFragment,accidentFragment);
                break;
            default:
                break;
        }
    }
    /**
     * Shows to in place of from inside dialog_frame. With from null, to is simply added. Otherwise
     * to is added if needed, from is hidden and to is shown. For example, the first switch to
     * accident hides load rate and adds the accident child. Switching back only hides accident and
     * shows load rate, since it is already added.
     */
    private  void  changeFragment(Fragment from,Fragment to){
        childtransaction=getChildFragmentManager().beginTransaction();
        if(from!=null) {
            if (!to.isAdded()) {
                childtransaction.hide(from).add(R.id.dialog_frame, to);//隐藏from，添加to
            }
            childtransaction.hide(from).show(to);//隐藏from，to显示
        }else{
            childtransaction.add(R.id.dialog_frame,to);
        }
            // Every path ends in a single commit for the transaction begun above.
            childtransaction.commit();

    }
}
