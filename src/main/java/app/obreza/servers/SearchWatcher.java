package app.obreza.servers;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public class SearchWatcher implements TextWatcher {
    public final ServersFragment owner;

    public SearchWatcher(ServersFragment owner) {
        this.owner = owner;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Clears servers, the list ServersFragment also holds, and refills it. Empty text restores the
     * allServers snapshot. Otherwise it keeps names starting with the query, case-insensitive
     * in the default locale, in original order.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ServerListAdapter adapter = ServersFragment.getAdapter(owner);
        String text = s.toString();
        adapter.servers.clear();
        if(text.length() == 0)
            adapter.servers.addAll(adapter.allServers);
        else {
            for (Server server: adapter.allServers) {
                if(server.getName().toLowerCase(Locale.getDefault()).startsWith(text.toLowerCase(Locale.getDefault())))
                    adapter.servers.add(server);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
