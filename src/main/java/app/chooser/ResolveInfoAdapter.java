/*
 * Shows a list of resolved activities in a RecyclerView, one row per ResolveInfo with the icon and
 * label loaded through the given PackageManager. Taps and long presses on a row go back to the
 * ResolveListener with that row's ResolveInfo. The list's size and order set the rows directly.
 */
package app.chooser;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import holder.ResolveViewHolder;

import java.util.List;

public class ResolveInfoAdapter extends RecyclerView.Adapter<ResolveViewHolder> {

    private final ResolveListener listener;
    private final List<ResolveInfo> resolves;
    private final PackageManager packageManager;

    public ResolveInfoAdapter(ResolveListener listener, List<ResolveInfo> resolves, PackageManager packageManager) {
        this.listener = listener;
        this.resolves = resolves;
        this.packageManager = packageManager;
    }

    @Override
    public void onBindViewHolder(ResolveViewHolder holder, int position) {
        // Both click listeners capture this info and are set again on every bind, so a recycled
        // row reports its current item.
        final ResolveInfo info = resolves.get(position);

        holder.icon.setImageDrawable(info.loadIcon(packageManager));
        holder.label.setText(info.loadLabel(packageManager));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(info);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The listener's boolean becomes the long-click result, which tells the view
                // whether the press was consumed.
                return listener.onItemLongClick(info);
            }
        });
    }

    @Override
    public ResolveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ResolveViewHolder.create(parent);
    }

    @Override
    public int getItemCount() {
        return resolves.size();
    }

    public interface ResolveListener {

        boolean onItemLongClick(ResolveInfo resolveInfo);

        void onItemClick(ResolveInfo resolveInfo);
    }
}
