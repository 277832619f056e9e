/*
 * Start screen that shows an animated loader and then opens the post list. During creation it
 * switches an Italian locale to English and tracks that change. It starts the registration service
 * only when Google Play Services is usable. The data-updated callback and the update-error
 * callback both lead to the same navigation, so the splash moves on whatever the outcome.
 */
package sports.ru.rabona.view.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.business.model.UGCModel;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.activity.PostListActivity;
import sports.ru.rabona.service.RegistrationIntentService;
import sports.ru.rabona.view.config.ConfigurationActivity;
import sports.ru.rabona.view.config.ConfigurationView;

public class SplashActivity extends ConfigurationActivity implements ConfigurationView {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @BindView(R.id.imgProgress) ImageView imgProgress;

    @Override protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SPUtils sp = new SPUtils(this);
        if (sp.isItalianLocale()) {
            sp.setLocale("en");
            App.getInstance().getAnalytics().trackUserProperties("locale", 1, "EN");
        }

        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        imgProgress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loader));
    }

    /**
     * Returns true only when Play Services report SUCCESS. If the user can fix the error, it shows
     * the library's resolution dialog tagged with the request code; if not, it finishes the
     * activity. Both failure paths return false, so no registration service starts.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();

        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                finish();
            }

            return false;
        }

        return true;
    }

    /**
     * The parent's handling runs first, then navigation.
     */
    @Override public void onDataUpdated(Pair<UGCModel, UserModel> model) {
        super.onDataUpdated(model);
        go();
    }

    /**
     * The error is not shown; the app moves on exactly as it does on success.
     */
    @Override public void onUpdateError(Throwable e) {
        go();
    }

    /**
     * Starts PostListActivity, then records the login through SPUtils.onLogged.
     */
    private void go() {
        SPUtils spUtils = new SPUtils(this);

        Intent intent = new Intent(SplashActivity.this, PostListActivity.class);
        startActivity(intent);

        spUtils.onLogged();
    }

    @Override public String getScreenAnalytics() {
        return null;
    }

}
