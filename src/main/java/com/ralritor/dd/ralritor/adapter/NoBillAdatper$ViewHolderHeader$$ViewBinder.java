/*
 * Fills the date, arrow and layout fields of a NoBillAdatper.ViewHolderHeader from the group view
 * passed as source, failing if an id is missing, and unbind sets those three fields back to null.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class NoBillAdatper$ViewHolderHeader$$ViewBinder<T extends NoBillAdatper.ViewHolderHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bill_date, "field 'billDate'");
        target.billDate = finder.castView(view, R.id.bill_date, "field 'billDate'");
        view = finder.findRequiredView(source, R.id.bill_arrow, "field 'billArrow'");
        target.billArrow = finder.castView(view, R.id.bill_arrow, "field 'billArrow'");
        view = finder.findRequiredView(source, R.id.bill_data_layout, "field 'billDataLayout'");
        target.billDataLayout = finder.castView(view, R.id.bill_data_layout, "field 'billDataLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the three fields set in bind are cleared.
        target.billDate = null;
        target.billArrow = null;
        target.billDataLayout = null;
    }
}
