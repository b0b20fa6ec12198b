package b.m.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b.a.a.o;

/**
 * androidx Fragment under the name the project calls it by.
 */
public class h_2 extends Fragment {
    /** The arguments. */
    public Bundle i;
    /** Set by y(), as onResume's super call. */
    public boolean I;

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i = getArguments();
        return a(inflater, container, savedInstanceState);
    }

    /** getContext */
    public Context f() {
        return getContext();
    }

    /** getActivity */
    public o c() {
        return (o) getActivity();
    }

    /** getString */
    public String a(int resId) {
        return getString(resId);
    }

    /** setArguments */
    public void f(Bundle args) {
        setArguments(args);
        i = args;
    }

    /** onResume */
    public void y() {
        I = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        y();
    }
}
