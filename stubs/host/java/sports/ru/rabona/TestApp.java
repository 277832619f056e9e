// Host part under Robolectric (not the app's code): Robolectric runs this subclass of App as the application. A JVM has
// no Google Play services, and Robolectric answers a bind to their advertising-id service with no binder, which
// AppMetrica does not expect; here that bind is refused, as on a device without Play services. App.onCreate runs as is.
package sports.ru.rabona;

import static org.robolectric.Shadows.shadowOf;

public class TestApp extends App {

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
