/*
 * Describes one LoadingButton state as an immutable, Serializable value holding flags, text and
 * optional color resource ids that override the button's XML defaults. Equality covers all eight
 * properties, so two models built from the same values compare equal. The companion supplies
 * preset models and resolveColorStateList, which applyModel uses to turn a chain of ids into a
 * ColorStateList.
 */
package com.work.app.uiCore.widget

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import com.olimp.app.R
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.util.resolveColorStateList
import java.io.Serializable

class LoadingButtonModel(
    val enabled: Boolean,
    val isLoading: Boolean,
    val textWrapper: TextWrapper,
    val viewClickable: Boolean,
    val leftIconIsVisible: Boolean,
    @AnyRes val textColorAnyResId: Int?,
    @AnyRes val backgroundTintAnyResId: Int?,
    @AnyRes val progressBarColorAnyResId: Int?
) : Serializable {

    /**
     * Short form for callers without icon or color overrides: leftIconIsVisible is false and the
     * three color ids are null, so the button's own XML colors and tints apply.
     */
    constructor(enabled: Boolean, isLoading: Boolean, textWrapper: TextWrapper, viewClickable: Boolean) : this(
        enabled, isLoading, textWrapper, viewClickable, leftIconIsVisible = false, null, null, null
    )

    companion object {
        init {
            LoadingButtonModel(false, false, EmptyTextWrapper, false)
        }

        fun createEnabledModel() = LoadingButtonModel(
            enabled = true,
            isLoading = false,
            textWrapper = R.string.continue_2.toTextWrapper(),
            viewClickable = true
        )

        // Unlike createEnabledModel, this also marks the model disabled and unclickable, although
        // applyModel already derives both from isLoading.
        fun createLoadingModel() = LoadingButtonModel(
            enabled = false,
            isLoading = true,
            textWrapper = R.string.continue_2.toTextWrapper(),
            viewClickable = false
        )

        // Falls back to the given default color when the resource can't be resolved as a list
        @JvmStatic
        fun resolveColorStateList(context: Context, @ColorRes colorResId: Int?, @ColorRes fallbackColorResId: Int?, @ColorRes defaultColorRes: Int): ColorStateList? {
            // The model's id wins over the fallback: e.g. (null, R.color.x) resolves x, and two
            // nulls return null, which applyModel treats as clearing the tint.
            val resId = colorResId ?: fallbackColorResId ?: return null
            return context.resolveColorStateList(resId) ?: ColorStateList.valueOf(context.getColor(defaultColorRes))
        }
    }

    /**
     * Compares all eight properties, with textWrapper delegating to its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingButtonModel) return false
        if (enabled != other.enabled) return false
        if (isLoading != other.isLoading) return false
        if (textWrapper != other.textWrapper) return false
        if (viewClickable != other.viewClickable) return false
        if (leftIconIsVisible != other.leftIconIsVisible) return false
        if (textColorAnyResId != other.textColorAnyResId) return false
        if (backgroundTintAnyResId != other.backgroundTintAnyResId) return false
        if (progressBarColorAnyResId != other.progressBarColorAnyResId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + textWrapper.hashCode()
        result = 31 * result + viewClickable.hashCode()
        result = 31 * result + leftIconIsVisible.hashCode()
        // A null id hashes like an id of 0, while equals still tells them apart.
        result = 31 * result + (textColorAnyResId ?: 0)
        result = 31 * result + (backgroundTintAnyResId ?: 0)
        result = 31 * result + (progressBarColorAnyResId ?: 0)

        return result
    }

    override fun toString(): String {
        return "LoadingButtonModel(enabled=" + enabled + ", isLoading=" + isLoading + ", textWrapper=" + textWrapper +
            ", viewClickable=" + viewClickable + ", leftIconIsVisible=" + leftIconIsVisible +
            ", textColorAnyResId=" + textColorAnyResId + ", backgroundTintAnyResId=" + backgroundTintAnyResId +
            ", progressBarColorAnyResId=" + progressBarColorAnyResId + ")"
    }
}
