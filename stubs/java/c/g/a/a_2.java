package c.g.a;

import com.dorritec.richtext.R;

/**
 * The rich text views' styleable, under the name they read it by.
 */
public final class a_2 {
    public static final int[] RichText = R.styleable.RichText;
    public static final int RichEditText_rt_radius = R.styleable.RichEditText_rt_radius;
    public static final int RichEditText_rt_borderColor = R.styleable.RichEditText_rt_borderColor;
    public static final int RichEditText_rt_borderWidth = R.styleable.RichEditText_rt_borderWidth;
    public static final int RichEditText_rt_backgroundColor = R.styleable.RichEditText_rt_backgroundColor;

    private a_2() {
    }
}
