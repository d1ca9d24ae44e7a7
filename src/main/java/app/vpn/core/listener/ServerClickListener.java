/*
 * Callback for a tapped server row, given that row's adapter position at the moment of the tap.
 */
package app.vpn.core.listener;

public interface ServerClickListener {
    void onServerClicked(int position);
}
