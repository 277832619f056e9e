/*
 * Hosts an AppListFragment in the container of the app_list_activity layout, which BaseActivity
 * receives through getLayoutResource. The action bar's home button is turned into back navigation.
 */
package sports.ru.rabona.presentation.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.base.BaseActivity;
import sports.ru.rabona.presentation.view.fragment.AppListFragment;

public class AppListActivity extends BaseActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.app_list_activity;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;

        // android.R.id.home is the action bar's up button. It is treated as a back press and
        // reported as consumed; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                success = true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
                break;
        }

        return success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The support action bar can be absent under some themes, so the back arrow is set only
        // when it exists.
        if(getSupportActionBar() != null)
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material));

        // The replace runs on every onCreate, including after recreation, so a restored fragment
        // in container is swapped for a new AppListFragment.
        getSupportFragmentManager()
                .beginTransaction().replace(R.id.container, new AppListFragment()).commit();
    }
}
