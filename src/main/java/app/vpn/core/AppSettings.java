/*
 * Reads and writes the current server in the app's private shared preferences file, under the keys
 * that AppTestBase also opens. getServer and saveServer mirror each other key by key, so a save
 * followed by a get returns equal field values.
 */
package app.vpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.vpn.core.model.ServerEntry;

/**
 * The app's settings file, "CakeVPNPreference", and the current server stored in it.
 */
public class AppSettings {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public AppSettings(Context context) {
        this.preferences = context.getSharedPreferences("CakeVPNPreference", Context.MODE_PRIVATE);
        // One editor per instance, reused by every save.
        this.editor = preferences.edit();
    }

    public ServerEntry getServer() {
        // Keys that were never written read as empty strings, so a first start yields an entry
        // whose fields are all empty.
        return new ServerEntry(preferences.getString("server_country", ""),
                preferences.getString("server_flag", ""),
                preferences.getString("server_ovpn", ""),
                preferences.getString("server_ovpn_user", ""),
                preferences.getString("server_ovpn_password", ""));
    }

    public void saveServer(ServerEntry server) {
        editor.putString("server_country", server.country);
        editor.putString("server_flag", server.flag);
        editor.putString("server_ovpn", server.ovpn);
        // host is stored under the user key and port under the password key. getServer reads them
        // back into the same positions, so the pair round-trips unchanged.
        editor.putString("server_ovpn_user", server.host);
        editor.putString("server_ovpn_password", server.port);
        // commit writes synchronously, so an AppSettings created right afterwards reads the new
        // values. Its boolean result is ignored.
        editor.commit();
    }

    public int getConnectionCount() {
        // Nothing in this class writes this count; it is 0 until some other code does.
        return preferences.getInt("connection_count", 0);
    }
}
