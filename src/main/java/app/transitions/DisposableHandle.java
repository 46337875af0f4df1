/*
 * Effect disposable that, when disposed, removes its key from both the state map and the specs'
 * key collection, so the entry and its registration leave together.
 */
package app.transitions;

import compose.EffectDisposable;

import snapshot.StateMap;

public final class DisposableHandle implements EffectDisposable
{
    public final StateMap map;
    public final Object key;
    public final TransitionContentState specs;

    public DisposableHandle(StateMap map, Object key, TransitionContentState specs) {
        this.map = map;
        this.key = key;
        this.specs = specs;
    }

    @Override
    public final void dispose() {
        map.remove(key);
        specs.keys.remove(key);
    }
}
