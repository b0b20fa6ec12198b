/*
 * Handles clicks on the servers test start button by stepping ServersTestFragment's state through
 * its static accessors. On entering state 1 it resets the counters, hides the old result, keeps
 * the screen on and launches a TestRunnable on a new thread. All state checks and UI changes
 * happen on the click thread; only the test itself runs on the new thread.
 */
package app.obreza.servers;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.gardera.bdixtools.R;

/**
 * Start button handler. State 0 becomes 1 and starts a run, 1 becomes 2 (stop), and 2 becomes 0
 * without starting.
 */
public class ServersTestStartClickListener implements View.OnClickListener {
    public final ServersTestFragment fragment;

    public ServersTestStartClickListener(ServersTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Offline clicks change nothing; isNetworkAvailable already shows a toast.
        if (ServersTestFragment.isNetworkAvailable(fragment)) {
            // States 0 and 1 step forward, and anything above 1 wraps back to idle.
            if (ServersTestFragment.getState(fragment) <= 1) {
                ServersTestFragment.advanceState(fragment);
            } else {
                ServersTestFragment.setState(fragment, 0);
            }
            // The test starts only here. A click that moves 2 to 0 leaves the next click to start.
            if (ServersTestFragment.getState(fragment) == 1) {
                // Counters reset before the worker thread starts, so its results count from zero.
                ServersTestFragment.setWorkingCount(fragment, 0);
                ServersTestFragment.setDeadCount(fragment,0);
                ServersTestFragment.getResultView(fragment).setVisibility(View.INVISIBLE);
                // Keeps the display awake during the run. The tests expect the flag to be cleared
                // again once the run ends.
                fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // No reference to the thread is kept, so a later click can stop the run only by
                // moving the state to 2.
                new Thread(new TestRunnable(this)).start();
                Button button = ServersTestFragment.getStartButton(fragment);
                button.setText(fragment.getString(R.string.stop));
                Toast.makeText(fragment.getContext(), "This will take some time...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
