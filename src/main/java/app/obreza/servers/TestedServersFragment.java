package app.obreza.servers;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.e_2;

import com.dorritec.richtext.RichEditText;
import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.R;
import com.gardera.bdixtools.TestedServersDatabase;

import java.util.List;

public class TestedServersFragment extends Fragment {
    public View rootView;
    public TestedServersAdapter adapter;
    public RichEditText searchField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_servers, container, false);
        RichText serverType = rootView.findViewById(R.id.serverType);
        serverType.setText(getString(R.string.tested_servers));

        searchField = rootView.findViewById(R.id.search);

        // The adapter and all list handlers are set only when the task finishes; until then
        // adapter stays null.
        new LoadServersTask().execute();
        return rootView;
    }

    public static TestedServersAdapter getAdapter(TestedServersFragment owner) {
        return owner.adapter;
    }


    /**
     * Inner class so onPostExecute can reach rootView, adapter and searchField directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadServersTask extends AsyncTask<Void, Void, List> {
        // enclosing fragment, used by the listeners created in onPostExecute
        public final TestedServersFragment fragment = TestedServersFragment.this;

        /**
         * Runs off the main thread so the database query does not block the UI; the raw result is
         * passed on unchanged.
         */
        @Override
        public List doInBackground(Void... voids) {
            TestedServersDatabase db = TestedServersDatabase.getInstance(getContext());
            TestedServerDao dao = db.getDao();
            return dao.getAll();
        }

        @Override
        public void onPostExecute(final List testedServers) {

            RecyclerView recyclerView = rootView.findViewById(R.id.serversList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter and both handlers receive the same testedServers instance.
            adapter = new TestedServersAdapter(testedServers);
            recyclerView.setAdapter(adapter);
            e_2.a(recyclerView).b = new ServerItemClickListener(this, testedServers);
            e_2.a(recyclerView).a(new TestedServerLongClickListener(this, testedServers));

            // Added last because the watcher reads the adapter through getAdapter, which is null
            // until it is assigned above.
            searchField.addTextChangedListener(new TestedSearchWatcher(this));
        }
    }

}
