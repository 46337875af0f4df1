/*
 * Serves two callbacks picked by kind. Kind 0 handles a menu result bundle: it reads the chosen
 * menu option and barcode, logs a fragment-provided description when the option has one, then
 * forwards both to the fragment's view model. Any other kind acts as a fold step over an
 * emission's coroutine context, counting the elements that match the collector's context and
 * rejecting an emission made from a different job.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.barcode.menu

import analytics.firebaseLog
import android.os.Bundle
import androidx.core.os.BundleCompat as T_2
import barcode.Barcode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class MenuActionHandler(owner: Any, kind: Int) : (Any?, Any?) -> Any? {
    private val owner = owner
    private val kind = kind

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val arg1 = p2 as Bundle
                // A missing option or barcode throws IllegalStateException, so the bundle must
                // carry both keys.
                val menuOption = T_2.getParcelable(arg1, "KEY_MENU_OPTION", MenuOptionBase::class.java) as MenuOptionBase?
                    ?: throw IllegalStateException("Bundle does not contain a parcelable value with the key: KEY_MENU_OPTION.")
                val optionBarcode = T_2.getParcelable(arg1, "ARGS_BARCODE", Barcode::class.java) as Barcode?
                    ?: throw IllegalStateException("Bundle does not contain a parcelable value with the key: ARGS_BARCODE.")
                val fragment = this.owner as BarcodeListFragment
                // Select has no title, so it skips the title step but still reaches
                // onMenuOptionSelected.
                val description: String? = when (menuOption) {
                    is MenuOptionBarcode -> fragment.itemSubtitle
                    is Share -> fragment.emptyListIcon
                    is Copy -> fragment.emptyListTitle
                    is Duplicate -> fragment.itemTitle
                    is RenameOption -> fragment.deleteMessage
                    is Delete -> fragment.emptyListMessage
                    is AddToFavorites -> fragment.analyticsName
                    is RemoveFromFavorites -> fragment.searchHint
                    is SaveToGallery -> fragment.undoMessage
                    is SelectOption -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                if (description != null) {
                    firebaseLog(description, optionBarcode)
                }
                fragment.viewModel.onMenuOptionSelected(menuOption, optionBarcode)
            }
            else -> {
                // p1 is the running count and p2 the current context element; the owner must be a
                // SafeCollector whose collect context is checked against.
                val arg1 = p1 as Int

                val keykey = p2 as CoroutineContext.Element
                val key = keykey.key

                val keyElement = (owner as SafeCollector<*>).collectContext[key]

                // For the Job key, the emitting job is matched to the collector's job by walking
                // its parents rather than by identity alone.
                if (key === Job.Key) {
                    val collectJob = keyElement as Job?
                    // Walk up through scope coroutines to find the job that emits
                    var current: Job? = keykey as Job
                    var emissionParent: Job? = null
                    while (current != null) {
                        // The walk stops at the first job that is the collector's job or is not a
                        // scope coroutine; reaching null leaves emissionParent null.
                        if (current === collectJob || current !is ScopeCoroutine<*>) {
                            emissionParent = current
                            break
                        }
                        current = current.parentHandle?.parent
                    }
                    // Example: collecting under job A and emitting from a plain job B leaves
                    // emissionParent as B, which differs from A and throws.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collector job adds nothing, so the count advances only when a job was
                    // present.
                    if (collectJob != null) {
                        return arg1 + 1
                    }
                    return arg1
                }

                // Any other element that is not the very same instance in the collect context
                // returns Int.MIN_VALUE; a match adds one to the count.
                if (keykey !== keyElement) {
                    return Int.MIN_VALUE
                }

                return arg1 + 1
            }
        }

        return Unit
    }
}
