/*
 * Turns a ConfigBuilder into fixed settings. In entries, the builder's elements come first,
 * followed by the factory registered for each block type in the builder's key set, in that set's
 * iteration order.
 */
package app.text.model;

import app.shared.CaseHandler;

import app.text.parser.BlockFactories;
import app.text.parser.DefinitionMap;
import app.text.parser.InlineContext;
import app.text.parser.InlineProcessor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ResolvedConfig {
    public final ArrayList entries;

    public final CaseHandler handler;

    public final ArrayList extraItems;

    public final ArrayList sources;

    public final ColorPart resolvedMode;

    public ResolvedConfig(ConfigBuilder builder) {
        ArrayList elements = builder.elements;
        Set set = builder.keys;
        LinkedHashSet k = BlockFactories.defaultTypes;

        ArrayList arrayList = new ArrayList();
        arrayList.addAll(elements);

        for (Object object : set) {
            Class<?> elementKey = (Class) object;
            // Each lookup result is added without a check.
            arrayList.add(BlockFactories.factoriesByType.get(elementKey));
        }

        this.entries = arrayList;
        this.handler = new CaseHandler(14);
        // extraItems takes builder.pending and sources takes builder.extras. Both fields refer to
        // the builder's own lists rather than copies.
        this.extraItems = builder.pending;
        this.sources = builder.extras;
        this.resolvedMode = builder.mode;

        InlineContext context = new InlineContext(this.sources, new DefinitionMap());
        new InlineProcessor(context);
    }
}
