/*
 * After a 1.5 second delay, the splash starts PostListActivity and then calls onLogged. In
 * onCreate, the locale switch and Play Services check run first, then the loader animation starts
 * and the delayed launch is scheduled. Each step reads preferences through its own SPUtils
 * instance.
 */
package sports.ru.rabona.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.base.UserActivity;
import sports.ru.rabona.service.RegistrationIntentService;

/**
 * Entry screen. It switches Italian locale to English, starts push registration when Play Services
 * is usable, spins the loader and then opens the feed.
 */
public class SplashActivity extends UserActivity {

    /**
     * Delay in milliseconds before PostListActivity is started.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 1500;

    /**
     * Request code passed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @BindView(R.id.imgProgress)
    ImageView imgProgress;

    @Override
    protected int getLayoutResource() {
        return R.layout.splash_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SPUtils preference = new SPUtils(this);
        if(preference.isItalianLocale()){
            preference.setLocale("en");
            // The analytics user property is set only when the locale was actually switched.
            App.getInstance().getAnalytics().trackUserProperties("locale", 1, "EN");
        }
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
        imgProgress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loader));
        showPostList();
    }

    /**
     * Returns true only on SUCCESS. A resolvable error shows the Play Services dialog; any other
     * error finishes this activity. Both failures return false, so the registration service is not
     * started.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    private void showPostList() {
        // Runs on the thread that created this activity. onLogged is called after startActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SPUtils sp = new SPUtils(SplashActivity.this);
                startActivity(new Intent(SplashActivity.this, PostListActivity.class));
                sp.onLogged();
            }
        }, SPLASH_DISPLAY_LENGTH);

    }
}
