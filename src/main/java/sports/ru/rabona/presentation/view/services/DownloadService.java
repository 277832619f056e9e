/*
 * Downloads one file per incoming intent and reports the result through a notification, a toast
 * and an EventBus event. onHandleIntent reads the id, URL, MIME type and instagram flag, picks the
 * target file and prepares the notification builder. It then hands the file and URL to a
 * DownloadPresenter that uses this service as its view. The presenter later calls onDownload or
 * one of the onError methods, which read the instagram, name, file and type fields. Those fields
 * must therefore be set before downloadTo is called. When the instagram flag is set, no
 * notification is posted and the finished file is offered to a sharing target instead.
 */
package sports.ru.rabona.presentation.view.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sports.ru.rabona.R;
import sports.ru.rabona.data.repository.ContentDataRepository;
import sports.ru.rabona.data.repository.datasource.ContentDataStoreFactory;
import sports.ru.rabona.domain.interactor.Download;
import sports.ru.rabona.events.DownloadEvent;
import sports.ru.rabona.presentation.presenter.DownloadPresenter;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.DownloadView;
import sports.ru.rabona.presentation.view.listeners.DownloadListener;
import sports.ru.rabona.utils.SingleMediaScanner;

public class DownloadService extends IntentService implements DownloadView {

    /**
     * One fixed notification id, so each progress, completion or error update replaces the same
     * notification rather than adding a new one.
     */
    private static final int ID = 1;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    /**
     * Set in onHandleIntent and read later by the presenter callbacks, so each value belongs to
     * the intent most recently handled.
     */
    private boolean instagram;
    private String name;
    private File file;

    private String type;
    /**
     * Kept across calls so showToast can reuse one Toast instead of stacking several.
     */
    private Toast toast;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Defaults to -1 when the extra is missing, and that value then appears in the file name.
        int id = intent.getIntExtra("id", -1);
        String url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        // The type must contain a slash: "image/png" yields the extension "png", while a type with
        // no slash throws here.
        String extension = type.split("/")[1];
        instagram = intent.getBooleanExtra("instagram", false);

        if (instagram) {
            // temporary copy in internal storage, shared through the FileProvider
            name = "temp_" + getString(R.string.file_name, id + "." + extension);
            // The images directory under internal files must be exposed by the FileProvider, or
            // getUriForFile in shareInstagram throws IllegalArgumentException.
            File imagePath = new File(getFilesDir(), "images");
            imagePath.mkdirs();
            file = new File(imagePath, name);
        } else {
            // For id 42 and type "video/mp4", the format argument is "42.mp4".
            name = getString(R.string.file_name, id + "." + extension);
            // Public copies go to a directory named after the app at the root of external storage.
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
            dir.mkdirs();
            file = new File(dir, name);
        }

        // Tapping the notification opens the media store's internal image collection, not the
        // downloaded file itself.
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/internal/images/media"));
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        mNotifyManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);

        if (!instagram) {
            mBuilder.setContentTitle(name)
                    .setContentText(getString(R.string.download_progress))
                    .setSmallIcon(R.drawable.icon_notification)
                    .setContentIntent(pi);
        }

        // The repository, interactor and presenter chain is built fresh for every intent.
        ContentDataStoreFactory factory = new ContentDataStoreFactory();
        ContentDataRepository contentRepository = new ContentDataRepository(factory);
        Download download = new Download(contentRepository);
        DownloadPresenter downloadPresenter = new DownloadPresenter(download);

        downloadPresenter.setView(this);
        downloadPresenter.downloadTo(file, url, new DownloadListener() {
            // Remembers the last reported value so repeated values such as 5, 5, 6 cause only two
            // notify calls.
            long lastProgress = 0;
            @Override
            public void onUpdateProgress(long progress) {
                if (progress != lastProgress) {
                    lastProgress = progress;
                    if (!instagram) {
                        // A maximum of 100 means the listener's progress is treated as a
                        // percentage.
                        mBuilder.setProgress(100, (int)progress, false);
                        mNotifyManager.notify(ID, mBuilder.build());
                    }
                }
            }
        });
    }

    @Override
    public void onDownload(byte[] bytes) {
        if (!instagram) {
            // A progress of (0, 0) removes the bar, leaving only the completion text.
            mBuilder.setContentText(getString(R.string.download_complete, name)).setProgress(0, 0, false);
            mNotifyManager.notify(ID, mBuilder.build());
            // Hands the saved public file to SingleMediaScanner. Temporary internal copies skip
            // this step.
            new SingleMediaScanner(DownloadService.this, file);
        }

        // The success event is posted before the toast and before any sharing starts.
        sendUnblockEvent(true);

        showToast(getString(R.string.download_complete, name));

        if (instagram)
            shareInstagram();
    }

    /**
     * If the previous toast is still on screen, the new text is dropped rather than queued.
     * Otherwise the same Toast is reused with the new text.
     */
    public void showToast(String text) {
        if (toast != null) {
            if (!toast.getView().isShown()) {
                toast.setText(text);
                toast.show();
            }
        } else {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Shared error handling runs first. A FileNotFoundException additionally records a
        // failed-download flag through SPUtils.
        onError();
        if (e instanceof FileNotFoundException) {
            new SPUtils(this).setDownloadfailed(true);
        }
    }

    @Override
    public void onError() {
        if (!instagram) {
            // As with success, the progress bar is cleared and only the error text stays.
            mBuilder.setContentText(getString(R.string.download_error, name)).setProgress(0, 0, false);
            mNotifyManager.notify(ID, mBuilder.build());
        }

        sendUnblockEvent(false);
    }

    /**
     * Posts a DownloadEvent carrying true on success or false on error to the default bus.
     */
    void sendUnblockEvent(boolean res) {
        EventBus.getDefault().post(new DownloadEvent(res));
    }

    void shareInstagram() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (type.contains("image"))
            intent.setType("image/*");
        else
            intent.setType("video/*");

        // This authority string must match the FileProvider declared by the app, or the URI cannot
        // be built.
        Uri uri = FileProvider.getUriForFile(this, "sports.ru.rabona.fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, 0);

        // Only the first resolving activity whose lower-cased package starts with the prefix is
        // launched. If none matches, nothing happens.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName.toLowerCase().startsWith("com.instagram")) {
                intent.setPackage(packageName);
                // NEW_TASK is required because the activity is started from a service context. The
                // read grant lets the target open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                break;
            }
        }
    }
}
