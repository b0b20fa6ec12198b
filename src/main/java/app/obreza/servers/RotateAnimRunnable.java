package app.obreza.servers;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import net.dalvetix.DownloadTask;

public class RotateAnimRunnable implements Runnable {
    public final DownloadTask result;

    public final SpeedTestWorker fragment;

    public RotateAnimRunnable(SpeedTestWorker fragment, DownloadTask result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        // Rotates the needle from lastPosition to position. Type 1 is Animation.RELATIVE_TO_SELF,
        // so 0.5f pivots on the needle's centre.
        fragment.animation = new RotateAnimation(SpeedMeterFragment.lastPosition, SpeedMeterFragment.position, 1, 0.5f, 1, 0.5f);
        fragment.animation.setInterpolator(new LinearInterpolator());
        fragment.animation.setDuration(100);
        fragment.needle.startAnimation(fragment.animation);
        // currentSpeed is read when this runs, not when it was posted.
        fragment.downloadView.setText(fragment.listener.decimalFormat.format(result.currentSpeed) + " Mbps");
    }
}
