package i.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart stand-in: the series a chart shows.
 */
public class c_2 {
    public final List<d_2> series = new ArrayList<>();

    /** Adds a series. */
    public void a(d_2 series) {
        this.series.add(series);
    }
}
