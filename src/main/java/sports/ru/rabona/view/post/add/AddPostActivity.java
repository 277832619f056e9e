/*
 * Screen for composing a post. The user picks an image, which is checked against the UGC limits,
 * previewed and uploaded through the inherited UploadActivity flow; Send then posts the trimmed
 * description with the uploaded image through AddPostPresenter. Two fields coordinate this:
 * uploadState, set by the upload callbacks, and addPostState, which becomes WAITING when Send is
 * pressed before the upload finishes, so that onUpload sends by itself. Analytics events record
 * the image choice, title edits (debounced by one second), sending and cancelling. On success a
 * sticky AddPostEvent is posted and the activity finishes.
 */
package sports.ru.rabona.view.post.add;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.business.model.AddPostModel;
import sports.ru.rabona.business.model.FileModel;
import sports.ru.rabona.business.model.UGCModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.presentation.utils.ScreenUtils;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.view.upload.UploadActivity;
import sports.ru.rabona.view.upload.UploadState;
import sports.ru.rabona.view.utils.ViewUtils;

public class AddPostActivity extends UploadActivity implements AddPostView {
    /**
     * Description length above which tilDescription shows its character counter; for example 101
     * characters show it and 100 hide it.
     */
    private static final int VISIBLE_LENGTH = 100;
    /**
     * MIME type for both picker intents, matching any image subtype.
     */
    private static final String CONTENT_TYPE = "image/*";
    /**
     * Main-thread Handler used to debounce the title analytics event.
     */
    private final Handler handler = new Handler();
    @BindView(R.id.ltContainer)
    CoordinatorLayout ltContainer;
    @BindView(R.id.imgPost)
    ImageView imgPost;
    @BindView(R.id.imgProgress)
    ImageView imgProgress;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.ltContent)
    ConstraintLayout ltContent;
    @BindView(R.id.ltChooseImage)
    ConstraintLayout ltChooseImage;
    @BindView(R.id.progress)
    ConstraintLayout progress;
    @BindView(R.id.tilDescription)
    TextInputLayout tilDescription;
    @BindView(R.id.txtUploadOtherImage)
    TextView txtUploadOtherImage;
    /**
     * Created in onCreate; the null checks guard calls made before that.
     */
    @Nullable
    private AddPostPresenter presenter;
    /**
     * Upload result, set in onUpload; its image field is what addPost sends.
     */
    @Nullable
    private FileModel model;
    /**
     * Null until the options menu is inflated, so menu updates are skipped until then.
     */
    @Nullable
    private Menu menu;
    /**
     * WAITING once Send or a re-upload retry was tapped before the upload succeeded; onUpload then
     * calls sendPost.
     */
    @NonNull
    private AddPostState addPostState = AddPostState.IDLE;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_post;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_post, menu);
        // Kept so that Send can be disabled and enabled later.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Toolbar Up goes through onBackPressed, so it is also tracked as a cancel.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            case R.id.mnSend:
                sendPost();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAnalytics().trackScreen(getScreenAnalytics());
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On every change the counter visibility is recomputed and the pending title event is
        // rescheduled, so analytics fires only after one second without typing.
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilDescription.setCounterEnabled(isVisibleCounter());
                handler.removeCallbacks(titleRunnable);
                handler.postDelayed(titleRunnable, 1000);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The presenter reports back to this activity through the AddPostView methods.
        presenter = new AddPostPresenter(new ApiClient(), this);
    }

    @OnClick({R.id.ltChooseImage, R.id.imgPost, R.id.txtUploadOtherImage})
    void onChooseImage() {
        chooseAndLoadImage(this);
        // onAttachFile makes imgPost visible, so any state other than INVISIBLE counts as changing
        // the image and INVISIBLE counts as adding one.
        if (imgPost.getVisibility() != View.INVISIBLE)
            App.getInstance().getAnalytics()
                    .trackEvent("add_content", "change_image", getScreenAnalytics());
        else
            App.getInstance().getAnalytics()
                    .trackEvent("add_content", "add_image", getScreenAnalytics());
    }

    @Override
    public void getAction() {
        Intent intent = getIntentForAction();
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @NonNull
    private Intent getIntentForAction() {
        Intent getIntent = getContentIntent();
        Intent pickIntent = getPickIntent();
        return getChooseIntent(getIntent, pickIntent);
    }

    @NonNull
    private Intent getChooseIntent(Intent getIntent, Intent pickIntent) {
        // Chooser over ACTION_GET_CONTENT, with the MediaStore ACTION_PICK intent added as an
        // extra initial option, so both document providers and gallery apps are offered.
        Intent chooserIntent = Intent.createChooser(getIntent, getString(R.string.add_post_select_image));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});
        return chooserIntent;
    }

    @NonNull
    private Intent getPickIntent() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType(CONTENT_TYPE);
        return pickIntent;
    }

    @NonNull
    private Intent getContentIntent() {
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.setType(CONTENT_TYPE);
        return contentIntent;
    }

    @Override
    public void onUpload(FileModel model) {
        // Stores the uploaded file model and marks success; if Send was pressed during the upload,
        // the post goes out now without another tap.
        this.model = model;
        uploadState = UploadState.SUCCESS;
        if (addPostState == AddPostState.WAITING)
            sendPost();
    }

    /**
     * Acts on uploadState: IDLE asks for a file, PROGRESS defers the send, ERROR offers a
     * re-upload, and SUCCESS posts.
     */
    private void sendPost() {
        Utils.hideKeyboard(etDescription);
        switch (uploadState) {
            case IDLE:
                toast(R.string.add_post_need_to_choose_file);
                break;
            case PROGRESS:
                // Only the first Send during an upload disables the button and shows the loader;
                // later taps do nothing.
                if (addPostState != AddPostState.WAITING) {
                    if (menu != null)
                        menu.findItem(R.id.mnSend).setEnabled(false);
                    addPostState = AddPostState.WAITING;
                    onShowAddPostDialog();
                }
                break;
            case ERROR:
                Snackbar.make(ltContainer, R.string.add_post_upload_error, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Setting WAITING before upload() means the later onUpload sends
                                // the post by itself.
                                onShowAddPostDialog();
                                addPostState = AddPostState.WAITING;
                                upload();
                            }
                        }).setActionTextColor(ContextCompat.getColor(this, R.color.colorRetry)).show();
                break;
            case SUCCESS:
                // The description is trimmed, and an empty description is still sent.
                if (presenter != null && model != null)
                    presenter.addPost(etDescription.getText().toString().trim(), model.image);
                break;
        }
    }

    @Override
    public void onShowUploadDialog() {
        // Only the state changes here; no upload UI is shown.
        uploadState = UploadState.PROGRESS;
    }

    @Override
    public void onHideUploadDialog() {

    }

    @Override
    public void onErrorUpload(File file, Throwable throwable) {
        // Send is re-enabled so that pressing it reaches the ERROR branch and its re-upload
        // snackbar, and any loader shown while waiting is hidden.
        uploadState = UploadState.ERROR;
        onChangeMenuEnable(true);
        ViewUtils.setInvisibleView(progress);
    }

    @Override
    public void onConnectionErrorUpload(File file) {
        // Connection failures are handled the same way as onErrorUpload.
        uploadState = UploadState.ERROR;
        onChangeMenuEnable(true);
        ViewUtils.setInvisibleView(progress);
    }

    @Override
    public boolean isValid(@Nullable File file) {
        // Starts as valid, so a missing UGC configuration or a null file is accepted without
        // checks.
        boolean result = true;
        UGCModel ugc = App.getInstance().getUGCConfiguration();
        if (ugc != null && file != null) {
            Pair<Integer, Integer> resolution = getResolutionFile(file);
            long size = file.length();
            String path = file.getAbsolutePath();
            // Extension after the last dot; for example, /a/b/photo.jpg gives jpg. Without a dot
            // the whole path is used, and List.contains compares it case-sensitively.
            String ext = path.substring(path.lastIndexOf(".") + 1);

            // Checks run in the order height, width, size, type, and only the first failure is
            // reported by toast.
            if (resolution.second < ugc.minHeight) {
                toastWithParam(R.string.ugc_height_less_value, ugc.minHeight);
                result = false;
            } else if (resolution.second > ugc.maxHeight) {
                toastWithParam(R.string.ugc_height_more_value, ugc.maxHeight);
                result = false;
            } else if (resolution.first < ugc.minWidth) {
                toastWithParam(R.string.ugc_width_less_value, ugc.minWidth);
                result = false;
            } else if (resolution.first > ugc.maxWidth) {
                toastWithParam(R.string.ugc_width_more_value, ugc.maxWidth);
                result = false;
            } else if (size > ugc.maxSize * 1024 * 1024) {
                toastWithParam(R.string.ugc_size_more_value, ugc.maxSize);
                result = false;
            } else if (!ugc.fileTypes.contains(ext)) {
                toastWithParam(R.string.ugc_type_more_value, getStringFromList(ugc.fileTypes));
                result = false;
            }
        }
        return result;
    }

    /**
     * Joins with a comma and a space; for example, [jpg, png] gives "jpg, png".
     */
    private String getStringFromList(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String value : list) {
            if (builder.length() != 0)
                builder.append(", ");
            builder.append(value);
        }
        return builder.toString();
    }

    private BitmapFactory.Options getBitmapOption() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the image bounds into outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        return options;
    }

    @Override
    public void onNotValid(@Nullable File file) {
        // Disables Send after a file is rejected; onAttachFile enables it again.
        onChangeMenuEnable(false);
    }

    @Override
    public void onAttachFile(@NonNull File file) {
        onChangeMenuEnable(true);
        // imgPost is sized before Glide loads, so the layout is set before the image arrives; the
        // choose-image placeholder is then hidden.
        Pair<Integer, Integer> resolution = getResolutionFile(file);
        Pair<Integer, Integer> size = resize(this, resolution.first, resolution.second);
        ConstraintSet set = new ConstraintSet();
        set.clone(ltContent);
        set.constrainHeight(imgPost.getId(), size.second);
        set.constrainWidth(imgPost.getId(), size.first);
        set.applyTo(ltContent);
        ViewUtils.setInvisibleView(ltChooseImage);
        ViewUtils.setVisibleView(imgPost);
        Glide.with(this).load(file)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's normal failure handling, and the
                        // upload-other link stays hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The upload-other link appears only once the preview has loaded;
                        // returning false lets Glide set the drawable itself.
                        ViewUtils.setVisibleView(txtUploadOtherImage);
                        return false;
                    }
                })
                .into(imgPost);
    }

    private void onChangeMenuEnable(boolean enable) {
        if (menu != null) {
            MenuItem mnSend = menu.findItem(R.id.mnSend);
            mnSend.setEnabled(enable);
        }
    }

    private Pair<Integer, Integer> getResolutionFile(File file) {
        BitmapFactory.Options options = getBitmapOption();
        // The return value is ignored; with inJustDecodeBounds only the options are filled in.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    @Override
    public void onShowAddPostDialog() {
        ViewUtils.setVisibleView(progress);
        // The loader image spins until onHideAddPostDialog clears the animation.
        imgProgress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loader));
    }

    @Override
    public void onHideAddPostDialog() {
        ViewUtils.setInvisibleView(progress);
        imgProgress.clearAnimation();
    }

    @Override
    public void onConnectionErrorAddPost() {
        // Both add-post failures hide the loader and offer a retry through onRetrySnackbar; only
        // the message differs.
        ViewUtils.setInvisibleView(progress);
        onRetrySnackbar(R.string.add_post_connection_error);
    }

    @Override
    public void onErrorAddPost(Throwable throwable) {
        ViewUtils.setInvisibleView(progress);
        onRetrySnackbar(R.string.inner_error);
    }

    private void onRetrySnackbar(int resID) {
        // Retries only the addPost call with the already uploaded image. The file is not uploaded
        // again, and Send, too, posts it again.
        uploadState = UploadState.SUCCESS;
        Snackbar.make(ltContainer, resID, Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PROGRESS during the retry means a Send tap in the meantime takes the PROGRESS
                // branch.
                uploadState = UploadState.PROGRESS;
                if (presenter != null && model != null) {
                    onShowAddPostDialog();
                    presenter.addPost(etDescription.getText().toString().trim(), model.image);
                }
            }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.colorRetry)).show();
    }

    @Override
    public void onAddPost(AddPostModel model) {
        App.getInstance().getAnalytics().trackEvent("post_title", "send", getScreenAnalytics());
        // Posted sticky so that a subscriber registering after this activity finishes still
        // receives the event.
        EventBus.getDefault().postSticky(new AddPostEvent());
        finish();
    }

    private boolean isVisibleCounter() {
        // True only above VISIBLE_LENGTH characters.
        return etDescription.getText().length() > VISIBLE_LENGTH;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, then the cancel event is tracked.
        super.onBackPressed();
        App.getInstance().getAnalytics().trackEvent("post_title", "cancel", getScreenAnalytics());
    }

    /**
     * Sends the current trimmed description itself as the event action, after the debounce in
     * onTextChanged.
     */
    private final Runnable titleRunnable = new Runnable() {
        @Override
        public void run() {
            App.getInstance().getAnalytics().trackEvent("post_title",
                    etDescription.getText().toString().trim(), getScreenAnalytics());
        }
    };

    private Pair<Integer, Integer> resize(Context context, int wSource, int hSource) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int width;
        int height;
        // Scales the preview to the full screen width while keeping the aspect ratio; for example,
        // 2000x1500 on a screen 1080 pixels wide gives a ratio of 0.54 and a size of 1080x810.
        // Sizes that are not positive fall back to full width by 280dp.
        if (wSource > 0 && hSource > 0) {
            float ratio = (float) metrics.widthPixels / (float) wSource;
            width = metrics.widthPixels;
            height = (int) (hSource * ratio);
        } else {
            width = metrics.widthPixels;
            height = ScreenUtils.dp(context, 280);
        }
        return new Pair<>(width, height);
    }

    @Override
    public String getScreenAnalytics() {
        // Screen name attached to this activity's analytics events.
        return "add_content";
    }
}
