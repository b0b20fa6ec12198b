/*
 * Shows a list of tested servers in a RecyclerView, one row per ServerInfo. onCreateViewHolder
 * inflates a row, and the holder looks up its views once. onBindViewHolder then fills them from
 * the item at that position: logo, name, type icon, address, and green or red marks for access and
 * speed. The row count follows servers, the list passed in, not the copy.
 */
package app.obreza.servers;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritec.richtext.RichText;
import com.gardera.bdixtools.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class TestedServersAdapter extends RecyclerView.Adapter {

	public List<ServerInfo> servers;
	/**
	 * A separate list holding the ServerInfo objects that servers held at construction; later
	 * additions to or removals from servers don't change it.
	 */
	public List<ServerInfo> serverCopy;

	public TestedServersAdapter(List<ServerInfo> servers) {
		this.servers = servers;
		this.serverCopy = new ArrayList<>();
		this.serverCopy.addAll(servers);
	}


	@Override
	public int getItemCount() {
		return servers.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TestedServerViewHolder viewHolder = (TestedServerViewHolder) holder;
		ServerInfo serverInfo = servers.get(position);

		// A logo is requested only for a non-empty URL; the launcher icon shows while the logo
		// loads and if the load fails.
		if (!serverInfo.getLogoUrl().isEmpty()) {
			//Download the logo
			RequestCreator request = Picasso.get().load(serverInfo.getLogoUrl());
			request.placeholder(R.mipmap.ic_launcher_round);
			request.error(R.mipmap.ic_launcher_round);
			request.into(viewHolder.logoView);
		}

		// Set server name
		viewHolder.nameView.setText(serverInfo.getName());

		// Types 1 and 2 get their own icons; any other value falls back to the media server icon.
		if (serverInfo.getType() == 1) {
			viewHolder.typeIcon.setImageResource(R.drawable.ic_bdix_tv_server);
		} else if (serverInfo.getType() == 2) {
			viewHolder.typeIcon.setImageResource(R.drawable.ic_bdix_ftp_server);
		} else {
			viewHolder.typeIcon.setImageResource(R.drawable.ic_bdix_media_server);
		}

		// Set server URL
		viewHolder.addressView.setText(serverInfo.address);

		if (serverInfo.accessible) {
			//Set accessible color green
			viewHolder.accessibleView.setBackgroundColor(Color.GREEN);
		} else {
			viewHolder.accessibleView.setBackgroundColor(Color.RED);
		}

		viewHolder.speedView.setText(serverInfo.getDownloadSpeed());

		// This is an exact string match: only the text 0.00 turns red, so 0 or 0.0 would still
		// show green.
		if (serverInfo.getDownloadSpeed().equals("0.00")) {
			viewHolder.speedView.setBackgroundColor(Color.RED);
		} else {
			viewHolder.speedView.setBackgroundColor(Color.GREEN);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tested_servers_item, parent, false);
		return new TestedServerViewHolder(view);

	}

	class TestedServerViewHolder extends RecyclerView.ViewHolder {

		public TextView nameView, addressView;
		public RichText accessibleView, speedView;
		public ImageView logoView, typeIcon;

		public TestedServerViewHolder(View view) {
			super(view);

			nameView = view.findViewById(R.id.serverName);
			typeIcon = view.findViewById(R.id.serverType);
			logoView = view.findViewById(R.id.serverLogo);
			addressView = view.findViewById(R.id.serverUrl);
			accessibleView = view.findViewById(R.id.accessible);
			speedView = view.findViewById(R.id.dlspeed);
		}
	}


}
