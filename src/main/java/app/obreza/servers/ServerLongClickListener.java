/*
 * Opens a popup menu at the long-pressed server row, aligned to its end edge, and passes the row
 * position to a new ServerMenuListener that handles the chosen item.
 */
package app.obreza.servers;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.e_2.b_2;

import com.gardera.bdixtools.R;

public class ServerLongClickListener implements b_2 {

    public final ServersFragment owner;

    public ServerLongClickListener(ServersFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(RecyclerView recyclerView, int position, View v) {
        PopupMenu popup = new PopupMenu(owner.getContext(), v, Gravity.END);
        popup.getMenuInflater().inflate(R.menu.popup_menu_server, popup.getMenu());
        // The position is stored in the listener and looked up in the fragment's list only when an
        // item is picked.
        ServerMenuListener listener = new ServerMenuListener(this, position);
        popup.setOnMenuItemClickListener(listener);
        popup.show();

        return true;
    }
}
