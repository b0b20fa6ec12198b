/*
 * Starts a 100 ms linear rotation of worker.needle from SpeedMeterFragment.lastPosition to
 * position, pivoting on the needle's centre, and stores it in worker.animation. downloadView then
 * shows result.currentSpeed, formatted by listener.decimalFormat with a Mbps suffix. Both
 * positions are read when run() executes, and because it touches views it belongs on the main
 * thread.
 */
package app.obreza.servers;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import net.dalvetix.DownloadTask;

public class RotateAnimRunnable implements Runnable {
    public final DownloadTask result;

    public final SpeedTestWorker worker;

    public RotateAnimRunnable(SpeedTestWorker worker, DownloadTask result) {
        this.worker = worker;
        this.result = result;
    }

    @Override
    public void run() {
        worker.animation = new RotateAnimation(SpeedMeterFragment.lastPosition, SpeedMeterFragment.position, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        worker.animation.setInterpolator(new LinearInterpolator());
        worker.animation.setDuration(100);
        worker.needle.startAnimation(worker.animation);
        worker.downloadView.setText(worker.listener.decimalFormat.format(result.currentSpeed) + " Mbps");
    }
}
