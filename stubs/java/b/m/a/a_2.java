package b.m.a;

import androidx.fragment.app.FragmentTransaction;

/**
 * The transaction as the fragment manager begins it.
 */
public class a_2 extends A {
    public a_2(FragmentTransaction transaction) {
        super(transaction);
    }

    /** Adds an operation on a fragment; op 1, the one the app uses, is add. */
    public void a(int containerViewId, h_2 fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
    }
}
