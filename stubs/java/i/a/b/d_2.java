package i.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart stand-in: a series of x, y points with a title.
 */
public class d_2 {
    public String a;
    public final List<double[]> points = new ArrayList<>();

    public d_2(String title) {
        this.a = title;
    }

    /** Adds a point. */
    public void a(double x, double y) {
        points.add(new double[]{x, y});
    }
}
