/*
 * Inflates one page of the emoji popup: a grid for a single group of emoji. A tapped cell is
 * forwarded to whatever click listener the owning EmojiconsPopup holds at the time of the tap, so
 * a listener set after the pages are built still receives clicks.
 */
package sports.ru.rabona.presentation.view.ui.emojiicon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

import sports.ru.rabona.R;

/**
 * One page of the emoji popup: a grid of one emoji group; a tap goes to the popup's listener.
 */
public class EmojiconGridView {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    /**
     * The inflated page view, which EmojiconsPopup places in its ViewPager.
     */
    final View rootView;

    EmojiconGridView(Context context, final Emojicon[] emojicons, final EmojiconsPopup popup) {
        rootView = LayoutInflater.from(context).inflate(R.layout.emojicon_grid, null);
        GridView grid = rootView.findViewById(R.id.Emoji_GridView);
        // The base getView fills the TextView with the item's toString(); the override then
        // replaces that text with the emoji string itself.
        grid.setAdapter(new ArrayAdapter<Emojicon>(context, R.layout.emojicon_item, R.id.emojicon_icon, emojicons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(R.id.emojicon_icon)).setText(getItem(position).getEmoji());
                return v;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No listener means taps are ignored.
                if (popup.onEmojiconClickedListener != null) {
                    // The position indexes the same array handed to the adapter, so the tapped
                    // cell maps to its emoji.
                    popup.onEmojiconClickedListener.onEmojiconClicked(emojicons[position]);
                }
            }
        });
    }
}
