/*
 * A ProgressBar subclass that adds no behavior; its three constructors pass straight to the
 * superclass so it can be built in code or from XML with attributes and a style.
 */
package com.ralritor.dd.ralritor.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressbar extends ProgressBar {
    public MyProgressbar(Context context) {
        super(context);
    }

    public MyProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
