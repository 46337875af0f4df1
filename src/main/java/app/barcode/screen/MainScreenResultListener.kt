/*
 * Serves the main screen as a splash-screen condition, as the fragment-result listener for the
 * selection menu, and as an activity-result callback. In the callback, action picks how the
 * untyped result T is cast and handled. Image results start a scan on Dispatchers.Default in the
 * view model's scope, permission results open the picker or the scanner, and the default branch
 * stores a newly chosen theme. An action that does not match the launcher's result type fails with
 * a ClassCastException.
 */
package app.barcode.screen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.BundleCompat
import androidx.core.splashscreen.SplashScreen
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.config2.ConfigProvider
import app.theme.Theme as AppTheme
import app.scanner3.ScannerSettings
import app.theme.ModernDarkTheme
import app.theme.ModernLightTheme
import app.themes.Theme
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainScreenResultListener<T>(
    private val activity: MainScreenActivity,
    private val action: Int,
) : FragmentResultListener, ActivityResultCallback<T>, SplashScreen.KeepOnScreenCondition {

    override fun shouldKeepOnScreen(): Boolean {
        // The splash stays up while the activity is in its first creation.
        return activity.isFirstCreate
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The bundle must hold a SelectionAction under KEY_MENU_OPTION; otherwise this throws.
        val menuOption = (
            BundleCompat.getParcelable(bundle, "KEY_MENU_OPTION", SelectionAction::class.java)
                ?: throw IllegalStateException("Bundle does not contain a parcelable value with the key: KEY_MENU_OPTION.")
            )
        val viewModel = activity.viewModel
        when (menuOption) {
            SelectAll -> {
                // Selection mode is switched on before the select-all task runs.
                viewModel.setSelectionMode(true)
                viewModel.viewModelScope.launch { SelectAllCodesTask(viewModel)(this) }
            }
            DeselectAll -> viewModel.viewModelScope.launch { deselectAll(viewModel) }
        }
    }

    override fun onActivityResult(result: T) {
        with(activity) {
            val uri: Uri?
            when (action) {
                2 -> {
                    val activityResult = result as ActivityResult
                    // Only an OK result with a data Uri is scanned; other results are ignored.
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        uri = activityResult.data?.data
                        if (uri != null) {
                            val model = activity.viewModel
                            model.viewModelScope.launch(Dispatchers.Default) {
                                ScanImageAction(activity, uri, model)()
                            }
                        }
                    }
                }

                // Codes 3 and 4 receive a permission Boolean; a denial does nothing here.
                3 -> if (result as Boolean) openImagePicker()

                4 -> if (result as Boolean) {
                    viewModel.resetModes()
                    startActivity(Intent(this, ScannerActivity::class.java))
                }

                5 -> {
                    // Code 5 receives the Uri directly; a null Uri is ignored.
                    uri = result as Uri?
                    if (uri != null) {
                        val model = activity.viewModel
                        model.viewModelScope.launch(Dispatchers.Default) {
                            ScanImageAction(activity, uri, model)()
                        }
                    }
                }

                else -> {
                    val theme = result as Theme?
                    if (theme != null) {
                        // The current theme from settings is compared with the choice mapped to
                        // its theme object; Theme values other than the two modern ones map to
                        // null.
                        val currentTheme = AppTheme.resolve(ScannerSettings.instance.theme2)
                        val newTheme = when (theme) {
                            Theme.MODERN_LIGHT -> ModernLightTheme.modernLight
                            Theme.MODERN_DARK -> ModernDarkTheme.modernDark
                            else -> null
                        }
                        // Settings are written and the change is applied only when the theme
                        // differs from the current one.
                        if (currentTheme != newTheme) {
                            ScannerSettings.theme.setValue(ScannerSettings.instance, ScannerSettings.settingProperties[7], newTheme.toString())
                            ConfigProvider.applyThemeChange(activity)
                        }
                    }
                    // The request flag is cleared whether or not a theme came back.
                    MainScreenActivity.themeRequestInProgress = false
                }
            }
        }
    }
}
