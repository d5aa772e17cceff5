/*
 * Connects AlreadySettlementFragment's four amount TextViews and four clickable layouts to views
 * found in the given source. Each findRequiredView lookup fails when its id is absent, and the
 * quoted field or method name appears in the error. All four click listeners forward to the same
 * onViewClicked, which tells them apart by view id. unbind clears only the TextView fields, so the
 * listeners stay on the views.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class AlreadySettlementFragment$$ViewBinder<T extends AlreadySettlementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.freight_total, "field 'freightTotal'");
    target.freightTotal = finder.castView(view, R.id.freight_total, "field 'freightTotal'");
    view = finder.findRequiredView(source, R.id.subsidy_total, "field 'subsidyTotal'");
    target.subsidyTotal = finder.castView(view, R.id.subsidy_total, "field 'subsidyTotal'");
    view = finder.findRequiredView(source, R.id.in_the_way_total, "field 'inTheWayTotal'");
    target.inTheWayTotal = finder.castView(view, R.id.in_the_way_total, "field 'inTheWayTotal'");
    view = finder.findRequiredView(source, R.id.prepaid_total, "field 'prepaidTotal'");
    target.prepaidTotal = finder.castView(view, R.id.prepaid_total, "field 'prepaidTotal'");
    view = finder.findRequiredView(source, R.id.freight_layout, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // starts the details activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.subsidy_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cost_in_the_way, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.prepaid_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.freightTotal = null;
    target.subsidyTotal = null;
    target.inTheWayTotal = null;
    target.prepaidTotal = null;
  }
}
