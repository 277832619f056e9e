// Host part under Robolectric (not the app's code): Fresco's SoLoader reads ApplicationInfo.nativeLibraryDir, which
// Robolectric leaves null, and a JVM has no Android native libraries to load, so its init does nothing here.
package sports.ru.rabona.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }
}
