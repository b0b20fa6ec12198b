package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Loading indicator stand-in: a plain spinning progress bar that shows and hides.
 */
public class AVLoadingIndicatorView extends ProgressBar {
    /**
     * In this stub, showing and hiding skip the fade animations that the library plays.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void smoothToShow() {
        setVisibility(View.VISIBLE);
    }

    public void smoothToHide() {
        setVisibility(View.GONE);
    }
}
