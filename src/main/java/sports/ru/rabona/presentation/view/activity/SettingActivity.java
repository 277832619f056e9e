/*
 * Settings screen: on first creation it puts a SettingsFragment into R.id.container, and it treats
 * the toolbar's home arrow as Back.
 */
package sports.ru.rabona.presentation.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.base.BaseActivity;
import sports.ru.rabona.presentation.view.fragment.SettingsFragment;

public class SettingActivity extends BaseActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.setting_activity;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home; returning true after onBackPressed stops further
        // handling, and other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment is kept rather than replaced by a new one.
        if (savedInstanceState == null)
            getSupportFragmentManager()
                    .beginTransaction().replace(R.id.container, new SettingsFragment()).commit();
    }
}
