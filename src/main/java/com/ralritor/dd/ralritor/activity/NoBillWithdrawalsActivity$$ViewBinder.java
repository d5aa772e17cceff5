/*
 * Connects NoBillWithdrawalsActivity's view fields to the inflated layout through ButterKnife, and
 * detaches them again. bind looks up each view by resource id, casts it to the field's type and
 * stores it on the target. For the four clickable views (financial product, checkbox, agreement
 * and commit), bind also installs a click listener that forwards to the target's single
 * onViewClicked handler. unbind nulls every field that bind set, so bind must run before any field
 * is read, and the fields must not be touched after unbind.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

/**
 * The bound T lets one binder serve the activity or a subclass. The binder writes the fields
 * directly, so the target's bound fields must be visible from this package and cannot be private.
 */
public class NoBillWithdrawalsActivity$$ViewBinder<T extends com.ralritor.dd.ralritor.activity.NoBillWithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Where a view is clickable, its listener is attached
    // before the local is reassigned to the next view.
    View view;
    // findRequiredView raises an error when the id is missing from the layout, so every id listed
    // here must exist in the activity's layout. The quoted text only names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.retainage_list, "field 'retainageList'");
    target.retainageList = finder.castView(view, R.id.retainage_list, "field 'retainageList'");
    view = finder.findRequiredView(source, R.id.retainage_financeal_product, "field 'retainageFinancealProduct' and method 'onViewClicked'");
    target.retainageFinancealProduct = finder.castView(view, R.id.retainage_financeal_product, "field 'retainageFinancealProduct'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap on the product selector does not fire twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All four listeners call the same method, and the activity tells the sources apart by
          // the clicked view's id.
          target.onViewClicked(clickedView);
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
    // The checkbox is cast to an ImageView, so its checked look comes from the activity swapping
    // images on click rather than from a real check state.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.retainage_interest, "field 'retainageInterest'");
    target.retainageInterest = finder.castView(view, R.id.retainage_interest, "field 'retainageInterest'");
    view = finder.findRequiredView(source, R.id.retainage_commit, "field 'retainageCommit' and method 'onViewClicked'");
    target.retainageCommit = finder.castView(view, R.id.retainage_commit, "field 'retainageCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.retainage_layouyt, "field 'retainageLayouyt'");
    target.retainageLayouyt = finder.castView(view, R.id.retainage_layouyt, "field 'retainageLayouyt'");
    view = finder.findRequiredView(source, R.id.credit_amount, "field 'creditAmount'");
    target.creditAmount = finder.castView(view, R.id.credit_amount, "field 'creditAmount'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here. A field added to bind must also be cleared here, or
    // the activity keeps a reference to a view of a discarded layout.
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
    target.checkbox = null;
    target.agreement = null;
    target.retainageInterest = null;
    target.retainageCommit = null;
    target.retainageLayouyt = null;
    target.creditAmount = null;
  }
}
