/*
 * Builds a PopupWindow that holds five paged emoji grids, tab buttons and a backspace key, with a
 * starting height of a third of the screen. setSizeForSoftKeyboard adds a layout listener on
 * rootView. The listener detects the soft keyboard, gives the popup the keyboard's height, reports
 * open and close transitions, and shows a popup that showAtBottomPending requested while the
 * keyboard was closed. Emoji taps reach onEmojiconClickedListener through EmojiconGridView, which
 * reads that field directly; backspace taps go to onEmojiconBackspaceClickedListener. Without a
 * call to setSizeForSoftKeyboard, isOpened stays false, so a pending show never happens.
 */
package sports.ru.rabona.presentation.view.ui.emojiicon;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.emoji.Nature;
import com.rockerhieu.emojicon.emoji.Objects;
import com.rockerhieu.emojicon.emoji.People;
import com.rockerhieu.emojicon.emoji.Places;
import com.rockerhieu.emojicon.emoji.Symbols;

import sports.ru.rabona.R;

/**
 * Emoji keyboard shown in place of the soft keyboard, at the bottom of rootView and with the
 * keyboard's height, which it measures from rootView's visible frame.
 */
public class EmojiconsPopup extends PopupWindow {

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /**
     * The order must match the groups array in createView: tab i moves the pager to page i.
     */
    private static final int[] TABS = {R.id.emojis_tab_1_people, R.id.emojis_tab_2_nature,
            R.id.emojis_tab_3_objects, R.id.emojis_tab_4_cars, R.id.emojis_tab_5_punctuation};

    private final View rootView;
    private final Context context;
    /**
     * The last keyboard state seen by the layout listener.
     */
    private boolean isOpened;
    /**
     * Set by showAtBottomPending while the keyboard is closed; cleared once the popup is shown or
     * dismissed.
     */
    private boolean pendingOpen;
    private OnSoftKeyboardOpenCloseListener onSoftKeyboardOpenCloseListener;
    /**
     * Package-private and read at click time, so grid pages and the backspace key always use the
     * current listener.
     */
    OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;
    EmojiconGridView.OnEmojiconClickedListener onEmojiconClickedListener;

    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        this.context = context;
        setContentView(createView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Starting height before the keyboard has been measured, e.g. 1920 px of screen gives 640
        // px.
        setSize(WindowManager.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 3);
    }

    private View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.emojicons, null, false);
        Emojicon[][] groups = {People.DATA, Nature.DATA, Objects.DATA, Places.DATA, Symbols.DATA};
        // The pages are built once and kept; the pager adapter adds and removes these same View
        // instances instead of inflating new ones.
        final View[] pages = new View[groups.length];
        for (int i = 0; i < groups.length; i++) {
            pages[i] = new EmojiconGridView(context, groups[i], this).rootView;
        }
        final ViewPager pager = view.findViewById(R.id.emojis_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The page is detached here so it can be added again later; a view cannot have two
                // parents.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // whole check.
                return view == object;
            }
        });
        final View[] tabs = new View[TABS.length];
        for (int i = 0; i < TABS.length; i++) {
            final int position = i;
            tabs[i] = view.findViewById(TABS[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
        }
        // The pager starts on page 0 and onPageSelected is not called for that starting page, so
        // the first tab is marked selected by hand.
        tabs[0].setSelected(true);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaves exactly one tab selected: the one for the current page.
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setSelected(i == position);
                }
            }
        });
        // No recents page is kept.
        view.findViewById(R.id.emojis_tab_0_recents).setVisibility(View.GONE);
        view.findViewById(R.id.emojis_backspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmojiconBackspaceClickedListener != null) {
                    onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
                }
            }
        });
        return view;
    }

    /**
     * Watches rootView's visible frame: a loss of height larger than a fifth of the screen is the
     * soft keyboard, whose height the popup takes.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // r.bottom is the lowest visible pixel of the window; anything below it on the
                // root view is hidden by the keyboard or system bars.
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int keyBoardHeight = screenHeight - r.bottom;
                // The check treats only a gap larger than a fifth of the height as the keyboard.
                // Example: with a height of 1920 and r.bottom = 1100, the gap is 820 > 384, so the
                // keyboard is open. With r.bottom = 1776, the gap of 144 is too small and counts
                // as closed. screenHeight > 0 skips layouts before the root view is measured.
                if (screenHeight > 0 && keyBoardHeight > screenHeight / 5) {
                    setSize(WindowManager.LayoutParams.MATCH_PARENT, keyBoardHeight);
                    // The size is updated on every layout, but the open callback fires only on a
                    // closed-to-open transition.
                    if (!isOpened && onSoftKeyboardOpenCloseListener != null) {
                        onSoftKeyboardOpenCloseListener.onKeyboardOpen(keyBoardHeight);
                    }
                    isOpened = true;
                    // This runs after setSize, so the pending popup appears at the keyboard's
                    // measured height.
                    if (pendingOpen) {
                        showAtBottom();
                        pendingOpen = false;
                    }
                } else {
                    // The close callback fires only on an open-to-closed transition; pendingOpen
                    // is kept, so a later opening still shows the popup.
                    if (isOpened && onSoftKeyboardOpenCloseListener != null) {
                        onSoftKeyboardOpenCloseListener.onKeyboardClose();
                    }
                    isOpened = false;
                }
            }
        });
    }

    private void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public boolean isKeyBoardOpen() {
        return isOpened;
    }

    /**
     * Shows the popup now if the keyboard is up, otherwise as soon as it opens.
     */
    public void showAtBottomPending() {
        // Depends on isOpened, which only updates once setSizeForSoftKeyboard has been called.
        if (isKeyBoardOpen()) {
            showAtBottom();
        } else {
            pendingOpen = true;
        }
    }

    private void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Cleared so that a popup dismissed before the keyboard opened is not shown by the next
        // keyboard opening.
        pendingOpen = false;
        super.dismiss();
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        this.onSoftKeyboardOpenCloseListener = listener;
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        this.onEmojiconClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        this.onEmojiconBackspaceClickedListener = listener;
    }
}
