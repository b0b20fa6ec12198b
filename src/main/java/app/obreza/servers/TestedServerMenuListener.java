/*
 * Handles the same three popup items as ServerMenuListener, but for a tested server. It copies the
 * address to the clipboard, opens it through a_2, or shares it as plain text through the chooser.
 * Each branch casts the entry at position in the long-click listener's list to ServerInfo and
 * reads its address field, with the context, activity and app name taken from the task's fragment.
 */
package app.obreza.servers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener;

import c.l.a.a_2;

import com.gardera.bdixtools.MainActivity;
import com.gardera.bdixtools.R;

public class TestedServerMenuListener implements OnMenuItemClickListener {

    public final TestedServerLongClickListener owner;
    public final int position;

    public TestedServerMenuListener(TestedServerLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Unknown item ids fall through to return false.
        switch (item.getItemId()) {
            case R.id.copyUrl:
                ClipboardManager clipboard = (ClipboardManager) owner.owner.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The cast throws ClassCastException if an element is not a ServerInfo; the
                // elements come from the dao.getAll call in LoadServersTask.
                ClipData clip = ClipData.newPlainText("url", ((ServerInfo) owner.servers.get(position)).address);
                clipboard.setPrimaryClip(clip);
                return true;
            case R.id.preview:
                ((MainActivity) owner.owner.fragment.getActivity()).maybeShowAd();
                // The settings repeat the ones ServerClickListener uses, except that the context
                // comes from the task's fragment.
                a_2 builder = new a_2(owner.owner.fragment.getContext());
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
                builder.db = owner.owner.fragment.getString(R.string.app_name);
                builder.k(true);
                builder.e(R.color.colorPrimary);
                builder.a(R.color.colorPrimary2);
                builder.e(false);
                builder.a(((ServerInfo) owner.servers.get(position)).address);
                return true;
            case R.id.shareUrl:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "BDIX SERVER");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, ((ServerInfo) owner.servers.get(position)).address);
                // The chooser is started from the fragment's context, reached through the
                // long-click listener and its task.
                owner.owner.fragment.getContext().startActivity(Intent.createChooser(sharingIntent,"Share via"));
                return true;
        }
        return false;
    }
}
