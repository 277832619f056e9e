/*
 * Binds a FeedbackFragment to its layout. The constructor looks up each required view by id, casts
 * it to the field's type and stores it, then wires the remove button to deleteAttachement; unbind
 * reverses all of this. A view that is absent or of the wrong type makes the lookup fail at bind
 * time.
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

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's field has been cleared.
     */
    private View ibRemoveView;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", AppCompatEditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", AppCompatEditText.class);
        target.cAttachement = Utils.findRequiredViewAsType(source, R.id.attachementCard, "field 'cAttachement'", CardView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.attachedImage, "field 'ivImage'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'tvFileSize'", TextView.class);
        // A single lookup serves both the ibRemove field and the click handler, so the description
        // names both for the error message.
        View view = Utils.findRequiredView(source, R.id.ibRemove, "field 'ibRemove' and method 'deleteAttachement'");
        target.ibRemove = Utils.castView(view, R.id.ibRemove, "field 'ibRemove'", ImageButton.class);
        ibRemoveView = view;
        // The debouncing listener drops clicks that arrive while one is still being handled, so a
        // double tap calls deleteAttachement once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.deleteAttachement();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackFragment target = this.target;
        // A second call to unbind throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUsername = null;
        target.etEmail = null;
        target.etMessage = null;
        target.cAttachement = null;
        target.ivImage = null;
        target.tvFileName = null;
        target.tvFileSize = null;
        target.ibRemove = null;

        // Removing the listener stops the button from calling into the fragment after unbinding.
        ibRemoveView.setOnClickListener(null);
        ibRemoveView = null;
    }
}
