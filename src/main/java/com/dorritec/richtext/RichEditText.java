/*
 * An EditText that draws its own rounded, optionally bordered background from four fields: corner
 * radius, border width, border color and fill color. The constructors that take attributes fill
 * these fields from XML through loadAttributes, then initView applies the background and adjusts
 * padding. Each setter stores its value and rebuilds the whole background, so the getters report
 * what is drawn. The background is a GradientDrawable wrapped in a StateListDrawable with one
 * catch-all state.
 */
package com.dorritec.richtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

public class RichEditText extends EditText {

    public int borderWidth = 0;
    public int borderColor = 0;
    public float radius = 0;
    public int backgroundColor = 0;

    /**
     * Each current field value is passed as the fallback, so an absent attribute leaves the
     * default 0 in place. The TypedArray is recycled at the end and must not be read after that.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichText, 0, 0);

        //Read values from the styled attributes.
        radius = typedArray.getDimension(R.styleable.RichEditText_rt_radius, radius);
        borderColor = typedArray.getColor(R.styleable.RichEditText_rt_borderColor, borderColor);
        // The dimension is truncated to whole pixels, so 2.75 becomes 2.
        borderWidth = (int) typedArray.getDimension(R.styleable.RichEditText_rt_borderWidth, borderWidth);
        backgroundColor = typedArray.getColor(R.styleable.RichEditText_rt_backgroundColor, backgroundColor);

        typedArray.recycle();
    }

    public final void applyBackground() {
        int backgroundColor = this.backgroundColor;
        int borderWidth = this.borderWidth;
        int borderColor = this.borderColor;
        int radius = (int) this.radius;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(backgroundColor);

        // A width of 0 or less draws no stroke, leaving only the fill.
        if (borderWidth > 0)
            gradientDrawable.setStroke(borderWidth, borderColor);


        StateListDrawable stateListDrawable = new StateListDrawable();
        // An empty state set matches every view state, so the same shape shows whether the view is
        // focused, pressed or idle.
        stateListDrawable.addState(new int[]{}, gradientDrawable);

        int sdk = Build.VERSION.SDK_INT;
        setBackground(stateListDrawable);
    }

    /**
     * Without attributes every field stays 0, so the background is a transparent square with no
     * border.
     */
    public RichEditText(Context context)
    {
        super(context);
        initView();
    }

    public RichEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadAttributes(context, attrs);
        initView();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
        initView();
    }

    /**
     * Padding is read before the new background is set. Then 10 px is added left and right and 5
     * px is taken from top and bottom, so 16 on each side becomes 26 horizontally and 11
     * vertically.
     */
    public final void initView()
    {
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();

        applyBackground();
        setPadding(left + 10, top - 5, right + 10, bottom - 5);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public float getRadius() {
        return radius;
    }


    /**
     * Overrides the View method so that a plain color call keeps the radius and border instead of
     * replacing the whole background.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        applyBackground();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        applyBackground();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        applyBackground();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        applyBackground();
    }
}
