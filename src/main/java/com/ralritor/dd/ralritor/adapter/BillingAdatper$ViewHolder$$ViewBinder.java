/*
 * Butter Knife view binder for BillingAdatper's group-header holder. bind finds the date text, the
 * arrow image and the date layout by id and casts each one to its field's type, and unbind sets
 * the same three fields back to null. The ids and field types must match the @Bind annotations on
 * BillingAdatper.ViewHolder.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class BillingAdatper$ViewHolder$$ViewBinder<T extends BillingAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.settlement_date, "field 'settlementDate'");
    target.settlementDate = finder.castView(view, R.id.settlement_date, "field 'settlementDate'");
    view = finder.findRequiredView(source, R.id.settlement_arrow, "field 'settlementArrow'");
    target.settlementArrow = finder.castView(view, R.id.settlement_arrow, "field 'settlementArrow'");
    view = finder.findRequiredView(source, R.id.settlement_data_layout, "field 'settlementDataLayout'");
    target.settlementDataLayout = finder.castView(view, R.id.settlement_data_layout, "field 'settlementDataLayout'");
  }

  /**
   * Drops the holder's references to the header's views.
   */
  @Override public void unbind(T target) {
    target.settlementDate = null;
    target.settlementArrow = null;
    target.settlementDataLayout = null;
  }
}
