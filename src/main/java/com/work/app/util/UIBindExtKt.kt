package com.work.app.util

import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.work.app.model.textWrapper.TextWrapper

// -------- High-level UI helpers you can call from UI --------

fun ImageView?.setDrawableIfChanged(drawable: Drawable?) {
    // Drawables are compared by reference, so an equal but distinct drawable is still set.
    this ?: return
    if (this.drawable == drawable) return
    setImageDrawable(drawable)
}

fun AppCompatImageView.setColorFilterIfChanged(filter: ColorFilter?) {
    if (colorFilter == filter) return
    colorFilter = filter
}

fun ImageView.setImageResourceOrClear(@DrawableRes resId: Int) {
    // A resId of 0 clears the image at once. Any other id is loaded through Glide and appears
    // asynchronously.
    if (resId == 0) { Glide.with(context).clear(this); setImageDrawable(null) } else Glide.with(context).load(resId).into(this)
}

/**
 * Returns true only when the visibility really changed. A null view returns false. The other
 * IfChanged helpers follow the same rule.
 */
fun View?.setVisibilityIfChanged(vis: Int): Boolean {
    this ?: return false
    if (visibility == vis) return false
    visibility = vis
    return true
}

fun View?.setVisibleOrGone(visible: Boolean): Boolean =
    setVisibilityIfChanged(if (visible) View.VISIBLE else View.GONE)

/**
 * Hiding scales the view to 0 and fades it out. Visibility is never changed, so a hidden view
 * still takes layout space.
 */
fun View?.animateScaleAndAlpha(visible: Boolean, animate: Boolean, animationTime: Long = 250L) {
    this ?: return
    val targetAlpha = if (visible) 1f else 0f
    val targetScale = if (visible) 1f else 0f
    if (animate) {
        animate().alpha(targetAlpha).scaleX(targetScale).scaleY(targetScale).setDuration(animationTime).start()
    } else {
        alpha = targetAlpha
        scaleX = targetScale
        scaleY = targetScale
    }
}

/**
 * Unlike the nullable helpers, this needs a non-null view. It always starts an animation when
 * animate is true.
 */
fun View.animateFade(visible: Boolean, animate: Boolean, animationTime: Long = 250L) {
    if (animate) {
        animate().alpha(if (visible) 1f else 0f).setDuration(animationTime).start()
    } else {
        alpha = if (visible) 1f else 0f
    }
}

// -------- Low-level view helpers --------

fun View?.animateAlpha(targetAlpha: Float, flags: Int = 0) {
    // Without bit 4, the call is skipped when alpha already equals the target.
    this ?: return
    // bit 4 forces the animation even when the alpha is already the target
    if ((flags and 4) != 0 || alpha != targetAlpha) {
        animate().alpha(targetAlpha).setDuration(250L).start()
    }
}

fun View?.setClickableIfChanged(clickable: Boolean): Boolean {
    this ?: return false
    if (isClickable == clickable) return false
    isClickable = clickable
    return true
}

fun View?.setEnabledIfChanged(enabled: Boolean): Boolean {
    this ?: return false
    if (isEnabled == enabled) return false
    isEnabled = enabled
    return true
}

fun EditText?.setEditTextIfChanged(text: CharSequence?) {
    this ?: return
    // Normalize both sides to plain strings to avoid false positives
    val newValueStr = (text ?: "").toString()
    val currentStr = this.text.toString()

    if (currentStr == newValueStr) return   // nothing to do

    // A null text is written as an empty string, which clears the field.
    setText(newValueStr, TextView.BufferType.EDITABLE)

    // Move the caret to the end of the new text
    val len = this.text?.length ?: 0
    setCursorPosition(len)
}

fun TextView?.setTextResourceOrClear(@StringRes resId: Int) {
    this ?: return
    if (resId == 0) {
        if (text == null) return
        text = null
    } else setText(resId)
}

fun TextView?.setTextWrapper(wrapper: TextWrapper?): Boolean {
    this ?: return false
    // A null wrapper passes null text on.
    return setTextIfChanged(wrapper?.unwrap())
}

fun TextView?.setTextIfChanged(text: CharSequence?): Boolean {
    this ?: return false
    // This uses equals on the current CharSequence, so a plain String and styled text with the
    // same characters can differ.
    if (getText() == text) return false
    setText(text)
    return true
}

fun View?.setPaddingIfChanged(
    paddingLeft: Int? = null,
    paddingTop: Int? = null,
    paddingRight: Int? = null,
    paddingBottom: Int? = null,
): Boolean {
    this ?: return false
    // if all null, nothing to change
    if (paddingLeft == null && paddingTop == null && paddingRight == null && paddingBottom == null) {
        return false
    }
    // compare with current padding; only skips when all four values are given and equal
    if (
        paddingLeft == getPaddingLeft() &&
        paddingTop == getPaddingTop() &&
        paddingRight == getPaddingRight() &&
        paddingBottom == getPaddingBottom()
    ) {
        return false
    }

    // apply new padding for those values that are not null, keep current for nulls
    setPadding(
        paddingLeft ?: getPaddingLeft(),
        paddingTop ?: getPaddingTop(),
        paddingRight ?: getPaddingRight(),
        paddingBottom ?: getPaddingBottom()
    )

    // Returns true even when only some values are given and they already match. For example, top=4
    // on padding 4,4,4,4 returns true.
    return true
}

/**
 * Skipped when the view is already at the target. The duration is fixed at 250 ms.
 */
fun View?.animateRotation(targetRotation : Float){
    this ?: return
    if (this.rotation != targetRotation) {
        animate().setDuration(250L).rotation(targetRotation)
    }
}
fun View?.setSelectedIfChanged(isSelected : Boolean){
    this ?: return
    if (this.isSelected != isSelected) {
        this.isSelected = isSelected
    }
}

/**
 * A null view, or params that are not MarginLayoutParams, leave the margin unchanged.
 */
fun ViewGroup?.setTopMargin(marginPx: Int) {
    this ?: return
    // Get the layout params of the view. The margins should be set on the
    // layout params of the view itself.
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return

    // Check if the margin needs to be updated.
    if (layoutParams.topMargin != marginPx) {
        // Set the new top margin.
        layoutParams.topMargin = marginPx
        // Apply the new layout parameters to the view.
        // This will trigger a re-layout.
        this.layoutParams = layoutParams
    }
}
