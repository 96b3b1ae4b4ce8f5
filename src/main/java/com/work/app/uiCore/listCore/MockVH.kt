/*
 * Holder for MockFlexibleItem that adds nothing to the base class.
 */
package com.work.app.uiCore.listCore

import com.work.app.databinding.ItemMockBinding

class MockVH(binding: ItemMockBinding) :
    FlexibleViewHolder<MockFlexibleItem, ItemMockBinding>(binding)
