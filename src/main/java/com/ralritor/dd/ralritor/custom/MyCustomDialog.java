/*
 * Shows a borderless dialog that holds two child pages, loading rate and accident, switched by a
 * radio group. The truck id travels in the arguments bundle, so it survives re-creation, while the
 * location lives only in a field. onCreate reads the id before onCreateView runs addView, so the
 * loading-rate page is always built with it. The accident page is made on first selection. Both
 * pages then stay in the child fragment manager and are hidden or shown.
 */
package com.ralritor.dd.ralritor.custom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.AccidentFragment;
import com.ralritor.dd.ralritor.fragment.LoadingRateFragment;

public class MyCustomDialog extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Null until onCreate reads it from the arguments.
     */
    private String truckID;
    /**
     * Passed on to the accident page and stays null after the framework re-creates the dialog.
     */
    private AMapLocation location;
    private AccidentFragment accidentFragment;
    private LoadingRateFragment rateFragment;
    private ImageView dialogExit;
    private RadioGroup group;
    private FragmentTransaction transaction;
    private FragmentTransaction childtransaction;

    /** For the framework's re-creation: the truck comes back from the arguments, the location stays unknown. */
    public MyCustomDialog() {
    }

    public MyCustomDialog(String truckID, AMapLocation location) {
        this.location = location;
        Bundle args = new Bundle();
        args.putString("truckID", truckID);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the id here rather than in the constructor also brings it back after
        // re-creation.
        truckID = getArguments().getString("truckID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.waybill_dialog, container,false);
        // The title feature has to be requested before the dialog's content is set, hence here
        // during view creation; the transparent background lets the layout's own shape show
        // through.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Commits the first child page into dialog_frame before the radio group is wired.
        addView();
        initView(view);
        return view;
    }

    private void initView(View view) {
        dialogExit = (ImageView) view.findViewById(R.id.dialog_close);
        group = (RadioGroup) view.findViewById(R.id.dialog_radiogroup);
        group.setOnCheckedChangeListener(this);
        dialogExit.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void addView() {
        // Reuses the page if it already exists, so it is not added twice.
        if (rateFragment == null) {
            rateFragment = new LoadingRateFragment(truckID, this);
        }
        // At first show accidentFragment is still null, so changeFragment takes its plain add
        // branch.
        changeFragment(accidentFragment, rateFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                dismiss();
        }
    }

    /**
     * Each switch begins a new transaction. With nothing to hide, the page is simply added.
     * Otherwise the other page is hidden and this one is added if needed and shown, so both pages
     * keep their state.
     */
    private void changeFragment(Fragment hideFragment, Fragment showFragment) {
        childtransaction = getChildFragmentManager().beginTransaction();
        if (hideFragment != null) {
            if (!showFragment.isAdded()) {
                childtransaction.hide(hideFragment).add(R.id.dialog_frame,showFragment);
            }

            childtransaction.hide(hideFragment).show(showFragment);
        } else {
            childtransaction.add(R.id.dialog_frame,showFragment);
        }
        childtransaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each choice builds its page the first time and afterwards only swaps visibility; for
        // example, choosing accident first creates AccidentFragment with the location and truck id
        // and hides the loading-rate page.
        switch (checkedId) {
            case R.id.loading_rate_group:
                if (rateFragment == null) {
                    rateFragment = new LoadingRateFragment(truckID,this);
                }
                changeFragment(accidentFragment, rateFragment);
                break;
            case R.id.accident_group:
                if (accidentFragment == null) {
                    accidentFragment = AccidentFragment.getInstance(location, truckID, this);
                }
                changeFragment(rateFragment, accidentFragment);
                break;
        }
    }
}
