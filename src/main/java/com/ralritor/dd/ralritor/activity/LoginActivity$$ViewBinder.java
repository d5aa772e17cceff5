/*
 * Binds the login screen's layout field and sends taps on the wechat_login view to onViewClicked.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class LoginActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.login_layout, "field 'loginLayout'");
    // This view gets only a listener and no field, which is why unbind clears loginLayout alone.
    view = finder.findRequiredView(source, R.id.wechat_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The listener on wechat_login is left in place.
   */
  @Override public void unbind(T target) {
    target.loginLayout = null;
  }
}
