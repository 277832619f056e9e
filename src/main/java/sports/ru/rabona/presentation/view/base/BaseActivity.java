/*
 * Base activity that sets the content view from the subclass layout and, when the layout has a
 * toolbar, installs it as the action bar with the up button. It also provides toast helpers, a
 * timed compound-drawable button animation and a delayed share-click flash. For storage permission
 * it stores the holder and model, then calls onPermissionGranted either at once or after a granted
 * result arrives in onRequestPermissionsResult. Subclasses override onPermissionGranted to act on
 * the stored pair.
 */
package sports.ru.rabona.presentation.view.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.utils.ScreenUtils;
import sports.ru.rabona.presentation.view.holders.InfoHolder;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code 2, also used by BaseFragment, and matched in both onRequestPermissionsResult
     * methods.
     */
    protected static final int WRITE_STORAGE_PERMISSIONS_REQUEST_FOR_INSTAGRAM = 2;
    /**
     * Both permissions are requested together; the result handler checks only grantResults[0], the
     * answer for the first entry of this array.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Kept between the permission request and its result, so the result handler can pass the same
     * holder and model to onPermissionGranted.
     */
    private RecyclerView.ViewHolder instagramHolder;
    private PostsModel model;

    @LayoutRes
    protected abstract int getLayoutResource();

    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById; a layout without R.id.toolbar leaves toolbar
        // null, and then no action bar is installed.
        setContentView(getLayoutResource());
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void message(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void message(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    public void animateButton(final TextView view, final int animationResId, final int finishResId) {
        Drawable image = getResources().getDrawable(animationResId);
        image.setCallback(null);
        // A square whose side is the info_post_icon_size integer passed through
        // ScreenUtils.dpToPx; setButtonCompoundDrawable uses the same bounds, so swapping
        // drawables keeps the size.
        image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
        view.setCompoundDrawables(null, image, null, null);
        // Reads back the top drawable (index 1 of left, top, right, bottom); animationResId must
        // name an AnimationDrawable, or the cast throws ClassCastException.
        final AnimationDrawable animation = (AnimationDrawable) view.getCompoundDrawables()[1];
        animation.start();
        // After 2000 ms the animation stops and the top drawable is replaced by finishResId.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation.stop();
                setButtonCompoundDrawable(view, finishResId);
            }
        }, 2000);
        // Disabled right away; nothing in this method enables the view again.
        view.setEnabled(false);
    }

    public void setButtonCompoundDrawable(final TextView view, int resId) {
        Drawable image = getResources().getDrawable(resId);
        image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
        view.setCompoundDrawables(null, image, null, null);
    }

    /**
     * Empty default; BaseFragment.animateShareClick(InfoHolder) forwards here.
     */
    public void animateShareClick(final InfoHolder h) {
    }

    public void animateShareClick(final CheckedTextView view, final ImageView clickView, final int activeResId, final int selectorResId) {
        // After a 1000 ms delay, clickView gets the share_click background and runs the
        // share_click animation.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickView.setBackgroundResource(R.drawable.share_click);
                Animation anim = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.share_click);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the background when the animation ends means the highlight is
                        // visible only while it plays.
                        clickView.setBackground(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                clickView.startAnimation(anim);

            }
        }, 1000);

    }

    /**
     * Stores the pair first so both the immediate path and the later result path see the same
     * values; a second call before the result overwrites them.
     */
    public void checkWriteExternalStoragePermission(RecyclerView.ViewHolder holder, PostsModel model) {
        this.instagramHolder = holder;
        this.model = model;
        // Check if we have storage permission
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // On API 22 and below without the permission, neither a request nor onPermissionGranted
        // happens.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (Build.VERSION.SDK_INT > 22) {
                // The answer comes back through onRequestPermissionsResult with this request code.
                requestPermissions(BaseActivity.PERMISSIONS_STORAGE, WRITE_STORAGE_PERMISSIONS_REQUEST_FOR_INSTAGRAM);
            }
        } else {
            onPermissionGranted(instagramHolder, model);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code is left to the super call only.
        switch (requestCode) {
            case WRITE_STORAGE_PERMISSIONS_REQUEST_FOR_INSTAGRAM:
                // When request is cancelled, the results array are empty
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the holder and model stored by the most recent
                    // checkWriteExternalStoragePermission call.
                    onPermissionGranted(instagramHolder, model);
                }

                break;
        }
    }

    /**
     * Empty default, called only once storage permission is held or has just been granted.
     */
    public void onPermissionGranted(RecyclerView.ViewHolder instagramHolder, PostsModel model) {

    }
}
