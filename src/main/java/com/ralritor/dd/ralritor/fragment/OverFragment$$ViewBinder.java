/*
 * Binds OverFragment's over_list and null_layout views by id into the fragment's fields and clears
 * them in unbind. Both ids must exist in the inflated layout or binding fails.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class OverFragment$$ViewBinder<T extends com.ralritor.dd.ralritor.fragment.OverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.over_list, "field 'overList'");
    target.overList = finder.castView(view, R.id.over_list, "field 'overList'");
    view = finder.findRequiredView(source, R.id.null_layout, "field 'nullLayout'");
    target.nullLayout = finder.castView(view, R.id.null_layout, "field 'nullLayout'");
  }

  /**
   * Runs when the fragment's view goes away, so the fragment holds no views after this.
   */
  @Override public void unbind(T target) {
    target.overList = null;
    target.nullLayout = null;
  }
}
