/*
 * Client for a push server that registers or removes a GCM token and uploads the alert kinds a
 * device wants. get and post run blocking OkHttp calls on the calling thread. Each server method
 * builds its URL from ENDPOINT_PATTERN plus a method suffix, serializes a request object with
 * Gson, posts it and returns the raw response body. subscribePushAsync wraps subscribePush in an
 * RxJava Observable, and uploadPushSettings fills a SettingsDTO with language, time zone and
 * locale derived from the locale string stored in SPUtils.
 */
package sports.ru.rabona.service;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

import sports.ru.rabona.presentation.utils.SPUtils;

public class PushApi {

    /**
     * The two %s slots take the app identifier and the key. The pattern ends with "/" and each
     * method constant adds its own trailing "/", giving for example
     * ".../v1/com.rabona/<key>/subscribe/".
     */
    private static final String ENDPOINT_PATTERN = "https://notify.example/notifyapi/v1/%s/%s/";
    private static final String METHOD_SUBSCRIBE = "subscribe/";
    private static final String METHOD_UNSUBSCRIBE = "unsubscribe/";
    private static final String METHOD_GSETTINGS = "gsettings/";
    public static final MediaType MEDIA_TYPE_JSON
            = MediaType.parse("application/json; charset=utf-8");
    private static final String PLATFORM_GCM = "GCM";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    Context context;
    OkHttpClient mClient = new OkHttpClient();
    Gson mGson = new Gson();

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    public PushApi(Context context) {
        this.context = context;
    }

    /**
     * Blocks until the response arrives, so it must not run on the main thread. The caller
     * receives the Response and is responsible for consuming its body.
     */
    public Response get(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return mClient.newCall(request).execute();
    }

    public Response post(String url, String json) throws IOException {
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        return mClient.newCall(request).execute();
    }

    public Observable<String> subscribePushAsync(final String token) {
        // The request is sent once per subscription, on whatever thread the subscriber subscribes
        // on. An IOException reaches the subscriber through onError.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String rawResult = subscribePush(token);
                    subscriber.onNext(rawResult);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public String subscribePush(String token) throws IOException {
        String url = String.format(ENDPOINT_PATTERN, "com.rabona", SECRET_KEY) + METHOD_SUBSCRIBE;

        SubscribePushRequest reqBody = new SubscribePushRequest();
        reqBody.setToken(token);
        reqBody.setPlatform(PLATFORM_GCM);
        Response response = post(url, mGson.toJson(reqBody));
        // string() reads the whole body and closes it. The text is returned whatever the HTTP
        // status.
        String rawResult = response.body().string();

        if (!response.isSuccessful()) {}

        return rawResult;
    }

    public String unSubscribePush(String token) throws IOException {
        String url = String.format(ENDPOINT_PATTERN, "com.rabona", SECRET_KEY) + METHOD_UNSUBSCRIBE;

        SubscribePushRequest reqBody = new SubscribePushRequest();
        reqBody.setToken(token);
        reqBody.setPlatform(PLATFORM_GCM);
        Response response = post(url, mGson.toJson(reqBody));
        String rawResult = response.body().string();
        if (!response.isSuccessful()) {}
        return rawResult;
    }

    /**
     * Catches IOException and returns the exception message in place of a body, so callers receive
     * a string in both cases and must tell them apart themselves.
     */
    public String uploadPushSettings(String udid, String token, SettingsDTO.Types types) {
        String result;

        try {
            String url = String.format(ENDPOINT_PATTERN, "com.rabona", SECRET_KEY) + METHOD_GSETTINGS;
            SettingsDTO payload = buildSettings(udid, token, types);
            Response response = post(url, mGson.toJson(payload));
            result = response.body().string();
            response.isSuccessful();
        } catch (IOException e) {
            result = e.getMessage();
        }
        return result;
    }

    private SettingsDTO buildSettings(String udid, String token, SettingsDTO.Types types) {
        SettingsDTO result = new SettingsDTO();
        result.setToken(token);
        result.setPlatform(PLATFORM_GCM);
        result.setTypes(types);
        result.setSandbox(false);

        SPUtils spUtils = new SPUtils(context);
        String localeStr = spUtils.getLocale();
        // The whole saved string becomes the language part of the Locale; for example "ru" gives
        // language "ru" and toString "ru".
        Locale locale = new Locale(localeStr);
        result.setLanguage(getLanguage(locale));
        result.setTimezone(getTimeZone(locale));
        result.setLocale(locale.toString());
        result.setUdid(udid);
        return result;
    }

    private static String getTimeZone(Locale locale) {
        // Formats the offset of the device's default time zone at this moment. Only a result
        // starting with "+" gets the "GMT" prefix; any other text is sent unchanged.
        String result = new SimpleDateFormat("ZZZZ", locale).format(new Date());
        if (result.startsWith("+")) {
            result = "GMT" + result;
        }
        return result;
    }

    private static String getLanguage(Locale locale) {
        // Keeps the first two letters of the language code, for example "ru" stays "ru".
        return locale.getLanguage().substring(0,2);
    }
}
