/*
 * Connects AccidentFragment's address field to the accident_addr TextView of a bound view and
 * clears it again, through ButterKnife's ViewBinder contract.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class AccidentFragment$$ViewBinder<T extends AccidentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view has no accident_addr, so the fragment's layout must
    // contain it.
    view = finder.findRequiredView(source, R.id.accident_addr, "field 'address'");
    target.address = finder.castView(view, R.id.accident_addr, "field 'address'");
  }

  @Override public void unbind(T target) {
    target.address = null;
  }
}
