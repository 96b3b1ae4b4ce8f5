/*
 * Builds a button-like FrameLayout from a layout holding a background view, a text view, a
 * progress bar and a left icon. XML attributes are read once in the constructor, and every visible
 * state then goes through applyModel. The constructor resolves defaults for colors, sizes and
 * tints, sizes the icon and calls applyModel without animation; later callers pass a
 * LoadingButtonModel and may ask for animation. applyModel counts how many properties actually
 * changed, and that count decides whether alpha and progress transitions animate. Clicks are
 * routed to the background view rather than to the frame itself.
 */
package com.work.app.uiCore.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.olimp.app.R
import com.work.app.R.styleable
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.util.addIfTrue
import com.work.app.util.animateAlpha
import com.work.app.util.setClickableIfChanged
import com.work.app.util.setDrawableIfChanged
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setPaddingIfChanged
import com.work.app.util.setTextWrapper
import com.work.app.util.setVisibleOrGone

class LoadingButton : FrameLayout {
   /**
    * Text color used when a model carries no text color id; it is baseBlack unless the XML
    * attribute supplies one.
    */
   val defaultTextColorResId: Int
   /**
    * Stays null when the attribute is absent (read as -1); a model without its own tint then makes
    * applyModel clear the background tint.
    */
   val backgroundTintResId: Int?
   val iconSize: Int
   /**
    * Added to iconSize to form the text's left padding whenever the left icon shows.
    */
   val iconSpacing: Int
   /**
    * Follows the same -1 to null rule as backgroundTintResId, applied to the progress bar's
    * indeterminate tint.
    */
   val progressBarTintResId: Int?
   val textView: TextView
   val progressBar: ProgressBar
   val backgroundView: View
   val leftIconView: ImageView

   constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
      inflate(context, R.layout.widget_loading_button, this)
      var backgroundDrawableResId: Int = R.drawable.background_button_yellow
      var leftIconDrawable: Drawable? = null
      val text: String?
      val iconColor: Int
      val enabled: Boolean
      val isLoading: Boolean
      val viewClickable: Boolean
      val leftIconIsVisible: Boolean
      if (attrs != null) {
         // Attributes are read by index from styleable.secondAttrs. Here -1 is the not-set marker
         // for ids and dimensions and is turned into null or a resource default below; e.g. a
         // missing icon size reads as -1 and then becomes iconSizeNormal.
         val a: TypedArray = context.obtainStyledAttributes(attrs, styleable.secondAttrs)
         text = a.getString(10)
         this.defaultTextColorResId = a.getResourceId(11, R.color.baseBlack)
         backgroundDrawableResId = a.getResourceId(0, R.drawable.background_button_yellow)
         isLoading = a.getBoolean(3, false)
         enabled = a.getBoolean(2, true)
         viewClickable = a.getBoolean(12, true)
         val tmpBackgroundTintResId: Int = a.getResourceId(1, -1)
         this.backgroundTintResId = if (tmpBackgroundTintResId == -1) null else tmpBackgroundTintResId
         val tmpLeftIconResId: Int = a.getResourceId(6, -1)
         leftIconDrawable = if (tmpLeftIconResId == -1) null else context.getDrawable(tmpLeftIconResId)
         iconColor = a.getColor(7, context.getColor(R.color.baseBlack))
         val tmpIconSize: Int = a.getDimensionPixelSize(5, -1)
         this.iconSize = if (tmpIconSize == -1) this.resources.getDimensionPixelSize(R.dimen.iconSizeNormal) else tmpIconSize
         val tmpIconSpacing: Int = a.getDimensionPixelSize(4, -1)
         this.iconSpacing = if (tmpIconSpacing == -1) this.resources.getDimensionPixelSize(R.dimen.thinSpace) else tmpIconSpacing
         leftIconIsVisible = a.getBoolean(8, false)
         val tmpProgressBarTintResId: Int = a.getResourceId(9, -1)
         this.progressBarTintResId = if (tmpProgressBarTintResId != -1) tmpProgressBarTintResId else null
         a.recycle()
      } else {
         this.defaultTextColorResId = R.color.baseBlack
         this.backgroundTintResId = null
         this.progressBarTintResId = null
         this.iconSize = this.resources.getDimensionPixelSize(R.dimen.iconSizeNormal)
         this.iconSpacing = this.resources.getDimensionPixelSize(R.dimen.thinSpace)
         iconColor = context.getColor(R.color.baseBlack)
         enabled = true
         viewClickable = true
         text = null
         isLoading = false
         leftIconIsVisible = false
      }

