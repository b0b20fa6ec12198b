package app.obreza.servers;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import net.dalvetix.UploadTask;

public class RotateSpeedTextRunnable implements Runnable {
    public final UploadTask result;

    public final SpeedTestWorker fragment;

    public RotateSpeedTextRunnable(SpeedTestWorker fragment, UploadTask result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        // Same needle rotation as RotateAnimRunnable: 100 ms, pivot at the needle's centre.
        fragment.animation = new RotateAnimation(SpeedMeterFragment.lastPosition, SpeedMeterFragment.position, 1, 0.5f, 1, 0.5f);
        fragment.animation.setInterpolator(new LinearInterpolator());
        fragment.animation.setDuration(100);
        fragment.needle.startAnimation(fragment.animation);
        // calculateSpeed is called when this runs on the handler, so the text shows the value at
        // that moment.
        fragment.uploadView.setText(fragment.listener.decimalFormat.format(result.calculateSpeed()) + " Mbps");
    }
}
