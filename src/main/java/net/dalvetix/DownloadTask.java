/*
 * Measures download throughput on its own thread by fetching the same URL up to two times in a row
 * and counting the bytes read. After each chunk it updates totalBytes, elapsedSeconds and
 * currentSpeed for other threads to poll. When the list ends or durationLimit seconds have passed
 * since the start, it stores the average in speedMbps and sets finished. Only a 200 response body
 * is read; any other code is printed and that link is skipped.
 */
package net.dalvetix;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that measures the download speed of a file using HttpURLConnection
 */
public class DownloadTask extends Thread {

    public String url = "";
    public long startTime = 0;
    public long endTime = 0;
    public double elapsedSeconds = 0;
    public int totalBytes = 0;
    public double speedMbps = 0;
    public boolean finished = false;
    public double currentSpeed = 0;
    /**
     * Time limit in seconds, checked against elapsedSeconds after each chunk read.
     */
    public int durationLimit = 15;
    public HttpURLConnection connection = null;

    public DownloadTask(String url) {
        this.url = url;
    }

    public void run() {
        int responseCode = 0;
        this.totalBytes = 0;
        List<String> downloadLinks = new ArrayList<>();
        downloadLinks.add(this.url);
        // The same URL is added twice, so a fast link is fetched again within one measurement.
        downloadLinks.add(this.url);

        // Taken once before the loop, so elapsed time and speeds cover both fetches and the time
        // spent connecting.
        this.startTime = System.currentTimeMillis();
        linkLoop:
        for (String link : downloadLinks) {
            try {
                this.connection = (HttpURLConnection) new URL(link).openConnection();
                // responseCode starts at 0, so if the first connection fails, no body is read for
                // that link.
                responseCode = this.connection.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Each read returns at most 10240 bytes.
                    int bufSize = 1024 * 10;
                    byte[] buffer = new byte[bufSize];
                    InputStream inputStream = this.connection.getInputStream();
                    while (true) {
                        final int n = inputStream.read(buffer);
                        if (n == -1) break;
                        this.totalBytes += n;
                        this.endTime = System.currentTimeMillis();
                        this.elapsedSeconds = (double) (this.endTime - this.startTime) / 1000;
                        // For example, 2,500,000 bytes after 2.0 s gives 2.5e6 × 8 / 1e6 / 2.0 =
                        // 10.0 Mbps. A negative total, which is reached only if the int overflows,
                        // reports 0.
                        this.currentSpeed = this.totalBytes < 0 ? 0 : roundValue(((double) this.totalBytes * 8 / 1000000 / this.elapsedSeconds), 2);
                        // the time limit ends the whole measurement, not only this link
                        if (this.elapsedSeconds >= this.durationLimit) break linkLoop;
                    }
                    inputStream.close();
                    this.connection.disconnect();
                } else {
                    System.out.println("Link not found...");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // also when the time limit breaks out or a read fails
                if (this.connection != null) this.connection.disconnect();
            }
        }
        this.endTime = System.currentTimeMillis();
        this.elapsedSeconds = (double) (this.endTime - this.startTime) / 1000;
        // The unrounded average over the whole run. If nothing was read, it is 0 megabits divided
        // by the elapsed time.
        this.speedMbps = ((double) this.totalBytes * 8 / 1000000) / this.elapsedSeconds;
        this.finished = true;
    }

    /**
     * new BigDecimal(double) throws on NaN or infinity, and that case returns 0 here. For example,
     * a first chunk read in the same millisecond as startTime divides by 0.0 and yields 0 instead
     * of infinity.
     */
    public final double roundValue(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(value);
        } catch (Exception e) {
            return 0;
        }
        // The exact binary value is rounded half up, so 2.125, which a double holds exactly,
        // becomes 2.13.
        bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }
}
