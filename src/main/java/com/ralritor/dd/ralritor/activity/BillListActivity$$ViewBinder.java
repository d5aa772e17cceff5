/*
 * Wires the views of BillListActivity's layout into its fields and sends clicks from the
 * settlement, not-yet-due, wallet, back and forthcoming-settlement views to its one onViewClicked
 * handler. bind looks up each view by id, casts it to the field's type and attaches a click
 * listener where a handler is declared. unbind later nulls the same fields. bind has to run before
 * the activity reads any of these fields, which ButterKnife.bind in onCreate provides.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class BillListActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.BillListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.settlement, "field 'settlement'");
    target.settlement = finder.castView(view, R.id.settlement, "field 'settlement'");
    view = finder.findRequiredView(source, R.id.layout_settlement, "field 'layoutSettlement' and method 'onViewClicked'");
    target.layoutSettlement = finder.castView(view, R.id.layout_settlement, "field 'layoutSettlement'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_yet_due, "field 'notYetDue'");
    target.notYetDue = finder.castView(view, R.id.not_yet_due, "field 'notYetDue'");
    view = finder.findRequiredView(source, R.id.layout_not_yet_due, "field 'layoutNotYetDue' and method 'onViewClicked'");
    target.layoutNotYetDue = finder.castView(view, R.id.layout_not_yet_due, "field 'layoutNotYetDue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet, "field 'wallet'");
    target.wallet = finder.castView(view, R.id.wallet, "field 'wallet'");
    view = finder.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onViewClicked'");
    target.layoutWallet = finder.castView(view, R.id.layout_wallet, "field 'layoutWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets both a field and a click handler, because updataTitle recolours it and
    // onViewClicked finishes the activity from it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_company_title, "field 'callCompanyTitle'");
    target.callCompanyTitle = finder.castView(view, R.id.call_company_title, "field 'callCompanyTitle'");
    // forthcoming_settlement is bound only for its click and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.forthcoming_settlement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the target no longer holds view references, while the
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.settlement = null;
    target.layoutSettlement = null;
    target.notYetDue = null;
    target.layoutNotYetDue = null;
    target.wallet = null;
    target.layoutWallet = null;
    target.back = null;
    target.callCompanyTitle = null;
  }
}
