package app.obreza.servers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

import java.util.List;

/**
 * On a tap, asks the activity to maybe show an ad, then configures a c.l.a.a_2 and passes it the
 * tapped server's address.
 */
public class ServerItemClickListener implements c.d.a.e_2.a_2 {
    public final TestedServersFragment.LoadServersTask parent;
    public final List items;

    public ServerItemClickListener(TestedServersFragment.LoadServersTask parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void a(RecyclerView recyclerView, int position, View v) {
        final MainActivity activity = (MainActivity) parent.fragment.getActivity();
        activity.maybeShowAd();

        c.l.a.a_2 albumLoader = new c.l.a.a_2(parent.fragment.getContext());
        albumLoader.j(true);
        albumLoader.i(true);
        albumLoader.f(true);
        albumLoader.h(false);
        albumLoader.g(false);
        albumLoader.c(true);
        albumLoader.d(R.string.save_photo);
        albumLoader.d(true);
        albumLoader.c(R.string.photo_saved_to);
        albumLoader.b(R.string.photo_save_failed);
        albumLoader.a(true);
        albumLoader.b(false);
        // This string comes from the com.wang.avi resources, not from the app's own R.
        albumLoader.db = parent.fragment.getString(com.wang.avi.R.string.app_name);
        albumLoader.k(true);
        albumLoader.e(R.color.colorPrimary);
        albumLoader.a(R.color.colorPrimary2);
        albumLoader.e(false);
        // position indexes the list given to the constructor. That list must be the one the
        // RecyclerView shows, or the wrong address is used or get throws.
        final ServerInfo info = (ServerInfo) items.get(position);
        albumLoader.a(info.address);
    }
}
