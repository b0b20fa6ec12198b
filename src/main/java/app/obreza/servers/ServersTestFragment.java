/*
 * Runs the server test screen. onCreateView reads the "serversList" argument, wires the progress,
 * counter and result views, and starts LoadPreviousResultTask to reveal a link to stored results.
 * The nested AsyncTasks record each outcome: SpeedTestTask for a server that answered,
 * SaveServerResultTask for one that failed or timed out. Each task bumps its counter and sets the
 * static testDone flag that TestRunnable polls before moving on. Static accessors let the
 * package's runnables and listeners read and change these fields.
 */
package app.obreza.servers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.R;
import com.gardera.bdixtools.TestedServersDatabase;

import java.util.ArrayList;

import fr.bmartel.speedtest.SpeedTestSocket;

public class ServersTestFragment extends Fragment {
    /**
     * These count the servers handled by SpeedTestTask and SaveServerResultTask, whose
     * onPostExecute adds one and redraws workingText or deadText.
     */
    public int workingCount = 0;
    public int deadCount = 0;
    /**
     * ProgressRunnable sets state to 0 when the last server is reached. A value of 2 makes
     * TestRunnable stop after its current server and makes ProgressRunnable label the button
     * restart.
     */
    public int state = 0;
    /**
     * This flag is static, so every instance shares it. TestRunnable sets it false before each
     * server and sleeps until a task's onPostExecute sets it true. It starts as null, and
     * TestRunnable's reads all follow its own assignment of false.
     */
    public static Boolean testDone;
    /**
     * Bound to the looper of the thread that constructs the fragment. TestRunnable's worker thread
     * posts ProgressRunnable and the window flag change through it.
     */
    public Handler handler = new Handler();
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView workingText;
    public TextView deadText;
    public Button startButton;
    public RichText resultView;
    public ArrayList<Server> servers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a parcelable list under "serversList". With no arguments at all,
        // getArguments() returns null and this line throws.
        servers = getArguments().getParcelableArrayList("serversList");
        View v = inflater.inflate(R.layout.bdix_servers_tester, container, false);

        //progressBar
        progressBar = v.findViewById(R.id.progressBar);
        // The maximum equals the server count, so ProgressRunnable's i + 1 fills the bar exactly
        // at the last server.
        progressBar.setMax(servers.size());

        progressText = v.findViewById(R.id.textView4);
        startButton = v.findViewById(R.id.start);

        workingText = v.findViewById(R.id.working);
        deadText = v.findViewById(R.id.dead);

        resultView = v.findViewById(R.id.test_result);

        // The stored rows are counted off the main thread, and resultView is only shown once that
        // count arrives.
        new LoadPreviousResultTask().execute();

        resultView.setOnClickListener(new OpenFragmentClickListener(this));

        TextView total = v.findViewById(R.id.total);
        total.setText(String.valueOf(servers.size()));

        startButton.setOnClickListener(new ServersTestStartClickListener(this));

