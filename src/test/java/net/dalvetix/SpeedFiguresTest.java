package net.dalvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpeedFiguresTest {

    @Test
    public void pingTaskReadsTheReplyAndTheSummaryOfRealPing() {
        PingTask ping = new PingTask("127.0.0.1", 1);
        ping.run();
        assertTrue(ping.finished);
        assertTrue(ping.lastLatency > 0);
        // one reply: its time is the summary's min, avg and max, printed to as many places
        assertEquals(ping.lastLatency, ping.avgLatency, 0.01);
    }

    @Test
    public void roundValueTurnsNaNAndInfinityIntoZero() {
        DownloadTask download = new DownloadTask("");
        UploadTask upload = new UploadTask("");
        for (double figure : new double[] {Double.NaN, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY}) {
            assertEquals(0, download.roundValue(figure, 2), 0);
            assertEquals(0, upload.roundValue(figure, 2), 0);
        }
        assertEquals(12.35, download.roundValue(12.3456, 2), 0);
        assertEquals(12.35, upload.roundValue(12.3456, 2), 0);
    }
}
