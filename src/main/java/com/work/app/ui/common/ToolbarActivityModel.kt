/*
 * Describes a toolbar as serializable data: a title, a progress value, a left action and a right
 * action. By default the left button is the visible close icon and the right side shows nothing.
 */
package com.work.app.ui.common

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import com.olimp.app.R
import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.navCmd.AuthFinishNavCmd
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.model.textWrapper.TextWrapper
import java.io.Serializable

data class ToolbarActivityModel(
    val titleTW: TextWrapper,
    val progress: Int = 0,
    val leftAction: LeftAction = LeftAction.close,
    val rightAction: RightAction = RightAction.Nothing,
) : Serializable {

    data class LeftAction(val onClick: OnClick, val isVisible: Boolean, @DrawableRes val imageResId: Int) : Serializable {
        companion object {
            /**
             * back runs PopupNavCmd with an arrow icon, and close runs AuthFinishNavCmd with a
             * close icon; both are visible.
             */
            val back = LeftAction(OnClick.ExecuteNavCmd(PopupNavCmd()), true, R.drawable.ic_arrow_back)
            val close = LeftAction(OnClick.ExecuteNavCmd(AuthFinishNavCmd()), true, R.drawable.ic_close_3)
        }
    }

    /**
     * A left click either calls a function with the Activity or executes a navigation command.
     */
    sealed class OnClick : Serializable {
        data class ExecuteAction(val action: (Activity) -> Unit) : OnClick()
        data class ExecuteNavCmd(val navCmd: AbstractNavCmd) : OnClick()
    }

    /**
     * RightAction itself is not Serializable; only its subclasses implement it.
     */
    sealed class RightAction {
        data object Nothing : RightAction(), Serializable
        data class Button(
            val textWrapper: TextWrapper? = null,
            val onClickListener: View.OnClickListener,
        ) : RightAction(), Serializable
        data class Image(val onClick: View.OnClickListener, @DrawableRes val imageResId: Int) : RightAction(), Serializable {
            companion object
        }
    }

}
