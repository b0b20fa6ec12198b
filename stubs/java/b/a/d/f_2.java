package b.a.d;

import android.content.Context;
import android.view.MenuInflater;

/**
 * A menu inflater under the name the project calls it by.
 */
public class f_2 extends MenuInflater {
    public f_2(Context context) {
        super(context);
    }
}
