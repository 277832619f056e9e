/*
 * Assigns SendContentFragment's view fields from the inflated layout and routes clicks on the
 * remove button to deleteAttachement; unbind undoes both.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class SendContentFragment_ViewBinding implements Unbinder {
    /**
     * A null target means the bindings were already cleared, so a second unbind throws.
     */
    private SendContentFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View viewIbRemove;

    @UiThread
    public SendContentFragment_ViewBinding(final SendContentFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the exception ButterKnife raises when the id is
        // missing or the view has another type.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", AppCompatEditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", AppCompatEditText.class);
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.etUrl, "field 'etUrl'", AppCompatEditText.class);
        target.cAttachement = Utils.findRequiredViewAsType(source, R.id.attachementCard, "field 'cAttachement'", CardView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.attachedImage, "field 'ivImage'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'tvFileSize'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ibRemove, "field 'ibRemove' and method 'deleteAttachement'");
        target.ibRemove = Utils.castView(view, R.id.ibRemove, "field 'ibRemove'", ImageButton.class);
        viewIbRemove = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a double tap calls deleteAttachement only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteAttachement();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any repeated call fails the check above.
        this.target = null;

        target.etUsername = null;
        target.etEmail = null;
        target.etMessage = null;
        target.etUrl = null;
        target.cAttachement = null;
        target.ivImage = null;
        target.tvFileName = null;
        target.tvFileSize = null;
        target.ibRemove = null;

        // The listener captures the fragment, so clearing it drops that reference even if the view
        // outlives the binding.
        viewIbRemove.setOnClickListener(null);
        viewIbRemove = null;
    }
}
