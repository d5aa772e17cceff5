/*
 * Connects ReportInfoFragment's group field to the dialog_radiogroup view when bind runs, and sets
 * the field back to null on unbind.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class ReportInfoFragment$$ViewBinder<T extends com.ralritor.dd.ralritor.fragment.ReportInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout has no dialog_radiogroup view, so the field is
    // never left null after a successful bind.
    view = finder.findRequiredView(source, R.id.dialog_radiogroup, "field 'group'");
    target.group = finder.castView(view, R.id.dialog_radiogroup, "field 'group'");
  }

  @Override public void unbind(T target) {
    target.group = null;
  }
}
