/*
 * Shows a ChangeFragment in R.id.container next to a vertical server RecyclerView. Each row click
 * from ServerListAdapter is passed to that fragment as the chosen ServerEntry. The list starts
 * empty and nothing in this class adds to it, so the adapter begins with no rows.
 */
package com.valtavo.oxvpn.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.network.giraffe.R;

import app.vpn.core.adapter.ServerListAdapter;
import app.vpn.core.listener.ServerClickListener;
import app.vpn.core.listener.ServerSelectListener;
import app.vpn.core.model.ServerEntry;
import app.vpn.core.ui.ChangeFragment;

import java.util.ArrayList;

public class ChangeActivity extends AppCompatActivity implements ServerClickListener {


    /**
     * Begun when the activity object is constructed and committed once in onCreate. A single
     * transaction can be committed only once.
     */
    public FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    public Fragment fragment;
    public ArrayList<ServerEntry> servers;
    public RecyclerView recyclerView;
    public ServerListAdapter adapter;
    public ServerSelectListener serverSelector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);

        fragment = new ChangeFragment();
        //recyclerview adapter + load servers

        recyclerView = findViewById(R.id.serverListRv);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The same list object is handed to the adapter below, so later changes to it are what the
        // rows and onServerClicked both see.
        servers = new ArrayList<ServerEntry>();


        //handle server selection in the fragment
        serverSelector = (ServerSelectListener) fragment;
        //add the fragment to the container layout
        fragmentTransaction.add(R.id.container, fragment);

        // The cast above requires ChangeFragment to implement ServerSelectListener; otherwise
        // onCreate throws ClassCastException before this commit runs.
        fragmentTransaction.commit();



        if (servers != null) {
            adapter = new ServerListAdapter(servers, this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onServerClicked(int position) {
        // Indexes the list shared with the adapter, so a position past its end throws
        // IndexOutOfBoundsException.
        serverSelector.onServerSelected(servers.get(position));
    }
}
