package i.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import android.view.View;

import i.a.b.c_2;
import i.a.b.d_2;

/**
 * Chart stand-in (the chart library is a renderer, not rebuilt here): a view that draws each
 * series of its dataset as a plain line scaled to the view.
 */
public class b_2 extends View {
    public final c_2 dataset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(Context context, c_2 dataset) {
        super(context);
        this.dataset = dataset;
        paint.setColor(Color.rgb(0, 150, 136));
        paint.setStrokeWidth(3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (d_2 series : dataset.series) {
            double maxX = 1, maxY = 1;
            for (double[] point : series.points) {
                maxX = Math.max(maxX, point[0]);
                maxY = Math.max(maxY, point[1]);
            }
            for (int n = 1; n < series.points.size(); n++) {
                double[] from = series.points.get(n - 1);
                double[] to = series.points.get(n);
                canvas.drawLine((float) (from[0] / maxX * getWidth()), (float) (getHeight() - from[1] / maxY * getHeight()),
                        (float) (to[0] / maxX * getWidth()), (float) (getHeight() - to[1] / maxY * getHeight()), paint);
            }
        }
    }
}
