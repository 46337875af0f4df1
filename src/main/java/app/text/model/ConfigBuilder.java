/*
 * Mutable settings read by ResolvedConfig: three empty lists, the default block type set and the
 * NONE color mode.
 */
package app.text.model;

import app.text.parser.BlockFactories;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ConfigBuilder {

    public final ArrayList elements = new ArrayList();

    public final ArrayList extras = new ArrayList();

    public final ArrayList pending = new ArrayList();

    /**
     * This field refers to the shared default set itself, so adding to keys changes the defaults
     * for everyone.
     */
    public final LinkedHashSet keys = BlockFactories.defaultTypes;

    public final ColorPart mode = ColorPart.NONE;
}
