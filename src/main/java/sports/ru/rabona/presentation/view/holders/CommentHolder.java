/*
 * Holder for one comment row, with name, date, text, avatar, content layout and divider views.
 * When built with a CommentCallback, it forwards avatar taps as callback.onClick(holder,
 * position), where position is whatever setPos last stored. The one-argument constructor leaves
 * the callback null and registers no listener.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.adapters.callback.CommentCallback;

public class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txtName)
    public TextView txtName;

    @BindView(R.id.txtDate)
    public TextView txtDate;

    @BindView(R.id.txtComment)
    public TextView txtComment;

    @BindView(R.id.imgAvatar)
    public ImageView imgAvatar;

    @BindView(R.id.ltContent)
    public LinearLayout ltContent;

    @BindView(R.id.vDivider)
    public View vDivider;

    private final CommentCallback callback;

    /**
     * Stays -1 until setPos is called, so a tap before any binding reports -1.
     */
    private int position = -1;

    public CommentHolder(final View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
        callback = null;
    }

    public CommentHolder(final View itemView, CommentCallback callback){
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.callback = callback;

        imgAvatar.setOnClickListener(this);
    }

    /**
     * Holders are reused, so the stored index remains that of the previous row until this is
     * called again.
     */
    public void setPos(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The null check covers holders made with the one-argument constructor; the switch acts
        // only on the avatar id.
        if(callback != null)
        switch (v.getId()){
            case R.id.imgAvatar:
                callback.onClick(this, position);
                break;
        }
    }
}
