package b.t.a;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * DefaultItemAnimator under the name the project calls it by.
 */
public class k extends DefaultItemAnimator {
}
