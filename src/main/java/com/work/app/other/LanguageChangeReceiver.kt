/*
 * Switches the app's stored language when the system broadcasts a locale change. onReceive hands
 * its body to goAsync with an IO-dispatcher scope. The body compares the new system language with
 * the app's language and maps it to a Language, falling back to the default. For an authorized
 * user it then reloads the coupon and refreshes user info. It then clears search history, saves
 * the language and calls hasFavourites. All repositories and settings are injected lazily through
 * Koin.
 */
package com.work.app.other

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.work.app.model.Language
import com.work.app.model.logger
import com.work.app.repository.CouponRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.SearchMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.util.isCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val LANGUAGE_RECEIVER_TAG = "LANGUAGE_RECEIVER_TAG"
/**
 * Lower bound for the coupon reload step: if loadCoupon takes 30 ms, the code waits another 70 ms
 * before moving on.
 */
private const val MIN_EXECUTION_TIME_MS = 100L

class LanguageChangeReceiver: BroadcastReceiver(),
    KoinComponent {

    private val userRepository by inject<UserRepository>()
    private val couponRepository by inject<CouponRepository>()
    private val languageSettings by inject<LanguageSettings>()
    private val searchMatchesRepository by inject<SearchMatchesRepository>()
    private val favouriteMatchesRepository by inject<FavouriteMatchesRepository>()

    override fun onReceive(
        context: Context,
        intent: Intent
    ) = goAsync(CoroutineScope(Dispatchers.IO)) {
        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            // Takes the primary locale from the receiving context's current configuration.
            val newLocale = context.resources.configuration.locale
            logger.logWithTag(newLocale.toString(), LANGUAGE_RECEIVER_TAG)
            val appLocale = languageSettings.language.systemLanguageTag
            // Only the language code of the new locale is compared, ignoring case and country, so
            // a matching language ends the handler without touching any repository.
            if (newLocale.language.equals(appLocale, ignoreCase = true)) {
                logger.logWithTag("App locale is equal to system locale", LANGUAGE_RECEIVER_TAG)
                return@goAsync
            }
            // valueOfName yields null for a language the app has no entry for, in which case the
            // default language is used instead.
            var locale = Language.valueOfName(newLocale.language)
            if (locale == null) {
                logger.logWithTag(
                    "Can not find needed locale, using default",
                    LANGUAGE_RECEIVER_TAG
                )
                locale = Language.provideDefaultLanguage()
            }
            logger.logWithTag("Changing locale to $locale", LANGUAGE_RECEIVER_TAG)

            if (userRepository.isAuthorized()) {
                // Reload the coupon, making the step last at least MIN_EXECUTION_TIME_MS
                val loadingStartTime = System.currentTimeMillis()
                try {
                    // runCatching captures and discards any loadCoupon failure, so the user
                    // refresh below still runs after a failed reload.
                    runCatching {
                        couponRepository.loadCoupon()
                    }
                    // Example: a start at 1000 and an end at 1040 give 40 ms, so delay is called
                    // with 60.
                    val executionTime = System.currentTimeMillis() - loadingStartTime
                    if (executionTime < MIN_EXECUTION_TIME_MS) {
                        val remainingTime = MIN_EXECUTION_TIME_MS - executionTime
                        logger.logWithTag(
                            "delay ${remainingTime}ms, then return",
                            "minExecutionTime"
                        )
                        delay(remainingTime)
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown at once without padding. Any other error is padded
                    // to the minimum time and then rethrown, which skips the user refresh and
                    // every step after it.
                    if (e.isCancellation()) throw e
                    val executionTime = System.currentTimeMillis() - loadingStartTime
                    if (executionTime < MIN_EXECUTION_TIME_MS) {
                        val remainingTime = MIN_EXECUTION_TIME_MS - executionTime
                        logger.logWithTag(
                            "delay ${remainingTime}ms, then throw",
                            "minExecutionTime"
                        )
                        delay(remainingTime)
                    }
                    throw e
                }
                userRepository.refreshUserInfo()
            }
            // These steps run for every locale change that passes the checks above, whether or not
            // the user is authorized.
            searchMatchesRepository.clearSearchHistory()
            languageSettings.language = locale
            // A fixed 100 ms pause separates saving the language from the favourites call.
            delay(100)
            favouriteMatchesRepository.hasFavourites()
        }
    }
}
