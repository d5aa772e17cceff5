/*
 * Butter Knife view binder for BillingAdatper's child-row holder. bind looks up each of the
 * statement row's views by id, casts it to its field's type and stores it in the holder, and
 * unbind sets the same fields back to null. BillingAdatper.ViewHolderChild calls this through
 * ButterKnife.bind when a child row is inflated, so each id here must exist in the child layout
 * and each field must match its @Bind annotation there.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class BillingAdatper$ViewHolderChild$$ViewBinder<T extends BillingAdatper.ViewHolderChild> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout; the quoted text names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    // castView takes the target field's type from the assignment, so every view bound here must
    // really be a TextView.
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.plate, "field 'plate'");
    target.plate = finder.castView(view, R.id.plate, "field 'plate'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.expend, "field 'expend'");
    target.expend = finder.castView(view, R.id.expend, "field 'expend'");
    view = finder.findRequiredView(source, R.id.nobill_pay, "field 'nobillPay'");
    target.nobillPay = finder.castView(view, R.id.nobill_pay, "field 'nobillPay'");
    view = finder.findRequiredView(source, R.id.withdrawals, "field 'withdrawals'");
    target.withdrawals = finder.castView(view, R.id.withdrawals, "field 'withdrawals'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.fcode, "field 'fcode'");
    target.fcode = finder.castView(view, R.id.fcode, "field 'fcode'");
    view = finder.findRequiredView(source, R.id.paid, "field 'paid'");
    target.paid = finder.castView(view, R.id.paid, "field 'paid'");
  }

  /**
   * Clears every field set in bind, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.code = null;
    target.plate = null;
    target.data = null;
    target.state = null;
    target.income = null;
    target.expend = null;
    target.nobillPay = null;
    target.withdrawals = null;
    target.info = null;
    target.fcode = null;
    target.paid = null;
  }
}
