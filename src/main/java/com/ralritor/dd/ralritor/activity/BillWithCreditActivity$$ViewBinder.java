/*
 * Connects the views of BillWithCreditActivity's layout to that activity's fields and its click
 * handler. bind looks up each view by id inside source, casts it to the field's declared type and
 * stores it on target. Four of those views also get a click listener that forwards to
 * target.onViewClicked, which then switches on the view id. unbind clears the fields again, so the
 * activity may only read them between bind and unbind.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class BillWithCreditActivity$$ViewBinder<T extends BillWithCreditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * binding fail with an error quoting the description string (for example "field
   * 'retainageList'") instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retainage_list, "field 'retainageList'");
    // castView turns the found View into the field's declared type; the id and description only
    // feed its error message if the view's type does not match.
    target.retainageList = finder.castView(view, R.id.retainage_list, "field 'retainageList'");
    view = finder.findRequiredView(source, R.id.retainage_financeal_product, "field 'retainageFinancealProduct' and method 'onViewClicked'");
    target.retainageFinancealProduct = finder.castView(view, R.id.retainage_financeal_product, "field 'retainageFinancealProduct'");
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, so a
    // quick double tap on the product picker reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retainage_quota_text, "field 'retainageQuotaText'");
    target.retainageQuotaText = finder.castView(view, R.id.retainage_quota_text, "field 'retainageQuotaText'");
    view = finder.findRequiredView(source, R.id.agreement_quota, "field 'agreementQuota'");
    target.agreementQuota = finder.castView(view, R.id.agreement_quota, "field 'agreementQuota'");
    view = finder.findRequiredView(source, R.id.retainage_interest_rate_text, "field 'retainageInterestRateText'");
    target.retainageInterestRateText = finder.castView(view, R.id.retainage_interest_rate_text, "field 'retainageInterestRateText'");
    view = finder.findRequiredView(source, R.id.retainage_interest_rate, "field 'retainageInterestRate'");
    target.retainageInterestRate = finder.castView(view, R.id.retainage_interest_rate, "field 'retainageInterestRate'");
    view = finder.findRequiredView(source, R.id.retainage_amount_text, "field 'retainageAmountText'");
    target.retainageAmountText = finder.castView(view, R.id.retainage_amount_text, "field 'retainageAmountText'");
    view = finder.findRequiredView(source, R.id.agreement_amount, "field 'agreementAmount'");
    target.agreementAmount = finder.castView(view, R.id.agreement_amount, "field 'agreementAmount'");
    view = finder.findRequiredView(source, R.id.select_count_all, "field 'selectCountAll'");
    target.selectCountAll = finder.castView(view, R.id.select_count_all, "field 'selectCountAll'");
    view = finder.findRequiredView(source, R.id.retainage_subtotal, "field 'retainageSubtotal'");
    target.retainageSubtotal = finder.castView(view, R.id.retainage_subtotal, "field 'retainageSubtotal'");
    view = finder.findRequiredView(source, R.id.nobill_withdrawal_title, "field 'nobillWithdrawalTitle'");
    target.nobillWithdrawalTitle = finder.castView(view, R.id.nobill_withdrawal_title, "field 'nobillWithdrawalTitle'");
    // The checkbox shares the same debounced forwarding; without it a bounced second click would
    // flip the agreement flag straight back.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retainage_interest, "field 'retainageInterest'");
    target.retainageInterest = finder.castView(view, R.id.retainage_interest, "field 'retainageInterest'");
    // The submit button is debounced too, so one quick double tap sends a single submit request
    // through onViewClicked.
    view = finder.findRequiredView(source, R.id.retainage_commit, "field 'retainageCommit' and method 'onViewClicked'");
    target.retainageCommit = finder.castView(view, R.id.retainage_commit, "field 'retainageCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retainage_layouyt, "field 'retainageLayouyt'");
    target.retainageLayouyt = finder.castView(view, R.id.retainage_layouyt, "field 'retainageLayouyt'");
    // This view is only given a click listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the fifteen bound fields to null but leaves the click listeners on the views;
   * code reading these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.retainageList = null;
    target.retainageFinancealProduct = null;
    target.retainageQuotaText = null;
    target.agreementQuota = null;
    target.retainageInterestRateText = null;
    target.retainageInterestRate = null;
    target.retainageAmountText = null;
    target.agreementAmount = null;
    target.selectCountAll = null;
    target.retainageSubtotal = null;
    target.nobillWithdrawalTitle = null;
    target.checkbox = null;
    target.retainageInterest = null;
    target.retainageCommit = null;
    target.retainageLayouyt = null;
  }
}
