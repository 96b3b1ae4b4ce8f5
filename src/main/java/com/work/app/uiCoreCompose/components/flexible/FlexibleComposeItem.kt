package com.work.app.uiCoreCompose.components.flexible

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

/**
 * 通用的 Compose item 介面
 *
 * 作用：
 * - 定義一個「可被列表渲染」的單元，封裝每個 item 的 Composable（[Content]）、
 *   狀態屬性（[isSelectable]、[isEnabled]）及唯一識別屬性（[itemId]、[getIndex]、[getKey]）。
 * - [FlexibleLazyColumn] 以此介面作為 item 的型別約束，
 *   並可透過 [isSameType] 判斷 item 是否同類型。
 *
 * 實作範例：
 * ```kotlin
 * data class TagItem(override val itemId: Int, private val index: Int, ...) : FlexibleComposeItem {
 *     override fun isSelectable() = true
 *     override fun getIndex() = index
 *     override fun isEnabled() = true
 *
 *     @Composable
 *     override fun Content(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition) {
 *         // Row / Chip / Card 自由組合
 *     }
 * }
 * ```
 *
 * 注意：
 * - `getKey()` 已提供預設實作（itemId + index），子類別通常不需要覆寫。
 * - `@Stable` 由實作類別自行決定，此介面不強制標注。
 */
interface FlexibleComposeItem {

    /** item 的唯一識別 id，用於生成預設 key */
    val itemId: Any

    /**
     * item 的 compose 渲染
     */
    @Composable
    fun Content(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition)

    /**
     * 是否可被選取 (reorderable; most items are not, so false unless an item says otherwise)
     */
    fun isSelectable(): Boolean = false

    /**
     * 在列表中的索引 (the lazy list's content type; by default one per item class)
     */
    fun getIndex(): Int = this::class.java.hashCode()

    /**
     * 判斷是否與另一個 item 為同類型
     */
    fun isSameType(other: FlexibleComposeItem?): Boolean {
        // A null argument is never the same type.
        if (other == null) return false
        // This compares runtime class names only, so two instances of one class always match
        // whatever their data. A subclass does not match its parent.
        return this::class.java.name == other::class.java.name
    }

    /**
     * 取得唯一鍵值（itemId + index）
     */
    fun getKey(): String = "${itemId}${getIndex()}"

    /**
     * 是否允許被互動 (the list draws an enabled item as a sticky header; false unless an item says so)
     */
    fun isEnabled(): Boolean = false

}
