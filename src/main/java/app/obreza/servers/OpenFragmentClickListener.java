package app.obreza.servers;

import android.view.View;

import com.gardera.bdixtools.R;

public class OpenFragmentClickListener implements View.OnClickListener {
    public final ServersTestFragment fragment;

    public OpenFragmentClickListener(ServersTestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each click builds a fresh TestedServersFragment for R.id.fragmentPlaceholder rather than
     * reusing one.
     */
    @Override
    public void onClick(View v) {
        TestedServersFragment testedServersFragment = new TestedServersFragment();
        b.m.a.A transaction = fragment.c().l().a();
        transaction.a(R.id.fragmentPlaceholder, testedServersFragment);
        transaction.a((String) null);
        transaction.a();
    }
}
