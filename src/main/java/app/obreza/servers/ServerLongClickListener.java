package app.obreza.servers;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.a.d.f_2;
import b.a.e.Y;
import c.d.a.e_2.b_2;

import com.gardera.bdixtools.R;

public class ServerLongClickListener implements b_2 {

    public final ServersFragment owner;

    public ServerLongClickListener(ServersFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(RecyclerView recyclerView, int position, View v) {
        Y popup = new Y(owner.f(), v, Gravity.END);
        new f_2(popup.a).inflate(R.menu.popup_menu_server, popup.b_4);
        // The position is captured here; the list is read only when a menu item is chosen.
        ServerMenuListener listener = new ServerMenuListener(this, position);
        popup.d = listener;
        popup.a();

        return true;
    }
}
