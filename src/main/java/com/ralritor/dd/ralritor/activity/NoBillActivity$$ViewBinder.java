/*
 * Binds NoBillActivity's two view fields. bind looks up the required title frame and expandable
 * bill list by id in the given source and casts each into the target's field. unbind sets both
 * fields back to null.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class NoBillActivity$$ViewBinder<T extends NoBillActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.bill_title, "field 'billTitle'");
    target.billTitle = finder.castView(view, R.id.bill_title, "field 'billTitle'");
    view = finder.findRequiredView(source, R.id.bill_list, "field 'billList'");
    target.billList = finder.castView(view, R.id.bill_list, "field 'billList'");
  }

  @Override public void unbind(T target) {
    target.billTitle = null;
    target.billList = null;
  }
}
