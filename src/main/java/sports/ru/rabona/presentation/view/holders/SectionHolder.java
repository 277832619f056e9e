/*
 * Holds a section node. It binds the info block, title, count and nested list, then sets the
 * nested RecyclerView to scroll horizontally with item dividers. This setup runs once per holder,
 * so a holder rebound to another section keeps the same layout manager and decoration.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.ui.AppsDividerDecoration;
import sports.ru.rabona.presentation.view.ui.CustomLayoutManager;

/**
 * Section list node holder
 */
public class SectionHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ltInfo)
    public LinearLayout ltInfo;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.txtCount)
    public TextView txtCount;
    @BindView(R.id.rvSection)
    public RecyclerView rvSection;

    public SectionHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);

        // Passing false keeps the items in normal order rather than reversed.
        CustomLayoutManager ltManager = new CustomLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL,
                false);

        rvSection.setLayoutManager(ltManager);
        rvSection.addItemDecoration(new AppsDividerDecoration(v.getContext()));
    }

}