        return v;
    }

    /**
     * Divides by 1024 at each step and picks the largest unit whose value is strictly above 1,
     * with two decimals. For 3,000,000 the steps give 2929.69 and then 2.86, so the result is
     * "2.86 Mbps". Exactly 1024 gives a next-unit value of 1, which is not above 1, so the result
     * is "1024.00" with no unit. Zero gives "0.00". SpeedTestListener passes bits per second.
     */
    public static String formatSpeed(long speed) {
        double dpbs = (double) speed;
        double dkbps = dpbs / 1024;
        double dmbps = dkbps / 1024;
        double dgbps = dmbps / 1024;
        double dtbps = dgbps / 1024;
        java.text.DecimalFormat twoDecimal = new java.text.DecimalFormat("0.00");
        String spd;
        if (dtbps > 1)
            spd = twoDecimal.format(dtbps) + " Tbps";
        else if (dgbps > 1)
            spd = twoDecimal.format(dgbps) + " Gbps";
        else if (dmbps > 1)
            spd = twoDecimal.format(dmbps) + " Mbps";
        else if (dkbps > 1)
            spd = twoDecimal.format(dkbps) + " Kbps";
        else
            spd = twoDecimal.format(dpbs);
        return spd;
    }

    /**
     * Treats a null active network, or one that is not connected, as offline, shows a short toast
     * and returns false. getContext() requires the fragment to be attached.
     */
    public static boolean isNetworkAvailable(ServersTestFragment fragment) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) fragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean result = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (!result) Toast.makeText(fragment.getContext(), "No Internet Conncetion", Toast.LENGTH_SHORT).show();
        return result;
    }

    /**
     * Each setter returns the value it stores.
     */
    public static int setState(ServersTestFragment fragment, int state) {
        fragment.state = state;
        return state;
    }

    public static int getState(ServersTestFragment fragment) {
        return fragment.state;
    }

    public static int setWorkingCount(ServersTestFragment fragment, int workingCount) {
        fragment.workingCount = workingCount;
        return workingCount;
    }

    public static int setDeadCount(ServersTestFragment fragment, int deadCount) {
        fragment.deadCount = deadCount;
        return deadCount;
    }

    public static Handler getHandler(ServersTestFragment fragment) {
        return fragment.handler;
    }

    /**
     * Post-increment returns the old state. ServersTestStartClickListener reads state again after
     * the call.
     */
    public static int advanceState(ServersTestFragment fragment) {
        return fragment.state++;
    }

    public static TextView getWorkingText(ServersTestFragment fragment) {
        return fragment.workingText;
    }

    public static TextView getDeadText(ServersTestFragment fragment) {
        return fragment.deadText;
    }

    public static int getWorkingCount(ServersTestFragment fragment) {
        return fragment.workingCount;
    }

    /**
     * Returns the count from before the increment. A caller that needs the new value must read it
     * again.
     */
    public static int incrementWorkingCount(ServersTestFragment fragment) {
        return fragment.workingCount++;
    }

    public static int getDeadCount(ServersTestFragment fragment) {
        return fragment.deadCount;
    }

    public static int incrementDeadCount(ServersTestFragment fragment) {
        return fragment.deadCount++;
    }

    public static RichText getResultView(ServersTestFragment fragment) {
        return fragment.resultView;
    }

    /**
     * Returns the field itself, so TestRunnable and ProgressRunnable work on the same list object
     * the fragment holds.
     */
    public static ArrayList<Server> getServersOf(ServersTestFragment fragment) {
        return fragment.servers;
    }

    public static ProgressBar getProgressBar(ServersTestFragment fragment) {
        return fragment.progressBar;
    }

    public static TextView getProgressText(ServersTestFragment fragment) {
        return fragment.progressText;
    }

    public static Button getStartButton(ServersTestFragment fragment) {
        return fragment.startButton;
    }

    /**
     * Records servers[0] as unreachable. doInBackground inserts a ServerInfo with accessible false
     * and speed "0.00" off the main thread. onPostExecute, on the main thread, ends TestRunnable's
     * wait and bumps the dead counter. Any further arguments are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveServerResultTask extends AsyncTask<Server, Void, String> {

        @Override
        public String doInBackground(Server... servers) {
            // Fields are mapped the same way as in SpeedTestListener; compared with its onError
            // record, only accessible differs.
            ServerInfo serverInfo = new ServerInfo();
            serverInfo.setPing(servers[0].id);
            serverInfo.name = servers[0].getName();
            serverInfo.logoUrl = servers[0].getLogo();
            serverInfo.address = servers[0].getUrl();
            serverInfo.country = servers[0].getDlUrl();
            serverInfo.type = servers[0].tsId;
            serverInfo.accessible = false;
            serverInfo.downloadSpeed = "0.00";
            serverInfo.online = false;

            TestedServersDatabase.getInstance(getContext()).getDao().insert(serverInfo);

            return null;
        }

        @Override
        public void onPostExecute(String message) {
            // Setting this lets TestRunnable's next one-second check move on to the next server.
            testDone = true;
            deadCount++;
            deadText.setText(String.valueOf(deadCount));
        }
    }

    /**
     * Counts the stored tested-server rows. A count above zero shows resultView with the
     * view_previous_result text; otherwise the view is left as it is.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadPreviousResultTask extends AsyncTask<Void, Void, Integer> {

        @Override
        public Integer doInBackground(Void... voids) {
            return TestedServersDatabase.getInstance(getContext()).getDao().count();
        }

        @Override
        public void onPostExecute(Integer count) {
            if (count > 0) {
                getResultView(ServersTestFragment.this).setVisibility(View.VISIBLE);
                getResultView(ServersTestFragment.this).setText(getString(R.string.view_previous_result));
            }
        }
    }

    /**
     * Measures a server that answered. doInBackground attaches a SpeedTestListener, which writes
     * the database row, and starts a download from the server's download URL. onPostExecute then
     * ends TestRunnable's wait and bumps the working counter.
     */
    @SuppressLint("StaticFieldLeak")
    public class SpeedTestTask extends AsyncTask<Server, Void, String> {
        // outer fragment, used by SpeedTestListener
        final ServersTestFragment fragment = ServersTestFragment.this;

        @Override
        public String doInBackground(Server... servers) {
            SpeedTestSocket speedTestSocket = new SpeedTestSocket();
            speedTestSocket.addSpeedTestListener(new SpeedTestListener(this, servers));
            String url = servers[0].getDlUrl();
            // 2000 is the download's maximum duration in milliseconds.
            speedTestSocket.startFixedDownload(url, 2000);
            return null;
        }

        @Override
        public void onPostExecute(String message) {
            testDone = true;
            workingCount++;
            workingText.setText(String.valueOf(workingCount));
        }
    }
}
