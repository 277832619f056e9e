/*
 * Keeps user settings and counters in the private "user.xml" preferences file, and reads and
 * writes notification, locale, token and ad-id values in a separate "notifications" file. onLogged
 * updates the run count on each call and, when the installed versionCode differs from the stored
 * one, reports locale, autoplay, comments and push properties to analytics and resets the rating
 * counters. onLike and onComment increase their counters and call doVote, which may show a
 * RateDialog. Base and share URLs pick Russian-group, Spanish, Italian or English resources from
 * the stored or device locale.
 */
package sports.ru.rabona.presentation.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.presentation.MoPubIdModel;
import sports.ru.rabona.presentation.SNAvaliableModel;
import sports.ru.rabona.presentation.view.dialog.RateDialog;
import sports.ru.rabona.service.RegistrationIntentService;

public class SPUtils {

    private static final String FIRST = "sports.ru.rabona.presentation.utils.FIRST";
    private static final String LAST_VERSION = "last_version";

    private static final String AUTO_PLAY = "auto_play";
    private static final String SHOW_COMMENTS = "show_comments";
    private static final String DOWNLOAD_FAILED = "download_failed";

    private static final String RUNS_COUNT ="runs_count";
    private static final String LAST_OPENED_TAB ="last_opened_tab";
    private static final String ASK_LATER ="ask_later";
    private static final String COMMENT_COUNT ="comment_count";
    private static final String LIKES_COUNT ="likes_count";
    private static final String MARKET_RATED ="market_rated";

    private Context context;
    /**
     * Opened once in init from "user.xml"; the "notifications" file is not cached and is reopened
     * through context on each access.
     */
    private SharedPreferences prefs;

    public SPUtils(Context context) {
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        prefs = context.getSharedPreferences("user.xml", Context.MODE_PRIVATE);
    }

    /**
     * Returns true until check() has stored false under FIRST.
     */
    public boolean isFirst() {
        return prefs.getBoolean(FIRST, true);
    }

    public void check(){
        prefs.edit().putBoolean(FIRST, false).apply();
    }

    /**
     * Stores the list as a size entry under name_size plus one int per element under name_i;
     * commit writes synchronously and returns whether the write succeeded, unlike the apply calls
     * used elsewhere.
     */
    public boolean storeArray(List<Integer> array, String arrayName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(arrayName + "_size", array.size());
        for (int i = 0; i < array.size(); i++)
            editor.putInt(arrayName + "_" + i, array.get(i));
        return editor.commit();
    }

    /**
     * Reads back what storeArray wrote: a name with no size entry gives an empty list, a missing
     * element reads as 0, and entries past the stored size are ignored.
     */
    public List<Integer> loadArray(String arrayName) {
        int size = prefs.getInt(arrayName + "_size", 0);
        ArrayList<Integer> array = new ArrayList<>();
        for (int i = 0; i < size; i++)
            array.add(prefs.getInt(arrayName + "_" + i, 0));
        return array;
    }

