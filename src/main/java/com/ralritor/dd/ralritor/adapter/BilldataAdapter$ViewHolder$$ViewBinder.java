/*
 * Butter Knife view binder for BilldataAdapter's row holder. bind looks up each required view by
 * id in the source row and casts it into the holder field of the same name, and unbind sets those
 * same fields back to null. The ids, field names and types here must match the @Bind annotations
 * on BilldataAdapter.ViewHolder, since the holder's constructor relies on this binder to fill
 * every field it reads.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class BilldataAdapter$ViewHolder$$ViewBinder<T extends BilldataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the row layout; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.billdata_code, "field 'billdataCode'");
    // castView casts to the target field's type, here TextView, so a layout view of another type
    // fails at this point.
    target.billdataCode = finder.castView(view, R.id.billdata_code, "field 'billdataCode'");
    view = finder.findRequiredView(source, R.id.billdata_plate, "field 'billdataPlate'");
    target.billdataPlate = finder.castView(view, R.id.billdata_plate, "field 'billdataPlate'");
    view = finder.findRequiredView(source, R.id.billdata_sign_date, "field 'billdataSignDate'");
    target.billdataSignDate = finder.castView(view, R.id.billdata_sign_date, "field 'billdataSignDate'");
    view = finder.findRequiredView(source, R.id.billdata_type, "field 'billdataType'");
    target.billdataType = finder.castView(view, R.id.billdata_type, "field 'billdataType'");
    view = finder.findRequiredView(source, R.id.billdata_loan_amount, "field 'billdataloanamount'");
    target.billdataloanamount = finder.castView(view, R.id.billdata_loan_amount, "field 'billdataloanamount'");
    view = finder.findRequiredView(source, R.id.billdata_sign_risk, "field 'billdatasignrisk'");
    target.billdatasignrisk = finder.castView(view, R.id.billdata_sign_risk, "field 'billdatasignrisk'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
  }

  /**
   * Clears every field filled in bind, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.billdataCode = null;
    target.billdataPlate = null;
    target.billdataSignDate = null;
    target.billdataType = null;
    target.billdataloanamount = null;
    target.billdatasignrisk = null;
    target.cancel = null;
  }
}
