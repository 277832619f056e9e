package sports.ru.rabona;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsThroughTheManifest() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(App.getInstance().getAnalytics());
    }
}
