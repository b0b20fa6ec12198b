/*
 * Measures upload throughput by running four UploadWorker jobs on a fixed pool against one URL and
 * turning the shared static counter, kept in KiB, into megabits per second. run() zeroes the
 * counter, records startTime, waits until the pool has finished, then stores durationSeconds and
 * speedMbps and sets finished. calculateSpeed can be called while run() is in progress for a
 * rounded live figure taken from the same counter and startTime.
 */
package net.dalvetix;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class that mesarures the upload speed using HttpURLConnection
 */
public class UploadTask extends Thread {
    /**
     * Static, so it is shared by every UploadWorker and every UploadTask instance. Each worker
     * adds 150 (KiB, 1024 bytes each) per post, and run() zeroes it at start.
     */
    public static int bytesUploaded = 0;
    /**
     * Set at the start of run(); calculateSpeed measures from here, so calling it before run() has
     * set this time gives a meaningless result.
     */
    public long startTime;
    public String url = "";
    public double durationSeconds = 0;
    public boolean finished = false;
    public double elapsedSeconds = 0;
    public double speedMbps = 0;

    /**
     * Same rounding as DownloadTask.roundValue: a NaN or infinite value returns 0, and halves
     * round up.
     */
    public final double roundValue(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(value);
        } catch (Exception e) {
            return 0;
        }
        bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * Constructor
     */
    public UploadTask(String url) {
        this.url = url;
    }

    /**
     * Calculate the current upload speed
     */
    public double calculateSpeed() {
        // Converts KiB to megabits: 600 KiB after 2 s gives 600 × 1024 / 1e6 × 8 / 2 = 2.4576,
        // which rounds to 2.46.
        double value = 0;
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(this.bytesUploaded);
        } catch (Exception e) {
            return value;
        }
        // A negative counter skips the calculation and returns 0.
        if (this.bytesUploaded >= 0) {
            this.elapsedSeconds = (double) (System.currentTimeMillis() - this.startTime) / 1000;
            // Also updates the elapsedSeconds field as a side effect.
            value = roundValue(((double) this.bytesUploaded * 1024 / 1000000 * 8 / this.elapsedSeconds), 2);
        }
        return value;
    }

    /**
     * Actual implementation of thread logic
     */
    public void run() {
        try {
            final URL urlObj = new URL(url);
            // Zeroed before any worker starts, so posts from earlier runs are not counted in this
            // measurement.
            this.bytesUploaded = 0;
            this.startTime = System.currentTimeMillis();

            int num_threads = 4;
            ExecutorService pool = Executors.newFixedThreadPool(num_threads);
            for (int i = 0; i < num_threads; i++) {
                // UploadWorker is a Thread, but the pool calls only its run method on one of the
                // pool's own threads, so the worker object itself is never started as a thread.
                UploadWorker worker = new UploadWorker(urlObj);
                pool.execute(worker);
            }
            // shutdown still lets the four submitted workers finish; the loop polls every 100 ms
            // until they have all ended and ignores interrupts.
            pool.shutdown();
            while (!pool.isTerminated()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
            // Covers the whole run, including the last post each worker sends before it stops.
            this.durationSeconds = (double) (System.currentTimeMillis() - this.startTime) / 1000;
            // Left unrounded, unlike the figure from calculateSpeed.
            this.speedMbps = ((double) this.bytesUploaded * 1024 / 1000000 * 8 / this.durationSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when an exception ends run() early, in which case speedMbps stays 0.
        this.finished = true;
    }
}
