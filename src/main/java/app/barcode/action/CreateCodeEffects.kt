/*
 * Turns each CreateCodeEffect into navigation on a CreateCodeActivity. Going back either pops the
 * fragment back stack or finishes the activity. Every other effect builds a fragment and shows it
 * through CreateCodeActivity.showFragment.
 */
package app.barcode.action

import codecreate.CreateCategoryFragment
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import templates.TemplatesFragment

fun handleEffect(activity: CreateCodeActivity, effect: CreateCodeEffect) {
    when (effect) {
        is NavigateBack -> {
            val fragmentManager = activity.supportFragmentManager
            // A stack of one entry or none counts as the first screen, so back closes the activity
            // instead of popping.
            if (fragmentManager.backStackEntryCount > 1) {
                fragmentManager.popBackStack()
            } else {
                activity.finish()
            }
        }

        is OpenCategories -> {
            CreateCodeActivity.showFragment(activity, CreateCategoryFragment())
        }

        is OpenForm -> {
            val fragment = CreateCodeActivity.createFragment(activity, effect.type)
            CreateCodeActivity.showFragment(activity, fragment)
        }

        is OpenTemplates -> {
            val fragment = TemplatesFragment()
            fragment.barcode = effect.barcode
            CreateCodeActivity.showFragment(activity, fragment)
        }

        is EditCode -> {
            // Editing opens the same form that OpenForm builds, chosen by the stored code's value
            // type.
            val fragment = CreateCodeActivity.createFragment(activity, effect.code.valueType)
            CreateCodeActivity.showFragment(activity, fragment)
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
