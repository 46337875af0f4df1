/*
 * Abstract contract for looking up values by ResolverKey, with the whole set also available as a
 * map.
 */
package app.util.flag;

import java.util.Map;

public abstract class KeyedResolver {
    public abstract Map toMap();

    public abstract Object resolve(ResolverKey key);
}
