/*
 * Handles the outcome of the request TestRunnable issues for one server. A status from 200 to 299
 * starts SpeedTestTask, and an error callback starts SaveServerResultTask. A 301 or 404 starts
 * nothing, which leaves TestRunnable's four-second wait to record the server.
 */
package app.obreza.servers;

import okhttp3.Response;

public class ServerTestCallback implements c.c.f.c_2 {
    public final TestRunnable runner;

    public final Server server;

    public ServerTestCallback(TestRunnable runner, Server server) {
        this.runner = runner;
        this.server = server;
    }

    @Override
    public void a(Response response) {
        boolean result = response.code() >= 200 && response.code() < 300;
        if (result) {
            runner.owner.fragment.new SpeedTestTask().execute(server);
        }
    }

    @Override
    public void a(c.c.d.a_2 anError) {
        runner.owner.fragment.new SaveServerResultTask().execute(server);
    }
}
