/*
 * Maps each row of the tools list to a screen: two speed tests, a server test, four server lists
 * and an IP lookup. Every branch fills a Bundle from ToolsFragment values and sets it as the new
 * fragment's arguments before the transaction. An ad check through MainActivity runs first, even
 * for a position with no branch, which then changes nothing else.
 */
package app.obreza.servers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.e_2.a_2;

import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

public class ToolClickListener implements a_2 {
    /**
     * Supplies the URLs, server lists and strings, and the activity whose fragment manager runs
     * each transaction.
     */
    public final ToolsFragment owner;

    public ToolClickListener(ToolsFragment owner) {
        this.owner = owner;
    }

    // each position opens its tool fragment in the placeholder, adding it to the back stack
    @Override
    public void a(RecyclerView recyclerView, int position, View v) {
        ((MainActivity) owner.getActivity()).maybeShowAd();
        // The branches are keyed only by position, so they must follow the order of rows in the
        // list this listener is attached to; moving a row changes the screen it opens.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("speed_meter_name", owner.getString(R.string.bdix_speed_test));
            // Positions 0 and 1 both open SpeedMeterFragment but put their three URLs under
            // different key prefixes, bdix_ here and in_ below, each with its own title string.
            bundle.putString("bdix_ping_url", ToolsFragment.getBdixPingUrl(owner));
            bundle.putString("bdix_dl_url", ToolsFragment.getBdixDlUrl(owner));
            bundle.putString("bdix_ul_url", ToolsFragment.getBdixUlUrl(owner));
            SpeedMeterFragment speedMeterFragment = new SpeedMeterFragment();
            speedMeterFragment.setArguments(bundle);
            // The activity's fragment manager is used, so the new screen goes into the activity's
            // fragmentPlaceholder container rather than inside the tools fragment.
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentPlaceholder, speedMeterFragment);
            // A back-stack entry with no name lets Back undo this replace and restore the previous
            // fragment.
            transaction.addToBackStack(null);
            // commit schedules the transaction rather than running it at once, and throws
            // IllegalStateException if the activity has already saved its state.
            transaction.commit();
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("speed_meter_name", owner.getString(R.string.internet_speed_test));
            bundle.putString("in_ping_url", ToolsFragment.getInPingUrl(owner));
            bundle.putString("in_dl_url", ToolsFragment.getInDlUrl(owner));
            bundle.putString("in_ul_url", ToolsFragment.getInUlUrl(owner));
            SpeedMeterFragment speedMeterFragment = new SpeedMeterFragment();
            speedMeterFragment.setArguments(bundle);
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentPlaceholder, speedMeterFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (position == 2) {
            Bundle args = new Bundle();
            // Position 2 passes the full list to ServersTestFragment without a serverType entry.
            args.putParcelableArrayList("serversList", ToolsFragment.getServers(owner));
            ServersTestFragment serverListFragment = new ServersTestFragment();
            serverListFragment.setArguments(args);
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentPlaceholder, serverListFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (position == 3) {
            Bundle bundle = new Bundle();
            // Position 3 hands over the same full list as position 2, but adds a serverType title,
            // which ServersFragment shows above its list.
            bundle.putParcelableArrayList("serversList", ToolsFragment.getServers(owner));
            bundle.putString("serverType", owner.getString(R.string.menu_bdix_all_servers));
            ServersFragment serverListFragment = new ServersFragment();
            serverListFragment.setArguments(bundle);
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentPlaceholder, serverListFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (position == 4) {
            Bundle bundle = new Bundle();
            // The codes 1, 2 and 3 used at positions 4 to 6 are also the tsId values that
            // ServerListAdapter gives the TV, FTP and media icons.
            bundle.putParcelableArrayList("serversList", ToolsFragment.getServersByType(owner, 1));
            bundle.putString("serverType", owner.getString(R.string.menu_bdix_tv_servers));
            ServersFragment serverListFragment = new ServersFragment();
            serverListFragment.setArguments(bundle);
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentPlaceholder, serverListFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (position == 5) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("serversList", ToolsFragment.getServersByType(owner, 2));
            args.putString("serverType", owner.getString(R.string.menu_bdix_ftp_servers));
            ServersFragment serverListFragment = new ServersFragment();
            serverListFragment.setArguments(args);
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentPlaceholder, serverListFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (position == 6) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("serversList", ToolsFragment.getServersByType(owner, 3));
            bundle.putString("serverType", owner.getString(R.string.menu_bdix_media_servers));
            ServersFragment serverListFragment = new ServersFragment();
            serverListFragment.setArguments(bundle);
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentPlaceholder, serverListFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (position == 7) {
            Bundle bundle = new Bundle();
            // Position 7 needs only the IP lookup endpoint, so no server list is passed.
            bundle.putString("ip_api_url", ToolsFragment.getIpApiUrl(owner));
            IpFragment ipFragment = new IpFragment();
            ipFragment.setArguments(bundle);
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentPlaceholder, ipFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
