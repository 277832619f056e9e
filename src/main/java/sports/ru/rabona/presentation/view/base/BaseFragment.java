/*
 * Fragment counterpart of BaseActivity. In onViewCreated it looks up the toolbar in the host
 * activity and installs it as that activity's action bar with the up button. The toast helpers
 * skip work when the fragment is detached. The animation helpers delegate to the host, which
 * therefore must be a BaseActivity. The storage permission flow is a separate copy with its own
 * stored holder and model, so results requested here come back to this fragment rather than to the
 * activity.
 */
package sports.ru.rabona.presentation.view.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.view.holders.InfoHolder;

public class BaseFragment extends Fragment {

    /**
     * Holds the pair between checkWriteExternalStoragePermission and onRequestPermissionsResult.
     */
    private RecyclerView.ViewHolder holder;
    private PostsModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private Toolbar toolbar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar belongs to the host activity's view tree; the host is then cast to
        // AppCompatActivity to install it.
        toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            AppCompatActivity mActivity = (AppCompatActivity) getActivity();
            mActivity.setSupportActionBar(toolbar);
            if (mActivity.getSupportActionBar() != null) {
                mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    public void message(String text) {
        // getActivity() is null once the fragment is detached, and then no toast is shown.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void message(int res) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), res, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Casts the host to BaseActivity; any other host type throws ClassCastException here and in
     * the three helpers below.
     */
    public void animateButton(final TextView view, final int animationResId, final int finishResId) {
        ((BaseActivity) getActivity()).animateButton(view, animationResId, finishResId);
    }

    public void setButtonCompoundDrawable(final TextView view, int resId) {
        ((BaseActivity) getActivity()).setButtonCompoundDrawable(view, resId);
    }

    public void animateShareClick(final InfoHolder holder) {
        ((BaseActivity) getActivity()).animateShareClick(holder);
    }

    public void animateShareClick(CheckedTextView view, final ImageView clickView, int activeResId, int selectorResId) {
        ((BaseActivity) getActivity()).animateShareClick(view, clickView, activeResId, selectorResId);
    }

    public void checkWriteExternalStoragePermission(RecyclerView.ViewHolder holder, PostsModel model) {
        this.holder = holder;
        this.model = model;

        // Check if we have storage permission
        int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (Build.VERSION.SDK_INT > 22) {
                // Reuses BaseActivity's request code and permission array; the fragment's own
                // requestPermissions routes the result to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(BaseActivity.PERMISSIONS_STORAGE, BaseActivity.WRITE_STORAGE_PERMISSIONS_REQUEST_FOR_INSTAGRAM);
            }
        } else {
            onPermissionGranted(holder, model);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BaseActivity.WRITE_STORAGE_PERMISSIONS_REQUEST_FOR_INSTAGRAM:
                // An empty grantResults array means the request was cancelled, and then no
                // callback follows.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Passes the holder and model stored by the latest
                    // checkWriteExternalStoragePermission call.
                    onPermissionGranted(holder, model);
                }
                break;
        }
    }

    /**
     * Empty default for subclasses, reached only with the permission held or just granted.
     */
    public void onPermissionGranted(RecyclerView.ViewHolder holder, PostsModel model) {

    }
}
