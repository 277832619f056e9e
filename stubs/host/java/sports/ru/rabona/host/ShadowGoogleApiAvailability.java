// Host part under Robolectric (not the app's code): a device with Google Play services stands behind the app; a JVM has
// none, so the availability check answers that they are there and the push registration (through the GCM stand-in) runs.
package sports.ru.rabona.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
