/*
 * Wraps many small deferred actions in one function object: the integer kind chosen at
 * construction picks which branch of invoke runs, and that branch casts the two captured values,
 * target and argument, to the types it needs. Nothing is evaluated until invoke is called, and
 * each call reruns the chosen branch from scratch, with no state kept between calls. Branches that
 * only cause side effects return Unit, while others return a built value such as a drawable, a
 * descriptor, a child-config list, a path string, a name map or a Boolean. A kind paired with
 * values of the wrong types throws ClassCastException at the first unchecked cast.
 */
package app.lambda

import android.app.Application
import android.graphics.ImageDecoder
import android.webkit.WebView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.a_2
import app.dispatch.DispatchingLambda
import app.pager.ClearFavouritesDialog
import coil3.decode.StaticImageDecoderKt
import coil3.gif.AnimatedImageDecoder
import coil3.gif.`AnimatedImageDecoder$decode$lambda$3$lambda$2$$inlined$decodeDrawable$1`
import coil3.gif.internal.FrameDelayRewritingSourceKt
import com.work.api.model.Sport
import com.work.app.model.OnClosedWith
import com.work.app.model.exception.ReportThrowable
import com.work.app.model.livechat.LCMessage
import com.work.app.report.event.DeleteFavouritesIntentEvent
import com.work.app.repository.impl.HelpOfUserRepositoryImpl
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent
import com.work.app.ui.authorization.flows.sign_up.form.FormSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.password.PasswordSignUpComponent
import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.ListSimpleClick
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.ui.common.item.ListSimpleItem
import com.work.app.ui.common.promoMedia.event.BannersEvents
import com.work.app.ui.common.promoMedia.item.PMBannerItem
import com.work.app.ui.common.promoMedia.item.PMStoriesItem
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContract
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.ContentUiState
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel
import com.work.app.ui.historyDetailsFlow.HistoryDetailsCallback
import com.work.app.ui.historyDetailsFlow.item.HistoryEventItem
import com.work.app.ui.livechatFlow.LivechatViewModel
import com.work.app.ui.notificationsFlow.event.NotificationEvents
import com.work.app.ui.notificationsFlow.item.NotificationItem
import com.work.app.ui.searchMatchesFlow.event.SearchMatchesEvents
import com.work.app.ui.searchMatchesFlow.item.SearchQueryItem
import com.work.app.ui.secret.SecretContract
import com.work.app.ui.settingsFlow.SettingsContract
import com.work.app.ui.settingsFlow.item.SettingHeaderLoggedItem
import com.work.app.ui.shareBetFlow.event.GifEvents
import com.work.app.ui.shareBetFlow.item.GifItem
import com.work.app.ui.shareBetFlow.processor.VideoProcessor
import com.work.app.uiCore.gif.GifDecoderHelper
import com.work.app.uiCoreCompose.components.error.model.ErrorCDR
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import com.work.jscheckerapi.model.JsCheck
import com.work.networkext.retry.RetrofitRetryCall
import io.ktor.http.Url
import java.nio.ByteBuffer
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonNamesMapKt

