/*
 * Checks that the attach fragment asks for storage permission, opens the image picker once the
 * permission is granted, and keeps the attachment card hidden when the picked image gives no path.
 * The fragment is committed into a bare host and the permission is denied, so
 * verifyStoragePermissions has a request to record. The request's own code and permissions are
 * then echoed back with a grant.
 */
package sports.ru.rabona.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SendContentFragmentTest {

    @Test
    public void grantingTheAskedPermissionOpensThePickerAndAPickWithoutAPathAttachesNothing() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SendContentFragment fragment = new SendContentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The denial is what makes the call below record a permission request for the test to
        // capture.
        shadowOf(host.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        fragment.verifyStoragePermissions(host);
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // The grant is also set on the shadow application before the result is delivered, so a
        // later permission check agrees with that result.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        // The granted result must lead to a pick intent.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // no provider answers for this image, so no path comes back
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // A result whose image gives no path must leave the attachment card gone.
        assertEquals(View.GONE, fragment.cAttachement.getVisibility());
    }
}
