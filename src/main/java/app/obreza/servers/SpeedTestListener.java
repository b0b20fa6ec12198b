/*
 * Writes one ServerInfo row for servers[0] into TestedServersDatabase, using the fragment context
 * reached through parent. A completed download stores the transfer rate in bits per second as
 * formatted by formatSpeed. An error stores "0.00". Both cases mark the server accessible, and
 * progress reports are ignored.
 */
package app.obreza.servers;

import com.gardera.bdixtools.TestedServersDatabase;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class SpeedTestListener implements ISpeedTestListener {
    public final ServersTestFragment.SpeedTestTask parent;

    public final Server[] servers;

    public SpeedTestListener(ServersTestFragment.SpeedTestTask parent, Server[] servers) {
        this.parent = parent;
        this.servers = servers;
    }

    @Override
    public void onCompletion(SpeedTestReport speedTestReport) {
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setPing(servers[0].id);
        serverInfo.name = servers[0].getName();
        serverInfo.logoUrl = servers[0].getLogo();
        serverInfo.address = servers[0].getUrl();
        serverInfo.country = servers[0].getDlUrl();
        serverInfo.type = servers[0].tsId;
        serverInfo.accessible = true;
        // getTransferRateBit() is a BigDecimal, and longValue() drops its fraction. So 5,500,000.7
        // bit/s becomes 5500000, which formats as "5.25 Mbps".
        serverInfo.downloadSpeed = ServersTestFragment.formatSpeed(speedTestReport.getTransferRateBit().longValue());
        serverInfo.online = false;

        TestedServersDatabase.getInstance(parent.fragment.getContext()).getDao().insert(serverInfo);
    }

    @Override
    public void onError(SpeedTestError speedTestError, String errorMessage) {
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setPing(servers[0].id);
        serverInfo.name = servers[0].getName();
        serverInfo.logoUrl = servers[0].getLogo();
        serverInfo.address = servers[0].getUrl();
        serverInfo.country = servers[0].getDlUrl();
        serverInfo.type = servers[0].tsId;
        // SpeedTestTask only starts after a 2xx response, so this row still says accessible; only
        // the "0.00" speed records that the download failed.
        serverInfo.accessible = true;
        serverInfo.downloadSpeed = "0.00";
        serverInfo.online = false;

        TestedServersDatabase.getInstance(parent.fragment.getContext()).getDao().insert(serverInfo);
    }

    @Override
    public void onProgress(float v, SpeedTestReport speedTestReport) {

    }
}
