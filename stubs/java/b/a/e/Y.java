package b.a.e;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * appcompat's PopupMenu under the name the project calls it by: a context, a menu, a listener.
 */
public class Y {
    public final Context a;
    public final Menu b_4;
    public b_2 d;
    public final PopupMenu popup;

    public Y(Context context, View anchor, int gravity) {
        this.a = context;
        this.popup = new PopupMenu(context, anchor, gravity);
        this.b_4 = popup.getMenu();
    }

    /** show */
    public void a() {
        popup.setOnMenuItemClickListener(d);
        popup.show();
    }

    public interface b_2 extends PopupMenu.OnMenuItemClickListener {
    }
}
