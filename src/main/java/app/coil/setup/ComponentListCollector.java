/*
 * Gathers the items from one of two lists in a ComponentRegistry. Each element of that list is a
 * Function0 returning a List. invoke calls them in index order and passes each result, with one
 * new ArrayList, to CollectionsKt.k, then returns that ArrayList. kind 0 works on field d and any
 * other kind on field e.
 */
package app.coil.setup;

import coil3.ComponentRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ComponentListCollector implements Function0 {
    public final int kind;
    public final ComponentRegistry registry;

    public /* synthetic */ ComponentListCollector(final ComponentRegistry registry, final int kind) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final ComponentRegistry componentRegistry = this.registry;
                final List aggregatedTypeMappings = componentRegistry.d;
                final List list = new ArrayList();
                final int size = ((Collection)aggregatedTypeMappings).size();
                // size is read once before the loop, so the loop covers exactly the entries
                // present when it starts.
                for (int i = 0; i < size; ++i) {
                    CollectionsKt.k((Iterable)(List)((Function0)aggregatedTypeMappings.get(i)).invoke(), list);
                }
                // The field is reset to EmptyList after the loop, so a second invoke with the same
                // kind finds no entries and returns a new empty ArrayList.
                componentRegistry.d = EmptyList.INSTANCE;
                return list;
            }
            // Every kind other than 0 comes here, not only 1.
            default: {
                final ComponentRegistry componentRegistry = this.registry;
                final List componentFactories = componentRegistry.e;
                final List list = new ArrayList();
                final int size = ((Collection)componentFactories).size();
                for (int i = 0; i < size; ++i) {
                    CollectionsKt.k((Iterable)(List)((Function0)componentFactories.get(i)).invoke(), list);
                }
                componentRegistry.e = EmptyList.INSTANCE;
                return list;
            }
        }
    }
}
