package com.tomlonghurst.roundimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Round image view stand-in: a frame holding its picture, with an outline colour.
 */
public class RoundImageView extends FrameLayout {
    public int outlineColor;
    public final ImageView picture;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picture = new ImageView(context);
        addView(picture);
    }

    /** The outline colour. */
    public static int a(RoundImageView view) {
        return view.outlineColor;
    }

    /** The picture view. */
    public static ImageView d(RoundImageView view) {
        return view.picture;
    }
}
