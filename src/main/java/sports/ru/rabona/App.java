/*
 * Sets up process-wide services when the app starts and exposes them through a static instance: a
 * cookie manager, a Picasso loader with an OkHttp downloader, Crashlytics, the Facebook SDK and
 * analytics that is built lazily. It also keeps per-process state in memory: the current user, one
 * OkHttp Call and a rate-dialog flag. Through SPUtils it reads and writes the voted news ids and
 * the UGC configuration, which is stored as JSON. getInstance returns null until onCreate has run.
 */
package sports.ru.rabona;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import sports.ru.rabona.analytics.Analytics;
import sports.ru.rabona.business.model.UGCModel;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.presentation.utils.SPUtils;

import timber.log.Timber;

public class App extends Application {

    private static final String TRACKER_URL = "http://stat.tracker.example/p";
    private static App sInstance;
    private Gson gson = new Gson();

    public SPUtils preference;
    private Picasso picasso;
    private CookieManager cookieManager;
    private Tracker mGATracker;
    private Analytics mAnalytics;
    private UserModel user;
    private Call call;
    private boolean rateDialogShow = false;
    private UGCModel configuration;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        // From here on getInstance returns this object; the Analytics constructor depends on that.
        sInstance = this;
        cookieManager = new CookieManager();
        // ACCEPT_ALL keeps cookies from any host; other code reaches this manager through
        // getCookieManager.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // isVoted, getBaseUrl and both UGC configuration methods read preference without a null
        // check, so it must be set here first.
        preference = new SPUtils(this);
        OkHttpClient client = new OkHttpClient();
        picasso = new Picasso.Builder(this)
                .memoryCache(new LruCache(50 * 1024)) // 50kb
                .downloader(new OkHttp3Downloader(client))
                .build();
        Fabric.with(this, new Crashlytics());
        // track declares NameNotFoundException, so that failure is logged under the Error tag and
        // startup carries on.
        try {
            track();
        } catch (PackageManager.NameNotFoundException e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
        }
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    public Picasso getPicasso() {
        return picasso;
    }

    /**
     * Creates the tracker from the global_tracker XML on the first call and reuses it after that;
     * synchronized so concurrent first calls share one tracker.
     */
    synchronized private Tracker getGATracker() {
        if (mGATracker == null) {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
            mGATracker = ga.newTracker(R.xml.global_tracker);
        }
        return mGATracker;
    }

    public void track() throws PackageManager.NameNotFoundException {

    }

    /**
     * The first call builds Analytics, whose constructor also activates AppMetrica; later calls
     * return the cached instance.
     */
    public Analytics getAnalytics() {
        if (mAnalytics != null) {
            return mAnalytics;
        } else {
            mAnalytics = new Analytics(getGATracker());
            return mAnalytics;
        }
    }

    public String getLocale() {
        SPUtils sp = new SPUtils(this);
        return sp.getLocale();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * @param newsId
     * @return 1 - плюсовал, -1 -минусовал, 0 - не плюсовал и не минусовал
     */
    public int isVoted(int newsId) {
        // votedPlus is checked first, so an id in both lists gives 1; id 7 only in votedMinus
        // gives -1, and a list that was never stored counts as empty.
        int ret = 0;

        List<Integer> plus = preference.loadArray("votedPlus");
        if (plus != null && plus.contains(newsId)) {
            ret = 1;
        } else {
            List<Integer> minus = preference.loadArray("votedMinus");
            if (minus != null && minus.contains(newsId)) {
                ret = -1;
            }
        }

        return ret;
    }

    public String getBaseUrl() {
        return preference.getBaseUrl();
    }

    public void votePlus(int newsId) {
        SPUtils spUtils = new SPUtils(this);
        List<Integer> plusArray = spUtils.loadArray("votedPlus");

        if (plusArray == null) {
            plusArray = new ArrayList<>();
        }
        // Appends without a duplicate check, so voting twice stores the id twice; isVoted still
        // answers 1 through contains.
        plusArray.add(newsId);
        spUtils.storeArray(plusArray, "votedPlus");
    }

    /**
     * Mirrors votePlus for votedMinus but leaves votedPlus untouched, so an id already there still
     * reads as 1.
     */
    public void voteMinus(int newsId) {
        SPUtils spUtils = new SPUtils(this);
        List<Integer> minusArray = spUtils.loadArray("votedMinus");
        if (minusArray == null) {
            minusArray = new ArrayList<>();
        }
        minusArray.add(newsId);
        spUtils.storeArray(minusArray, "votedMinus");
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    @Nullable
    public UserModel getCurrentUser() {
        return user;
    }

    /**
     * Kept only in memory, so getCurrentUser returns null again after the process restarts.
     */
    public void setUser(UserModel userModel) {
        this.user = userModel;
    }

    private String getTrackerUrl() {
        return TRACKER_URL;
    }

    private Integer getSiteId() {
        return getResources().getInteger(R.integer.analyticsId);
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public boolean isRateDialogShow() {
        return rateDialogShow;
    }

    public void setRateDialogShow(boolean show) {
        this.rateDialogShow = show;
    }

    public UGCModel getUGCConfiguration(){
        // Parses the stored JSON on every call; when parsing yields null, a default UGCModel
        // (inactive, pre-moderation) is returned.
        UGCModel configuration = gson.fromJson(preference.getUGCConfiguration(), UGCModel.class);
        return configuration == null ? new UGCModel() : configuration;
    }

    public void setUGCConfiguration(UGCModel configuration) {
        // Persists the model as JSON, because getUGCConfiguration reads preferences rather than
        // the field.
        preference.setUGCConfiguration(gson.toJson(configuration));
        this.configuration = configuration;
    }
}
