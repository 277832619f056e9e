/*
 * Shows the feedback screen. On first creation it puts a FeedbackFragment into R.id.container, and
 * any permission result that reaches the activity is passed on to whichever fragment currently
 * sits in that container.
 */
package sports.ru.rabona.presentation.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.base.BaseActivity;
import sports.ru.rabona.presentation.view.fragment.FeedbackFragment;

public class ReviewActivity extends BaseActivity {
    public static final int RESULT_PICK_IMAGE = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.review_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and replacing it again would swap in a new fragment without its state.
        if (savedInstanceState == null)
            getSupportFragmentManager()
                    .beginTransaction().replace(R.id.container, new FeedbackFragment()).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // FeedbackFragment asks through the activity, so the result reaches it only from here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Skipped when the container holds no fragment, so the result is then dropped.
        if (fragment != null)
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
