package app.obreza.servers;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.a.d.f_2;
import b.a.e.Y;
import c.d.a.e_2.b_2;

import com.gardera.bdixtools.R;

import java.util.List;

/**
 * Long press opens the server popup. servers is the raw list handed over from onPostExecute.
 */
public class TestedServerLongClickListener implements b_2 {

    public final TestedServersFragment.LoadServersTask owner;
    public final List servers;

    public TestedServerLongClickListener(TestedServersFragment.LoadServersTask owner, List servers) {
        this.owner = owner;
        this.servers = servers;
    }

    @Override
    public boolean a(RecyclerView recyclerView, int position, View v) {
        Y popup = new Y(owner.fragment.f(), v, Gravity.END);
        new f_2(popup.a).inflate(R.menu.popup_menu_server, popup.b_4);
        // The menu listener keeps this object and the pressed position, and reads servers only
        // when an item is chosen.
        TestedServerMenuListener listener = new TestedServerMenuListener(this, position);
        popup.d = listener;
        popup.a();
        // True marks the press as handled.
        return true;
    }
}
