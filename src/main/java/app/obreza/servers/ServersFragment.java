/*
 * Shows one list of servers passed in through arguments, with a title, a search box, and handling
 * for taps and long presses. onCreateView copies the argument list and builds ServerListAdapter
 * over that copy. It then attaches ServerClickListener, ServerLongClickListener and SearchWatcher,
 * which reach back into this fragment through the static getters.
 */
package app.obreza.servers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.e_2;

import com.dorritec.richtext.RichEditText;
import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.R;

import java.util.ArrayList;

public class ServersFragment extends Fragment {
    public ServerListAdapter adapter;
    /**
     * Replaced in onCreateView; the adapter receives this same list object, so this field and the
     * adapter's filtered rows always agree.
     */
    public ArrayList<Server> servers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // "serversList" must be present, because copying it throws on null. The copy replaces the
        // field's initial value and is shared by the adapter, the click handlers and the search,
        // so searching never empties the caller's list (for all servers, MainActivity's own).
        servers = new ArrayList<>(getArguments().<Server>getParcelableArrayList("serversList"));
        String serverType = getArguments().getString("serverType");
        View rootView = inflater.inflate(R.layout.fragment_servers, container, false);

        RichText serverTypeView = rootView.findViewById(R.id.serverType);
        serverTypeView.setText(serverType);

        RichEditText searchField = rootView.findViewById(R.id.search);
        RecyclerView recyclerView = rootView.findViewById(R.id.serversList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ServerListAdapter(servers);
        recyclerView.setAdapter(adapter);

        e_2.a(recyclerView).b = new ServerClickListener(this);
        e_2.a(recyclerView).c_4 = new ServerLongClickListener(this);
        // The watcher is added after the adapter is assigned, since it reads the adapter through
        // getAdapter on every text change.
        searchField.addTextChangedListener(new SearchWatcher(this));
        return rootView;
    }



    /**
     * Listeners read the current fields through these getters; before onCreateView runs, adapter
     * is null and servers is the empty initial list.
     */
    public static ArrayList<Server> getServers(ServersFragment owner) {
        return owner.servers;
    }

    public static ServerListAdapter getAdapter(ServersFragment owner) {
        return owner.adapter;
    }
}
