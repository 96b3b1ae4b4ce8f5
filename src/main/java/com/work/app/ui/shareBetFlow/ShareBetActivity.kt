/*
 * Shows a shareable card for one placed bet and a bottom sheet of GIFs, grouped under win, fail
 * and wait tabs, that the user picks from to decorate the card. setupView fills the fixed parts of
 * the card from the bet once. observeViewModels then collects viewState and contentItems from
 * ShareBetViewModel while the activity is at least STARTED, and redraws the share button, tabs,
 * GIF size and amount rows. Taps do not change views directly: they write the view model's
 * emotion, per-emotion GIF model, shareEnabled and imageBuffer values, and the change comes back
 * through viewState. The view model is built from the intent extras. A Compose dialog host is
 * registered in setupView and unregistered in onDestroy.
 */
package com.work.app.ui.shareBetFlow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.compat.SystemAccessors
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.olimp.app.R
import com.work.adminapi.model.GifEmotion
import com.work.adminapi.model.GifModel
import com.work.api.model.PlacedBet
import com.work.app.databinding.ActivityShareBetBinding
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.Action
import com.work.app.model.CustomLinkify
import com.work.app.model.Screen
import com.work.app.model.applyView
import com.work.app.model.sportUIModel
import com.work.app.model.toPlacedBetUIBundle
import com.work.app.ui.shareBetFlow.event.GifEvents
import com.work.app.ui.shareBetFlow.item.GifItem
import com.work.app.ui.shareBetFlow.item.GifLoadItem
import com.work.app.ui.shareBetFlow.item.NoGifItem
import com.work.app.uiCore.BaseBindingActivity
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCore.listCore.FlexibleAdapter
import com.work.app.uiCore.listCore.SmoothScrollDirection
import com.work.app.uiCore.listCore.WrappedGridLayoutManager
import com.work.app.uiCore.widget.ShareBetView
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.dispatchWithActivity
import com.work.app.uiCoreCompose.routing.composeDialog.showDialogs
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.uiCoreCompose.theme.theme.MonoColoredThemeCompose
import com.work.app.util.addIfTrue
import com.work.app.util.animateFade
import com.work.app.util.applyConstraintTransition
import com.work.app.util.createDateFormat
import com.work.app.util.disableOverScroll
import com.work.app.util.formatDate
import com.work.app.util.getDisplaySize
import com.work.app.util.setClickableIfChanged
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setImageResourceOrClear
import com.work.app.util.setSelectedIfChanged
import com.work.app.util.setTextIfChanged
import com.work.app.util.setTextResourceOrClear
import com.work.app.util.setVisibilityIfChanged
import com.work.app.util.setVisibleOrGone
import java.nio.ByteBuffer
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Acts as the listener for the card widget, the GIF grid items and error-view actions, so all
 * three call back into the handlers below.
 */
class ShareBetActivity : BaseBindingActivity<ActivityShareBetBinding>(), ShareBetView.Listener, GifEvents, ActionListener {

    companion object {
        /**
         * Name of the boolean extra behind withBetAmount; the same constant must be used when the
         * extra is written.
         */
        private const val WITH_BET_AMOUNT_KEY = "WITH_BET_AMOUNT_KEY"
    }

    /**
     * The bet and the screen that ShareBetNavCmd puts: the cast throws when the Intent holds no bet.
     */
    private val placedBet: PlacedBet by lazy { SystemAccessors.getShareBetPlacedBet(intent) as PlacedBet }
    private val fromScreen: Screen by lazy { SystemAccessors.getShareBetFromScreen(intent) as Screen }
    /**
     * getBoolean yields false when the key is absent, so the non-null assertion only throws when
     * the intent carries no extras bundle at all.
     */
    private val withBetAmount: Boolean by lazy { intent?.extras?.getBoolean(WITH_BET_AMOUNT_KEY)!! }
    override fun getThemeResId(isDarkTheme: Boolean): Int {
        return if (isDarkTheme) R.style.ShareHistoryTheme_Dark else R.style.ShareHistoryTheme_Light
    }

