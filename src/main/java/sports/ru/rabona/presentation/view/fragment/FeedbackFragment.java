/*
 * Shows a feedback form with name, email and message fields plus one optional attached image, and
 * sends it through a FeedbackPresenter that onViewCreated builds. The send and attach menu items
 * follow the form state: send is enabled when the trimmed message is non-empty or an image is
 * attached, and attach is enabled only while no image is held. Attaching goes through a storage
 * permission check, the system image picker and onActivityResult, which turns the picked item into
 * a file path. The presenter reports back through onSendReview, onConnErrorFeedback or onError,
 * and the form text and path survive recreation through the saved state bundle.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.File;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.data.entity.mapper.FeedbackEntityDataMapper;
import sports.ru.rabona.data.repository.FeedbackDataRepository;
import sports.ru.rabona.data.repository.datasource.FeedbackDataStoreFactory;
import sports.ru.rabona.domain.interactor.SendFeedback;
import sports.ru.rabona.domain.repository.FeedbackRepository;
import sports.ru.rabona.presentation.FeedbackModel;
import sports.ru.rabona.presentation.mapper.FeedbackModelDataMapper;
import sports.ru.rabona.presentation.presenter.FeedbackPresenter;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.FeedbackView;
import sports.ru.rabona.presentation.view.activity.ReviewActivity;
import sports.ru.rabona.presentation.view.base.BaseFragment;

public class FeedbackFragment extends BaseFragment implements FeedbackView {

    @BindView(R.id.etUsername)
    AppCompatEditText etUsername;

    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;

    @BindView(R.id.etMessage)
    AppCompatEditText etMessage;

    @BindView(R.id.attachementCard)
    CardView cAttachement;

    @BindView(R.id.attachedImage)
    ImageView ivImage;

    @BindView(R.id.tvFileName)
    TextView tvFileName;

    @BindView(R.id.tvFileSize)
    TextView tvFileSize;

    @BindView(R.id.ibRemove)
    ImageButton ibRemove;

    /**
     * File path of the attached image as read from the media store, or null when nothing is
     * attached; both menu items and the attachment card depend on it.
     */
    private String attachement;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why the text watcher and
     * onActivityResult check it before use.
     */
    @Nullable
    MenuItem miSend;

    MenuItem miAttach;

    /**
     * Created in onViewCreated and released in onDestroy.
     */
    FeedbackPresenter mFeedbackPresenter;

    @OnClick(R.id.ibRemove)
    public void deleteAttachement() {
        // Clearing the path enables the attach item again, since only one image can be attached at
        // a time. Send then needs a message again.
        attachement = null;
        cAttachement.setVisibility(View.GONE);
        miAttach.setEnabled(true);
        miSend.setEnabled(etMessage.getText().toString().trim().length() > 0);
    }

    /**
     * Builds an HTML body from the three trimmed fields, followed by device details: a fixed
     * version label, the OS release, the model and the secure Android id. It passes this to the
     * presenter with a subject and the attachment path, which may be null.
     */
    public void sendReview() {
        // When the message is exactly this literal, nothing is sent; instead the message field is
        // replaced with the stored GCM registration token from SPUtils.
        if(etMessage.getText().toString().equals("#прямосейчас")) {
            etMessage.setText(new SPUtils(getActivity()).getGCMRegistrationToken());
        } else {
            App.getInstance().getAnalytics().trackEvent("feedback", "send", "settings/feedback");
            String to_send = "<b>Username: </b>" + etUsername.getText().toString().trim() + "<br><b>Email: </b>"
                    + etEmail.getText().toString().trim() + "<br><br><b>Message: </b><br>"
                    + etMessage.getText().toString().trim() + "<br><br><b>User device and app info</b>"
                    + "<br>App version: " +
                    "3.0" + "<br>Package name: com.rabona"
                    + "<br>Android version: " + android.os.Build.VERSION.RELEASE + "<br>Device: " + android.os.Build.MODEL +
                    "<br>Android id: " +
                    Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            // The subject is the app name from resources with a fixed suffix.
            String subject = getString(R.string.app_name) + " [Android] - feedback";
            etUsername.getText().toString().trim();

            mFeedbackPresenter.sendFeedback(subject, to_send, attachement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen view is recorded once per fragment creation, not each time the view is
        // recreated.
        App.getInstance().getAnalytics().trackScreen("settings/feedback");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_layout, container, false);
        // Binding has to happen before any bound field is used; setHasOptionsMenu makes the host
        // call onCreateOptionsMenu.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores values under the same keys that onSaveInstanceState writes; with no saved state
        // the card keeps its visibility from the layout.
        if(savedInstanceState != null) {
            etUsername.setText(savedInstanceState.getString("user_name"));
            etEmail.setText(savedInstanceState.getString("e-mail"));
            etMessage.setText(savedInstanceState.getString("message"));
            attachement = savedInstanceState.getString("attachement");
            // A restored path redraws the preview from the file; without one the card is hidden.
            if(attachement != null) {
                setAttachementView();
            } else {
                cAttachement.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Builds the send chain by hand. The data store factory and entity mapper feed the
        // repository, the repository feeds the SendFeedback use case, and the presenter wraps that
        // use case with a model mapper.
        FeedbackDataStoreFactory feedbackFactory = new FeedbackDataStoreFactory();
        FeedbackRepository feedbackRepository = new FeedbackDataRepository(feedbackFactory,
                new FeedbackEntityDataMapper());
        SendFeedback sendFeedback = new SendFeedback(feedbackRepository);

        mFeedbackPresenter = new FeedbackPresenter(sendFeedback, new FeedbackModelDataMapper());
        // The presenter reports results back through this fragment's FeedbackView methods.
        mFeedbackPresenter.setView(this);

        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Before the menu exists there is nothing to update, and onCreateOptionsMenu
                // applies the same rule when it runs. For example, a message of only spaces with
                // no attachment disables send, while the same spaces with an attachment enable it.
                if(miSend != null)
                    miSend.setEnabled(etMessage.getText().toString().trim().length() > 0 || attachement != null);
            }
        });
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onActivityCreated.
        outState.putString("user_name", etUsername.getText().toString());
        outState.putString("e-mail", etEmail.getText().toString());
        outState.putString("message", etMessage.getText().toString());
        outState.putString("attachement", attachement);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.feedback_menu, menu);
        miSend = menu.findItem(R.id.mnSend);
        // Uses the same send rule as the text watcher, so the item starts in the right state after
        // recreation too.
        miSend.setEnabled(etMessage.getText().toString().trim().length() > 0 || attachement != null);
        miAttach = menu.findItem(R.id.mnAttach);
        miAttach.setEnabled(attachement == null);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.mnSend:
                // Send is disabled before sending so a repeat tap cannot start a second
                // submission. onConnErrorFeedback and onError enable it again, and onSendReview
                // leaves the screen.
                miSend.setEnabled(false);
                sendReview();
                break;
            case android.R.id.home: {
                getActivity().onBackPressed();
                break;
            }
            case R.id.mnAttach: {
                verifyStoragePermissions(getActivity());
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items consume the event; any other item goes to the superclass.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick from the image picker that returns an intent is handled; a
        // cancelled pick leaves everything as it was.
        if (requestCode == ReviewActivity.RESULT_PICK_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            // Asks the content resolver for the DATA column, which holds the file path of the
            // picked media item.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if(cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // An empty cursor or a missing or empty column leaves the current attachment.
                if (cursor.moveToFirst() && columnIndex >= 0 && cursor.getString(columnIndex) != null)
                    attachement = cursor.getString(columnIndex);
                cursor.close();
            }
            if (attachement != null) {
                setAttachementView();
                // An attached image alone is enough to send, so send is enabled whatever the
                // message holds. Attach stays off while the image is held.
                if (miSend != null)
                    miSend.setEnabled(true);
                if (miAttach != null)
                    miAttach.setEnabled(false);
            }
            // Recorded on every successful pick result, even when no path could be read.
            App.getInstance().getAnalytics().trackEvent("feedback", "add_image", "settings/feedback");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the fragment is torn down.
        mFeedbackPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks the permission directly rather than the request code or the grant array, and
        // opens the picker when the permission is granted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            this.startActivityForResult(intent, ReviewActivity.RESULT_PICK_IMAGE);
        }
    }

    public void verifyStoragePermissions(Activity activity) {
        // Check if we have read permission
        int REQUEST_EXTERNAL_STORAGE = 1;
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {
            // With the permission already held, the picker opens at once and its result arrives in
            // onActivityResult under RESULT_PICK_IMAGE.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(intent, ReviewActivity.RESULT_PICK_IMAGE);
        }
    }

    private void setAttachementView() {
        cAttachement.setVisibility(View.VISIBLE);
        // Loads the preview from the file path with Picasso, decoding it as RGB_565, which uses
        // two bytes per pixel.
        Uri src = Uri.fromFile(new File(attachement));
        Picasso.with(getActivity()).load(src).config(Bitmap.Config.RGB_565).into(ivImage);
        File f = new File(attachement);
        tvFileName.setText(f.getName());
        // The size is shown in whole units using integer division. For example, 3,500,000 bytes
        // gives 3417 KB, which is at least 1024, so it shows 3 MB; 500,000 bytes gives 488 KB. A
        // missing file has length 0 and shows 0 KB.
        long size = f.length();
        size /= 1024;
        String string;
        if(size >= 1024) {
            size /= 1024;
            string = size + getString(R.string.Mb);
        } else {
            string = size + getString(R.string.Kb);
        }
        tvFileSize.setText(string);
    }

    @Override
    public void onSendReview(FeedbackModel result) {
        // On success a message is shown and the screen is left through back navigation.
        message(R.string.review_sended);
        getActivity().onBackPressed();
    }

    @Override
    public void onConnErrorFeedback() {
        message(R.string.no_connection);
        // Send is enabled again so the user can retry with the same form.
        miSend.setEnabled(true);
    }

    @Override
    public void onError() {
        message(R.string.inner_error);
        miSend.setEnabled(true);
    }
}
