/*
 * Saves the server handed to onServerSelected as the current server through AppSettings.
 * getContext() is null while the fragment is detached, so a selection only works while the
 * fragment is attached.
 */
package app.vpn.core.ui;

import androidx.fragment.app.Fragment;

import app.vpn.core.AppSettings;
import app.vpn.core.listener.ServerSelectListener;
import app.vpn.core.model.ServerEntry;

/**
 * The server-change screen's fragment: a chosen server becomes the saved server.
 */
public class ChangeFragment extends Fragment implements ServerSelectListener {

    @Override
    public void onServerSelected(ServerEntry server) {
        new AppSettings(getContext()).saveServer(server);
    }
}
