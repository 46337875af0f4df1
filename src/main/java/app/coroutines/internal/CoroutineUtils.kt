package app.coroutines.internal

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Small helpers the ad views use for durations, ad unit names and lifecycle-bound work. */
object CoroutineUtils {
    /** value in unit, as milliseconds. */
    @JvmStatic
    fun toDuration(value: Int, unit: DurationUnit): Long = value.toDuration(unit).inWholeMilliseconds

    /** The name an ad unit is reported under: the part of its id after the last '/'. */
    @JvmStatic
    fun typeName(adUnitId: String): String = adUnitId.substringAfterLast('/')

    /**
     * Runs [block] once [lifecycle] is at least resumed: now when it is, else on its next resume.
     * Nothing runs once the lifecycle is destroyed.
     */
    @JvmStatic
    fun observe(lifecycle: Lifecycle, block: () -> Unit) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            block()
            return
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
                block()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
            }
        })
    }

    /** [action] with no argument, under [observe]'s rule. */
    @JvmStatic
    fun runOnLifecycle(lifecycle: Lifecycle, action: (Any) -> Unit) = observe(lifecycle) { action(Unit) }

    /** Starts [block] in [scope]; a null context or start means the defaults. */
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit, flags: Int): kotlinx.coroutines.Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: kotlinx.coroutines.CoroutineStart.DEFAULT, block)

    /** Closes the screen [fragment] stands for by finishing its activity, as the settings screens' back buttons do. */
    @JvmStatic
    fun closeFragment(fragment: androidx.fragment.app.Fragment) = fragment.requireActivity().finish()
}
