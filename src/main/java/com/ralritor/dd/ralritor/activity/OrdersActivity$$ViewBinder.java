/*
 * Binds the orders screen's title bar, tab strip and pager to the target's fields, and sends taps
 * on the left title view and the search button to one handler; unbind nulls all six fields.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class OrdersActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.OrdersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails when its id is absent from the layout, and no later field is bound
   * after that.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both listeners call the same onViewClicked and pass the tapped view, so the target must tell
    // the two apart by that view, such as by its id.
    view = finder.findRequiredView(source, R.id.carrier_order_title_left, "field 'carrierOrderTitleLeft' and method 'onViewClicked'");
    target.carrierOrderTitleLeft = finder.castView(view, R.id.carrier_order_title_left, "field 'carrierOrderTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_title, "field 'orderTitle'");
    target.orderTitle = finder.castView(view, R.id.order_title, "field 'orderTitle'");
    view = finder.findRequiredView(source, R.id.order_btn_search, "field 'orderBtnSearch' and method 'onViewClicked'");
    target.orderBtnSearch = finder.castView(view, R.id.order_btn_search, "field 'orderBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.order_tab, "field 'orderTab'");
    target.orderTab = finder.castView(view, R.id.order_tab, "field 'orderTab'");
    view = finder.findRequiredView(source, R.id.order_pager, "field 'orderPager'");
    target.orderPager = finder.castView(view, R.id.order_pager, "field 'orderPager'");
  }

  /**
   * Listeners set in bind stay on their views after these fields are cleared.
   */
  @Override public void unbind(T target) {
    target.carrierOrderTitleLeft = null;
    target.orderTitle = null;
    target.orderBtnSearch = null;
    target.titleLayout = null;
    target.orderTab = null;
    target.orderPager = null;
  }
}
