/*
 * Fills WaitLoanFragment's waitloanList and nullLayout from the waitloan_list and null_layout ids,
 * and empties both fields in unbind. Either id missing from the layout makes bind fail.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class WaitLoanFragment$$ViewBinder<T extends com.ralritor.dd.ralritor.fragment.WaitLoanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.waitloan_list, "field 'waitloanList'");
    target.waitloanList = finder.castView(view, R.id.waitloan_list, "field 'waitloanList'");
    view = finder.findRequiredView(source, R.id.null_layout, "field 'nullLayout'");
    target.nullLayout = finder.castView(view, R.id.null_layout, "field 'nullLayout'");
  }

  /**
   * After this the fragment must not use either field until bind runs again.
   */
  @Override public void unbind(T target) {
    target.waitloanList = null;
    target.nullLayout = null;
  }
}
