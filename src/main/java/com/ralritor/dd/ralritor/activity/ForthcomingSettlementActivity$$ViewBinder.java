/*
 * Binds the settlement screen's views to the target's fields and routes taps on the back view to
 * onViewClicked; unbind clears the fields again.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class ForthcomingSettlementActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.ForthcomingSettlementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted text names the field in
    // that error, so a layout without this view stops binding.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a second tap that comes before the first is handled, so one
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bill_list, "field 'billList'");
    target.billList = finder.castView(view, R.id.bill_list, "field 'billList'");
    view = finder.findRequiredView(source, R.id.amount_total, "field 'amountTotal'");
    target.amountTotal = finder.castView(view, R.id.amount_total, "field 'amountTotal'");
    view = finder.findRequiredView(source, R.id.amount_header, "field 'amountHeader'");
    target.amountHeader = finder.castView(view, R.id.amount_header, "field 'amountHeader'");
    view = finder.findRequiredView(source, R.id.forthcoming_settlement_title, "field 'forthcomingSettlementTitle'");
    target.forthcomingSettlementTitle = finder.castView(view, R.id.forthcoming_settlement_title, "field 'forthcomingSettlementTitle'");
  }

  /**
   * Nulls only the fields; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.billList = null;
    target.amountTotal = null;
    target.amountHeader = null;
    target.forthcomingSettlementTitle = null;
  }
}
