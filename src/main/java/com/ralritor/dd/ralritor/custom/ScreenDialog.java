/*
 * A framework Fragment that only inflates fragment_screen_dialog as its view, without attaching it
 * to the container, and leaves attaching to the fragment manager.
 */
package com.ralritor.dd.ralritor.custom;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralritor.dd.ralritor.R;

public class ScreenDialog extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_dialog, container,false);
    }
}