    //обработка первого запуска новой версии
    public void onLogged() {

        // If the package lookup throws, version stays 0, which equals the default for an unset
        // LAST_VERSION, so on a first install the version-change block is then skipped.
        int version = 0;
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
            // Example: stored version 7 and installed 8 runs this block, stores 8, clears counters
            // and sets RUNS_COUNT to 0; because resetCounting also clears MARKET_RATED, the block
            // below then always runs and raises the run count to 1.
            if(prefs.getInt(LAST_VERSION, 0) != version) {
                //обновление свойств только при обновлении версии
                if (isRusLocale()) {
                    // Only Russian-group and Spanish are tested here, so an Italian locale is
                    // reported as EN.
                    App.getInstance().getAnalytics().trackUserProperties("locale", 1, "RU");
                } else {
                    if (isSpanishLocale()){
                        App.getInstance().getAnalytics().trackUserProperties("locale", 1, "ES");
                    } else {
                        App.getInstance().getAnalytics().trackUserProperties("locale", 1, "EN");
                    }
                }
                if (isAutoPlay()) {
                    App.getInstance().getAnalytics().trackUserProperties("gif_autoplay", 4, "on");
                } else {
                    App.getInstance().getAnalytics().trackUserProperties("gif_autoplay", 4, "off");
                }
                if (isShowCommets()) {
                    App.getInstance().getAnalytics().trackUserProperties("comments", 5, "on");
                } else {
                    App.getInstance().getAnalytics().trackUserProperties("comments", 5, "off");
                }
                // The interval defaults to 1, so a missing value reports push_state true; only a
                // stored 0 reports false.
                if (getLocalNotificationsInterval() == 0) {
                    App.getInstance().getAnalytics().trackUserProperties("push_state", 2, "false");
                } else {
                    App.getInstance().getAnalytics().trackUserProperties("push_state", 2, "true");
                }

                // LAST_VERSION is stored first so the next call with the same versionCode skips
                // this block.
                prefs.edit().putInt(LAST_VERSION, version).apply();

                //сброс счетчика
                resetCounting();

                //сброс количества запусков
                prefs.edit().putInt(RUNS_COUNT, 0).apply();
            }

            //подсчет запусков

        //выставляем если еще не проголосовал
        if(!getRated()){
            // Counts this call only while not rated, and also sets ASK_LATER, COMMENT_COUNT and
            // LIKES_COUNT to 0, so comment and like thresholds in doVote count from the most
            // recent onLogged call; the ASK_LATER of 1 set by resetCounting is overwritten here.
            int runCount = prefs.getInt(RUNS_COUNT, 0);

                //увеличиваем количество запусков
                runCount++;

            //сохраняем
            prefs.edit().putInt(RUNS_COUNT, runCount)
                    .putInt(ASK_LATER, 0)
                    .putInt(COMMENT_COUNT, 0)
                    .putInt(LIKES_COUNT, 0)
                    .apply();

            //сбрасываем download_failed
            prefs.edit().putBoolean(DOWNLOAD_FAILED, false).apply();
        }
    }

    public int getRunCount() {
        return prefs.getInt(RUNS_COUNT, 0);
    }

    public boolean getDownloadFailed() {
        return prefs.getBoolean(DOWNLOAD_FAILED, false);
    }

    public void setDownloadfailed(boolean bool) {
        prefs.edit().putBoolean(DOWNLOAD_FAILED ,bool).apply();
    }

    public String getSharingTypeString(){
        return "share_3";
    }

    /**
     * Likes are counted only while not rated; each one re-checks the rating thresholds through
     * doVote.
     */
    public void onLike() {
        if(!getRated()){
            int likes = prefs.getInt(LIKES_COUNT, 0);
            likes++;
            prefs.edit().putInt(LIKES_COUNT, likes).apply();
            doVote();
        }

    }

    /**
     * Same as onLike, but for COMMENT_COUNT, whose threshold in doVote is lower.
     */
    public void onComment() {
        if(!getRated()){
            int comment = prefs.getInt(COMMENT_COUNT, 0);
            comment++;
            prefs.edit().putInt(COMMENT_COUNT, comment).apply();
            doVote();
        }
    }

    /**
     * Sets ASK_LATER to 1, which blocks doVote until onLogged sets it back to 0, and clears
     * MARKET_RATED so rating can be asked again.
     */
    public void resetCounting() {
        prefs.edit().putInt(COMMENT_COUNT, 0)
        .putInt(ASK_LATER, 1)
        .putInt(LIKES_COUNT, 0)
        .putBoolean(MARKET_RATED, false)
        .apply();
    }

    public void doVote(){
        //оцениваем
        if(!getRated() && prefs.getInt(ASK_LATER, 0) <= 0){
            // && binds tighter than ||, so the prompt shows when runs equal 4, when runs are a
            // multiple of 10 (including 0), or when runs are below 4 and there are more than 2
            // comments or more than 9 likes. Example: 3 runs with 3 comments shows it; 5 runs with
            // 3 comments does not; 20 runs shows it on the first like.
            if(prefs.getInt(RUNS_COUNT, 0) == 4 || prefs.getInt(RUNS_COUNT, 0) % 10 == 0 ||
                        prefs.getInt(RUNS_COUNT, 0) < 4 && (prefs.getInt(COMMENT_COUNT, 0) > 2 || prefs.getInt(LIKES_COUNT, 0) > 9)){

                //если диалог не показан уже
                if(!App.getInstance().isRateDialogShow()){
                    // The App-wide flag is set before showing, so later likes or comments in the
                    // same process skip this branch while the flag stays true.
                    App.getInstance().setRateDialogShow(true);
                    RateDialog dialog = new RateDialog(context);
                    // The window background is made transparent only when the dialog has a window.
                    if (dialog.getWindow() != null)
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();
                }
            }
        }
    }

