/*
 * Wraps a continuation so that a suspending call can complete either at once or later, with its
 * result delivered once. The result field moves from UNDECIDED to a stored value or
 * COROUTINE_SUSPENDED, and then to RESUMED. Each change is made by compare-and-set through the
 * shared field updater. resumeWith and getOrThrow race on that field, and whichever runs first
 * decides whether getOrThrow returns the value directly or the delegate receives it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class SafeContinuation<in T : Any>(
    private val delegate: Continuation<T>,
    @Volatile
    private var result: Any?
) : Continuation<T>, CoroutineStackFrame {

    /**
     * Starts in UNDECIDED, the state that both getOrThrow and resumeWith check first.
     */
    public constructor(delegate: Continuation<T>) : this(delegate, CoroutineSingletons.UNDECIDED)

    public override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    public override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: Result<T>) {
        while (true) {    // lock-free loop
            val cur = this.result // atomic read
            when {
                // Resumed before getOrThrow: the value is kept for getOrThrow to return, and the
                // delegate is not called.
                cur === CoroutineSingletons.UNDECIDED -> {
                    // stores the unboxed result value
                    if (resultUpdater.compareAndSet(this, CoroutineSingletons.UNDECIDED, result.value)) return
                }

                // getOrThrow has already reported suspension, so the delegate must be resumed.
                // Moving to RESUMED first makes any later resume reach the else branch and throw.
                cur === CoroutineSingletons.COROUTINE_SUSPENDED -> {
                    if (resultUpdater.compareAndSet(
                            this,
                            CoroutineSingletons.COROUTINE_SUSPENDED,
                            CoroutineSingletons.RESUMED
                        )
                    ) {
                        delegate.resumeWith(
                            result
                        )
                        return
                    }
                }

                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    fun getOrThrow(): Any? {
        var result = this.result // atomic read
        if (result === CoroutineSingletons.UNDECIDED) {
            // Nothing is stored yet, so the call is marked suspended and a later resumeWith
            // forwards the result to the delegate.
            if (resultUpdater.compareAndSet(this, CoroutineSingletons.UNDECIDED, CoroutineSingletons.COROUTINE_SUSPENDED))
                return CoroutineSingletons.COROUTINE_SUSPENDED
            // The compare-and-set failed because resumeWith stored a value in the meantime, so
            // that value is read.
            result = this.result // reread volatile var
        }
        return when {
            result === CoroutineSingletons.RESUMED -> CoroutineSingletons.COROUTINE_SUSPENDED // already called continuation, indicate coroutine freshly suspended
            // A failure stored by resumeWith is rethrown to the caller instead of being returned.
            result is Result.Failure -> throw result.exception
            else -> result // either COROUTINE_SUSPENDED or data
        }
    }

    override fun toString(): String = "SafeContinuation for $delegate"

    private companion object {
        /**
         * The name string must match the volatile result property, because the updater finds the
         * field by that name.
         */
        private val resultUpdater =
            AtomicReferenceFieldUpdater.newUpdater<SafeContinuation<*>, Any?>(
                SafeContinuation::class.java,
                Any::class.java, "result"
            )
    }
}
