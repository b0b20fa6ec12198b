/*
 * Runs a whole test on a worker thread, which assertNotMainThread enforces. It first empties the
 * tested-servers table, then handles the servers in list order. Each server gets a request with
 * ServerTestCallback and a progress post, and the loop stops early if state is 2. Otherwise it
 * sleeps in one-second steps until a result task sets testDone.
 */
package app.obreza.servers;

import android.view.WindowManager;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.gardera.bdixtools.TestedServersDatabase;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TestRunnable implements Runnable {
    public final ServersTestStartClickListener owner;

    @Override
    public void run() {
        // clear the results of the previous run
        TestedServerDaoImpl dao = (TestedServerDaoImpl) TestedServersDatabase.getInstance(owner.fragment.getContext()).getDao();
        // endTransaction() runs on both paths. On failure the statement goes back to
        // deleteAllAdapter before the exception is rethrown.
        dao.database.assertNotMainThread();
        SupportSQLiteStatement statement = dao.deleteAllAdapter.acquire();
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.database.endTransaction();
            dao.deleteAllAdapter.release(statement);
            throw e;
        }
        dao.database.endTransaction();
        dao.deleteAllAdapter.release(statement);
        for (int i = 0; i < ServersTestFragment.getServersOf(owner.fragment).size(); i++) {
            // Cleared before the request, so a true left over from the previous server cannot end
            // this server's wait at once.
            ServersTestFragment.testDone = false;
            final Server server = ServersTestFragment.getServersOf(owner.fragment).get(i);
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            // Each server gets a fresh client with a one-second connect timeout.
            clientBuilder.connectTimeout(1L, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = clientBuilder.build();
            String url = server.getUrl();
            c.c.b.g_2.a_2 requestBuilder = new c.c.b.g_2.a_2<>(url);
            // The same index i is passed to c.c.g.b_2.a().a below when the wait reaches its fourth
            // second.
            requestBuilder.d = i;
            requestBuilder.n = okHttpClient;
            requestBuilder.a = c.c.b.k.HIGH;
            new c.c.b.g_2<>(requestBuilder).a(new ServerTestCallback(this, server));
            // Posted as soon as the request is issued, not when it finishes, so the last server's
            // post already brings on ProgressRunnable's finished state.
            ServersTestFragment.getHandler(owner.fragment).post(new ProgressRunnable(this, i + 1));
            if (ServersTestFragment.getState(owner.fragment) == 2) {
                // Window changes must run on the main thread.
                ServersTestFragment.getHandler(owner.fragment).post(() -> owner.fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
                break;
            }
            // s counts completed sleeps. When it reaches 4 with no result, SaveServerResultTask
            // records the server, and its onPostExecute sets testDone, which ends the loop. The
            // equality test fires at most once per server, and an interrupted sleep leaves s
            // unchanged.
            int s = 0;
            while (!ServersTestFragment.testDone) {
                if (s == 4) {
                    Integer tag = i;
                    c.c.g.b_2.a().a(tag, true);
                    owner.fragment.new SaveServerResultTask().execute(server);
                }
                try {
                    Thread.sleep(1000);
                    s++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public TestRunnable(ServersTestStartClickListener owner) {
        this.owner = owner;
    }
}
