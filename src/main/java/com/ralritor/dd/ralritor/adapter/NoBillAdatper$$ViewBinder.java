/*
 * Finds the view with id withdrawals in the given source and makes a tap on it call the target's
 * onViewClicked. The DebouncingOnClickListener drops taps that come right after one it has just
 * handled. unbind has nothing to clear because no field of the target is set.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class NoBillAdatper$$ViewBinder<T extends NoBillAdatper> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.withdrawals, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
