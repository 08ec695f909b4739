/*
 * Subclass of CircleImageView that only forwards the three standard view constructors, so it
 * inflates from XML with the parent's behavior unchanged.
 */
package com.brabevik.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class RCircleImageView extends CircleImageView {

    public RCircleImageView(Context context) {
        super(context);
    }

    public RCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
