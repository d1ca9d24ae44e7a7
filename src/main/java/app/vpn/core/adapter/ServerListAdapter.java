/*
 * Binds a list of ServerEntry objects to server_item rows and shows only each entry's country. A
 * tap reports the row's adapter position to a ServerClickListener, and the listener maps that
 * position back to an entry.
 */
package app.vpn.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.network.giraffe.R;

import app.vpn.core.listener.ServerClickListener;
import app.vpn.core.model.ServerEntry;

import java.util.ArrayList;

/**
 * A row per server showing its name; a tap hands the row's position to the listener.
 */
public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerHolder> {
    public ArrayList<ServerEntry> servers;
    public ServerClickListener listener;

    public ServerListAdapter(ArrayList<ServerEntry> servers, ServerClickListener listener) {
        // The list is kept by reference, not copied, so changes to it show once the adapter is
        // told of them.
        this.servers = servers;
        this.listener = listener;
    }

    @Override
    public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new ServerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.server_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ServerHolder holder, int position) {
        holder.name.setText(servers.get(position).country);
        // A new click listener is set on every bind, so a recycled holder never keeps the listener
        // from its earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from bind time, so it stays
                // correct after earlier rows are inserted or removed. It is
                // RecyclerView.NO_POSITION for a row that was removed but is still on screen.
                listener.onServerClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    public static class ServerHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ServerHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.server_name);
        }
    }
}
