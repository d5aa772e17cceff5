/*
 * An ImageView used for avatars that adds no behavior of its own.
 */
package com.ralritor.dd.ralritor.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view for avatars. */
public class RoundAngleImageView extends ImageView {

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
