/*
 * Fills LedgerActivity's fields. bind looks up each required view by id in the source, casts it to
 * the field's type and stores it on the target, and unbind sets the same fields back to null. Only
 * the title-left button gets a click listener, and it forwards to onViewClicked.
 */
package com.ralritor.dd.ralritor.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class LedgerActivity$$ViewBinder<T extends LedgerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every listed id must exist in activity_ledger.
    view = finder.findRequiredView(source, R.id.carrier_order_title_left, "field 'carrierOrderTitleLeft' and method 'onViewClicked'");
    target.carrierOrderTitleLeft = finder.castView(view, R.id.carrier_order_title_left, "field 'carrierOrderTitleLeft'");
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bill_ledger_plate, "field 'billLedgerPlate'");
    target.billLedgerPlate = finder.castView(view, R.id.bill_ledger_plate, "field 'billLedgerPlate'");
    view = finder.findRequiredView(source, R.id.bill_ledger_date, "field 'billLedgerDate'");
    target.billLedgerDate = finder.castView(view, R.id.bill_ledger_date, "field 'billLedgerDate'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.bill_ledger_code, "field 'billLedgerCode'");
    target.billLedgerCode = finder.castView(view, R.id.bill_ledger_code, "field 'billLedgerCode'");
    view = finder.findRequiredView(source, R.id.bill_ledger_paid, "field 'billLedgerPaid'");
    target.billLedgerPaid = finder.castView(view, R.id.bill_ledger_paid, "field 'billLedgerPaid'");
    view = finder.findRequiredView(source, R.id.bill_ledger_layout, "field 'billLedgerLayout'");
    target.billLedgerLayout = finder.castView(view, R.id.bill_ledger_layout, "field 'billLedgerLayout'");
    view = finder.findRequiredView(source, R.id.ledger_tab, "field 'ledgerTab'");
    target.ledgerTab = finder.castView(view, R.id.ledger_tab, "field 'ledgerTab'");
    view = finder.findRequiredView(source, R.id.ledger_pager, "field 'ledgerPager'");
    target.ledgerPager = finder.castView(view, R.id.ledger_pager, "field 'ledgerPager'");
  }

  /**
   * Clears exactly the fields that bind set. A field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.carrierOrderTitleLeft = null;
    target.billLedgerPlate = null;
    target.billLedgerDate = null;
    target.titleLayout = null;
    target.billLedgerCode = null;
    target.billLedgerPaid = null;
    target.billLedgerLayout = null;
    target.ledgerTab = null;
    target.ledgerPager = null;
  }
}
