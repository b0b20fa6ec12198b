package app.obreza.servers;

import com.gardera.bdixtools.TestedServersDatabase;

/**
 * Writes one row per server. The speed comes from the report, or "0.00" on error.
 */
public class SpeedTestListener implements d.a.b.a.a_2 {
    public final ServersTestFragment.SpeedTestTask parent;

    public final Server[] servers;

    public SpeedTestListener(ServersTestFragment.SpeedTestTask parent, Server[] servers) {
        this.parent = parent;
        this.servers = servers;
    }

    @Override
    public void a(d.a.b.c_2 speedTestReport) {
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setPing(servers[0].id);
        serverInfo.name = servers[0].getName();
        serverInfo.logoUrl = servers[0].getLogo();
        serverInfo.address = servers[0].getUrl();
        serverInfo.country = servers[0].getDlUrl();
        serverInfo.type = servers[0].tsId;
        serverInfo.accessible = true;
        // The report value is truncated to a long before formatting, so fractions are dropped.
        serverInfo.downloadSpeed = ServersTestFragment.formatSpeed(speedTestReport.a.longValue());
        serverInfo.online = false;

        ((ServersDaoImpl) TestedServersDatabase.getInstance(parent.fragment.f()).getDao()).insert(serverInfo);
    }

    /**
     * Still marks the server accessible, since it passed the 2xx check. Only the speed is zeroed.
     */
    @Override
    public void a(d.a.b.b.c_2 speedTestError, String errorMessage) {
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setPing(servers[0].id);
        serverInfo.name = servers[0].getName();
        serverInfo.logoUrl = servers[0].getLogo();
        serverInfo.address = servers[0].getUrl();
        serverInfo.country = servers[0].getDlUrl();
        serverInfo.type = servers[0].tsId;
        serverInfo.accessible = true;
        serverInfo.downloadSpeed = "0.00";
        serverInfo.online = false;

        ((ServersDaoImpl) TestedServersDatabase.getInstance(parent.fragment.f()).getDao()).insert(serverInfo);
    }

    /**
     * Progress updates are ignored; only the final report or the error is stored.
     */
    @Override
    public void a(float v, d.a.b.c_2 speedTestReport) {

    }
}
