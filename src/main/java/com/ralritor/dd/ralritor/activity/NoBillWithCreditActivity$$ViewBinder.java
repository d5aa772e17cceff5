/*
 * Finds each view the activity needs inside the given source, stores it in the matching activity
 * field, and clears those fields again in unbind. Each lookup passes findRequiredView a
 * description naming the field, and the method where one applies; ButterKnife uses it in the error
 * raised when the view is absent. castView then converts the view to the field's declared type.
 * Four views also get a click listener that forwards to the activity's single onViewClicked
 * method. That method tells the sources apart by view id.
 */
package com.ralritor.dd.ralritor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

/**
 * Bounding T by the activity type lets the same binder fill the fields of any subclass of
 * NoBillWithCreditActivity.
 */
public class NoBillWithCreditActivity$$ViewBinder<T extends NoBillWithCreditActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.retainageList = finder.castView(finder.findRequiredView(source, R.id.retainage_list, "field 'retainageList'"), R.id.retainage_list, "field 'retainageList'");
    // The found view goes into the local variable because it is needed twice: once cast into the
    // field, and once as the target of setOnClickListener.
    View view = finder.findRequiredView(source, R.id.retainage_financeal_product, "field 'retainageFinancealProduct' and method 'onViewClicked'");
    target.retainageFinancealProduct = finder.castView(view, R.id.retainage_financeal_product, "field 'retainageFinancealProduct'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession. So a quick double
    // tap reaches onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.retainageQuotaText = finder.castView(finder.findRequiredView(source, R.id.retainage_quota_text, "field 'retainageQuotaText'"), R.id.retainage_quota_text, "field 'retainageQuotaText'");
    target.agreementQuota = finder.castView(finder.findRequiredView(source, R.id.agreement_quota, "field 'agreementQuota'"), R.id.agreement_quota, "field 'agreementQuota'");
    target.retainageInterestRateText = finder.castView(finder.findRequiredView(source, R.id.retainage_interest_rate_text, "field 'retainageInterestRateText'"), R.id.retainage_interest_rate_text, "field 'retainageInterestRateText'");
    target.retainageInterestRate = finder.castView(finder.findRequiredView(source, R.id.retainage_interest_rate, "field 'retainageInterestRate'"), R.id.retainage_interest_rate, "field 'retainageInterestRate'");
    target.retainageAmountText = finder.castView(finder.findRequiredView(source, R.id.retainage_amount_text, "field 'retainageAmountText'"), R.id.retainage_amount_text, "field 'retainageAmountText'");
    target.agreementAmount = finder.castView(finder.findRequiredView(source, R.id.agreement_amount, "field 'agreementAmount'"), R.id.agreement_amount, "field 'agreementAmount'");
    target.selectCountAll = finder.castView(finder.findRequiredView(source, R.id.select_count_all, "field 'selectCountAll'"), R.id.select_count_all, "field 'selectCountAll'");
    target.retainageSubtotal = finder.castView(finder.findRequiredView(source, R.id.retainage_subtotal, "field 'retainageSubtotal'"), R.id.retainage_subtotal, "field 'retainageSubtotal'");
    // The same local variable is reused for each clickable view. Each listener reads only the view
    // passed to doClick, so overwriting view does not redirect earlier listeners.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.retainageInterest = finder.castView(finder.findRequiredView(source, R.id.retainage_interest, "field 'retainageInterest'"), R.id.retainage_interest, "field 'retainageInterest'");
    // The commit button also goes through onViewClicked. That is where the product, selection,
    // agreement and amount-range checks run before anything is submitted.
    view = finder.findRequiredView(source, R.id.retainage_commit, "field 'retainageCommit' and method 'onViewClicked'");
    target.retainageCommit = finder.castView(view, R.id.retainage_commit, "field 'retainageCommit'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.retainageLayouyt = finder.castView(finder.findRequiredView(source, R.id.retainage_layouyt, "field 'retainageLayouyt'"), R.id.retainage_layouyt, "field 'retainageLayouyt'");
  }
  
  /**
   * Sets all fifteen fields assigned in bind back to null so the activity no longer references the
   * views. The click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target)
  {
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
  }
}
