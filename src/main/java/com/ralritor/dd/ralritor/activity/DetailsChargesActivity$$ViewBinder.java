/*
 * Connects DetailsChargesActivity's four annotated view fields (the total label, header,
 * expandable list and empty-state layout) to its layout's views. bind finds each required view by
 * id and casts it to the field type; unbind resets all four fields to null.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class DetailsChargesActivity$$ViewBinder<T extends DetailsChargesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes binding fail, and the quoted text names the affected field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details_total, "field 'detailsTotal'");
    target.detailsTotal = finder.castView(view, R.id.details_total, "field 'detailsTotal'");
    view = finder.findRequiredView(source, R.id.details_header, "field 'detailsHeader'");
    target.detailsHeader = finder.castView(view, R.id.details_header, "field 'detailsHeader'");
    view = finder.findRequiredView(source, R.id.details_list, "field 'detailsList'");
    target.detailsList = finder.castView(view, R.id.details_list, "field 'detailsList'");
    view = finder.findRequiredView(source, R.id.null_layout, "field 'nullLayout'");
    target.nullLayout = finder.castView(view, R.id.null_layout, "field 'nullLayout'");
  }

  /**
   * After this the target no longer holds references to these views.
   */
  @Override public void unbind(T target) {
    target.detailsTotal = null;
    target.detailsHeader = null;
    target.detailsList = null;
    target.nullLayout = null;
  }
}
