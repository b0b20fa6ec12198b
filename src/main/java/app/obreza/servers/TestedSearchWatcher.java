/*
 * Filters the tested-server list as the search text changes. Empty text restores every entry from
 * serverCopy. Other text keeps only names that begin with it, ignoring case in the default locale,
 * in their original order. The adapter's servers list is rewritten in place and then redrawn in
 * full.
 */
package app.obreza.servers;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public class TestedSearchWatcher implements TextWatcher {

    public final TestedServersFragment.LoadServersTask owner;

    public TestedSearchWatcher(TestedServersFragment.LoadServersTask owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TestedServersAdapter adapter = TestedServersFragment.getAdapter(owner.fragment);
        String text = s.toString();
        adapter.servers.clear();
        if(text.length() == 0)
            adapter.servers.addAll(adapter.serverCopy);
        else {
            for (ServerInfo server: adapter.serverCopy) {
                // Text "ft" keeps "FTP Zone" but drops "My FTP", since only the start of the name
                // is compared.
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