/**
 * Runs one of several lambda bodies, selected by [kind], on the captured [target] and [argument].
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * Each call reads the captured fields again, so a target changed after construction is seen by
     * the next call; the result type depends on the branch, hence Any?.
     */
    override fun invoke(): Any? {
        // Kinds 0 through 28 have their own branches; any other value, negative ones included,
        // falls through to the else branch.
        return when (kind) {
            0 -> {
                // The flag object is passed by reference into the decode listener below, so the
                // listener sees the same flag instance the caller holds.
                val isDecodeBounds = argument as Ref.BooleanRef
                val decoder = target as AnimatedImageDecoder
                // use closes the wrapped source after decoding, whether or not the decode throws.
                FrameDelayRewritingSourceKt.a(decoder.a, decoder.c).use { source ->
                    val imageSource = StaticImageDecoderKt.a(source, decoder.b, true)
                        ?: source.source().use { bufferedSource ->
                            bufferedSource.request(Long.MAX_VALUE)

                            // This path runs only when the call above returns null, and it copies
                            // the whole stream into memory instead.
                            ImageDecoder.createSource(
                                ByteBuffer.allocateDirect(bufferedSource.buffer.size.toInt())
                                    .apply {
                                        // One read call may copy only part of the buffer, so the
                                        // loop keeps reading until the buffer is empty.
                                        while (!bufferedSource.buffer.exhausted()) {
                                            bufferedSource.buffer.read(this)
                                        }
                                        // flip sets the limit to the bytes written and the
                                        // position back to zero; without it the decoder would
                                        // start reading at the end and see no data.
                                        flip()
                                    },
                            )
                        }

                    // The listener built from the decoder and the flag is handed to ImageDecoder,
                    // which calls it before decoding; the drawable is the branch result.
                    ImageDecoder.decodeDrawable(
                        imageSource,
                        `AnimatedImageDecoder$decode$lambda$3$lambda$2$$inlined$decodeDrawable$1`(decoder, isDecodeBounds))
                }
            }
            // Forwards a clicked link string to the dialog contract unchanged.
            1 -> {
                val link = argument as String
                (target as InfoDialogContract).onLinkClicked(link)
                Unit
            }
            // A null sport skips everything; otherwise the steps run in order: hide, log the
            // delete intent, then show the confirmation dialog bound to this sport and view model.
            2 -> {
                (target as Sport?)?.let { sport ->
                    val viewModel = argument as FavouritesViewModel
                    viewModel.hideOrdinar()
                    viewModel.appReport.logEvent(DeleteFavouritesIntentEvent(sport))
                    viewModel.showAlertDialog(ClearFavouritesDialog(sport, viewModel))
                }
                Unit
            }
            // as? turns a null or wrong-typed target into a silent no-op, and the item is cast
            // only when the target matched.
            3 -> {
                (target as? SearchMatchesEvents)?.let {
                    it.onQuerySelected((argument as SearchQueryItem).searchQuery)
                }
                Unit
            }
            // The nullable cast skips a null target, but a non-null target of another type still
            // throws.
            4 -> {
                (target as SettingsContract?)?.let {
                    it.onSettingSelected((argument as SettingHeaderLoggedItem).login)
                }
                Unit
            }
            // Passes the argument straight to the lifecycle call with no check.
            5 -> {
                (target as Lifecycle).d(argument as a_2)
                Unit
            }
            // Returns the stored descriptor when there is one; otherwise it builds a new enum
            // descriptor named by the argument, sized to the entry count, and adds each entry's
            // name in order. The new descriptor is not stored back, so every call made while the
            // stored one is null builds another.
            6 -> {
                val enumClass = target as EnumSerializer<*>
                enumClass.b ?: EnumDescriptor(argument as String, enumClass.a.size).also {
                    for (element in enumClass.a) {
                        it.addElement(element.name, false)
                    }
                }
            }
            // Builds an OBJECT-kind descriptor named by the target string, with no type
            // parameters, and leaves the element setup to the given builder lambda.
            7 -> {
                val serializer = argument as ObjectSerializer<*>
                buildSerialDescriptor(target as String, StructureKind.OBJECT, emptyArray(), DispatchingLambda(serializer, 5))
            }
            8 -> {
                val this_ = target as RealSignUpFlowComponent
                val bundle = this_.registrationBundle
                // FormConfig is chosen only when a bundle exists and its messageId, phone and code
                // are all non-empty; for example, a bundle whose code is "" leads to the single
                // PhoneConfig.
                if (bundle != null && bundle.messageId.isNotEmpty() && bundle.phone.isNotEmpty() && bundle.code.isNotEmpty())
                        listOf(
                            RealSignUpFlowComponent.ChildConfig.FormConfig(argument as String, bundle)
                        )
                    else
                        listOf(RealSignUpFlowComponent.ChildConfig.PhoneConfig)
            }
            // Silently skipped when the callback is null or of another type.
            9 -> {
                (target as? HistoryDetailsCallback)?.let {
                    it.onSeeMatch((argument as HistoryEventItem).event.match)
                }
                Unit
            }
            // A null target skips the call; a wrong non-null type throws.
            10 -> {
                (target as NotificationEvents?)?.let {
                    it.onNotificationSelected((argument as NotificationItem).message)
                }
                Unit
            }
            // Builds a new processor on each call; nothing is cached here.
            11 -> {
                VideoProcessor(target as Application, argument as GifDecoderHelper)
            }
            // The pending list is copied before reporting, so the later clear empties only the
            // model's own list and not the collection handed to report.
            12 -> {
                val this_ = target as BaseComposeWebViewModel
                val checks = ArrayList(this_.pendingCallbacks)
                this_.jsCheckerRepository.report(argument as JsCheck, checks)
                this_.pendingCallbacks.clear()
                Unit
            }
            // Steps back in the WebView history when it can; with no history left it only clears
            // the loading flag and does not navigate.
            13 -> {
                (target as WebView).let {
                    if (it.canGoBack()) {
                        it.goBack()
                    } else {
                        (argument as BaseComposeWebViewModel).isLoading.value = false
                    }
                }
                Unit
            }
            // Any non-empty target list leads to the path lookup; the list's contents are never
            // read.
            14 -> {
                // Path part of the URL string: from the first '/' after the scheme up to '?' or '#'.
                (target as ArrayList<*>).let {
                    if (it.isEmpty())
                        ""
                    else
                        (argument as Url).run {
                            // The search for '/' starts past i.a_4's length plus three characters;
                            // when no slash follows, the branch returns an empty string.
                            val pathStart = g.indexOf('/', i.a_4.length + 3)
                            if (pathStart == -1)
                                ""
                            else {
                                // The path stops at whichever of '?' or '#' comes first after its
                                // start; for example, a remainder of "/a/b?x=1#top" gives "/a/b".
                                val pathEnd = g.indexOfAny(charArrayOf('?', '#'), pathStart)

                                if (pathEnd == -1)
                                    g.substring(pathStart)
                                else
                                    g.substring(pathStart, pathEnd)
                            }
                        }
                }
            }
            // Focus is cleared before the form is submitted, so the focused field gives up focus
            // before submission.
            15 -> {
                (target as FocusManager).clearFocus()

                (argument as FormSignUpComponent).submitForm()
                Unit
            }
            // A null or mismatched target skips the selection.
            16 -> {
                (target as? GifEvents)?.let {
                    it.onGifSelected((argument as GifItem).gifModel)
                }
                Unit
            }
            // Reports the error dialog as closed with the nothing result through the navigation
            // events.
            17 -> {
                (target as NavCmdEvents).handleDialogClosed(
                    OnClosedWith.nothing,
                    argument as ErrorCDR
                )
                Unit
            }
            // A Retrofit Call may be executed only once, so the delegate is cloned and the fresh
            // copy is enqueued with the given callback.
            18 -> {
                (target as RetrofitRetryCall).let {
                    it.delegate.clone().enqueue(argument as RetrofitRetryCall.Callback)
                }
                Unit
            }
            // Builds a map from each accepted JSON name to its element index, in insertion order.
            19 -> {
                val builder = LinkedHashMap<String, Int>()
                val json = argument as Json
                val descriptor = target as SerialDescriptor
                // Lowercasing applies only when the configuration flag is set and the descriptor
                // is an enum.
                val strictMode = json.a.m && descriptor.kind == SerialKind.ENUM

                val strategy = JsonNamesMapKt.e(descriptor, json)

                // For example, in lowercasing mode an element with JsonNames "ID" and "Ident" adds
                // "id" and "ident", both mapped to that element's index.
                for (index in 0 until descriptor.elementsCount) {
                    val jsonNames = CollectionsKt.q0(
                        descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>()
                    ) as JsonNames?

                    jsonNames?.names?.forEach { name ->
                        val value = if (strictMode) name.lowercase() else name

                        JsonNamesMapKt.a(builder, descriptor, value, index)
                    }

                    // The element's own name is added in that lowercasing mode, or as the naming
                    // strategy transforms it when one is set. Otherwise only the JsonNames
                    // alternatives go into the map.
                    val elementName = when {
                        strictMode -> descriptor.getElementName(index).lowercase()
                        strategy != null -> strategy.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                        else -> null
                    }
                    if (elementName != null) {
                        JsonNamesMapKt.a(builder, descriptor, elementName, index)
                    }
                }

                // Returns a shared empty map when no names were added, and otherwise the builder
                // itself.
                if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }
            // As in kind 15, focus is cleared first, then the password is applied.
            20 -> {
                (target as FocusManager).clearFocus()

                (argument as PasswordSignUpComponent).applyPassword()
                Unit
            }
            // Passes both the item's sport and its championship; skipped when the target is not
            // ChampEvents.
            21 -> {
                (target as? ChampEvents)?.let {
                    val item = argument as ChampHeaderItem
                    it.onChampionshipClick(
                        item.sport,
                        item.championship
                    )
                }
                Unit
            }
            // A non-matching target skips the click, and the item's data is forwarded untyped.
            22 -> {
                (target as? ListSimpleClick)?.onItemClick(
                    (argument as ListSimpleItem<*>).data
                )
                Unit
            }
            // Forwards the entry's keyword to the dialog contract.
            23 -> {
                (target as KeyWordsDialogContract).onKeyWordClicked(
                    (argument as ContentUiState.Entry).keyWord)
                Unit
            }
            // Sends the message straight through the view model's repository.
            24 -> {
                (target as LivechatViewModel).repository.sendMessage(argument as LCMessage)
                Unit
            }
            // toInt truncates toward zero, so a state of 2.9f selects tab 2.
            25 -> {
                (target as SecretContract).onTabSelected((argument as MutableFloatState).floatValue.toInt())
                Unit
            }
            // The message may be null and is passed on as is.
            26 -> {
                (target as SecretContract).showMessage2(argument as String?)
                Unit
            }
            // Stores only the throwable's key, not the throwable itself.
            27 -> {
                (target as HelpOfUserRepositoryImpl).storage.store((argument as ReportThrowable).key)
                Unit
            }
            // A null or mismatched target skips the banner selection.
            28 -> {
                (target as? BannersEvents)?.let {
                    it.onBannerSelected((argument as PMBannerItem).banner)
                }
                Unit
            }
            else -> {
                // With a null state the left side is null, so the result is true only when the
                // stories id is also null; a non-String value throws.
                val state = target as MutableState<*>?
                (state?.value as String?) == (argument as PMStoriesItem).stories.id
            }
        }
    }
}