    public boolean getRated() {
        return prefs.getBoolean(MARKET_RATED, false);
    }

    public void setRated(boolean rated) {
        prefs.edit().putBoolean(MARKET_RATED, rated).apply();
    }

    /**
     * Checks are ordered Russian group, Spanish, Italian, then English as the fallback; Spanish
     * and Italian never match when the app_name resource equals the literal tested in those
     * methods.
     */
    public String getBaseUrl(){
        return isRusLocale() ? context.getResources().getString(R.string.server_host_ru) :
               isSpanishLocale() ? context.getResources().getString(R.string.server_host_es) :
               isItalianLocale() ? context.getResources().getString(R.string.server_host_it) :
               context.getResources().getString(R.string.server_host_en);
    }


    /**
     * Returns an empty string when no token has been stored.
     */
    public String getGCMRegistrationToken() {
        SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        return sp.getString("gcm_token", "");
    }

    public void setGCMRegistrationToken(String token) {

        SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gcm_token", token);
        editor.apply();
    }

    /**
     * Defaults to 1 when nothing is stored; onLogged treats only 0 as push notifications being
     * off.
     */
    public long getLocalNotificationsInterval() {
        SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        return sp.getLong("local", 1);
    }

    /**
     * Falls back to the device's default language code while no locale has been stored.
     */
    public String getLocale() {
        SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        return sp.getString("locale", Locale.getDefault().getLanguage());
    }

    /**
     * Only a different locale triggers anything: reSubscribe starts the registration service
     * first, then the new value is written with apply.
     */
    public void setLocale(String locale) {
        Log.d("locale SET", locale);
        if(!getLocale().equals(locale)){
            //resubscribe notifications
            reSubscribe(locale);
            //change
            SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("locale", locale);
            editor.apply();
        }
    }

    /**
     * True for any of six language codes, which all share the Russian resources.
     */
    public boolean isRusLocale() {
        String loc = getLocale();
        return "ru".equals(loc) ||
                "az".equals(loc) ||
                "be".equals(loc) ||
                "kk".equals(loc) ||
                "ky".equals(loc) ||
                "uk".equals(loc);
    }

    /**
     * Stays false when app_name equals the literal, whatever the stored locale.
     */
    public boolean isSpanishLocale() {
        //by default false
        boolean loc = false;
        if(!context.getResources().getString(R.string.app_name).equals("Kreygasm")){
            loc = "es".equals(getLocale());
        }
        return loc;
    }

    public boolean isItalianLocale() {
        //by default false
        boolean loc = false;
        if(!context.getResources().getString(R.string.app_name).equals("Kreygasm")){
            loc = "it".equals(getLocale());
        }
        return loc;
    }

    /**
     * Builds the URL from a locale-specific format filled with the id, followed by a common tail
     * format filled with tail, using the same locale order as getBaseUrl.
     */
    public String getShareUrl(int id, String tail){
        return isRusLocale() ? context.getString(R.string.share_url_ru, String.valueOf(id)) + context.getString(R.string.share_url_tail, tail):
                isSpanishLocale() ? context.getString(R.string.share_url_es, String.valueOf(id)) + context.getString(R.string.share_url_tail, tail) :
                isItalianLocale() ? context.getString(R.string.share_url_it, String.valueOf(id)) + context.getString(R.string.share_url_tail, tail) :
                context.getString(R.string.share_url_en, String.valueOf(id)) + context.getString(R.string.share_url_tail, tail);
    }

    /**
     * The loc argument is not read; the call only starts RegistrationIntentService.
     */
    public void reSubscribe(String loc) {
    //try to register GCM
        Intent intent = new Intent(context, RegistrationIntentService.class);
        context.startService(intent);
    }

