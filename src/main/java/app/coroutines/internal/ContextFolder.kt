/*
 * Supplies fold steps over coroutine contexts and two type-lookup steps, chosen by an integer kind
 * fixed at construction. An instance is passed where a two-argument function is expected, such as
 * CoroutineContext.fold. Each call casts its untyped arguments to what its kind needs, so a wrong
 * kind or argument type fails with ClassCastException. Kinds 0 to 7 take an accumulator and one
 * context element and return the next accumulator. Kind 8 and above take a class and a list of
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.internal

import fa.E_2
import app.scanner3.n_2
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal class ContextFolder(
    public val kind: Int
): Function2<Any?, Any?, Any?> {
       @Suppress("UNCHECKED_CAST")
       override operator fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind){
            // Adds the element to the context, keeping the interceptor last
            0->{val acc = p1 as CoroutineContext;val element=p2 as CoroutineContext.Element
                // Removing the element's own key first means an element whose key is already
                // present replaces the old entry instead of appearing twice.
                val minusKey = acc.minusKey(element.key)
                when {
                    minusKey === EmptyCoroutineContext -> element
                    else -> {
                        val interceptor = minusKey[ContinuationInterceptor]
                        if (interceptor == null) CombinedContext(minusKey, element) else {
                            val left = minusKey.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                            else CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }}

            // Returns the Boolean accumulator unchanged and ignores the element.
            1->{val fold=p1 as Boolean; p2 as CoroutineContext.Element; fold}
            2 -> {val acc = p1 as CoroutineContext ;val element=p2 as CoroutineContext.Element; acc.plus(element)}
            3-> {val acc = p1 as CoroutineContext ;val element=p2 as CoroutineContext.Element;  acc.plus(element) }
            // Counts every element, so folding three elements from 0 yields 3.
            4->{val s= p1 as Int; p2 as CoroutineContext.Element; s + 1}
            // Counts the thread context elements
            5->{val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // An accumulator that is not an Int is counted as 1.
                    val count = (p1 as? Int) ?: 1
                    // A count of 0 is replaced by the element itself; otherwise the count grows by
                    // one, so 2 becomes 3.
                    if (count == 0) element else count + 1
                } else p1
            }
            6-> {val found = p1 as ThreadContextElement<*>?; val element = p2 as CoroutineContext.Element
                // Keeps the first thread context element found; once one is set, later elements
                // are ignored.
                found ?: element as? ThreadContextElement<*> }
            // Only thread context elements call updateThreadContext, and the same state object is
            // returned for the next step.
            7 -> {val state:E_2 = p1 as E_2;val element = p2 as CoroutineContext.Element;if (element is ThreadContextElement<*>)state.a( element,element.updateThreadContext(state.a)) ; state
            }
            8 -> {   val clazz = p1 as KClass<Any>; val types = p2 as List<KType>
                val all = n_2.S(sa.i_2.a, types, true)!!;n_2.L(clazz,all, la.i_2(types,0))
            }
            else ->{val clazz = p1 as KClass<Any>; val types = p2 as List<KType>;val all = n_2.S(sa.i_2.a, types, true)!!;n_2.L(clazz,all, la.i_2(types,1))?.let { n_2.C(it) }}
        }
}
