/*
 * Gives the screens one helper for putting a framework fragment in a container.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * The screens' base: an AppCompat activity that can put a framework fragment, such as
 * NavigationBarFragment, into one of its containers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Uses the framework fragment manager, not the support one; replace drops the container's
     * current fragment.
     */
    protected void addFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commit();
    }
}
