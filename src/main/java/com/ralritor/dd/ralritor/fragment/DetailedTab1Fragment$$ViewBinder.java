/*
 * Fills DetailedTab1Fragment's detailsList and nullLayout from the views with ids details_list and
 * null_layout, and nulls both fields again on unbind.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class DetailedTab1Fragment$$ViewBinder<T extends DetailedTab1Fragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail, and castView checks the type; the quoted field
    // name is used in those failure messages.
    view = finder.findRequiredView(source, R.id.details_list, "field 'detailsList'");
    target.detailsList = (ExpandableListView) finder.castView(view, R.id.details_list, "field 'detailsList'");
    view = finder.findRequiredView(source, R.id.null_layout, "field 'nullLayout'");
    target.nullLayout = (LinearLayout) finder.castView(view, R.id.null_layout, "field 'nullLayout'");
  }

  @Override
  public void unbind(T target) {
    target.detailsList = null;
    target.nullLayout = null;
  }
}
