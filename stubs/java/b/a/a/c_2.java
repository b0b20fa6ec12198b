package b.a.a;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * ActionBarDrawerToggle under the name the project calls it by.
 */
public class c_2 extends ActionBarDrawerToggle {
    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawer, toolbar, openRes, closeRes);
    }
}
