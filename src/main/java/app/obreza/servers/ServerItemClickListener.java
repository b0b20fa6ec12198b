/*
 * Handles a click on a RecyclerView row: it calls the hosting MainActivity's maybeShowAd,
 * configures a c.l.a.a_2 with the fragment's context and resource values, and passes it the
 * address of the ServerInfo at the clicked position.
 */
package app.obreza.servers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

import java.util.List;

public class ServerItemClickListener implements c.d.a.e_2.a_2 {
    public final TestedServersFragment.LoadServersTask parent;
    public final List items;

    public ServerItemClickListener(TestedServersFragment.LoadServersTask parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void a(RecyclerView recyclerView, int position, View v) {
        // The cast throws ClassCastException if the fragment sits in any other activity, and
        // getActivity() is null once the fragment is detached.
        final MainActivity activity = (MainActivity) parent.fragment.getActivity();
        activity.maybeShowAd();

        c.l.a.a_2 builder = new c.l.a.a_2(parent.fragment.getContext());
        builder.j(true);
        builder.i(true);
        builder.f(true);
        builder.h(false);
        builder.g(false);
        builder.c(true);
        builder.d(R.string.save_photo);
        builder.d(true);
        builder.c(R.string.photo_saved_to);
        builder.b(R.string.photo_save_failed);
        builder.a(true);
        builder.b(false);
        builder.db = parent.fragment.getString(R.string.app_name);
        builder.k(true);
        builder.e(R.color.colorPrimary);
        builder.a(R.color.colorPrimary2);
        builder.e(false);
        // items is a raw List, so each element must be a ServerInfo and position must lie within
        // its size, or this get or cast throws.
        final ServerInfo info = (ServerInfo) items.get(position);
        builder.a(info.address);
    }
}
