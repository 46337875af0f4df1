package app.transitions;

import org.jetbrains.annotations.NotNull;

/**
 * ExitSpec with fixed data: getData always returns the target given here.
 */
public final class FadeOutState extends ExitSpec
{
    public final TransitionData target;


    public FadeOutState(@NotNull TransitionData target) {
        super(null);
        this.target = target;
    }

    @Override
    public final TransitionData getData() {
        return target;
    }
}
