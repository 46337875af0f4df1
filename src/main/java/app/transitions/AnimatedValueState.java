/*
 * Transition scope holding a mutable state that starts as IntSize(0), which packs zero width and
 * zero height.
 */
package app.transitions;

import animation.TransitionState;

import app.layout.IntSize;

import compose.MutableStateValue;
import compose.StateFactory;

import org.jetbrains.annotations.NotNull;

public final class AnimatedValueState implements TransitionScope
{
    public final MutableStateValue value;

    public AnimatedValueState(@NotNull TransitionState initialValue) {
        value = StateFactory.createState(new IntSize(0L));
    }
}
