/*
 * Exposes the shared colour converter factory that animateColor invokes.
 */
package app.transitions;

public abstract class ConverterHolder
{
    public static final SpecLambdas defaultConverter = SpecLambdas.COLOR_CONVERTER;
}
