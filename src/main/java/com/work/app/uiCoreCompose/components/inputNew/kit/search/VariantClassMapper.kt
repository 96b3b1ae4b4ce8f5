/*
 * Returns the runtime Java class of any search variant passed in.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.search

class VariantClassMapper : (Variant) -> Class<out Variant> {

    override fun invoke(item: Variant): Class<out Variant> {
        return item::class.java
    }
}
