/*
 * Checks that a Server comes back unchanged through writeToParcel and CREATOR, and that its
 * getters decode the stored text.
 */
package app.obreza.servers;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @Test
    public void survivesAParcelAndDecodesTheProtocolText() {
        // Base64 with "R", "ak" and "Ax" sent as "!Bef", "@bfg" and "@jko".
        Server sent = new Server(9, "!BefGhha2EgU3@jko", "aH!Bef0cDovL2xvZ28uZXhhbXBsZS9m@bfgEucG5n",
                "aH!Bef0cDovL2Z0cC5leGFtcGxlLw==", "", 2);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds the parcel. Without this, createFromParcel would start reading after the written
        // data.
        parcel.setDataPosition(0);
        Server server = (Server) Server.CREATOR.createFromParcel(parcel);
        assertEquals(9, (int) server.id);
        assertEquals(2, (int) server.tsId);
        assertEquals("Dhaka Sp1", server.getName());
        assertEquals("http://logo.example/fjA.png", server.getLogo());
        assertEquals("http://ftp.example/", server.getUrl());
        // An empty field decodes to an empty string rather than an error.
        assertEquals("", server.getDlUrl());
    }
}
