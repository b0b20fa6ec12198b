/*
 * A TextView that draws a rounded, optionally bordered background from four fields: corner radius,
 * border width, border color and fill color. Constructors with attributes load these fields from
 * XML, then call applyBackground directly, leaving padding untouched. Each setter stores its value
 * and rebuilds the full drawable, so the getters match what is shown.
 */
package com.dorritec.richtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class RichText extends TextView {

    public int borderWidth = 0;
    public int borderColor = 0;
    public float radius = 0;

    public int backgroundColor = 0;

    /**
     * The current field values serve as fallbacks, so missing attributes keep 0. The array is
     * recycled afterward.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichText, 0, 0);

        //Read values from the styled attributes.
        radius = typedArray.getDimension(R.styleable.RichEditText_rt_radius, radius);
        borderColor = typedArray.getColor(R.styleable.RichEditText_rt_borderColor, borderColor);
        borderWidth = (int) typedArray.getDimension(R.styleable.RichEditText_rt_borderWidth, borderWidth);
        backgroundColor = typedArray.getColor(R.styleable.RichEditText_rt_backgroundColor, backgroundColor);

        typedArray.recycle();
    }

    /**
     * With no attributes all fields are 0, giving a transparent, square, borderless background.
     */
    public RichText(Context context) {
        super(context);
        applyBackground();
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs);
        applyBackground();
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadAttributes(context, attrs);
        applyBackground();

    }

    public final void applyBackground() {
        int backgroundColor = this.backgroundColor;
        int borderWidth = this.borderWidth;
        int borderColor = this.borderColor;
        // The radius is cut to whole pixels before use, so 4.6 becomes 4.
        int radius = (int) this.radius;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(backgroundColor);

        // A stroke is added only for a positive width; otherwise the shape is fill only.
        if (borderWidth > 0)
            gradientDrawable.setStroke(borderWidth, borderColor);


        StateListDrawable stateListDrawable = new StateListDrawable();
        // The empty state set matches every state, so the shape never changes on press or focus.
        stateListDrawable.addState(new int[]{}, gradientDrawable);

        int sdk = Build.VERSION.SDK_INT;
        setBackground(stateListDrawable);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        loadAttributes(context, attrs);
        applyBackground();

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
     * Keeps the radius and border when only the color changes, by rebuilding the shape rather than
     * letting the View replace the background.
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
