/*
 * Base activity that inflates the subclass's layout, binds annotated views with ButterKnife,
 * installs the optional toolbar as the action bar and creates a preferences helper. Subclasses
 * supply the layout id and the screen analytics label. The toast helpers show short or long
 * messages from string resources or plain text.
 */
package sports.ru.rabona.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.view.analytics.AnalyticsListener;

public abstract class BaseActivity extends AppCompatActivity implements AnalyticsListener {

    protected SPUtils preference;

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife.bind, because binding looks views up in
        // the inflated layout; the toolbar field is nullable, so layouts without R.id.toolbar
        // still bind.
        setContentView(getLayoutResource());

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        preference = new SPUtils(this);
    }

    protected abstract int getLayoutResource();

    protected void toast(int resID) {
        Toast.makeText(this, getString(resID), Toast.LENGTH_SHORT).show();
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void toast(int resID, int duration) {
        Toast.makeText(this, getString(resID), duration).show();
    }

    /**
     * Formats the resource string with formatArgs and always uses the long duration, unlike the
     * other helpers.
     */
    protected void toastWithParam(int resID, Object... formatArgs) {
        Toast.makeText(this, getString(resID, formatArgs), Toast.LENGTH_LONG).show();
    }
}
