/*
 * Connects DetailedActivity's four annotated view fields to the views of its layout, and clears
 * them again. bind looks up each view by its id, casts it to the field's type and stores it on the
 * target; unbind sets the same four fields back to null.
 */
package com.ralritor.dd.ralritor.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class DetailedActivity$$ViewBinder<T extends DetailedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids makes binding fail. The
   * quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detailed_total, "field 'detailedTotal'");
    target.detailedTotal = finder.castView(view, R.id.detailed_total, "field 'detailedTotal'");
    view = finder.findRequiredView(source, R.id.detailed_header, "field 'detailedHeader'");
    target.detailedHeader = finder.castView(view, R.id.detailed_header, "field 'detailedHeader'");
    view = finder.findRequiredView(source, R.id.detailed_tab, "field 'detailedTab'");
    target.detailedTab = finder.castView(view, R.id.detailed_tab, "field 'detailedTab'");
    view = finder.findRequiredView(source, R.id.detailed_pager, "field 'detailedPager'");
    target.detailedPager = finder.castView(view, R.id.detailed_pager, "field 'detailedPager'");
  }

  @Override public void unbind(T target) {
    target.detailedTotal = null;
    target.detailedHeader = null;
    target.detailedTab = null;
    target.detailedPager = null;
  }
}
