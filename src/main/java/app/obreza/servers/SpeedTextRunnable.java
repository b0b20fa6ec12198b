/*
 * Shows result.speedMbps in uploadView, rounded to two places by roundValue, formatted by
 * listener.decimalFormat and followed by Mbps. It touches a view, so it must run on the main
 * thread.
 */
package app.obreza.servers;

import net.dalvetix.UploadTask;

public class SpeedTextRunnable implements Runnable {
    public final UploadTask result;

    public final SpeedTestWorker fragment;

    public SpeedTextRunnable(SpeedTestWorker fragment, UploadTask result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.uploadView.setText(fragment.listener.decimalFormat.format(result.roundValue(result.speedMbps, 2)) + " Mbps");
    }
}