    /**
     * A null model stores null for all five keys, and a null putString value removes the key, so
     * the getters below return their null defaults.
     */
    public void setMoPubId(MoPubIdModel mopubId) {

        SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if(mopubId != null) {
            editor.putString("fullscreen_id", mopubId.getFullscreenId());
            editor.putString("native_ads_big_id", mopubId.getNativeAdsBigId());
            editor.putString("native_ads_mini_id", mopubId.getNativeAdsMiniId());
            editor.putString("fullscreen_tablet_id", mopubId.getNativeAdsBigId());
            editor.putString("format300x250_id", mopubId.getMiddleId());
        } else {
            editor.putString("fullscreen_id", null);
            editor.putString("native_ads_big_id", null);
            editor.putString("native_ads_mini_id", null);
            editor.putString("fullscreen_tablet_id", null);
            editor.putString("format300x250_id", null);
        }
        editor.apply();
    }

    public String getFullscreenId(){
        SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        return sp.getString("fullscreen_id", null);
    }
    public String getMiddleId(){
        SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        return sp.getString("format300x250_id", null);
    }

    public String getNativeAdsBigId() {
        SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        return sp.getString("native_ads_big_id", null);
    }

    public String getNativeAdsMiniId() {
        SharedPreferences sp = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        return sp.getString("native_ads_mini_id", null);
    }


    public int getLastOpenedTab() {
        return prefs.getInt(LAST_OPENED_TAB, 0);
    }

    public void setLastOpenedTab(int tab) {
        prefs.edit().putInt(LAST_OPENED_TAB, tab).apply();
    }

    public boolean isAutoPlay() {
        return prefs.getBoolean(AUTO_PLAY, false);
    }

    public void setAutoPlay(boolean autoplay) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AUTO_PLAY, autoplay);
        editor.apply();
    }

    public void setShowComments(boolean comments) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SHOW_COMMENTS, comments);
        editor.apply();
    }

    public boolean isShowCommets() {
        return prefs.getBoolean(SHOW_COMMENTS, false);
    }

    /**
     * Fills the model with Utils.isInstall results for four package names held in string
     * resources.
     */
    public SNAvaliableModel getAvaliable() {
        SNAvaliableModel ava = new SNAvaliableModel();
        ava.setWhatsapp(Utils.isInstall(context, context.getString(R.string.com_whatsapp)));
        ava.setFacebook(Utils.isInstall(context, context.getString(R.string.com_facebook)));
        ava.setTwitter(Utils.isInstall(context, context.getString(R.string.com_twitter)));
        ava.setInstagram(Utils.isInstall(context, context.getString(R.string.com_instagram)));
        return ava;
    }

    private static final String UGC = "ugc";
    public String getUGCConfiguration(){
        return prefs.getString(UGC, null);
    }

    public void setUGCConfiguration(String configuration){
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(UGC, configuration);
        edit.apply();
    }

    //всплывающее пустое меню для добавление постов
    private static final String ADD_POST_INFORMER = "add_post_informer";
    /**
     * The informer defaults to shown (true) while the popup below defaults to hidden (false).
     */
    public boolean isShowAddPostInformer() {
        return prefs.getBoolean(ADD_POST_INFORMER, true);
    }

    public void setShowAddPostInformer(boolean showInformer) {
        prefs.edit().putBoolean(ADD_POST_INFORMER, showInformer).apply();
    }

    private static final String ADD_POST_POPUP = "add_post_popup";
    public boolean isShowAddPostPopup() {
        return prefs.getBoolean(ADD_POST_POPUP, false);
    }

    public void setShowAddPostPopup(boolean showInformer) {
        prefs.edit().putBoolean(ADD_POST_POPUP, showInformer).apply();
    }

    private static final String AD_COUNT = "ad_count";
    public void setAdsCount(int count) {
        prefs.edit().putInt(AD_COUNT, count).apply();
    }
    /**
     * Returns 0 until setAdsCount has stored a value.
     */
    public int getAdsCount() {
        return prefs.getInt(AD_COUNT, 0);
    }
}
