package b.a.a;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.m.a.a_2;

/**
 * AppCompatActivity under the name the project calls it by.
 */
public class o extends AppCompatActivity {

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The fragment manager. */
    public Fragments l() {
        return new Fragments();
    }

    public final class Fragments {
        /** beginTransaction */
        public a_2 a() {
            return new a_2(getSupportFragmentManager().beginTransaction());
        }
    }
}
