/*
 * Applies one step of a test run to the screen. TestRunnable posts it on the fragment's handler
 * with progress set to i + 1 for the server it just started. Once progress equals the list size,
 * the screen switches to its finished look and state is reset to 0.
 */
package app.obreza.servers;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.gardera.bdixtools.R;

public class ProgressRunnable implements Runnable {
    public final TestRunnable runner;

    public final int progress;

    public ProgressRunnable(TestRunnable runner, int progress) {
        this.runner = runner;
        this.progress = progress;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        ServersTestFragment.getProgressBar(runner.owner.fragment).setProgress(progress);
        // Integer division truncates: progress 3 of 8 servers gives 300 / 8 = 37, followed by the
        // pcomplete string. The list is never empty here, because TestRunnable only posts from
        // inside its loop over that list.
        ServersTestFragment.getProgressText(runner.owner.fragment).setText(progress * 100 / ServersTestFragment.getServersOf(runner.owner.fragment).size() + runner.owner.fragment.getString(R.string.pcomplete));

        if (progress == ServersTestFragment.getServersOf(runner.owner.fragment).size()) {
            Button button = ServersTestFragment.getStartButton(runner.owner.fragment);
            button.setText(runner.owner.fragment.getString(R.string.restart));
            ServersTestFragment.getResultView(runner.owner.fragment).setVisibility(View.VISIBLE);
            ServersTestFragment.setState(runner.owner.fragment, 0);
            runner.owner.fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // This check runs after the completion block. That block sets state to 0, so this branch
        // only fires when state is 2 (the value that makes TestRunnable leave its loop) before the
        // last server.
        if (ServersTestFragment.getState(runner.owner.fragment) == 2) {
            ServersTestFragment.getStartButton(runner.owner.fragment).setText(runner.owner.fragment.getString(R.string.restart));
        }
    }
}
