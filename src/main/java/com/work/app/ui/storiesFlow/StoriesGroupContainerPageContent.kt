/*
 * Composes one page of a stories group pager, chosen by the element at that page index: source
 * type ordinal 0 renders an image element and ordinal 1 a video element. Both branches follow the
 * same steps. They remember a Koin parameters provider for the element, resolve that element's
 * view model from the nearest ViewModelStoreOwner and remember a progress callback tied to the
 * page. Then they pass the flags derived from pagerState to the content composable. The class
 * implements Function4 over the pager scope, page index, composer and changed flags, so one
 * instance can serve as the page content for every page.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.work.adminapi.model.media.StoriesButton
import com.work.app.model.AllStories
import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel
import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel
import errors.ComposeErrors
import org.koin.compose.KoinApplicationKt
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import app.stories.ElementParametersProvider
import app.stories.StoriesProgressUpdater
import kotlin.jvm.functions.Function4

/**
 * Holds the whole group and the pager-wide settings; the same values apply to every page, and only
 * the page index passed to invoke varies. pageCount, startIndex, isLocked and isLooping feed only
 * the video preload rule, isPortrait goes only to video content, and variants is used only to
 * build the progress callbacks.
 */
internal class StoriesGroupContainerPageContent(
    val stories: AllStories.Stories,
    val pagerState: PagerState,
    val isEnabled: Boolean,
    val onButtonClick: (StoriesButton, AllStories.Element) -> Unit,
    val isLocked: Boolean,
    val isLooping: Boolean,
    val pageCount: Int,
    val startIndex: Int,
    val isPortrait: Boolean,
    val variants: SnapshotStateList<StoriesVariant>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    /**
     * Each branch opens and closes its own replace group, so switching an element's type swaps the
     * whole group instead of misreading slots from the other branch.
     */
    override fun invoke(pagerScope: PagerScope, page: Int, pageContentComposer: Composer, changed: Int) {
        // page indexes stories.elements directly, so the pager must never request a page at or
        // beyond elements.size; such a page throws IndexOutOfBoundsException before anything is
        // composed.
        val element: AllStories.Element = stories.elements[page]
        // Ordinal 0 is an image element, ordinal 1 a video element.
        when (element.source.type.ordinal) {
            0 -> {
                pageContentComposer.startReplaceGroup(-1436525835)
                // The image branch compares page with pagerState.p() for its current-page flag,
                // while the video branch uses pagerState.j() for that flag and p() only for
                // visibility.
                val isCurrentPage: Boolean = page == pagerState.p()
                val viewModelKey: String = element.source.id
                pageContentComposer.startReplaceGroup(5004770)
                val elementChanged: Boolean = pageContentComposer.changed(element)
                // On first composition the slot holds Composer.Empty, so a provider is built and
                // stored; later it is rebuilt only when changed(element) reports a different
                // element, otherwise the stored provider is reused.
                var parameters: Any? = pageContentComposer.rememberedValue()
                if (elementChanged || parameters === Composer.Empty) {
                    parameters = ElementParametersProvider(element, 0)
                    pageContentComposer.updateRememberedValue(parameters)
                }
                val parametersDefinition: ParametersDefinition = parameters as ParametersDefinition
                pageContentComposer.endReplaceGroup()
                pageContentComposer.startReplaceableGroup(-924953623)
                // When the lookup yields null, checkNotNull throws IllegalStateException with this
                // message, so the pager must be composed under a ViewModelStoreOwner.
                val owner: ViewModelStoreOwner =
                    checkNotNull(LocalViewModelStoreOwner.a(pageContentComposer)) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                val extras: CreationExtras = defaultExtras(owner)
                val scope: Scope = KoinApplicationKt.b(pageContentComposer)
                // The view model is keyed by the element's source id within the owner's
                // ViewModelStore, so each element keeps its own instance across recompositions,
                // and two elements with the same id would share one.
                val viewModel: StoriesImageElementViewModel = resolveViewModel(
                    StoriesImageElementViewModel::class,
                    owner.viewModelStore,
                    viewModelKey,
                    extras, null,
                    scope, parametersDefinition
                )
                pageContentComposer.endReplaceableGroup()
                val modifier: Modifier = Modifier.fillMaxSize()
                pageContentComposer.startReplaceGroup(-1633490746)
                // The progress callback is recreated when the page index changes.
                val pageChanged: Boolean =
                    (((changed and 112) xor 48) > 32 && pageContentComposer.changed(page)) || (changed and 48) == 32
                // Worked values for pageChanged: changed = 0 gives (0 xor 48) = 48, above 32, so
                // composer.changed(page) decides; changed = 32 gives 16, not above 32, but 32 and
                // 48 equals 32, so it is true without asking the composer; changed = 16 gives 32
                // and 16, so it is false and the stored callback is kept.
                var onProgress: Any? = pageContentComposer.rememberedValue()
                if (pageChanged || onProgress === Composer.Empty) {
                    // Built from the shared variants list, this page index and 0; the video branch
                    // passes 1 instead, with otherwise identical remembering.
                    onProgress = StoriesProgressUpdater(variants, page, 0)
                    pageContentComposer.updateRememberedValue(onProgress)
                }
                pageContentComposer.endReplaceGroup()
                StoryImageContent(
                    isEnabled = isEnabled,
                    isCurrentPage = isCurrentPage,
                    onProgress = onProgress as Function1<Int, Unit>,
                    viewModel = viewModel,
                    onButtonClick = onButtonClick,
                    modifier = modifier,
                    pageContentComposer,
                    196608
                )
                pageContentComposer.endReplaceGroup()
            }

            1 -> {
                pageContentComposer.startReplaceGroup(-1435028845)
                // isActive and isVisible can differ when pagerState.j() and pagerState.p() return
                // different pages, and only isActive is passed down as isCurrentPage.
                val isActive: Boolean = pagerState.j() == page
                val isVisible: Boolean = page == pagerState.p()
                val canPreload: Boolean
                // A locked group never preloads video, whatever the looping setting.
                if (!isLocked) {
                    canPreload = if (isLooping) {
                        // With looping, a page may preload when it lies within one page of j(): if
                        // j() returns 3, pages 2, 3 and 4 qualify and page 5 does not.
                        if (page <= pagerState.j() + 1 && pagerState.j() - 1 <= page) true else false
                    } else {
                        // Without looping, only the page equal to p() may preload, and only while
                        // pageCount - startIndex is at most 1: pageCount 5 with startIndex 4
                        // allows it, startIndex 2 blocks every page.
                        if (pageCount - startIndex <= 1 && pagerState.p() == page) true else false
                    }
                } else {
                    canPreload = false
                }
                val id: String = element.source.id
                pageContentComposer.startReplaceGroup(5004770)
                val elementChanged: Boolean = pageContentComposer.changed(element)
                var parameters: Any? = pageContentComposer.rememberedValue()
                if (elementChanged || parameters === Composer.Empty) {
                    parameters = ElementParametersProvider(element, 1)
                    pageContentComposer.updateRememberedValue(parameters)
                }
                val parametersDefinition: ParametersDefinition = parameters as ParametersDefinition
                pageContentComposer.endReplaceGroup()
                pageContentComposer.startReplaceableGroup(-924953623)
                val owner: ViewModelStoreOwner =
                    checkNotNull(LocalViewModelStoreOwner.a(pageContentComposer)) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                val extras: CreationExtras = defaultExtras(owner)
                val scope: Scope = KoinApplicationKt.b(pageContentComposer)
                // Same store lookup as the image branch but for the video view model type; both
                // key on element.source.id, so an image and a video element with equal ids would
                // request different types under one key.
                val viewModel: StoriesVideoElementViewModel = resolveViewModel(
                    StoriesVideoElementViewModel::class,
                    owner.viewModelStore,
                    id,
                    extras, null,
                    scope, parametersDefinition
                )
                pageContentComposer.endReplaceableGroup()
                val modifier: Modifier = Modifier.fillMaxSize()
                pageContentComposer.startReplaceGroup(-1633490746)
                // The progress callback is recreated when the page index changes.
                val pageChanged: Boolean =
                    (((changed and 112) xor 48) > 32 && pageContentComposer.changed(page)) || (changed and 48) == 32
                var onProgress: Any? = pageContentComposer.rememberedValue()
                if (pageChanged || onProgress === Composer.Empty) {
                    onProgress = StoriesProgressUpdater(variants, page, 1)
                    pageContentComposer.updateRememberedValue(onProgress)
                }
                pageContentComposer.endReplaceGroup()
                StoriesVideoContent(
                    isCurrentPage = isActive,
                    isEnabled = isEnabled,
                    isVisible = isVisible,
                    canPreload = canPreload,
                    isPortrait = isPortrait,
                    onProgress = onProgress as Function1<Int, Unit>,
                    viewModel = viewModel,
                    onButtonClick = onButtonClick,
                    modifier = modifier,
                    pageContentComposer,
                    100663296
                )
                pageContentComposer.endReplaceGroup()
            }

            else -> throw ComposeErrors.unexpectedBranch(pageContentComposer, 92207299)
        }
    }
}
