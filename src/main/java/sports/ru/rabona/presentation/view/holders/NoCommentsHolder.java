package sports.ru.rabona.presentation.view.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Only wraps its view; it binds no fields and handles no clicks.
 */
public class NoCommentsHolder extends RecyclerView.ViewHolder {

    public NoCommentsHolder(View v) {
        super(v);
    }

}
