package b.m.a;

import androidx.fragment.app.FragmentTransaction;

/**
 * androidx FragmentTransaction under the name the project calls it by.
 */
public class A {
    public final FragmentTransaction transaction;

    public A(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace */
    public A a(int containerViewId, h_2 fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** addToBackStack */
    public A a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int a() {
        return transaction.commit();
    }
}
