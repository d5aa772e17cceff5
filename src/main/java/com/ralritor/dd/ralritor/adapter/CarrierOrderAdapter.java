/*
 * Backs a tabbed pager with a caller-supplied list of fragments, one page per title in list.
 * getItem returns the fragment at that position after attaching the shared id and the Manager read
 * from context as its arguments. getCount and getPageTitle both come from the title list, so the
 * fragment list needs at least as many entries as there are titles.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;

import java.util.ArrayList;
import java.util.List;

public class CarrierOrderAdapter extends FragmentPagerAdapter {
    public final List<String> list;//定义一个List，用来存储标签

    public final ArrayList<Fragment> carrierOrderFragments;
    public final String id;
    public final Context context;
    public CarrierOrderAdapter(Context context, FragmentManager fm, List<String> list, ArrayList<Fragment> carrierOrderFragments,String id) {
        super(fm);
        this.list=list;
        this.carrierOrderFragments = carrierOrderFragments;
        this.id=id;
        this.context=context;
    }
    @Override
    public Fragment getItem(int position) {
        // Read again on every call, so each page gets the Manager stored at the moment that page
        // is created.
        Manager manager= RalriTorUtils.readManager(context);
        Fragment fragment = carrierOrderFragments.get(position);
        Bundle args = new Bundle();
        args.putString("id",id);
        args.putSerializable("manager",manager);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }

}
