/*
 * Collects a name, email, message and URL, optionally with one gallery image, and sends them as an
 * HTML-formatted feedback message through FeedbackPresenter. The image path in attachement and the
 * URL text together decide the menu state: Send needs a non-blank URL or an image, and Attach
 * needs no image. Attaching goes through a storage-permission check, then the system picker, then
 * onActivityResult, which turns the picked URI into a file path. The presenter answers through the
 * FeedbackView callbacks, which either close the screen or re-enable Send, and the form survives
 * recreation through the saved-instance-state bundle.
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
import sports.ru.rabona.presentation.view.FeedbackView;
import sports.ru.rabona.presentation.view.activity.ReviewActivity;
import sports.ru.rabona.presentation.view.base.BaseFragment;

public class SendContentFragment extends BaseFragment implements FeedbackView {
    @BindView(R.id.etUsername)
    AppCompatEditText etUsername;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etMessage)
    AppCompatEditText etMessage;
    @BindView(R.id.etUrl)
    AppCompatEditText etUrl;
    @BindView(R.id.attachementCard)
    CardView cAttachement;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    @BindView(R.id.tvFileSize)
    TextView tvFileSize;
    @BindView(R.id.attachedImage)
    ImageView ivImage;
    @BindView(R.id.ibRemove)
    ImageButton ibRemove;
    /**
     * Filesystem path of the attached image, or null for none. It is saved and restored with the
     * form, passed unchanged to the presenter, and opened as a File by setAttachementView.
     */
    private String attachement;

    FeedbackPresenter mFeedbackPresenter;
    /**
     * Set in onCreateOptionsMenu, so both are null until the menu has been created.
     */
    MenuItem miSend;
    MenuItem miAttach;

    @OnClick(R.id.ibRemove)
    public void deleteAttachement() {
        // Clearing the path hides the card and enables Attach again so another image can be
        // picked. Send then needs a URL again.
        attachement = null;
        cAttachement.setVisibility(View.GONE);
        miAttach.setEnabled(true);
        miSend.setEnabled(etUrl.getText().toString().trim().length() > 0);
    }

    /**
     * Builds the body as HTML with bold labels and br breaks: the trimmed form fields first, then
     * fixed app details, the Android release, the device model and Settings.Secure.ANDROID_ID. The
     * subject is the app name plus a fixed suffix. A null attachement sends the message without an
     * image.
     */
    public void sendReview() {
        App.getInstance().getAnalytics().trackEvent("add_content", "send", "add_content");
        String to_send = "<b>Username: </b>" + etUsername.getText().toString().trim() + "<br><b>Email: </b>" +
                etEmail.getText().toString().trim() + "<br><br><b>Message: </b><br>" +
                etMessage.getText().toString().trim() + "<br><br><br><b>URL: </b><br>" +
                etUrl.getText().toString().trim() + "<br><br><b>User device and app info</b><br>App version: 3.0" +
                "<br>Package name: com.rabona"
                + "<br>Android version: " + Build.VERSION.RELEASE + "<br>Device: " + Build.MODEL +
                "<br>Android id: " +
                Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        String subject = getString(R.string.app_name) + " [Android] - new content";

        mFeedbackPresenter.sendFeedback(subject, to_send, attachement);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_content_layout, container, false);
        ButterKnife.bind(this, view);
        // Without this the host never calls onCreateOptionsMenu, and miSend and miAttach would
        // stay null.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a recreated fragment restores here. This runs after onViewCreated, so the URL
        // watcher is already attached when etUrl is refilled.
        if (savedInstanceState != null) {
            etUsername.setText(savedInstanceState.getString("user_name"));
            etEmail.setText(savedInstanceState.getString("e-mail"));
            etMessage.setText(savedInstanceState.getString("message"));
            etUrl.setText(savedInstanceState.getString("url"));
            attachement = savedInstanceState.getString("attachement");

            if (attachement != null) {
                setAttachementView();
            } else
                cAttachement.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The feedback stack is assembled by hand on each view creation: the data store factory
        // and entity mapper feed the repository, the repository feeds the SendFeedback interactor,
        // and the presenter wraps that with the model mapper.
        FeedbackRepository feedbackDataRepository = new FeedbackDataRepository(new FeedbackDataStoreFactory(), new FeedbackEntityDataMapper());
        SendFeedback sendFeedback = new SendFeedback(feedbackDataRepository);
        mFeedbackPresenter = new FeedbackPresenter(sendFeedback, new FeedbackModelDataMapper());
        mFeedbackPresenter.setView(this);

        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher can fire before the menu exists, for example when onActivityCreated
                // refills etUrl, so a null miSend is skipped and onCreateOptionsMenu applies the
                // same URL-or-attachment rule later.
                if (miSend != null) {
                    miSend.setEnabled(etUrl.getText().toString().trim().length() > 0 || attachement != null);
                }
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Raw, untrimmed text is saved, and trimming happens only when checking or sending. A null
        // attachement entry restores as no attachment.
        outState.putString("user_name", etUsername.getText().toString());
        outState.putString("e-mail", etEmail.getText().toString());
        outState.putString("message", etMessage.getText().toString());
        outState.putString("url", etUrl.getText().toString());
        outState.putString("attachement", attachement);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.feedback_menu, menu);
        miSend = menu.findItem(R.id.mnSend);
        // Example: restored with an empty URL but a saved path, Send is enabled and Attach
        // disabled; with neither, Send is off and Attach on.
        miSend.setEnabled(etUrl.getText().toString().trim().length() > 0 || attachement != null);

        miAttach = menu.findItem(R.id.mnAttach);
        miAttach.setEnabled(attachement == null);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.mnAttach: {
                // The picker opens either straight away or from onRequestPermissionsResult after
                // the user answers the permission prompt.
                verifyStoragePermissions(getActivity());
                break;
            }
            case R.id.mnSend: {
                // Disabled before sending so further taps do nothing while a send is pending.
                // onConnErrorFeedback and onError turn it back on, and success leaves the screen.
                miSend.setEnabled(false);
                sendReview();
                break;
            }
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick for this request code with result data is handled, so a cancelled
        // pick leaves the form unchanged.
        if (requestCode == ReviewActivity.RESULT_PICK_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // The attachment is kept as a filesystem path from the MediaStore DATA column,
                    // not as a content URI. setAttachementView and the saved state both rely on it
                    // being a path. An empty cursor or a missing or empty column leaves the
                    // current attachment.
                    if (cursor.moveToFirst() && columnIndex >= 0 && cursor.getString(columnIndex) != null)
                        attachement = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
            }
            // This tests the field rather than whether this pick resolved, so the card shows
            // whichever path is now stored. Send is enabled because an attachment alone is enough.
            if (attachement != null) {
                setAttachementView();
                miSend.setEnabled(true);
                miAttach.setEnabled(false);
            }

            App.getInstance().getAnalytics().trackEvent("add_content", "add_image", "add_content");
        }


    }

    @Override
    public void onDestroy() {
        mFeedbackPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grantResults are not read. The permission is checked again, and the
        // picker opens only if it is now granted, so a denial does nothing.
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, ReviewActivity.RESULT_PICK_IMAGE);
        }
    }

    /**
     * requestPermissions is the fragment's own method, so the user's answer arrives in this
     * fragment's onRequestPermissionsResult.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have read permission
        int REQUEST_EXTERNAL_STORAGE = 1;
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            requestPermissions(
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, ReviewActivity.RESULT_PICK_IMAGE);
        }
    }

    /**
     * Loads the file with Picasso in RGB_565 and shows its name and a truncated size. Bytes are
     * integer-divided to KB, and at 1024 KB or more they are divided again to MB. Example:
     * 2,621,440 bytes gives 2560 KB and shows 2 plus the Mb string; 500,000 bytes shows 488 plus
     * the Kb string.
     */
    private void setAttachementView() {
        cAttachement.setVisibility(View.VISIBLE);
        Uri imageUri = Uri.fromFile(new File(attachement));
        Picasso.with(getActivity()).load(imageUri).config(Bitmap.Config.RGB_565).into(ivImage);
        File f = new File(attachement);
        tvFileName.setText(f.getName());
        long fileSize = f.length();
        fileSize = fileSize / 1024;
        String size;
        if (fileSize >= 1024) {
            size = (fileSize / 1024) + getString(R.string.Mb);
        } else {
            size = fileSize + getString(R.string.Kb);
        }
        tvFileSize.setText(size);
    }

    @Override
    public void onSendReview(FeedbackModel result) {
        // Send is not re-enabled here because the screen is left through the activity's back
        // handling.
        message(R.string.review_sended);
        getActivity().onBackPressed();
    }

    @Override
    public void onConnErrorFeedback() {
        // Both failure callbacks re-enable Send, which was disabled when the send began, so the
        // user can retry.
        message(R.string.no_connection);
        miSend.setEnabled(true);
    }

    @Override
    public void onError() {
        message(R.string.inner_error);
        miSend.setEnabled(true);
    }
}
