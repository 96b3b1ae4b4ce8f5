/*
 * Base for analytics events: a subclass supplies name and eventParameters, and parameters merges
 * them with session, user, locale and UI context. The map is rebuilt on every read, so category,
 * toBundle and toString each see the current storage and session state. The creation time is
 * captured once and serves as both timestamp and the date in category.
 */
package com.work.app.report.event

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.work.app.AppSession
import com.work.app.BaseApplication
import com.work.app.model.Global
import com.work.app.model.IS_QA
import com.work.app.model.KoinHelper
import com.work.app.model.UITheme
import com.work.app.model.getBonusBalance
import com.work.app.model.screen
import com.work.app.model.toUpdateChannel
import com.work.app.report.AppReport
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate
import com.work.app.util.formatPlain
import com.work.app.util.isDarkTheme
import java.io.Serializable
import java.util.HashMap

abstract class BaseEvent : AppReport.Event {

    /**
     * Set at construction, so timestamp and category show when the event was created, not when it
     * is read.
     */
    private val createdAt = System.currentTimeMillis()

    abstract val eventParameters: Map<String, Serializable?>

    /**
     * Builds a multi-line text of name, formatted date, raw millis and one key=value line per
     * parameter.
     */
    final override val category: String
        get() {
            val date = createdAt.formatDate(createDateFormat("dd.MM.yyyy HH:mm:ss"))
            val params = parameters.toList().joinToString("\n") { "${it.first}=${it.second}" }
            return "\nEvent name: $name\nEvent date: $date (timestamp = $createdAt ms)\nEvent parameters:\n$params"
        }

    final override val timestamp = createdAt

    /**
     * Overriding this to false only stops login being added; balance and bonus are still added.
     */
    open val includeUser = true

    /**
     * Order matters: common fields go in first, then eventParameters may overwrite them, and then
     * defaults fill only keys still absent, so a subclass value for screen, login or theme wins.
     */
    final override val parameters: HashMap<String, Serializable> get() = hashMapOf<String, Serializable>().also {
        it["channel"] = KoinHelper.channelStorage.channel.toUpdateChannel()
        it["ab_group"] = KoinHelper.aBTestStorage.getTestGroup()
        KoinHelper.commonStorage.regionFlow.value?.let { installId -> it["install_id"] = installId }
        it["session_id"] = AppSession.getOrCreateSessionId()
        it["session_id_foreground"] = AppSession.foregroundSessionId
        // Failures in the AppsFlyer UID lookup are swallowed unless IS_QA is set, when they are
        // rethrown; a blank UID is left out.
        runCatching {
            AppsFlyerLib.getInstance().getAppsFlyerUID(KoinHelper.actualContextProvider.context)
                ?.takeIf { it.isNotBlank() }?.let { appsflyerId -> it["appsflyer_id"] = appsflyerId }
        }.getOrElse { if (IS_QA) throw it }
        KoinHelper.appsFlyerStorage.appsFlyerId?.let { installSource -> it["install_source"] = installSource }
        // Null values are skipped, so "name" to null leaves no name key at all.
        eventParameters.forEach { param -> param.value?.let { value -> it[param.key] = value } }
        if (!it.containsKey("login") && includeUser) {
            KoinHelper.userRepository.getUser()?.info?.login?.let { login -> it["login"] = login }
        }
        if (!it.containsKey("screen")) it["screen"] = AppSession.currentScreen.analyticsValue
        if (!it.containsKey("language_phone")) BaseApplication.defaultLocale?.let { locale -> it["language_phone"] = locale.language }
        if (!it.containsKey("language_app")) it["language_app"] = KoinHelper.languageSettings.language.name.lowercase()
        if (!it.containsKey("menu_type")) it["menu_type"] = Global.uiNavigationStyle.screen.analyticsValue
        if (!it.containsKey("theme")) it["theme"] = when (Global.uiTheme) {
            UITheme.DARK -> "dark"
            UITheme.LIGHT -> "light"
            // SYSTEM is resolved from the current context into system_dark or system_light.
            UITheme.SYSTEM -> if (KoinHelper.actualContextProvider.context.isDarkTheme()) "system_dark" else "system_light"
        }
        if (!it.containsKey("match_style")) it["match_style"] = Global.uiMatchCardType.analyticsValue
        if (!it.containsKey("balance")) KoinHelper.userRepository.getUser()?.balance?.value?.let { balance -> it["balance"] = balance.formatPlain() }
        if (!it.containsKey("bonus")) KoinHelper.userRepository.getUser()?.getBonusBalance()?.let { balance -> it["bonus"] = balance.formatPlain() }
        if (!it.containsKey("mini_player")) it["mini_player"] = if (AppSession.isFlagSet) "on" else "off"
    }

    /**
     * Puts each recomputed parameter into the bundle with putSerializable under its key.
     */
    final override fun toBundle(): Bundle = Bundle().also { bundle -> parameters.forEach { bundle.putSerializable(it.key, it.value) } }

    override fun toString(): String = category
}
