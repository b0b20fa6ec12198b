package net.dalvetix;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each worker posts the same zero-filled buffer to url in a loop for about 10 seconds. It adds to
 * the shared static UploadTask.bytesUploaded, which UploadTask resets before starting workers.
 */
public class UploadWorker extends Thread {

    public URL url;

    public UploadWorker(URL url) {
        this.url = url;
    }

    @Override
    public void run() {
        // 1024 * 150 = 153600 bytes per post, counted below as 153600 / 1024 = 150 units.
        int size = 1024 * 150;
        byte[] buffer = new byte[size];
        long timestamp = System.currentTimeMillis();
        while (true) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");

                DataOutputStream output = new DataOutputStream(connection.getOutputStream());
                output.write(buffer, 0, buffer.length);
                output.flush();
                // Reading the response code blocks until the server answers, so a post is counted
                // only after it completes.
                connection.getResponseCode();
                // four workers add to the one counter, so each addition holds the class's lock
                synchronized (UploadTask.class) {
                    UploadTask.bytesUploaded += size / 1024;
                }
                long now = System.currentTimeMillis();
                // The time check comes after counting, so a post that finishes past 10 seconds
                // still counts.
                if ((double) (now - timestamp) / 1000 >= 10) return;

                output.close();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                // give up on failing uploads once the time limit has passed
                if ((double) (System.currentTimeMillis() - timestamp) / 1000 >= 10) return;
            } finally {
                // also when the time limit returns or a post fails
                if (connection != null) connection.disconnect();
            }
        }
    }
}
