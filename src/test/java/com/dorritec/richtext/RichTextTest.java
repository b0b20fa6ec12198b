/*
 * Checks RichText's background: a StateListDrawable whose first state holds a GradientDrawable
 * with fill, corner radius and stroke. One test inflates fragment_servers and reads the shapes and
 * padding that its layout attributes produce. The other calls the setters and shows that each call
 * rebuilds the shape.
 */
package com.dorritec.richtext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.gardera.bdixtools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RichTextTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private int px(int dp) {
        // Rounds to whole pixels, as the expected radii, stroke widths and paddings need.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Fill colour, corner radius, border width and colour of the view's background. */
    private static void assertShape(View view, int fill, float radius, int width, int border) {
        GradientDrawable shape = (GradientDrawable) ((StateListDrawable) view.getBackground()).getStateDrawable(0);
        assertEquals(fill, shape.getColor().getDefaultColor());
        assertEquals(radius, shape.getCornerRadius(), 0f);
        assertEquals(width, shadowOf(shape).getStrokeWidth());
        assertEquals(border, shadowOf(shape).getStrokeColor());
    }

    @Test
    public void layoutAttributesGiveTheShapeAndEditTextPadsItsText() {
        View servers = LayoutInflater.from(context).inflate(R.layout.fragment_servers, null);
        int primary = context.getColor(R.color.colorPrimary);
        assertShape(servers.findViewById(R.id.serverType), primary, px(6), 0, 0);
        View search = servers.findViewById(R.id.search);
        assertShape(search, 0, px(6), px(1), primary);
        // The padding comes out as 8 dp plus 10 px left and right, and 8 dp minus 5 px top and
        // bottom.
        assertEquals(px(8) + 10, search.getPaddingLeft());
        assertEquals(px(8) - 5, search.getPaddingTop());
        assertEquals(px(8) + 10, search.getPaddingRight());
        assertEquals(px(8) - 5, search.getPaddingBottom());
    }

    @Test
    public void settersRebuildTheBackgroundWithNoBorderAtWidthZero() {
        RichText text = new RichText(context);
        text.setBorderColor(Color.RED);
        text.setRadius(7.9f);
        text.setBackgroundColor(Color.BLUE);
        // 7.9 comes back as a radius of 7, so the fraction is dropped. The border colour alone
        // draws no stroke while the width is still 0.
        assertShape(text, Color.BLUE, 7, 0, 0);
        text.setBorderWidth(3);
        // Setting the width rebuilds the shape with the colour given earlier.
        assertShape(text, Color.BLUE, 7, 3, Color.RED);
    }
}
