/*
 * Settings screen in which each control reads a stored value when the view is created and writes
 * it back on change, recording most changes as analytics user properties. GIF autoplay, comment
 * display and the feed locale go through SPUtils, push goes through a private notifications
 * preferences file, and a locale change is passed to the inherited preference and
 * changeConfiguration. Every control's initial state is set before its listener is attached, so
 * loading the screen records nothing and does not call changeConfiguration. Row taps open the
 * review or app-list screens, the store page for rating, or an app-invite dialog.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.presentation.view.activity.AppListActivity;
import sports.ru.rabona.presentation.view.activity.ReviewActivity;
import sports.ru.rabona.service.RegistrationIntentService;
import sports.ru.rabona.view.config.ConfigurationFragment;

public class SettingsFragment extends ConfigurationFragment {
    /**
     * Request code passed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @BindView(R.id.scShowComments)
    SwitchCompat scShowComments;
    @BindView(R.id.scNotification)
    SwitchCompat scNotification;
    @BindView(R.id.invite_layout)
    View inviteLayout;
    @BindView(R.id.scGif)
    SwitchCompat scGif;
    @BindView(R.id.rgFeedLocale)
    RadioGroup rgFeedLocale;
    ValueAnimator mAnimator;

    @OnClick(R.id.support_layout)
    public void sendReview() {
        startActivity(new Intent(getActivity(), ReviewActivity.class));
        // Custom transition into the review screen; onApps uses the same pair.
        getActivity().overridePendingTransition(R.anim.pull_in_right_scale, R.anim.push_out_left_scale);

    }

    @OnClick(R.id.ltApps)
    void onApps() {
        startActivity(new Intent(getActivity(), AppListActivity.class));
        getActivity().overridePendingTransition(R.anim.pull_in_right_scale, R.anim.push_out_left_scale);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.setting_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAnalytics().trackScreen("settings");
    }

    /**
     * Created in onViewCreated. onInvite reads the locale from it, so it depends on the view
     * having been created.
     */
    private SPUtils mUtils;

    @Override
    public void onLoadData() {

    }

    @OnClick(R.id.rate_layout)
    public void rateApp() {
        App.getInstance().getAnalytics().trackEvent("rate_app", "", getScreenAnalytics());
        // The market scheme opens the store app, and the flags open it as a separate document kept
        // out of history. The rated flag is stored only when this launch succeeds. Without a store
        // app the web page opens instead and nothing is stored.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            getActivity().startActivity(intent);
            new SPUtils(getActivity()).setRated(true);
        } catch (ActivityNotFoundException e) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }
    }

    @OnClick(R.id.invite_layout)
    public void onInvite() {
        App.getInstance().getAnalytics().trackEvent("app_invite", "click", getScreenAnalytics());
        String appLinkUrl = getActivity().getString(R.string.app_link_url);
        String previewImageUrl;
        // The Russian locale picks the Russian preview image, and every other locale, Spanish
        // included, gets the English one.
        if (mUtils.isRusLocale())
            previewImageUrl = getActivity().getString(R.string.preview_image_url_ru);
        else
            previewImageUrl = getActivity().getString(R.string.preview_image_url_en);

        // When the dialog cannot be shown, the tap does nothing beyond the analytics event.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show(this, content);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUtils = new SPUtils(getActivity());
        if (mUtils.isAutoPlay()) {
            // Only ever switched on here, so when autoplay is off the switch keeps its state from
            // the layout.
            scGif.setChecked(true);
        }

        scGif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mUtils.setAutoPlay(b);
                if (b) {
                    App.getInstance().getAnalytics().trackUserProperties("gif_autoplay", 4, "on");
                } else {
                    App.getInstance().getAnalytics().trackUserProperties("gif_autoplay", 4, "off");
                }
            }
        });

        scShowComments.setChecked(mUtils.isShowCommets());
        scShowComments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mUtils.setShowComments(b);
                if (b) {
                    App.getInstance().getAnalytics().trackUserProperties("comments", 5, "on");
                } else {
                    App.getInstance().getAnalytics().trackUserProperties("comments", 5, "off");
                }
            }
        });

        // Stored as a long, 1 for on and 0 for off. The default of 1 shows notifications as on
        // when nothing has been saved yet.
        final SharedPreferences sp = getActivity().getSharedPreferences("notifications", Context.MODE_PRIVATE);
        scNotification.setChecked(sp.getLong("local", 1) == 0 ? false : true);
        scNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    App.getInstance().getAnalytics().trackUserProperties("push_state", 2, "true");
                    sp.edit().putLong("local", 1).apply();
                } else {
                    App.getInstance().getAnalytics().trackUserProperties("push_state", 2, "false");
                    sp.edit().putLong("local", 0).apply();
                }
                // The registration service starts after every toggle, on or off, but only when
                // checkPlayServices returns true.
                if (checkPlayServices()) {
                    Intent intent = new Intent(getActivity(), RegistrationIntentService.class);
                    getActivity().startService(intent);
                }
            }
        });

        // The checks run in order: Russian, then Spanish, and anything else selects English.
        SPUtils spUtils = new SPUtils(getActivity());
        if (spUtils.isRusLocale()) {
            rgFeedLocale.check(R.id.rbRus);
        } else if (spUtils.isSpanishLocale()) {
            rgFeedLocale.check(R.id.rbSp);
        } else {
            rgFeedLocale.check(R.id.rbEng);
        }

        rgFeedLocale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, int i) {
                // Any id other than the three buttons falls back to en and records no analytics.
                String newLocale = "en";
                switch (i) {
                    case R.id.rbRus:
                        newLocale = "ru";
                        App.getInstance().getAnalytics().trackUserProperties("locale", 1, "RU");
                        break;
                    case R.id.rbEng:
                        newLocale = "en";
                        App.getInstance().getAnalytics().trackUserProperties("locale", 1, "EN");
                        break;
                    case R.id.rbSp:
                        newLocale = "es";
                        App.getInstance().getAnalytics().trackUserProperties("locale", 1, "ES");
                        break;
                }
                preference.setLocale(newLocale);
                changeConfiguration();
            }
        });

        // The invite row shows only when the package named by R.string.com_facebook is installed.
        if (Utils.isInstall(getActivity(), getActivity().getString(R.string.com_facebook))) {
            inviteLayout.setVisibility(View.VISIBLE);
        } else {
            inviteLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    private String currentLocale;

    /**
     * Returns false for any status other than SUCCESS. For an error the user can resolve, it also
     * shows the Play services error dialog with PLAY_SERVICES_RESOLUTION_REQUEST. Any other error
     * returns false without showing anything.
     */
    private boolean checkPlayServices() {
        boolean ret = true;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                scNotification.setChecked(scNotification.isChecked() ? false : true);
                apiAvailability.getErrorDialog(getActivity(), resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            }
            ret = false;
        }
        return ret;
    }

    @Override
    public String getScreenAnalytics() {
        // Same label as the screen event in onCreate; the rate and invite events pass it with
        // their analytics.
        return "settings";
    }
}
