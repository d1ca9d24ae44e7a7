/*
 * Callback that receives the chosen ServerEntry itself; ChangeFragment implements it to save that
 * entry.
 */
package app.vpn.core.listener;

import app.vpn.core.model.ServerEntry;

public interface ServerSelectListener {
    void onServerSelected(ServerEntry server);
}
