/*
 * Renders a shared bet inside a card: init inflates widget_share_bet, looks up every child view
 * and wraps them in a WidgetShareBetBinding that callers can reach. Callers fill up to five event
 * rows with bindMultiEvents, which hands each row to bindEvent, clear the single-event block with
 * hideExpressBonus, and start an animated picture with loadGif. The Listener given to setListener
 * gets the GIF's raw bytes once Glide has the full GIF. It gets null when the GIF changes or
 * clears and when loading fails. Coefficient text takes its colour from the bet result through the
 * reflectionColor extension.
 */
package com.work.app.uiCore.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.olimp.app.R
import com.work.adminapi.model.GifModel
import com.work.api.model.BetResult
import com.work.api.model.Coefficient
import com.work.api.model.PlacedBet
import com.work.app.databinding.WidgetShareBetBinding
import com.work.app.model.sportUIModel
import com.work.app.model.uiValue
import com.work.app.util.resolveThemeAttribute
import com.work.app.util.setDrawableIfChanged
import com.work.app.util.setImageResourceOrClear
import com.work.app.util.setTextIfChanged
import com.work.app.util.setVisibilityIfChanged
import com.work.app.util.setVisibleOrGone
import java.math.BigDecimal
import java.nio.ByteBuffer

class ShareBetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Lazy because placeholder is declared further down and property initializers run in order;
     * built eagerly here, RequestOptions would get placeholder while it is still null. The first
     * use comes from loadGif, after construction has finished.
     */
    private val requestOptions : Lazy<RequestOptions> = lazy { RequestOptions().placeholder(placeholder)}
    /**
     * Reading this getter is what first builds the lazy options.
     */
    private val options : RequestOptions get() = requestOptions.value
    /**
     * One cross-fade instance is shared by the placeholder, preview and full-GIF requests.
     */
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()
    /**
     * Used both as Glide's placeholder and as the image loaded when loadGif gets null, so the old
     * GIF fades out to nothing.
     */
    private val placeholder = ColorDrawable(Color.TRANSPARENT)
    /**
     * The four result colours are read once at construction, so a theme change afterwards is not
     * picked up by this view.
     */
    private val neutralColor = resolveThemeAttribute(R.attr.grayC1, context)
    private val loseColor = context.getColor(R.color.accent_red)
    private val refundColor = context.getColor(R.color.accentBlue)
    private val winColor = context.getColor(R.color.accent_green)

    /**
     * The last GIF passed to loadGif. The next call compares against it with ==, which uses
     * GifModel's equals, and skips the load when they match.
     */
    private var gifModel: GifModel? = null

    /**
     * When null, every onGifReady callback is dropped.
     */
    private var listener: Listener? = null

    /**
     * Attached only to the full-size GIF request and not to the preview thumbnail, so callbacks
     * describe the full GIF.
     */
    private val gifRequestListener = object : RequestListener<GifDrawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Null tells the listener that no GIF data is available. Returning false lets Glide go
            // on with its normal failure handling on the target.
            listener?.onGifReady(null)
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // GifDrawable.getBuffer gives the GIF's data. Returning false still lets Glide put the
            // drawable into the image view.
            listener?.onGifReady(resource.buffer)
            return false
        }
    }

    /**
     * Assigned exactly once, at the end of init.
     */
    internal val binding: WidgetShareBetBinding

    /**
     * Exposes the data_content layout from the binding.
     */
    val dataContent: View
        get() = binding.dataContent

    init {
        // Attaches the layout to this card; the lookups below depend on it being inflated first.
        View.inflate(context, R.layout.widget_share_bet, this)
        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val amountLabelTextView: AppCompatTextView = requireChildView(R.id.amount_label_text_view)
        val amountValueTextView: AppCompatTextView = requireChildView(R.id.amount_value_text_view)
        val betResultView: View = requireChildView(R.id.bet_result_view)
        val coefficientTextView: AppCompatTextView = requireChildView(R.id.coefficient_text_view)
        // Barriers and container layouts are looked up only to check that they exist; the result
        // is thrown away because the binding doesn't take them.
        requireChildView<Barrier>(R.id.coefficients_barrier)
        requireChildView<ConstraintLayout>(R.id.common_content)
        val dataContentLayout: ConstraintLayout = requireChildView(R.id.data_content)
        val eventNameTextView: AppCompatTextView = requireChildView(R.id.event_name_text_view)
        requireChildView<AppCompatImageView>(R.id.express_bonus_card_image_view)
        requireChildView<AppCompatTextView>(R.id.express_bonus_card_label_text_view)
        val expressBonusCardValueTextView: AppCompatTextView = requireChildView(R.id.express_bonus_card_value_text_view)
        val expressBonusCardView: CardView = requireChildView(R.id.express_bonus_card_view)
        requireChildView<ConstraintLayout>(R.id.express_bonus_card_view_content)
        val gifImageView: AppCompatImageView = requireChildView(R.id.gif_image_view)
        val multi1CoefficientTextView: AppCompatTextView = requireChildView(R.id.multi_1_coefficient_text_view)
        val multi1MatchNameTextView: AppCompatTextView = requireChildView(R.id.multi_1_match_name_text_view)
        val multi1SportImageView: AppCompatImageView = requireChildView(R.id.multi_1_sport_image_view)
        val multi2CoefficientTextView: AppCompatTextView = requireChildView(R.id.multi_2_coefficient_text_view)
        val multi2MatchNameTextView: AppCompatTextView = requireChildView(R.id.multi_2_match_name_text_view)
        val multi2SportImageView: AppCompatImageView = requireChildView(R.id.multi_2_sport_image_view)
        val multi3CoefficientTextView: AppCompatTextView = requireChildView(R.id.multi_3_coefficient_text_view)
        val multi3MatchNameTextView: AppCompatTextView = requireChildView(R.id.multi_3_match_name_text_view)
        val multi3SportImageView: AppCompatImageView = requireChildView(R.id.multi_3_sport_image_view)
        val multi4CoefficientTextView: AppCompatTextView = requireChildView(R.id.multi_4_coefficient_text_view)
        val multi4MatchNameTextView: AppCompatTextView = requireChildView(R.id.multi_4_match_name_text_view)
        val multi4SportImageView: AppCompatImageView = requireChildView(R.id.multi_4_sport_image_view)
        val multi5CoefficientTextView: AppCompatTextView = requireChildView(R.id.multi_5_coefficient_text_view)
        val multi5MatchNameTextView: AppCompatTextView = requireChildView(R.id.multi_5_match_name_text_view)
        val multi5SportImageView: AppCompatImageView = requireChildView(R.id.multi_5_sport_image_view)
        val ordinarChampNameTextView: AppCompatTextView = requireChildView(R.id.ordinar_champ_name_text_view)
        val ordinarDateTextView: AppCompatTextView = requireChildView(R.id.ordinar_date_text_view)
        val ordinarMatchNameTextView: AppCompatTextView = requireChildView(R.id.ordinar_match_name_text_view)
        val ordinarSportImageView: AppCompatImageView = requireChildView(R.id.ordinar_sport_image_view)
        requireChildView<Barrier>(R.id.to_pay_barrier)
        val toPayLabelTextView: AppCompatTextView = requireChildView(R.id.to_pay_label_text_view)
        val toPayValueTextView: AppCompatTextView = requireChildView(R.id.to_pay_value_text_view)
        requireChildView<Barrier>(R.id.top_content_barrier)
        val watermarkImageView: AppCompatImageView = requireChildView(R.id.watermark_image_view)

        // Every argument is positional and must follow WidgetShareBetBinding's parameter order.
        // Swapping two views of the same type still compiles but binds the wrong view.
        binding = WidgetShareBetBinding(
            this,
            amountLabelTextView,
            amountValueTextView,
            betResultView,
            coefficientTextView,
            dataContentLayout,
            eventNameTextView,
            expressBonusCardValueTextView,
            expressBonusCardView,
            gifImageView,
            multi1CoefficientTextView,
            multi1MatchNameTextView,
            multi1SportImageView,
            multi2CoefficientTextView,
            multi2MatchNameTextView,
            multi2SportImageView,
            multi3CoefficientTextView,
            multi3MatchNameTextView,
            multi3SportImageView,
            multi4CoefficientTextView,
            multi4MatchNameTextView,
            multi4SportImageView,
            multi5CoefficientTextView,
            multi5MatchNameTextView,
            multi5SportImageView,
            ordinarChampNameTextView,
            ordinarDateTextView,
            ordinarMatchNameTextView,
            ordinarSportImageView,
            toPayLabelTextView,
            toPayValueTextView,
            watermarkImageView,
        )
    }

    /**
     * Replaces any earlier listener. A non-null parameter means this method can't clear it.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * For a null event, clears and hides the icon, label and value and makes the value text
     * transparent. Otherwise it fills all three, and their visibility follows whether the built
     * label is blank.
     */
    fun bindEvent(event: PlacedBet.Event?, icon: ImageView, label: TextView, value: TextView) {
        if (event == null) {
            icon.setDrawableIfChanged(null)
            icon.setVisibilityIfChanged(GONE)
            label.setTextIfChanged(null)
            label.setVisibilityIfChanged(GONE)
            value.setTextIfChanged(null)
            value.setVisibilityIfChanged(GONE)
            if (value.currentTextColor != Color.TRANSPARENT) {
                value.setTextColor(Color.TRANSPARENT)
            }
        } else {
            val labelText = if (event.match.name.isBlank()) SpannableString.valueOf(event.name) else SpannableString.valueOf("${event.match.name}\u00A0${event.name}")
            labelText.setSpan(
                ForegroundColorSpan(resolveThemeAttribute(R.attr.grayC3, context)),
                if (event.match.name.isBlank()) 0 else event.match.name.length,
                labelText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val iconRew = sportUIModel(event.match.sport.id).iconResId
            icon.setImageResourceOrClear(iconRew)
            // The icon and the coefficient are hidden only when the label is blank, which needs a
            // blank match name and a blank event name.
            icon.setVisibleOrGone(!labelText.isBlank())
            label.setTextIfChanged(labelText)
            label.setVisibleOrGone(!labelText.isBlank())
            // formatCoefficient gives null for coefficients of 1 or less, so the value text is
            // cleared but its view stays visible when the label isn't blank.
            value.setTextIfChanged(event.coefficient.formatCoefficient())
            value.setVisibleOrGone(!labelText.isBlank())
            // setTextColor is called only when the current text colour differs from the result
            // colour.
            val betResultColor = event.betResult.reflectionColor
            if (value.currentTextColor != betResultColor) {
                value.setTextColor(betResultColor)
            }
        }
    }

    /**
     * The first five events go to the five fixed rows in order, and events after index 4 are
     * ignored. With three events, rows 4 and 5 get null and are hidden.
     */
    fun bindMultiEvents(events: List<PlacedBet.Event>) = with(binding) {
        bindEvent(events.getOrNull(0), multi1SportImageView, multi1MatchNameTextView, multi1CoefficientTextView)
        bindEvent(events.getOrNull(1), multi2SportImageView, multi2MatchNameTextView, multi2CoefficientTextView)
        bindEvent(events.getOrNull(2), multi3SportImageView, multi3MatchNameTextView, multi3CoefficientTextView)
        bindEvent(events.getOrNull(3), multi4SportImageView, multi4MatchNameTextView, multi4CoefficientTextView)
        bindEvent(events.getOrNull(4), multi5SportImageView, multi5MatchNameTextView, multi5CoefficientTextView)
    }

    /**
     * Clears and hides the four single-event views (sport icon, date, championship name, match
     * name). The express bonus card views are left as they are.
     */
    fun hideExpressBonus() = with(binding) {
        ordinarSportImageView.setDrawableIfChanged(null)
        ordinarSportImageView.setVisibilityIfChanged(GONE)
        ordinarDateTextView.setTextIfChanged(null)
        ordinarDateTextView.setVisibilityIfChanged(GONE)
        ordinarChampNameTextView.setTextIfChanged(null)
        ordinarChampNameTextView.setVisibilityIfChanged(GONE)
        ordinarMatchNameTextView.setTextIfChanged(null)
        ordinarMatchNameTextView.setVisibilityIfChanged(GONE)
    }

    /**
     * Returns false and does nothing when gif equals the stored model. Since the stored model
     * starts as null, a first call with null loads nothing. Otherwise it stores the model, clears
     * the image view, tells the listener null and starts a new request, then returns true.
     */
    fun loadGif(gif : GifModel? ) : Boolean {
        if (gif == this.gifModel) return false
        this.gifModel = gif
        val gifImageView = binding.gifImageView
        val requestManager = Glide.with(gifImageView)
        // Clearing cancels any request still in flight, so the listener of a GIF that was replaced
        // doesn't fire later with old data.
        requestManager.clear(gifImageView)
        // Tells the listener right away that the earlier GIF's bytes no longer apply; the new
        // request reports again when it succeeds or fails.
        this.listener?.onGifReady(null)
        val glide  = if (gif == null) {
            requestManager.`as`(Drawable::class.java)
                .load(placeholder)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(transitionOptions)
        } else {
            // The preview GIF is shown as a thumbnail until the full GIF arrives. Only the preview
            // is centre-cropped; both use the transparent placeholder.
            val previewGlide = requestManager.asGif()
                .load(gif.previewGifUrl)
                .centerCrop()
                .apply(options)
                .transition(transitionOptions)

            requestManager.asGif()
                .load(gif.url)
                .thumbnail(previewGlide)
                .apply(options)
                .transition(transitionOptions)
                .listener(gifRequestListener)
        }
        // Starts the chosen request; the result callbacks reach the listener later through
        // gifRequestListener.
        glide.into(gifImageView)
        return true
    }

    /**
     * A null gifData means no GIF data is available: the GIF was cleared, changed or failed to
     * load.
     */
    interface Listener {
        fun onGifReady(gifData: ByteBuffer?)
    }

    companion object {
        /**
         * The value is compared with BigDecimal's compareTo, so scale doesn't matter: 1.0 and 1.00
         * both give null, while 1.85 gives uiValue.
         */
        internal fun Coefficient.formatCoefficient() : String? {
            val textRes: String? = if (this.value <= BigDecimal.ONE) null else this.uiValue
            return textRes
        }
    }

    /**
     * A when with no else branch must cover every BetResult, so a new result fails to compile
     * until it is given a colour here. It is a member extension because it reads this view's
     * colour fields.
     */
    private val BetResult.reflectionColor: Int
        get() = when (this) {
            BetResult.NOT_CALCULATED, BetResult.UNKNOWN -> neutralColor
            BetResult.WON, BetResult.WON_WITH_REFUND -> winColor
            BetResult.LOSE, BetResult.LOSE_WITH_REFUND -> loseColor
            BetResult.REFUND, BetResult.SOLD -> refundColor
        }
}