      // requireViewById throws if the inflated layout lacks any of these ids, so the layout file
      // and these ids must stay in sync.
      textView = requireViewById<TextView>(R.id.text_view)
      progressBar = requireViewById<ProgressBar>(R.id.progress_bar)
      backgroundView = requireViewById<View>(R.id.background_view)
      leftIconView = requireViewById<ImageView>(R.id.left_icon_image_view)

      // The applied drawable id is stored as a tag so that setBackgroundResource runs only when
      // the id differs from the last one recorded. An unset tag never equals the id, so the first
      // pass applies it.
      if (backgroundView.getTag(R.id.current_background_res_id) != backgroundDrawableResId) {
         backgroundView.setTag(R.id.current_background_res_id, backgroundDrawableResId)
         backgroundView.setBackgroundResource(backgroundDrawableResId)
      }

      // Square the left icon to the configured icon size
      val layoutParams: ViewGroup.LayoutParams? = leftIconView.layoutParams
      if (layoutParams != null) {
         var widthChanged: Boolean = false
         if (layoutParams.width != this.iconSize) {
            layoutParams.width = this.iconSize
            widthChanged = true
         }

         var heightChanged: Boolean = false
         if (layoutParams.height != this.iconSize) {
            layoutParams.height = this.iconSize
            heightChanged = true
         }

         // Writing layoutParams back requests a new layout, so it happens only when a dimension
         // actually changed.
         if (widthChanged || heightChanged) {
            leftIconView.layoutParams = layoutParams
         }
      }

