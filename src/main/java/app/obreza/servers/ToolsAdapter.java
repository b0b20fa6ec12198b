/*
 * Adapts a list of ToolItem to tools_item rows, setting each row's icon from iconRes and its text
 * from title. The adapter keeps a reference to the list rather than a copy, so later changes to it
 * appear once the adapter is notified.
 */
package app.obreza.servers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardera.bdixtools.R;

import java.util.ArrayList;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {

    public ArrayList<ToolItem> tools;

    class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public ToolViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.toolsName);
            iconView = view.findViewById(R.id.toolsIcon);
        }
    }

    public ToolsAdapter(ArrayList<ToolItem> items) {
        this.tools = items;
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        final ToolItem tool = tools.get(position);

        // iconRes is an Integer that is unboxed for setImageResource, so a null value throws
        // NullPointerException.
        holder.iconView.setImageResource(tool.iconRes);
        holder.nameView.setText(tool.title);

    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tools_item, parent, false);
        return new ToolViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so every position passed to onBindViewHolder
        // indexes tools.
        return tools.size();
    }
}