    /**
     * One host per activity: setupView registers it with the bridge and hands it to showDialogs,
     * and onDestroy unregisters it.
     */
    private val composeDialogsRoutingHost: ComposeDialogsRoutingHost by lazy { ComposeDialogsRoutingHostImpl("secondary") }
    /**
     * Kept nullable so onDestroy can drop it; onGifSelected uses a safe call, so it does nothing
     * once the field is cleared.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<CardView>? = null

    /**
     * The first access reads the intent extras, since the view model is created with placedBet and
     * fromScreen.
     */
    private val viewModel: ShareBetViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel(parameters = { parametersOf(placedBet, fromScreen) })
    }

    override fun observeViewModels() {
        super.observeViewModels()

        // Both collectors restart on each return to STARTED and stop below it, so no views are
        // touched while the screen is stopped.
        val viewState = viewModel.viewState
        lifecycle.coroutineScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewState.collect { state ->
                    val shareBetBinding = binding
                    // The binding can be null, for example after the views are released, and then
                    // the emission is skipped.
                    if (shareBetBinding != null) {
                        // Анимируем изменения только спустя 300 мс после старта экрана
                        val isAnimate = System.currentTimeMillis() - startTimeMillis > 300L
                        with(shareBetBinding) {
                            // While loading, the button is disabled and not clickable, and its
                            // text and icon fade out in favour of the progress bar; otherwise the
                            // reverse.
                            if (state.isLoading) {
                                shareButton.setEnabledIfChanged(false)
                                shareButton.setClickableIfChanged(false)
                                shareButtonTextView.animateFade(false, isAnimate)
                                shareButtonImageView.animateFade(false, isAnimate)
                                shareButtonProgressBar.animateFade(true, isAnimate)
                            } else {
                                shareButton.setEnabledIfChanged(true)
                                shareButton.setClickableIfChanged(true)
                                shareButtonTextView.animateFade(true, isAnimate)
                                shareButtonImageView.animateFade(true, isAnimate)
                                shareButtonProgressBar.animateFade(false, isAnimate)
                            }

                            // Exactly one tab is selected, the one matching the current emotion.
                            tabWinImageView.setSelectedIfChanged(state.gifEmotion == GifEmotion.WIN)
                            tabFailImageView.setSelectedIfChanged(state.gifEmotion == GifEmotion.FAIL)
                            tabWaitImageView.setSelectedIfChanged(state.gifEmotion == GifEmotion.WAIT)
                            // CompoundButton only notifies its listener when the checked value
                            // really changes, so a new state value here re-runs the listener set
                            // in setupView, which moves the bottom sheet and writes shareEnabled.
                            withBetAmountSwitchCompat.isChecked = state.withBetAmount

                            val widgetBinding = shareBetView.binding
                            val gifContainer = widgetBinding.gifImageView
                            val width = gifContainer.width
                            val gifModel = state.gifModel
                            // Высота гифки по ширине контейнера и соотношению сторон
                            val gifHeight = if (gifModel == null) 0 else (width * gifModel.aspectRatio).roundToInt()
                            val layoutParams = gifContainer.layoutParams
                            // Writing layoutParams back only when the height differs avoids asking
                            // for a new layout on every emission.
                            val isHeightChanged = if (layoutParams == null || layoutParams.height == gifHeight) {
                                false
                            } else {
                                layoutParams.height = gifHeight
                                gifContainer.layoutParams = layoutParams
                                true
                            }

                            // Counts how many parts of the card changed. The GIF size and
                            // visibility pair counts as one change, the GIF load as one, and the
                            // four amount rows together as one, since each inner tally is only
                            // compared with zero.
                            val changes = 0
                                .addIfTrue(
                                    0.addIfTrue(isHeightChanged)
                                        .addIfTrue(widgetBinding.gifImageView.setVisibleOrGone(gifModel != null)) > 0
                                )
                                .addIfTrue(shareBetView.loadGif(gifModel))
                                .addIfTrue(
                                    0.addIfTrue(widgetBinding.amountValueTextView.setVisibleOrGone(state.withBetAmount))
                                        .addIfTrue(widgetBinding.amountLabelTextView.setVisibleOrGone(state.withBetAmount))
                                        .addIfTrue(widgetBinding.toPayValueTextView.setVisibleOrGone(state.withBetAmount))
                                        .addIfTrue(widgetBinding.toPayLabelTextView.setVisibleOrGone(state.withBetAmount)) > 0
                                )
                            // The constraint transition runs only after the start-up delay and
                            // only when something changed, so the first frame and repeated
                            // identical states do not animate.
                            if (isAnimate && changes > 0) {
                                shareBetViewWrapper.applyConstraintTransition()
                            }
                        }
                    }
                }
            }
        }

        val contentItems = viewModel.contentItems
        lifecycle.coroutineScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                contentItems.collect { items ->
                    adapter.submitList(items, null)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityShareBetBinding {
        return ActivityShareBetBinding.inflate(inflater)
    }

    private val adapter = FlexibleAdapter(this)

    override fun setupView(binding: ActivityShareBetBinding, savedInstanceState: Bundle?) {
        with(binding) {
            // Высота нижней панели — 85% высоты экрана
            val layoutParams = bottomCardView.layoutParams
            if (layoutParams != null) {
                // For example, a display 2000 px tall gives a sheet height of 1700.
                layoutParams.height = (this@ShareBetActivity.getDisplaySize().y * 0.85).roundToInt()
                bottomCardView.layoutParams = layoutParams
            }
            // Регистрация хоста для показа диалогов
            ComposeDialogRoutingBridge.registerHost(composeDialogsRoutingHost)
            // The composition is disposed when the lifecycle of the view tree is destroyed, not
            // when the view is detached.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                MonoColoredThemeCompose(null) {
                    val linkify = koinInject<CustomLinkify>()
                    val deepLinkAnalyzer = koinInject<DeepLinkAnalyzer>()
                    // Renders whatever dialogs are routed to composeDialogsRoutingHost, taking the
                    // linkify and deep-link helpers from Koin.
                    showDialogs(
                        this@ShareBetActivity,
                        linkify,
                        deepLinkAnalyzer,
                        composeDialogsRoutingHost
                    )
                }
            }
            // The same behavior instance is used by the switch listener, the layout listener and,
            // through the field, by onGifSelected.
            val behavior = BottomSheetBehavior.from(bottomCardView)
            bottomSheetBehavior = behavior
            closeButton.setDebouncedClickListener {
                finish()
            }
            shareButton.setDebouncedClickListener {
                // The wrapper view that holds the rendered card is passed along with the activity.
                viewModel.shareBet(this@ShareBetActivity, shareBetViewWrapper)
            }

            centerContent.disableOverScroll()

            withBetAmountTextView.setDebouncedClickListener {
                // Tapping the label toggles the switch, which runs the listener below exactly as a
                // direct tap would.
                withBetAmountSwitchCompat.toggle()
            }

            withBetAmountSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // BottomSheetBehavior.STATE_EXPANDED when checked and STATE_COLLAPSED when
                    // unchecked.
                    behavior.state = 3
                } else {
                    behavior.state = 4
                }
                // shareEnabled mirrors the switch, whether the change came from the user or from a
                // new viewState.
                viewModel.shareEnabled.value = isChecked
            }

            // The user is only used to build uiBundle below.
            val user = userRepository.getUser()
            val bet = placedBet
            val withAmount = withBetAmount
            val widgetBinding = shareBetView.binding
            // Each bet kind fills its own parts of the card, and every branch calls
            // bindMultiEvents so no rows from another layout remain.
            when (bet) {
                is PlacedBet.Ordinar -> {
                    widgetBinding.expressBonusCardView.setVisibilityIfChanged(View.GONE)
                    val iconResId = sportUIModel(bet.event.match.sport.id).iconResId
                    widgetBinding.ordinarSportImageView.setImageResourceOrClear(iconResId)
                    // The sport icon's visibility follows the championship name, not the sport, so
                    // the icon and the championship line show or hide together.
                    widgetBinding.ordinarSportImageView.setVisibleOrGone(!bet.event.match.championship.name.isBlank())
                    val date = bet.event.match.date.formatDate(createDateFormat("dd.MM.yyyy HH:mm"))
                    widgetBinding.ordinarDateTextView.setTextIfChanged(date)
                    widgetBinding.ordinarDateTextView.setVisibleOrGone(true)
                    widgetBinding.ordinarChampNameTextView.setTextIfChanged(bet.event.match.championship.name)
                    widgetBinding.ordinarChampNameTextView.setVisibleOrGone(!bet.event.match.championship.name.isBlank())
                    widgetBinding.ordinarMatchNameTextView.setTextIfChanged(bet.event.match.name)
                    widgetBinding.ordinarMatchNameTextView.setVisibleOrGone(!bet.event.match.name.isBlank())
                    if (withAmount) {
                        // When the amount extra is set, a fixed string resource replaces the event
                        // name.
                        widgetBinding.eventNameTextView.setTextResourceOrClear(R.string.ordinar_2)
                    } else {
                        widgetBinding.eventNameTextView.setTextIfChanged(bet.event.name)
                    }
                    // ShareBetView.run brings formatCoefficient into scope as an extension on the
                    // coefficient.
                    widgetBinding.coefficientTextView.setTextIfChanged(ShareBetView.run { bet.event.coefficient.formatCoefficient() })
                    widgetBinding.coefficientTextView.setVisibleOrGone(true)
                    shareBetView.bindMultiEvents(emptyList())
                }

                is PlacedBet.Express -> {
                    // The bonus card appears only when the express bet has a bonus coefficient,
                    // and the main coefficient then shows the value that includes the bonus.
                    val bonusCoefficient = bet.bonusCoefficient
                    if (bonusCoefficient == null) {
                        widgetBinding.expressBonusCardView.setVisibilityIfChanged(View.GONE)
                    } else {
                        widgetBinding.expressBonusCardView.setVisibleOrGone(true)
                        widgetBinding.expressBonusCardValueTextView.setTextIfChanged(ShareBetView.run { bonusCoefficient.formatCoefficient() })
                    }
                    widgetBinding.coefficientTextView.setVisibleOrGone(true)
                    widgetBinding.coefficientTextView.setTextIfChanged(ShareBetView.run { bet.coefficientWithBonus.formatCoefficient() })
                    // Up to 5 events are listed row by row with a title such as the express label
                    // plus "(3)". Beyond that, no rows are drawn and only the count is shown: with
                    // 7 events the title is the prefix string plus " 7".
                    if (bet.events.size <= 5) {
                        shareBetView.bindMultiEvents(bet.events)
                        shareBetView.hideExpressBonus()
                        widgetBinding.eventNameTextView.setTextIfChanged(
                            shareBetView.resources.getString(R.string.express) + " (" + bet.events.size + ")"
                        )
                    } else {
                        shareBetView.bindMultiEvents(emptyList())
                        shareBetView.hideExpressBonus()
                        widgetBinding.ordinarMatchNameTextView.setTextResourceOrClear(R.string.express)
                        widgetBinding.ordinarMatchNameTextView.setVisibleOrGone(true)
                        widgetBinding.eventNameTextView.setTextIfChanged(
                            shareBetView.resources.getString(R.string.history_express_event_name_prefix) + " " +
                                bet.events.size
                        )
                    }
                }

                is PlacedBet.System -> {
                    widgetBinding.expressBonusCardView.setVisibilityIfChanged(View.GONE)
                    // A system bet shows no single coefficient, so the text is cleared and the
                    // view hidden.
                    widgetBinding.coefficientTextView.setTextIfChanged(null)
                    widgetBinding.coefficientTextView.setVisibilityIfChanged(View.GONE)
                    if (bet.events.size <= 5) {
                        shareBetView.bindMultiEvents(bet.events)
                        shareBetView.hideExpressBonus()
                        // For variant k = 2 and n = 3 the title reads the system label, then "(2",
                        // the part string, and "3)".
                        widgetBinding.eventNameTextView.setTextIfChanged(
                            shareBetView.resources.getString(R.string.system) + " (" + bet.variant.k + " " +
                                shareBetView.resources.getString(R.string.history_system_event_name_part) + " " +
                                bet.variant.n + ")"
                        )
                    } else {
                        shareBetView.bindMultiEvents(emptyList())
                        shareBetView.hideExpressBonus()
                        widgetBinding.ordinarMatchNameTextView.setTextResourceOrClear(R.string.system)
                        widgetBinding.ordinarMatchNameTextView.setVisibleOrGone(true)
                        // Over 5 events, the system label goes to the match-name line and the
                        // title keeps only "k part n".
                        widgetBinding.eventNameTextView.setTextIfChanged(
                            bet.variant.k.toString() + " " +
                                shareBetView.resources.getString(R.string.history_system_event_name_part) + " " +
                                bet.variant.n
                        )
                    }
                }
            }

            // The amount and to-pay texts, the label and the to-pay visibility all come from the
            // bet together with the user.
            val uiBundle = bet.toPlacedBetUIBundle(user)
            widgetBinding.amountValueTextView.setTextIfChanged(uiBundle.amountValueText)
            widgetBinding.toPayValueTextView.setTextIfChanged(uiBundle.toPayValueText)
            widgetBinding.toPayLabelTextView.setTextResourceOrClear(uiBundle.toPayLabelResId)
            widgetBinding.toPayValueTextView.setVisibleOrGone(uiBundle.toPayVisible)
            widgetBinding.toPayLabelTextView.setVisibleOrGone(uiBundle.toPayVisible)
            // The bet result styles the result badge, the event name and the coefficient, so it
            // runs after their text is set.
            bet.betResult.applyView(widgetBinding.betResultView)
            bet.betResult.applyView(widgetBinding.eventNameTextView)
            bet.betResult.applyView(widgetBinding.coefficientTextView)
            shareBetView.setListener(this@ShareBetActivity)

            // Runs after every layout pass, so the peek height follows the card. For example, a
            // root 2000 px tall with the card ending at 1400 px peeks 600 px, and a card reaching
            // past the bottom gives 0.
            rootLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                behavior.peekHeight = (rootLayout.height - shareBetViewWrapper.bottom).coerceAtLeast(0)
            }

            tabWinImageView.setDebouncedClickListener {
                updateGifEmotion(GifEmotion.WIN)
            }
            tabFailImageView.setDebouncedClickListener {
                updateGifEmotion(GifEmotion.FAIL)
            }
            tabWaitImageView.setDebouncedClickListener {
                updateGifEmotion(GifEmotion.WAIT)
            }

            // Three spans per row: each GIF, no-GIF or loading cell takes one span, so three fit
            // in a row, and any other item takes the full row.
            val manager = WrappedGridLayoutManager(3, GridLayoutManager.VERTICAL, false).apply {
                scrollDirection = SmoothScrollDirection.DEFAULT
                scrollFactor = 25f
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A position out of range yields null, which falls through to the full-row
                        // width of 3.
                        val viewType = this@ShareBetActivity.adapter.currentList.getOrNull(position)?.viewType
                        return when {
                            viewType == gifItemViewType -> 1
                            viewType == noGifItemViewType -> 1
                            viewType == gifLoadItemViewType -> 1
                            else -> 3
                        }
                    }
                }
            }
            contentRecyclerView.disableOverScroll()
            contentRecyclerView.adapter = this@ShareBetActivity.adapter
            contentRecyclerView.layoutManager = manager
            // Подгрузка следующей страницы гифок при приближении к концу списка
            contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val childCount = manager.childCount
                    // Fires on every scroll event while the last visible items are within two of
                    // the end. For example, the first visible item at 10 with 9 children shown and
                    // 21 items gives 10 + 9 + 2 = 21, which asks for more.
                    if (manager.findFirstVisibleItemPosition() + childCount + 2 >= manager.itemCount) {
                        // Only the tab that is currently shown is asked to load, using its own
                        // resource value and loading flag.
                        when (viewModel.emotion.value) {
                            GifEmotion.WIN -> viewModel.handleResourceResult(viewModel.winResource.value, viewModel.isWinLoading)
                            GifEmotion.FAIL -> viewModel.handleResourceResult(viewModel.failResource.value, viewModel.isFailLoading)
                            GifEmotion.WAIT -> viewModel.handleResourceResult(viewModel.waitResource.value, viewModel.isWaitLoading)
                        }
                    }
                }
            })

            // Back press finishes the activity directly, the same as the close button.
            onBackPressedDispatcher.addCallback(this@ShareBetActivity) {
                finish()
            }
        }
    }

    /**
     * Tapping the tab already selected smoothly scrolls the grid back to the top. Tapping another
     * tab switches the emotion and jumps to the top without animation, since the list is about to
     * be replaced.
     */
    fun updateGifEmotion(emotion: GifEmotion) {
        val gifEmotion = viewModel.emotion
        if (gifEmotion.value == emotion) {
            binding?.contentRecyclerView?.smoothScrollToPosition(0)
        } else {
            gifEmotion.value = emotion
            binding?.contentRecyclerView?.scrollToPosition(0)
        }
    }

    override fun onActionSelected(action: Action) {
        // A callback that finishes this activity is passed along with the action.
        action.dispatchWithActivity(this) {
            finish()
        }
    }

    /**
     * Each emotion keeps its own chosen GIF. Picking the one already chosen returns early, leaving
     * the buffer and the sheet as they are.
     */
    override fun onGifSelected(gifModel: GifModel?) {
        val gifBuffer = viewModel.imageBuffer
        when (viewModel.emotion.value) {
            GifEmotion.WIN -> {
                if (viewModel.winModel.value == gifModel) return
                // The buffer is cleared before the model changes, so the previous GIF's bytes are
                // not kept for the new choice; onGifReady stores the next buffer.
                gifBuffer.value = null
                viewModel.winModel.value = gifModel
            }

            GifEmotion.FAIL -> {
                if (viewModel.failModel.value == gifModel) return
                gifBuffer.value = null
                viewModel.failModel.value = gifModel
            }

            GifEmotion.WAIT -> {
                if (viewModel.waitModel.value == gifModel) return
                gifBuffer.value = null
                viewModel.waitModel.value = gifModel
            }
        }
        // After a new choice the sheet is collapsed (STATE_COLLAPSED) so the updated card is
        // visible.
        bottomSheetBehavior?.state = 4
    }

    override fun onDestroy() {
        super.onDestroy()

        // Matches the registerHost call in setupView; the behavior is dropped as well, so a late
        // GIF pick no longer moves the sheet.
        ComposeDialogRoutingBridge.unregisterHost(composeDialogsRoutingHost)
        bottomSheetBehavior = null
    }

    override fun onGifReady(buffer: ByteBuffer?) {
        // A null buffer is stored as is.
        viewModel.imageBuffer.value = buffer
    }

    /**
     * No NavController is created for this activity.
     */
    override fun createNavController(): NavController? = null

    /**
     * Gives the base class this screen's single view model.
     */
    override val viewModels: List<BaseViewModel> get() = listOf(viewModel)

    /**
     * These ids are compared with each item's viewType in the span lookup; they are set when the
     * activity is constructed, before any layout can call getSpanSize.
     */
    private val gifItemViewType = GifItem::class.java.name.hashCode()
    private val noGifItemViewType = NoGifItem::class.java.name.hashCode()
    private val gifLoadItemViewType = GifLoadItem::class.java.name.hashCode()
}