      // The icon is tinted once here with iconColor; applyModel never changes this filter.
      leftIconView.setColorFilter(iconColor)
      leftIconView.setDrawableIfChanged(leftIconDrawable)
      // The first state is applied without animation, with the view's own resolved color ids as
      // the model's colors.
      this.applyModel(
         LoadingButtonModel(enabled, isLoading, text.toTextWrapper(), viewClickable, leftIconIsVisible, defaultTextColorResId, backgroundTintResId, progressBarTintResId),
         false
      )
   }

   /**
    * Clicks go to backgroundView, which applyModel disables while the model is disabled or
    * loading, and a disabled view delivers no clicks.
    */
   override fun setOnClickListener(l: View.OnClickListener?) {
      this.backgroundView.setOnClickListener(l)
   }

   /**
    * Pushes a model onto the child views and returns true when at least one tracked property
    * changed. Each helper's Boolean result is folded into changes, and that count also decides
    * whether the alpha and progress transitions animate.
    */
   fun applyModel(model: LoadingButtonModel, animated: Boolean): Boolean {
      val isLoading: Boolean = model.isLoading
      // Loading overrides enabled: enabled=true with isLoading=true gives false, so the frame, the
      // text and the background all turn disabled.
      val enabledState: Boolean = model.enabled && !isLoading
      var changes: Int = 0.addIfTrue(this.setEnabledIfChanged(enabledState))
      changes = changes.addIfTrue(this.textView.setEnabledIfChanged(enabledState))
      changes = changes.addIfTrue(this.backgroundView.setEnabledIfChanged(enabledState))
      // Clickable needs all three conditions; e.g. enabled=true with viewClickable=false stays
      // unclickable but is drawn enabled.
      val clickable: Boolean = model.viewClickable && model.enabled && !isLoading
      changes = changes.addIfTrue(this.setClickableIfChanged(clickable))
      changes = changes.addIfTrue(this.backgroundView.setClickableIfChanged(clickable))
      changes = changes.addIfTrue(this.textView.setTextWrapper(model.textWrapper))

      // The fallback defaultTextColorResId is never null, so a list is always produced;
      // setTextColor runs only when that list is not equal to the current colors.
      val textColorList: ColorStateList? = LoadingButtonModel.resolveColorStateList(this.context, model.textColorAnyResId, this.defaultTextColorResId, R.color.baseBlack)
      val textColorChanged: Boolean
      if (textColorList == null || this.textView.textColors == textColorList) {
         textColorChanged = false
      } else {
         this.textView.setTextColor(textColorList)
         textColorChanged = true
      }

      changes = changes.addIfTrue(textColorChanged)

      // There are three cases: no id at all clears the tint, an equal list counts as no change,
      // and otherwise the tint is set at once or, when animated over an existing tint, faded.
      val backgroundTint: ColorStateList? = LoadingButtonModel.resolveColorStateList(this.context, model.backgroundTintAnyResId, this.backgroundTintResId, R.color.baseYellow)
      val backgroundTintChanged: Boolean
      if (backgroundTint == null) {
         if (this.backgroundView.backgroundTintList == null) {
            backgroundTintChanged = false
         } else {
            this.backgroundView.backgroundTintList = null
            backgroundTintChanged = true
         }
      } else if (this.backgroundView.backgroundTintList == backgroundTint) {
         backgroundTintChanged = false
      } else {
         if (!animated) {
            this.backgroundView.backgroundTintList = backgroundTint
         } else if (this.backgroundView.backgroundTintList == null) {
            this.backgroundView.backgroundTintList = backgroundTint
         } else {
            // A negative state attribute means not in that state, so the target color is the one
            // the tint list gives for the background's current enabled state.
            val state: Int = if (this.backgroundView.isEnabled) android.R.attr.state_enabled else -android.R.attr.state_enabled
            val backgroundTintColor: Int = backgroundTint.getColorForState(intArrayOf(state), this.context.getColor(R.color.baseBlack))
            val currentTint: ColorStateList? = this.backgroundView.backgroundTintList
            // ofInt with ArgbEvaluator interpolates between the two colors over 250 ms. Each frame
            // sets a single-color list, so when the animation ends the background has one color
            // for all states.
            val animator: ValueAnimator = ValueAnimator.ofInt(
               currentTint?.getColorForState(intArrayOf(state), backgroundTintColor) ?: backgroundTintColor,
               backgroundTintColor
            )
            animator.duration = 250L
            animator.setEvaluator(ArgbEvaluator())
            animator.interpolator = DecelerateInterpolator(2.0F)
            animator.addUpdateListener { animation ->
               this.backgroundView.backgroundTintList = ColorStateList.valueOf(animation.animatedValue as Int)
            }
            animator.start()
         }

         backgroundTintChanged = true
      }

      changes = changes.addIfTrue(backgroundTintChanged)

      // Same three cases as the background tint, judged against the progress bar's own tint list
      // and enabled state.
      val progressBarTint: ColorStateList? = LoadingButtonModel.resolveColorStateList(this.context, model.progressBarColorAnyResId, this.progressBarTintResId, R.color.baseYellow)
      val progressBarTintChanged: Boolean
      if (progressBarTint == null) {
         if (this.progressBar.indeterminateTintList == null) {
            progressBarTintChanged = false
         } else {
            this.progressBar.indeterminateTintList = null
            progressBarTintChanged = true
         }
      } else if (this.progressBar.indeterminateTintList == progressBarTint) {
         progressBarTintChanged = false
      } else {
         if (!animated) {
            this.progressBar.indeterminateTintList = progressBarTint
         } else if (this.progressBar.indeterminateTintList == null) {
            this.progressBar.indeterminateTintList = progressBarTint
         } else {
            val state: Int = if (this.progressBar.isEnabled) android.R.attr.state_enabled else -android.R.attr.state_enabled
            val progressBarTintColor: Int = progressBarTint.getColorForState(intArrayOf(state), this.context.getColor(R.color.baseBlack))
            val currentTint: ColorStateList? = this.progressBar.indeterminateTintList
            val animator: ValueAnimator = ValueAnimator.ofInt(
               currentTint?.getColorForState(intArrayOf(state), progressBarTintColor) ?: progressBarTintColor,
               progressBarTintColor
            )
            animator.duration = 250L
            animator.setEvaluator(ArgbEvaluator())
            animator.interpolator = DecelerateInterpolator(2.0F)
            animator.addUpdateListener { animation ->
               this.progressBar.indeterminateTintList = ColorStateList.valueOf(animation.animatedValue as Int)
            }
            animator.start()
         }

         progressBarTintChanged = true
      }

      changes = changes.addIfTrue(progressBarTintChanged)

      val leftIconIsVisible: Boolean = model.leftIconIsVisible
      val textPaddingEnd: Int
      // The icon's size and spacing become the text's left padding; e.g. a 24 px icon with 4 px
      // spacing gives 28. When the icon is hidden the padding is 0.
      if (leftIconIsVisible) {
         textPaddingEnd = this.iconSize + this.iconSpacing
      } else {
         textPaddingEnd = 0
      }

      val leftIconVisibilityChanged: Boolean = this.leftIconView.setVisibleOrGone(leftIconIsVisible)
      val textPaddingChanged: Boolean = this.textView.setPaddingIfChanged(paddingLeft = textPaddingEnd)
      // Icon visibility and padding count together as a single change.
      changes = changes.addIfTrue(leftIconVisibilityChanged || textPaddingChanged)
      // Transitions animate only when the caller asks for it and something changed; otherwise
      // every alpha and scale is set directly.
      val animateContentChange: Boolean = animated && changes > 0

      // Text and icon drop to alpha 0 while loading and return to 1 otherwise.
      updateViewAlpha(this.textView, !isLoading, animateContentChange, 0.0F)
      updateViewAlpha(this.leftIconView, !isLoading, animateContentChange, 0.0F)

      val progressAlpha: Float = if (isLoading) 1.0F else 0.0F
      val progressScale: Float = if (isLoading) 1.0F else 0.0F
      if (!animateContentChange) {
         if (this.progressBar.alpha != progressAlpha) {
            this.progressBar.alpha = progressAlpha
         }

         if (this.progressBar.scaleX != progressScale || this.progressBar.scaleY != progressScale) {
            this.progressBar.scaleX = progressScale
            this.progressBar.scaleY = progressScale
         }
      } else if (this.progressBar.alpha != progressAlpha || this.progressBar.scaleX != progressScale || this.progressBar.scaleY != progressScale) {
         // The animated path starts a 250 ms property animation only when alpha or scale is off
         // target.
         this.progressBar.animate().alpha(progressAlpha).scaleX(progressScale).scaleY(progressScale).setDuration(250L).start()
      }

      // The background dims to 0.42 alpha whenever the button is disabled or loading; e.g.
      // enabled=true with isLoading=true gives 0.42.
      updateViewAlpha(this.backgroundView, model.enabled && !isLoading, animateContentChange, 0.42F)
      return changes > 0
   }

   companion object {
      // Shows the view fully when visible, otherwise fades it to hiddenAlpha
      @JvmStatic
      fun updateViewAlpha(view: View?, visible: Boolean, animated: Boolean, hiddenAlpha: Float) {
         val targetAlpha: Float = if (visible) 1.0F else hiddenAlpha
         // The immediate path writes alpha only when it differs, while the animated path hands
         // every target to animateAlpha.
         if (!animated) {
            if (view != null && view.alpha != targetAlpha) {
               view.alpha = targetAlpha
            }
         } else {
            view.animateAlpha(targetAlpha)
         }
      }
   }
}
