/*
 * Feeds a PostListFragment from a UsersPostListPresenter, using cursor 0 for the first page and
 * the adapter's last timestamp for later ones. On each data load it may show an add-post popup
 * through the host's FabListener, and while the list scrolls it shows or hides the host's floating
 * button. A sticky AddPostEvent opens a thank-you dialog whose text depends on the UGC moderation
 * mode, and sticky vote events update likes through onUpdateLike. The listener is only set when
 * the host activity implements FabListener.
 */
package sports.ru.rabona.view.post.list.users;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.business.ModerationEnum;
import sports.ru.rabona.business.UGCStatusEnum;
import sports.ru.rabona.business.model.UGCModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.Constant;
import sports.ru.rabona.view.post.add.AddPostEvent;
import sports.ru.rabona.view.post.list.FabListener;
import sports.ru.rabona.view.post.list.PostListFragment;

public class UsersPostListFragment extends PostListFragment {

//region --- Implementation ---

    public UsersPostListFragment() {
    }

//endregion /// Implementation ///


//region --- Override/Implements ---

    @Override
    public void onLoadData() {
        super.onLoadData();
        // The popup check runs after the base load on every onLoadData call; the stored flag is
        // what keeps it from repeating once set.
        showAddPostPopup();
    }


    /// ---

    private void showAddPostPopup() {
        // All three must hold: UGC ACTIVE, popup not yet marked as shown, and a FabListener host;
        // otherwise nothing is tracked or shown.
        if (App.getInstance().getUGCConfiguration().status == UGCStatusEnum.ACTIVE
                && !preference.isShowAddPostPopup()
                && listener != null) {
            App.getInstance().getAnalytics().trackEvent("suggest_popup", "view",
                    getScreenAnalytics());
            listener.onShowAddPostPopup();
        }
    }


    /// ---

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter must exist before super.onViewCreated, which may already trigger reload.
        presenter = new UsersPostListPresenter(new ApiClient(), this);
        super.onViewCreated(view, savedInstanceState);
        rvPostList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listener != null) {
                    // dy of 0 or less (scrolling up or not moving) shows the button; any downward
                    // scroll hides it.
                    if (dy <= 0) {
                        listener.onShowFab();
                    } else {
                        listener.onHideFab();
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FabListener) {
            // A host that does not implement FabListener leaves listener null, which turns off
            // both the popup and the button toggling.
            listener = (FabListener) context;
        }
    }

    @Override
    protected void recreate() {
        super.recreate();
        // The presenter is recreated with a new ApiClient so later page requests use the new
        // instance.
        presenter = new UsersPostListPresenter(new ApiClient(), this);
    }


    /// ---

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddPostEvent(AddPostEvent event) {
        // Removing the sticky event first means the dialog appears once, not again each time the
        // fragment re-registers.
        EventBus.getDefault().removeStickyEvent(event);
        UGCModel ugc = App.getInstance().getUGCConfiguration();

        // POST moderation selects add_post_thanks_post; any other mode, including null, selects
        // add_post_thanks_pre.
        if (ugc.moderation == ModerationEnum.POST)
            showAddPostDialog(R.string.add_post_thanks_post);
        else
            showAddPostDialog(R.string.add_post_thanks_pre);
    }

    private void showAddPostDialog(@StringRes int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ReportDialogTheme);
        builder.setTitle(getString(R.string.add_post_congratulations));
        builder.setMessage(getString(message));

        builder.setPositiveButton(getString(R.string.add_post_okay), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The single positive button only closes the dialog; no further action is taken.
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /// ---

    @Override
    public boolean isShowInformer() {
        return false;
    }

    @Override
    public boolean isReport() {
        return true;
    }

//endregion /// Override/Implements ///


//region --- Implementation ---

    @Nullable
    private UsersPostListPresenter presenter;
    @Nullable
    private FabListener listener;


    /// ---

    @Override
    protected void reload() {
        // Does nothing until onViewCreated has built the presenter; 0 requests the first page.
        if (presenter != null)
            presenter.getUsersPostList(Constant.PAGE_SIZE, 0L);
    }

    @Override
    protected void onNextPage() {
        // Both adapter and presenter are needed: the adapter's last timestamp is the cursor for
        // the next page.
        if (adapter != null && presenter != null)
            presenter.getUsersPostList(Constant.PAGE_SIZE, adapter.getLastTimestamp());
    }


    /// ---

    @Override
    public String getScreenAnalytics() {
        return "feed/new";
    }

//endregion /// Implementation ///


//region --- Posts Vote Handlers ---

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVotePostEvent(UsersVotePostEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Applies the vote rate to the post with this id in the shown list.
        onUpdateLike(event.id, event.rate);
    }

//endregion /// Posts Vote Handlers ///
}
