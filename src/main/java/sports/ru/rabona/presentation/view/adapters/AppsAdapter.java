/*
 * Shows a list of AppModel as cards. Each card holds the app's name and an icon loaded with
 * Picasso, and a tap hands the app's url to whichever activity handles ACTION_VIEW. The adapter
 * keeps a reference to the caller's list, reads it as it stands and never modifies it.
 */
package sports.ru.rabona.presentation.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.AppModel;
import sports.ru.rabona.presentation.view.holders.AppHolder;

/**
 * Horizontal row of one section's apps; a tap on a card opens the app's url.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppHolder> {

    private final Context context;
    /**
     * This is the caller's own list; changes to it appear only after the adapter is notified.
     */
    private final List<AppModel> data;

    public AppsAdapter(Context context, List<AppModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final AppModel app = data.get(position);
        holder.txtTitle.setText(app.getName());
        // Picasso cancels an earlier load into the same ImageView, so a recycled holder does not
        // end up with the previous app's icon.
        Picasso.with(context).load(app.getIcon()).into(holder.imgApp);
        // Each bind sets a fresh listener that replaces the old one, so a recycled card opens the
        // url of the app bound to it now.
        holder.cvApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
