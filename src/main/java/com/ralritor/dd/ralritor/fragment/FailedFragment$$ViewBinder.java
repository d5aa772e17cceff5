/*
 * Fills FailedFragment's overList and nullLayout from the views with ids over_list and
 * null_layout, and nulls both fields again on unbind.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FailedFragment$$ViewBinder<T extends FailedFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail, and castView checks the type; the quoted field
    // name is used in those failure messages.
    view = finder.findRequiredView(source, R.id.over_list, "field 'overList'");
    target.overList = (PullToRefreshListView) finder.castView(view, R.id.over_list, "field 'overList'");
    view = finder.findRequiredView(source, R.id.null_layout, "field 'nullLayout'");
    target.nullLayout = (LinearLayout) finder.castView(view, R.id.null_layout, "field 'nullLayout'");
  }

  @Override
  public void unbind(T target) {
    target.overList = null;
    target.nullLayout = null;
  }
}
