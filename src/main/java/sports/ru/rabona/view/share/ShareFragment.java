package sports.ru.rabona.view.share;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.holder.ShareHolder;
import sports.ru.rabona.view.vote.post.VotePostFragment;

/**
 * Fragment that records shares on the server and hands a post's link to a given app.
 */
public abstract class ShareFragment extends VotePostFragment implements ShareView {

    private SharePresenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SharePresenter(new ApiClient(), this);
    }

    protected void share(int id, ShareType type, ShareHolder holder) {
        presenter.share(id, type, holder);
    }

    protected void shareRecreate() {
        presenter = new SharePresenter(new ApiClient(), this);
    }

    /**
     * Sends the post's share url with ACTION_SEND to the first installed app whose package starts
     * with packagePrefix; nothing happens when no such app is installed.
     */
    protected void shareWith(PostModel post, String network, String packagePrefix) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, preference.getShareUrl(post.id, network));
        List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith(packagePrefix)) {
                intent.setPackage(info.activityInfo.packageName);
                startActivity(intent);
                break;
            }
        }
    }
}
