/*
 * Rotates worker.needle over 100 ms, linearly and around its centre, from
 * SpeedMeterFragment.lastPosition to position. uploadView then shows result.calculateSpeed(),
 * formatted by listener.decimalFormat plus Mbps. The new animation overwrites worker.animation,
 * the same field RotateAnimRunnable writes, and the view calls need the main thread.
 */
package app.obreza.servers;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import net.dalvetix.UploadTask;

public class RotateSpeedTextRunnable implements Runnable {
    public final UploadTask result;

    public final SpeedTestWorker worker;

    public RotateSpeedTextRunnable(SpeedTestWorker worker, UploadTask result) {
        this.worker = worker;
        this.result = result;
    }

    @Override
    public void run() {
        worker.animation = new RotateAnimation(SpeedMeterFragment.lastPosition, SpeedMeterFragment.position, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        worker.animation.setInterpolator(new LinearInterpolator());
        worker.animation.setDuration(100);
        worker.needle.startAnimation(worker.animation);
        worker.uploadView.setText(worker.listener.decimalFormat.format(result.calculateSpeed()) + " Mbps");
    }
}
