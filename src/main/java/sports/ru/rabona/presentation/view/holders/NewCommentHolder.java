/*
 * Holds one comment row. It binds the row's views through ButterKnife and turns taps on the up
 * arrow, down arrow and content area into like, dislike and open calls on a NewCommentCallback.
 * Each callback receives the position stored by setPosition, not the adapter position, so the
 * adapter must call setPosition when it binds the row.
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
import sports.ru.rabona.presentation.view.adapters.callback.NewCommentCallback;

public class NewCommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.txtRate)
    public TextView txtRate;
    @BindView(R.id.txtName)
    public TextView txtName;
    @BindView(R.id.txtDate)
    public TextView txtDate;
    @BindView(R.id.imgAvatar)
    public ImageView imgAvatar;
    @BindView(R.id.txtComment)
    public TextView txtComment;
    @BindView(R.id.imgCommentUp)
    public ImageView imgCommentUp;
    @BindView(R.id.imgCommentDown)
    public ImageView imgCommentDown;
    @BindView(R.id.vDivider)
    public View vDivider;
    @BindView(R.id.ltContent)
    public LinearLayout ltContent;
    /**
     * Stays -1 until setPosition is called, so a tap before binding reports -1.
     */
    private int position = -1;

    private final NewCommentCallback callback;

    public NewCommentHolder(View v, NewCommentCallback callback) {
        super(v);
        // Binding must come before the listener setup below, which dereferences the bound fields.
        ButterKnife.bind(this, v);

        this.callback = callback;

        imgCommentUp.setOnClickListener(this);
        imgCommentDown.setOnClickListener(this);
        ltContent.setOnClickListener(this);
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public int getInnerPosition() {
        return position;
    }


    @Override
    public void onClick(View view) {
        // With a null callback every tap is ignored, and views with ids other than the three
        // listed do nothing.
        if (callback != null)
            switch (view.getId()) {
                case R.id.imgCommentDown:
                    callback.onDislikeClick(this, this.position);
                    break;
                case R.id.imgCommentUp:
                    callback.onLikeClick(this, this.position);
                    break;
                case R.id.ltContent:
                    callback.onClick(this, this.position);
                    break;
            }
    }
}
