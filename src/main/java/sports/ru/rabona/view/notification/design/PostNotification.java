/*
 * Notification design for blog posts. A tap opens PostActivity on top of PostListActivity, clears
 * activities above an existing PostActivity and cancels the notification. A repeated event id
 * refreshes the earlier PendingIntent's extras through FLAG_UPDATE_CURRENT.
 */
package sports.ru.rabona.view.notification.design;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.activity.PostListActivity;
import sports.ru.rabona.view.notification.GreenNotification;
import sports.ru.rabona.view.post.info.PostActivity;

class PostNotification extends GreenNotification {
    /**
     * Kept here because the base class's context field is private; it is used for resources and
     * intents.
     */
    private final Context context;

    PostNotification(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected boolean isAutoCancel() {
        return true;
    }

    @Override
    protected int getSmallIcon() {
        return R.drawable.ic_notification_icon;
    }

    @Override
    protected Bitmap getLargeIcon() {
        // Decodes the launcher icon from resources on every call.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
    }

    @Override
    @NonNull
    public Intent getMainIntent() {
        return new Intent(context, PostActivity.class);
    }

    @Override
    public int getMainIntentFlags() {
        return Intent.FLAG_ACTIVITY_CLEAR_TOP;
    }

    @Override
    @Nullable
    public Intent getParentStackIntent() {
        // Never null, so every post notification gets PostListActivity as its back-stack parent.
        return new Intent(context, PostListActivity.class);
    }

    @Override
    public int getPendingIntentFlag() {
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
