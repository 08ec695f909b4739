/*
 * Checks two list adapters under Robolectric. It checks that adding a row to the list adapter
 * notifies its registered observers. It also checks that the recycler adapter keeps the new rows
 * when it is handed back the very list it already holds, after that list's owner refilled it. Both
 * adapters are anonymous subclasses that use the platform's one-line item layout, so no app
 * resources are needed.
 */
package com.brabevik.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void addedAndRefilledRowsReachTheirViews() {
        Context context = RuntimeEnvironment.getApplication();
        // a list view hears of an added row
        BaseListAdapter<String> listAdapter = new BaseListAdapter<String>(new ListView(context), new ArrayList<String>(),
                android.R.layout.simple_list_item_1) { };
        // A one-element array is used because the anonymous observer can capture only effectively
        // final locals, yet it must record that it ran.
        final boolean[] changed = {false};
        listAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        listAdapter.addItem("一");
        assertTrue(changed[0]);

        // the list the recycler adapter holds, refilled by its owner and given again, keeps its rows
        List<String> rows = new ArrayList<>(Arrays.asList("a", "b"));
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(new RecyclerView(context), rows,
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(RecyclerHolder holder, String item, int position) {
            }
        };
        // The caller changes the same list instance the adapter was given, and replaceItems then
        // receives that same instance back. The two asserts require replaceItems to cope with
        // being given its own list: three rows counted, and the caller's list still c, d, e.
        rows.clear();
        rows.addAll(Arrays.asList("c", "d", "e"));
        adapter.replaceItems(rows);
        assertEquals(3, adapter.getItemCount());
        assertEquals(Arrays.asList("c", "d", "e"), rows);
    }
}
