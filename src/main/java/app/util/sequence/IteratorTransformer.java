/*
 * Declares emit, which takes a value and a CoroutineStep collector, and fold, which takes an
 * iterator and a ViewTreeCoroutine block and returns an Object.
 */
package app.util.sequence;

import java.util.Iterator;

import app.config2.ViewTreeCoroutine;

import reflect.coroutine.CoroutineStep;

public abstract class IteratorTransformer {
   public abstract void emit(Object value, CoroutineStep collector);
    public abstract Object fold(Iterator iterator, ViewTreeCoroutine block);
}
