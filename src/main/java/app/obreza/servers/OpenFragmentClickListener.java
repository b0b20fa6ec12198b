/*
 * On click, puts a new TestedServersFragment in place of whatever fills fragmentPlaceholder and
 * records the transaction on the back stack, so Back returns to the previous screen. The fragment
 * must be attached, because getActivity() is dereferenced.
 */
package app.obreza.servers;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gardera.bdixtools.R;

public class OpenFragmentClickListener implements View.OnClickListener {
    public final ServersTestFragment fragment;

    public OpenFragmentClickListener(ServersTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TestedServersFragment testedServersFragment = new TestedServersFragment();
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentPlaceholder, testedServersFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
