/*
 * Fills the five annotated TextView fields of a NoBillAdatper.ViewHolder from the row view passed
 * as source, and unbind sets them back to null. commit and code are not touched here; the adapter
 * looks them up itself.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class NoBillAdatper$ViewHolder$$ViewBinder<T extends NoBillAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the row
        // layout.
        view = finder.findRequiredView(source, R.id.nobill_code, "field 'nobillCode'");
        target.nobillCode = finder.castView(view, R.id.nobill_code, "field 'nobillCode'");
        view = finder.findRequiredView(source, R.id.nobill_plate, "field 'nobillPlate'");
        target.nobillPlate = finder.castView(view, R.id.nobill_plate, "field 'nobillPlate'");
        view = finder.findRequiredView(source, R.id.nobill_date, "field 'nobillDate'");
        target.nobillDate = finder.castView(view, R.id.nobill_date, "field 'nobillDate'");
        view = finder.findRequiredView(source, R.id.nobill_pay, "field 'nobillPay'");
        target.nobillPay = finder.castView(view, R.id.nobill_pay, "field 'nobillPay'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder stop referring to the row's views once it is
        // unbound.
        target.nobillCode = null;
        target.nobillPlate = null;
        target.nobillDate = null;
        target.nobillPay = null;
        target.status = null;
    }
}
