/*
 * Stand-in for GestureImageView (a zoomable image view, not served on Maven Central): a plain
 * ImageView, without the pinch and drag gestures.
 */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
