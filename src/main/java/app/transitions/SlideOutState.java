/*
 * Enter spec whose transition data is the object given at construction; getData returns it, and
 * the superclass receives null.
 */
package app.transitions;

import org.jetbrains.annotations.NotNull;

public final class SlideOutState extends EnterSpec
{
    public final TransitionData target;

    public SlideOutState(@NotNull TransitionData target) {
        super(null);
        this.target = target;
    }

    @Override
    public final TransitionData getData() {
        return target;
    }
}
