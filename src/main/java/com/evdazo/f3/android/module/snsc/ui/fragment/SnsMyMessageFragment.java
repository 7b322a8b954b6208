/*
 * Loads the stored message rows for the fragment's module type and the circle uid of the logged-in
 * user. It lists each row's poster_name and content in a two-line ListView built in code.
 * clearListAndNotify empties the same list object the adapter reads, in place, and redraws the
 * list.
 */
package com.evdazo.f3.android.module.snsc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evdazo.f3.android.corea.ui.BaseFragment;
import com.evdazo.f3.android.module.snsc.SnsMsgListManager;
import com.evdazo.f3.android.util.SNSPreferencesManager;

import java.util.List;
import java.util.Map;

/**
 * The history tab: the messages stored for this module and user.
 */
public class SnsMyMessageFragment extends BaseFragment {

    private List<Map<String, String>> messages;

    private SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded synchronously each time the view is created; getUID gives 0 when no uid is stored
        // for the current phone.
        messages = SnsMsgListManager.getMsgList(getActivity(), getModuleType(), new SNSPreferencesManager(getActivity()).getUID());
        adapter = new SimpleAdapter(getActivity(), messages, android.R.layout.simple_list_item_2,
                new String[] {"poster_name", "content"}, new int[] {android.R.id.text1, android.R.id.text2});
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        return listView;
    }

    /**
     * Only valid after onCreateView, since messages and adapter are null before it.
     */
    public void clearListAndNotify() {
        messages.clear();
        adapter.notifyDataSetChanged();
    }
}
