package com.gardera.bdixtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.obreza.servers.ToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFetchesTheListAndMainShowsTheDashboard() {
        MainActivity main = Harness.main();
        assertEquals(7, main.serversList.size());
        assertTrue(main.ipApiUrl.endsWith("/json"));
        ToolsFragment tools = (ToolsFragment) Harness.shown(main);
        RecyclerView list = tools.getView().findViewById(R.id.toolsList);
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
