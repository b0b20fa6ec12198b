package net.dalvetix;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PingTask extends Thread {
    public String host = "";
    public int count;
    public double lastLatency = 0;
    public double avgLatency = 0;
    public boolean finished = false;

    /**
     * Constructor
     */
    public PingTask(String host, int count) {
        this.host = host;
        this.count = count;
    }

    /**
     * Actual implementation of thread logic
     */
    public void run() {
        Process process = null;
        try {
            ProcessBuilder pb = new ProcessBuilder("ping", "-c "+this.count, this.host);
            pb.redirectErrorStream(true);
            process = pb.start();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null)           {
                // Parses a reply line such as "64 bytes from h: icmp_seq=1 ttl=57 time=12.3 ms".
                // The second-to-last space-separated token is "time=12.3", which becomes 12.3.
                // A line without a time, such as an unreachable reply, is skipped.
                if (line.contains("icmp_seq") && line.contains("time=")) {
                    String[] bits = line.split(" ");
                    String textlatency = bits[bits.length - 2];
                    String cleanedtextlatency = textlatency.replace("time=", "");
                    this.lastLatency = Double.parseDouble(cleanedtextlatency);
                }
                // The summary "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms" split on "/" puts the
                // avg value "12.3" at index 4.
                if (line.startsWith("rtt ")) {
                    String[] bits = line.split("/");
                    this.avgLatency = Double.parseDouble(bits[4]);
                    // Reading stops at the summary line, and waitFor then waits for the process to
                    // exit.
                    break;
                }
            }
            process.waitFor();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // ends the process and closes its output, also when reading fails
            if (process != null) process.destroy();
        }
        this.finished = true;
    }
}
