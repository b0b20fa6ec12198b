/*
 * Binds Server objects to servers_item rows. Each row shows the name, the URL, a type icon chosen
 * from tsId and, when one is set, a logo loaded by Picasso. Both the row count and the binding
 * read servers, so a search that rewrites that list changes the screen once notifyDataSetChanged
 * is called.
 */
package app.obreza.servers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.gardera.bdixtools.R;

import java.util.ArrayList;

/**
 * Rows come from servers, which SearchWatcher clears and refills in place; allServers keeps
 * every server and is what a search filters from.
 */
public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerViewHolder> {

    public ArrayList<Server> servers;
    public ArrayList<Server> allServers;

    class ServerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView urlView;
        public ImageView typeIcon;
        public ImageView logoView;

        public ServerViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.serverName);
            typeIcon = view.findViewById(R.id.serverType);
            logoView = view.findViewById(R.id.serverLogo);
            urlView = view.findViewById(R.id.serverUrl);
        }
    }

    public ServerListAdapter (ArrayList<Server> servers) {
        this.servers = servers;
        allServers = new ArrayList<>();
        // allServers is a separate list over the same Server objects, so clearing servers later
        // leaves it whole; five servers passed in gives five entries in each list.
        allServers.addAll(this.servers);
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {

        Server server = servers.get(position);

        // The load is skipped when the logo string is empty; getLogo must not return null, because
        // isEmpty is called on its result.
        if(!server.getLogo().isEmpty()) {
            RequestCreator load = Picasso.get().load(server.getLogo());
            // The launcher icon is shown while the logo loads and stays if the load fails.
            load.placeholder(R.mipmap.ic_launcher_round);
            load.error(R.mipmap.ic_launcher_round);
            load.into(holder.logoView);
        }

        holder.nameView.setText(server.getName());
        // Only tsId 1 and 2 get their own icons; any other value, 3 included, falls back to the
        // media icon.
        if (server.tsId == 1) {
            holder.typeIcon.setImageResource(R.drawable.ic_bdix_tv_server);
        } else if (server.tsId == 2) {
            holder.typeIcon.setImageResource(R.drawable.ic_bdix_ftp_server);
        } else {
            holder.typeIcon.setImageResource(R.drawable.ic_bdix_media_server);
        }
        holder.urlView.setText(server.getUrl());

    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.servers_item, parent, false);

        return new ServerViewHolder(itemView);
    }



    @Override
    public int getItemCount() {
        // Counts the possibly filtered list, so positions always index servers, never
        // allServers.
        return servers.size();
    }

}
