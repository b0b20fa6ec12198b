/*
 * Carries out the three items of the server popup menu for the row at position. It copies the
 * server's URL to the clipboard, opens it through a_2 with a MenuDownloadCallback attached, or
 * shares it as plain text through the system chooser. In each case the URL is read at click time
 * from the fragment's servers list, reached through the long-click listener's owner.
 */
package app.obreza.servers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener;

import c.l.a.a_2;
import c.l.a.c.c_2;

import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

public class ServerMenuListener implements OnMenuItemClickListener {

    public final ServerLongClickListener owner;
    public final int position;

    public ServerMenuListener(ServerLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other item id falls through to return false.
        switch (item.getItemId()) {
            case R.id.copyUrl:
                ClipboardManager clipboard = (ClipboardManager) owner.owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "url" only describes the clip; the text placed on the clipboard is the
                // server's URL.
                ClipData clip = ClipData.newPlainText("url", ServersFragment.getServers(owner.owner).get(position).getUrl());
                clipboard.setPrimaryClip(clip);
                return true;
            case R.id.preview:
                ((MainActivity) owner.owner.getActivity()).maybeShowAd();
                a_2 builder = new a_2(owner.owner.getContext());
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
                builder.db = owner.owner.getString(R.string.app_name);
                builder.k(true);
                builder.e(R.color.colorPrimary);
                builder.a(R.color.colorPrimary2);
                builder.e(false);
                // Only the preview branch registers a callback, and b_4 is cleared first so that
                // this one is its only entry.
                c_2 myDownloadCallback = new MenuDownloadCallback(this);
                builder.b_4.clear();
                builder.b_4.add(myDownloadCallback);
                builder.a(ServersFragment.getServers(owner.owner).get(position).getUrl());
                return true;
            case R.id.shareUrl:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "BDIX SERVER");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, ServersFragment.getServers(owner.owner).get(position).getUrl());
                // createChooser asks the user to pick a target app each time instead of going
                // straight to a default.
                owner.owner.getContext().startActivity(Intent.createChooser(sharingIntent,"Share via"));
                return true;
        }
        return false;
    }
}
