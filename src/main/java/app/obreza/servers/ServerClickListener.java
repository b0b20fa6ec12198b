/*
 * Handles a tap on a row of the server list. It asks MainActivity whether to show an ad,
 * configures a_2 with the fragment's context, strings and colours, and makes a
 * FragmentDownloadCallback the single entry of b_4. It then passes the tapped server's URL to a.
 */
package app.obreza.servers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c.d.a.e_2;
import c.l.a.a_2;
import c.l.a.c.c_2;

import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

public class ServerClickListener implements e_2.a_2 {

    public final ServersFragment owner;

    public ServerClickListener(ServersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(RecyclerView recyclerView, int position, View v) {
        ((MainActivity) owner.getActivity()).maybeShowAd();
        a_2 builder = new a_2(owner.getContext());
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
        builder.db = owner.getString(R.string.app_name);
        builder.k(true);
        builder.e(R.color.colorPrimary);
        builder.a(R.color.colorPrimary2);
        builder.e(false);
        c_2 myDownloadCallback = new FragmentDownloadCallback(this);
        // Clearing b_4 before the add leaves the new callback as its only entry.
        builder.b_4.clear();
        builder.b_4.add(myDownloadCallback);
        // The position indexes the fragment's servers list, the same object the adapter shows and
        // the search rewrites, so it picks the row on screen even while filtered.
        builder.a(ServersFragment.getServers(owner).get(position).getUrl());

    }
}
