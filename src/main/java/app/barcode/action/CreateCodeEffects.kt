package app.barcode.action

import codecreate.CreateCategoryFragment
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity
import templates.TemplatesFragment

fun handleEffect(activity: CreateCodeActivity, effect: CreateCodeEffect) {
    when (effect) {
        is NavigateBack -> {
            val fragmentManager = activity.supportFragmentManager
            // With one or no back stack entry the activity finishes instead of popping, so backing
            // out of the first screen closes it.
            if (fragmentManager.backStackEntryCount > 1) {
                fragmentManager.popBackStack()
            } else {
                activity.finish()
            }
        }

        is OpenCategories -> {
            activity.showFragment(CreateCategoryFragment())
        }

        is OpenForm -> {
            val fragment = activity.createFragment(effect.type)
            activity.showFragment(fragment)
        }

        is OpenTemplates -> {
            val fragment = TemplatesFragment()
            fragment.barcode = effect.barcode
            activity.showFragment(fragment)
        }

        is EditCode -> {
            // Editing opens the form built for the code's own type.
            val fragment = activity.createFragment(effect.code.type)
            activity.showFragment(fragment)
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
