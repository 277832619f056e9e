/*
 * Holds one post row and looks up its title, container, padding and content views by id. Taps go
 * to a PostCallback: a tap on the container goes to onContentClick, and any other registered tap
 * goes to onClick. setPos stores the position in the holder and getPos reads it back, giving -1
 * until it is set. animate fades a given view in.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;

/**
 * Holder for post list items
 */
public class PostHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView txtTitle;
    public FrameLayout ltContainer;
    public View vPadding;
    public LinearLayout ltContent;
    private int position = -1;

    private final PostCallback callback;

    public PostHolder(View itemView, PostCallback callback) {
        super(itemView);

        txtTitle = itemView.findViewById(R.id.txtTitle);
        ltContainer = itemView.findViewById(R.id.ltContainer);
        vPadding = itemView.findViewById(R.id.vPadding);
        ltContent = itemView.findViewById(R.id.ltContent);

        this.callback = callback;

        // Only the title and container get this listener, so title taps are what reach the default
        // branch in onClick.
        txtTitle.setOnClickListener(this);
        ltContainer.setOnClickListener(this);
    }

    public void setPos(final int position) {
        this.position = position;
    }

    public int getPos() {
        return position;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ltContainer:
                callback.onContentClick(this);
                break;
            default:
                callback.onClick(this);
                break;
        }
    }

    public void animate(View view) {
        // Alpha goes from 0 to 1 over 300 ms, starting slowly and speeding up.
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(300L);

        view.setAnimation(fadeIn);
        fadeIn.start();
    }
}
