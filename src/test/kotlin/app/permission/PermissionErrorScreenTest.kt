/*
 * Drives the permission error screen under Robolectric. It covers a camera denial reached from the
 * launcher's scan button, the storage text from the upload factory, the screen closing itself on
 * return once the permission is granted, the separate storage permission screen's action, and an
 * intent made without a factory. Each test builds the activity from an intent and runs it through
 * setup. It then reads the bound views and the intents the activity's shadow records as started.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.permission.PermissionErrorActivity
import com.zenrolio.barcodeplus.ui.screen.upload.StoragePermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionErrorScreenTest {
    /**
     * A plain activity, fully set up, used only as the context for the screen's intent factories.
     * It is never the screen under test.
     */
    private val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Builds the error screen from the given intent and runs it through create, start and resume.
     * Callers use get() for the activity, or keep the controller to drive later lifecycle steps.
     */
    private fun open(intent: android.content.Intent) =
        Robolectric.buildActivity(PermissionErrorActivity::class.java, intent).setup()

    @Test
    fun deniedCameraShowsExplanationAndOpensAppSettings() {
        // From the launcher: the scan button asks for the camera, the user denies it; the next
        // press, with the permission denied for good, opens the error screen.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        // The first press asks for the camera rather than starting an activity, because the
        // permission is not yet granted.
        main.binding.menuButton.performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The system's permission dialog is the host's: it answers denied.
        shadowOf(main).clearNextStartedActivities()
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A first denial opens nothing; only the press after it leads to the error screen.
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        main.binding.menuButton.performClick()

        // The intent the second press started is replayed into a real activity, so the screen is
        // built just as the launcher would open it.
        val screen = open(shadowOf(main).nextStartedActivity).get()
        assertFalse(screen.isFinishing)
        assertEquals(screen.getString(R.string.permission_denied_title), screen.binding.appBar.titleText.text.toString())
        assertEquals(screen.getString(R.string.camera_permission_description), screen.binding.description.text.toString())

        // The action button starts the system's details page for this app, addressed by a package
        // URI of the app's own package name.
        screen.binding.actionButton.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", screen.packageName, null), settings.data)

        // Back in the app bar finishes the screen and starts nothing.
        screen.binding.appBar.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun storageTypeExplainsPhotoAccess() {
        // The upload factory gives the screen its storage type, which selects the storage
        // description.
        val screen = open(PermissionErrorActivity.createUploadIntent(host)).get()
        assertEquals(screen.getString(R.string.storage_permission_description), screen.binding.description.text.toString())
    }

    @Test
    fun grantedPermissionClosesScreenOnReturn() {
        // The controller is kept so the screen can be stopped and brought back, as when the user
        // returns from the settings.
        val controller = open(PermissionErrorActivity.createScannerIntent(host))
        assertFalse(controller.get().isFinishing)
        // Granted in the system settings, then back to the screen.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        // restart and start run the screen's return path again; with the camera now granted, the
        // screen finishes itself.
        controller.pause().stop().restart().start()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun storagePermissionScreenClosesOnItsAction() {
        // A separate screen built with no intent extras; its action button alone finishes it.
        val screen = Robolectric.buildActivity(StoragePermissionActivity::class.java).setup().get()
        screen.requireViewById<android.view.View>(R.id.btnAction).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test(expected = IllegalStateException::class)
    fun intentWithoutTypeIsRejected() {
        // A bare intent addressed to the screen carries no type from a factory, so setup must
        // throw IllegalStateException.
        open(android.content.Intent(host, PermissionErrorActivity::class.java))
    }
}
