/*
 * Adds a fixed horizontal gap, R.dimen.apps_divider, around the cards of a horizontal list.
 */
package sports.ru.rabona.presentation.view.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import sports.ru.rabona.R;

/**
 * Horizontal space between the app cards of a section row.
 */
public class AppsDividerDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public AppsDividerDecoration(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.apps_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first item gets left space, while every item gets right space, so gaps never
        // double. With space 8px the first card has 8 and 8, the next 0 and 8, giving 8px at both
        // edges and between cards.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? space : 0;
        outRect.right = space;
    }
}
