/*
 * Sends one image to the server as a multipart form part and reports progress and outcome to an
 * UploadView. upload shows the dialog first, runs the request on a new thread and delivers
 * callbacks on the main thread. A success hands the returned FileModel to the view, and either
 * completion or an error hides the dialog. Errors are split into connection failures and all
 * others, and both kinds receive the file so the view can offer it again.
 */
package sports.ru.rabona.view.upload;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.FileModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;

import timber.log.Timber;

class UploadPresenter extends BasePresenter {
    private final UploadView view;

    UploadPresenter(@NonNull final ApiClient client, @NonNull final UploadView view) {
        super(client);
        this.view = view;
    }

    void upload(final File file) {
        view.onShowUploadDialog();
        // The part is named "image" and uses the file's own name as its filename; the content type
        // is the wildcard image type, so no specific image format is declared.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part multipartPart =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        client.uploadFile(multipartPart)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FileModel>() {
                    @Override public void onNext(@NonNull FileModel fileModel) {
                        view.onUpload(fileModel);
                    }

                    @Override public void onCompleted() {
                        view.onHideUploadDialog();
                    }

                    @Override public void onError(@NonNull Throwable e) {
                        Timber.tag("AppError").e(Log.getStackTraceString(e));
                        view.onHideUploadDialog();
                        // Only unknown host and socket timeout count as connection problems; any
                        // other throwable goes to onErrorUpload together with the file.
                        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException)
                            view.onConnectionErrorUpload(file);
                        else
                            view.onErrorUpload(file, e);
                    }
                });
    }
}
