/*
 * Feeds a PostListFragment from an EditorsPostListPresenter. reload asks for the first page with
 * cursor 0, onNextPage passes the adapter's last timestamp, and the presenter answers through the
 * PostListView callbacks. An add-post informer is shown only while UGC status is ACTIVE and a
 * stored flag allows it; it hides on close, on starting AddPostActivity or on an AddPostShowEvent.
 * Sticky vote events are applied to the list through onUpdateLike.
 */
package sports.ru.rabona.view.post.list.editors;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sports.ru.rabona.App;
import sports.ru.rabona.business.UGCStatusEnum;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.Constant;
import sports.ru.rabona.view.post.add.AddPostActivity;
import sports.ru.rabona.view.post.add.AddPostShowEvent;
import sports.ru.rabona.view.post.callback.InfoCallback;
import sports.ru.rabona.view.post.list.PostListFragment;

public class EditorsPostListFragment extends PostListFragment {

//region --- Implementation ---

    public EditorsPostListFragment() {
    }

//endregion /// Implementation ///


//region --- Override/Implements ---

    @Override
    public boolean isShowInformer() {
        // Both must hold: UGC status ACTIVE and the stored preference still allowing the add-post
        // informer.
        return App.getInstance().getUGCConfiguration().status == UGCStatusEnum.ACTIVE && preference.isShowAddPostInformer();
    }

    @Override
    public boolean isReport() {
        return false;
    }

//endregion /// Override/Implements ///


//region --- Implementation ---

    @Nullable
    private EditorsPostListPresenter presenter;


    /// ---

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before super, which may already ask for the first page.
        presenter = new EditorsPostListPresenter(new ApiClient(), this);
        super.onViewCreated(view, savedInstanceState);

        if (adapter != null)
            adapter.setInformerCallback(new InfoCallback() {
                @Override
                public void onClose() {
                    hideInformer();
                }

                @Override
                public void onAddPost() {
                    App.getInstance().getAnalytics().trackEvent("tour",
                            "feed", getScreenAnalytics());
                    startActivity(new Intent(getActivity(), AddPostActivity.class));
                    // Sets the same flag UsersPostListFragment reads through isShowAddPostPopup,
                    // so after this its add-post popup is no longer shown.
                    preference.setShowAddPostPopup(true);
                    hideInformer();
                }
            });
    }

    @Override
    protected void recreate() {
        super.recreate();
        // The presenter is rebuilt with a new ApiClient, so later reload and onNextPage calls go
        // through the new instance.
        presenter = new EditorsPostListPresenter(new ApiClient(), this);
    }


    /// ---

    @Override
    public void reload() {
        // A null presenter, before onViewCreated, makes this a no-op; a sinceKey of 0 asks for the
        // first page.
        if (presenter != null)
            presenter.getEditorsPostList(Constant.PAGE_SIZE, 0L);
    }

    @Override
    protected void onNextPage() {
        // The adapter's last timestamp is the paging cursor, so each request continues after the
        // last post already loaded.
        if (adapter != null && presenter != null)
            presenter.getEditorsPostList(Constant.PAGE_SIZE, adapter.getLastTimestamp());
    }


    /// ---

    @Override
    public String getScreenAnalytics() {
        return "feed/best";
    }


    /// ---

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPostShowEvent(AddPostShowEvent event) {
        hideInformer();
    }

//endregion /// Implementation ///


//region --- Posts Vote Handlers ---

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVotePostEvent(EditorsVotePostEvent event) {
        // Removing the sticky event before handling it keeps the bus from delivering it again on
        // the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        onUpdateLike(event.id, event.rate);
    }

//endregion /// Posts Vote Handlers ///
}
