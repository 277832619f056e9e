/*
 * Base activity that starts the download service for a post's content once write access to
 * external storage is granted, asking for that permission first when it is missing. The post is
 * remembered in a field so that the permission result callback can start the same download after
 * the user answers.
 */
package sports.ru.rabona.view.download;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import sports.ru.rabona.App;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.presentation.view.services.DownloadService;
import sports.ru.rabona.view.base.BaseActivity;

public abstract class DownloadActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult; any other code goes to the superclass.
     */
    private static final int WRITE_STORAGE_PERMISSIONS_REQUEST = 1;

    @Nullable
    private PostModel model;

    protected void download(PostModel model) {
        this.model = model;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The runtime permission request is made only on API 23 and up, just above
            // LOLLIPOP_MR1 (22), where requestPermissions exists.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSIONS_REQUEST);
            }
        } else {
            if (model != null) {
                // The analytics event is sent only on this path, where the permission was already
                // held.
                App.getInstance().getAnalytics().trackEvent("post", "download", getScreenAnalytics());
                startService(new Intent(this, DownloadService.class)
                        .putExtra("url", model.contentUrl)
                        .putExtra("type", "image/jpeg")
                        .putExtra("id", model.id));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == WRITE_STORAGE_PERMISSIONS_REQUEST) {
            // One permission was requested, so exactly one result is expected; an empty array
            // means the request was cancelled.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && model != null) {
                startService(new Intent(this, DownloadService.class)
                        .putExtra("url", model.contentUrl)
                        .putExtra("type", "image/jpeg")
                        .putExtra("id", model.id));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
