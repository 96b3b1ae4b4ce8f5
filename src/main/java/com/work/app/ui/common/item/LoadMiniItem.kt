/*
 * Builds a singleton loading row in two forms. The Compose form draws an accent-coloured circular
 * progress indicator, centred, with 16 dp padding. The view-based form uses the item_load_mini
 * layout and LoadMiniVH. The fully qualified class name is both itemId and type name, so every use
 * of this item shares one key.
 */
package com.work.app.ui.common.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.databinding.ItemLoadMiniBinding
import com.work.app.ui.common.viewHolder.LoadMiniVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.colors.AccentColor

object LoadMiniItem : FlexibleItem<ItemLoadMiniBinding>() {

    // The class name serves as both item id and type name.
    private val className2 = this::class.java.name

    override val itemId: Any
        get() = className2

    override fun getTypeName(): String {
        return className2
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // fillMaxWidth makes the box span the whole row, so the indicator is centred horizontally;
        // the padding adds 16 dp on every side.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            CircularProgressIndicator(
                color = AccentColor,
                strokeWidth = 3.dp,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLoadMiniBinding {
        val itemView = inflater.inflate(R.layout.item_load_mini, parent, false)
        return ItemLoadMiniBinding.bind(itemView)
    }

    override fun createViewHolder(binding: ItemLoadMiniBinding): FlexibleViewHolder<*, ItemLoadMiniBinding> {
        val vbinding = binding
        return LoadMiniVH(vbinding)
    }
}
