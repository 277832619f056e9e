package sports.ru.rabona.view.share;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.holder.ShareHolder;
import sports.ru.rabona.view.vote.post.VotePostActivity;

/**
 * Base for activities that share posts: records a share on the server and hands the post's link to
 * one app.
 */
public abstract class ShareActivity extends VotePostActivity implements ShareView {

    private SharePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SharePresenter(new ApiClient(), this);
    }

    protected void share(int id, ShareType type, ShareHolder holder) {
        presenter.share(id, type, holder);
    }

    /**
     * Sends the post's share url to the first installed app whose package starts with
     * packagePrefix; nothing happens when there is none.
     */
    protected void shareWith(PostModel post, String network, String packagePrefix) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, preference.getShareUrl(post.id, network));
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(shareIntent, 0);
        for (ResolveInfo resInfo : list) {
            if (resInfo.activityInfo.packageName.toLowerCase().startsWith(packagePrefix)) {
                shareIntent.setPackage(resInfo.activityInfo.packageName);
                startActivity(shareIntent);
                break;
            }
        }
    }
}
