/*
 * Opens the server popup menu at a long-pressed row of the tested-server list and passes that
 * row's position to a TestedServerMenuListener. The task and the list it was built with are kept
 * so that the menu can read the chosen entry.
 */
package app.obreza.servers;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.e_2.b_2;

import com.gardera.bdixtools.R;

import java.util.List;

public class TestedServerLongClickListener implements b_2 {

    public final TestedServersFragment.LoadServersTask owner;
    /**
     * The raw List handed over in onPostExecute; the menu listener casts its elements to
     * ServerInfo.
     */
    public final List servers;

    public TestedServerLongClickListener(TestedServersFragment.LoadServersTask owner, List servers) {
        this.owner = owner;
        this.servers = servers;
    }

    @Override
    public boolean a(RecyclerView recyclerView, int position, View v) {
        PopupMenu popup = new PopupMenu(owner.fragment.getContext(), v, Gravity.END);
        popup.getMenuInflater().inflate(R.menu.popup_menu_server, popup.getMenu());
        TestedServerMenuListener listener = new TestedServerMenuListener(this, position);
        popup.setOnMenuItemClickListener(listener);
        popup.show();
        return true;
    }
}
