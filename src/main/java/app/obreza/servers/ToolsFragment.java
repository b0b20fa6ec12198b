/*
 * Shows eight tool entries in a two-column grid and holds the data those tools use. onCreateView
 * copies the server list and seven URL strings from the fragment arguments into fields, builds the
 * ToolItem list and assigns a ToolClickListener for this fragment to c.d.a.e_2.a(rv).b.
 * filterServersByType and the static accessors read those fields back.
 */
package app.obreza.servers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.bdixtools.R;

import java.util.ArrayList;

public class ToolsFragment extends Fragment {
    public ArrayList<Server> servers = new ArrayList<>();
    /**
     * Each field is read under its matching snake_case key. A missing key leaves the field null,
     * because Bundle.getString returns null in that case.
     */
    public String bdixPingUrl,bdixDlUrl, bdixUlUrl,inPingUrl, inDlUrl, inUlUrl, ipApiUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the view is created, since getArguments() is dereferenced
        // here. A missing "serversList" makes servers null, and filterServersByType would then
        // fail when it iterates.
        servers = getArguments().getParcelableArrayList("serversList");
        bdixPingUrl = getArguments().getString("bdix_ping_url");
        bdixDlUrl = getArguments().getString("bdix_dl_url");
        bdixUlUrl = getArguments().getString("bdix_ul_url");
        inPingUrl = getArguments().getString("in_ping_url");
        inDlUrl = getArguments().getString("in_dl_url");
        inUlUrl = getArguments().getString("in_ul_url");
        ipApiUrl = getArguments().getString("ip_api_url");

        View v = inflater.inflate(R.layout.fragment_tools, container, false);

        // The order of the adds fixes each entry's position in the grid, which fills two per row:
        // entries 0 and 1 share the first row, and 6 and 7 share the last.
        ArrayList<ToolItem> list = new ArrayList<>();
        list.add(new ToolItem("BDIX SPEEDTEST",R.drawable.ic_bdix_speed_test));
        list.add(new ToolItem("INTERNET SPEEDTEST",R.drawable.ic_internet_speed_test));
        list.add(new ToolItem("BDIX SERVERS TEST",R.drawable.ic_check_bdix_servers));
        list.add(new ToolItem("BDIX ALL SERVERS",R.drawable.ic_bdix_tv_server));
        list.add(new ToolItem("BDIX TV SERVERS",R.drawable.ic_bdix_tv_server));
        list.add(new ToolItem("BDIX FTP SERVERS",R.drawable.ic_bdix_ftp_server));
        list.add(new ToolItem("BDIX MEDIA SERVERS",R.drawable.ic_bdix_media_server));
        list.add(new ToolItem("YOUR IP DETAILS",R.drawable.ic_your_ip_details));

        RecyclerView rv = v.findViewById(R.id.toolsList);
        rv.setLayoutManager(new GridLayoutManager(getContext(),2));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(new ToolsAdapter(list));

        c.d.a.e_2.a(rv).b = new ToolClickListener(this);

        return v;
    }

    /**
     * Returns a new list, in the original order, of the servers whose tsId equals type under
     * Integer.equals. Matching is by value, so a tsId of 3 matches any boxed 3. Servers with a
     * null tsId are skipped, and a null type matches nothing, because equals(null) is false.
     */
    public final ArrayList<Server> filterServersByType(Integer type) {
        ArrayList<Server> filteredList = new ArrayList<>();
        for (Server server : servers) {
            if (server.tsId != null) {
                if (server.tsId.equals(type)) {
                    filteredList.add(server);
                }
            }
        }
        return filteredList;
    }

    /**
     * The static accessors return what the last onCreateView() call stored. The URL fields stay null
     * until then.
     */
    public static String getBdixPingUrl(ToolsFragment fragment) {
        return fragment.bdixPingUrl;
    }

    /**
     * Each call scans the whole list again and returns a freshly built list.
     */
    public static ArrayList<Server> getServersByType(ToolsFragment fragment, Integer type) {
        return fragment.filterServersByType(type);
    }

    public static String getBdixDlUrl(ToolsFragment fragment) {
        return fragment.bdixDlUrl;
    }

    public static String getBdixUlUrl(ToolsFragment fragment) {
        return fragment.bdixUlUrl;
    }

    public static String getInPingUrl(ToolsFragment fragment) {
        return fragment.inPingUrl;
    }

    public static String getInDlUrl(ToolsFragment fragment) {
        return fragment.inDlUrl;
    }

    public static String getInUlUrl(ToolsFragment fragment) {
        return fragment.inUlUrl;
    }

    /**
     * Returns the field itself, the list taken from the arguments, not a copy.
     */
    public static ArrayList<Server> getServers(ToolsFragment fragment) {
        return fragment.servers;
    }

    public static String getIpApiUrl(ToolsFragment fragment) {
        return fragment.ipApiUrl;
    }
}
