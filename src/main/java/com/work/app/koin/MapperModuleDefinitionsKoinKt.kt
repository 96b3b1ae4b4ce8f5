/*
 * Registers twenty-six content mappers as singles, each created by a MapperModuleDefinitions
 * instance built with an integer and cast to the mapper's Impl type. Twenty-two of them also bind
 * an interface, so a request for either type reaches one lazily created, cached instance; the
 * other four resolve only by their Impl class. With no factories or scopes in this module, every
 * mapper here lives as long as the Koin container that loaded it.
 */
@file:JvmName("MapperModuleDefinitionsKoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.MapperModuleDefinitions
import com.work.app.ui.secret.impl.SecretContentMapperImpl
import com.work.app.ui.secret.nested.modeInfo.MoreInfoContentMapper
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoContentMapperImpl
import com.work.app.ui.basketFlow.impl.BasketContentMapperImpl
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuContentMapper
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuContentMapperImpl
import com.work.app.ui.common.promoMedia.mapper.PromoMediaContentMapper
import com.work.app.ui.common.promoMedia.mapper.PromoMediaContentMapperImpl
import com.work.app.ui.common.uiMenu.impl.UIMenuContentMapperImpl
import com.work.app.ui.customApiUrlFlow.mapper.CustomApiUrlContentMapper
import com.work.app.ui.customApiUrlFlow.mapper.CustomApiUrlContentMapperImpl
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExampleContentMapper
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExampleContentMapperImpl
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContentMapper
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.impl.InfoDialogContentMapperImpl
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContentMapper
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.impl.KeyWordsDialogContentMapperImpl
import com.work.app.ui.editChannelFlow.EditChannelDialogContentMapper
import com.work.app.ui.editChannelFlow.impl.EditChannelDialogContentMapperImpl
import com.work.app.ui.filesFlow.FilesContentMapper
import com.work.app.ui.filesFlow.impl.FilesContentMapperImpl
import com.work.app.ui.historyDetailsFlow.mapper.HistoryEventsContentMapper
import com.work.app.ui.historyDetailsFlow.mapper.HistoryEventsContentMapperImpl
import com.work.app.ui.linksFlow.LinksContentMapper
import com.work.app.ui.linksFlow.impl.LinksContentMapperImpl
import com.work.app.ui.livechatFlow.mapper.LivechatContentMapper
import com.work.app.ui.livechatFlow.mapper.LivechatContentMapperImpl
import com.work.app.ui.notificationsFlow.NotificationsContentMapper
import com.work.app.ui.notificationsFlow.impl.NotificationsContentMapperImpl
import com.work.app.ui.popupBannerFlow.PopupBannerContentMapper
import com.work.app.ui.popupBannerFlow.impl.PopupBannerContentMapperImpl
import com.work.app.ui.promotionsFlow.PromotionsContentMapper
import com.work.app.ui.promotionsFlow.impl.PromotionsContentMapperImpl
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsContentMapperImpl
import com.work.app.ui.resultsFlow.ResultsContentMapper
import com.work.app.ui.resultsFlow.impl.ResultsContentMapperImpl
import com.work.app.ui.resultsFlow.nested.resultsPage.ResultsPageContentMapper
import com.work.app.ui.resultsFlow.nested.resultsPage.impl.ResultsPageContentMapperImpl
import com.work.app.ui.screensFlow.ScreensContentMapper
import com.work.app.ui.screensFlow.impl.ScreensContentMapperImpl
import com.work.app.ui.searchMatchesFlow.SearchMatchesContentMapper
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesContentMapperImpl
import com.work.app.ui.shareBetFlow.mapper.ShareBetContentMapper
import com.work.app.ui.shareBetFlow.mapper.impl.ShareBetContentMapperImpl
import com.work.app.ui.updateFlow.forceScreen.ForceUpdateContentMapper
import com.work.app.ui.updateFlow.forceScreen.impl.ForceUpdateContentMapperImpl
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContentMapper
import com.work.app.uiCoreCompose.components.horizontalSports.impl.HorizontalSportsContentMapperImpl
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/MapperModuleDefinitions.kt: view
 * models as factories, mappers as singles under their Impl class and their interface, dialog
 * contracts as factories.
 */
val mapperModuleDefinitionsModule = module {
    // The first request for MoreInfoContentMapper or MoreInfoContentMapperImpl runs the selected
    // body once. Every later request for either type gets that same instance, so any state the
    // mapper keeps is shared by all its consumers.
    single<MoreInfoContentMapperImpl>(definition = MapperModuleDefinitions(1) as Definition<MoreInfoContentMapperImpl>) bind MoreInfoContentMapper::class
    single<ForceUpdateContentMapperImpl>(definition = MapperModuleDefinitions(2) as Definition<ForceUpdateContentMapperImpl>) bind ForceUpdateContentMapper::class
    single<EditChannelDialogContentMapperImpl>(definition = MapperModuleDefinitions(3) as Definition<EditChannelDialogContentMapperImpl>) bind EditChannelDialogContentMapper::class
    single<BottomMenuContentMapperImpl>(definition = MapperModuleDefinitions(4) as Definition<BottomMenuContentMapperImpl>) bind BottomMenuContentMapper::class
    // The integers skip 5 here, as they skip 9 and 11 below. Koin does not use them for lookup,
    // since it keys each definition by type, so these gaps have no effect on resolution.
    single<HorizontalSportsContentMapperImpl>(definition = MapperModuleDefinitions(6) as Definition<HorizontalSportsContentMapperImpl>) bind HorizontalSportsContentMapper::class
    // BasketContentMapperImpl has no bind, so consumers must ask for the Impl class; a request for
    // an interface would not reach this definition.
    single<BasketContentMapperImpl>(definition = MapperModuleDefinitions(7) as Definition<BasketContentMapperImpl>)
    single<CustomApiUrlContentMapperImpl>(definition = MapperModuleDefinitions(8) as Definition<CustomApiUrlContentMapperImpl>) bind CustomApiUrlContentMapper::class
    single<ResultsContentMapperImpl>(definition = MapperModuleDefinitions(10) as Definition<ResultsContentMapperImpl>) bind ResultsContentMapper::class
    single<PopupBannerContentMapperImpl>(definition = MapperModuleDefinitions(12) as Definition<PopupBannerContentMapperImpl>) bind PopupBannerContentMapper::class
    single<ResultsPageContentMapperImpl>(definition = MapperModuleDefinitions(13) as Definition<ResultsPageContentMapperImpl>) bind ResultsPageContentMapper::class
    // UIMenuContentMapperImpl likewise has no bind and resolves only as itself.
    single<UIMenuContentMapperImpl>(definition = MapperModuleDefinitions(14) as Definition<UIMenuContentMapperImpl>)
    single<LivechatContentMapperImpl>(definition = MapperModuleDefinitions(15) as Definition<LivechatContentMapperImpl>) bind LivechatContentMapper::class
    single<ShareBetContentMapperImpl>(definition = MapperModuleDefinitions(16) as Definition<ShareBetContentMapperImpl>) bind ShareBetContentMapper::class
    // This is a separate single from PromoMediaMapperImpl in mapperDefinitions; the two are
    // different types and never share an instance.
    single<PromoMediaContentMapperImpl>(definition = MapperModuleDefinitions(17) as Definition<PromoMediaContentMapperImpl>) bind PromoMediaContentMapper::class
    single<ScreensContentMapperImpl>(definition = MapperModuleDefinitions(18) as Definition<ScreensContentMapperImpl>) bind ScreensContentMapper::class
    single<LinksContentMapperImpl>(definition = MapperModuleDefinitions(19) as Definition<LinksContentMapperImpl>) bind LinksContentMapper::class
    single<DeepLinksExampleContentMapperImpl>(definition = MapperModuleDefinitions(20) as Definition<DeepLinksExampleContentMapperImpl>) bind DeepLinksExampleContentMapper::class
    single<KeyWordsDialogContentMapperImpl>(definition = MapperModuleDefinitions(21) as Definition<KeyWordsDialogContentMapperImpl>) bind KeyWordsDialogContentMapper::class
    single<InfoDialogContentMapperImpl>(definition = MapperModuleDefinitions(22) as Definition<InfoDialogContentMapperImpl>) bind InfoDialogContentMapper::class
    single<FilesContentMapperImpl>(definition = MapperModuleDefinitions(23) as Definition<FilesContentMapperImpl>) bind FilesContentMapper::class
    // Another single without bind: ProxySettingsContentMapperImpl is reachable only by its class.
    single<ProxySettingsContentMapperImpl>(definition = MapperModuleDefinitions(24) as Definition<ProxySettingsContentMapperImpl>)
    single<PromotionsContentMapperImpl>(definition = MapperModuleDefinitions(25) as Definition<PromotionsContentMapperImpl>) bind PromotionsContentMapper::class
    // Registered without bind. SecretContentMapperDelegateImpl is defined separately in
    // koinDefinitionDispatcherModule, so these are two distinct singles with their own lifetimes.
    single<SecretContentMapperImpl>(definition = MapperModuleDefinitions(26) as Definition<SecretContentMapperImpl>)
    single<SearchMatchesContentMapperImpl>(definition = MapperModuleDefinitions(27) as Definition<SearchMatchesContentMapperImpl>) bind SearchMatchesContentMapper::class
    single<HistoryEventsContentMapperImpl>(definition = MapperModuleDefinitions(28) as Definition<HistoryEventsContentMapperImpl>) bind HistoryEventsContentMapper::class
    // As elsewhere, the integer is read only by MapperModuleDefinitions and must select the body
    // that builds NotificationsContentMapperImpl. Because the cast is unchecked, a mismatch passes
    // registration and fails only when the value is used.
    single<NotificationsContentMapperImpl>(definition = MapperModuleDefinitions(-1) as Definition<NotificationsContentMapperImpl>) bind NotificationsContentMapper::class
}
