/*
 * Builds the two theme variants of the Lottie configuration. Each passes the same nineteen
 * required resource ids, _light or _dark by name, plus its matching additional instance. Every
 * defaulted field is left out in both, so those animations are identical across themes.
 * MonoColoredThemeCompose picks one of the two by its dark-theme flag and provides it through
 * LocalLottieConfiguration. A new required field in the model must be given here in both values,
 * or the file does not compile.
 */
package com.work.app.uiCoreCompose.theme.lotties

import com.olimp.app.R

/**
 * Pairs each required animation with its _light resource and lightAdditional.
 */
val lightConfiguration =
  LottieConfigurationModel(
    lottieDone = R.raw.lottie_done_light,
    lottieEmailSent = R.raw.lottie_email_sent_light,
    lottieFastBet = R.raw.lottie_fast_bet_light,
    lottieFavorites = R.raw.lottie_favorites_light,
    lottieGears = R.raw.lottie_gears_light,
    lottieNewPosts = R.raw.lottie_new_posts_light,
    lottieNoConnection = R.raw.lottie_no_connection_light,
    lottieNotFound = R.raw.lottie_not_found_light,
    lottiePhoneConfirm = R.raw.lottie_phone_confirm_light,
    lottieRefresh = R.raw.lottie_refresh_light,
    lottieStopWatch = R.raw.lottie_stop_watch_light,
    lottieSubscribe = R.raw.lottie_subscribe_light,
    lottieUnsubscribe = R.raw.lottie_unsubscribe_light,
    lottieWallet = R.raw.lottie_wallet_light,
    lottieWalletWithCoins = R.raw.lottie_wallet_with_coins_light,
    lottieWarning = R.raw.lottie_warning_light,
    lottieCancel = R.raw.lottie_cancel_light,
    lottieLivechat = R.raw.lottie_livechat_light,
    lottiePassword = R.raw.lottie_password_light,
    additional = lightAdditional,
  )

/**
 * Mirrors lightConfiguration field for field with _dark resources and darkAdditional; keep the two
 * lists in step when adding animations.
 */
val darkConfiguration =
  LottieConfigurationModel(
    lottieDone = R.raw.lottie_done_dark,
    lottieEmailSent = R.raw.lottie_email_sent_dark,
    lottieFastBet = R.raw.lottie_fast_bet_dark,
    lottieFavorites = R.raw.lottie_favorites_dark,
    lottieGears = R.raw.lottie_gears_dark,
    lottieNewPosts = R.raw.lottie_new_posts_dark,
    lottieNoConnection = R.raw.lottie_no_connection_dark,
    lottieNotFound = R.raw.lottie_not_found_dark,
    lottiePhoneConfirm = R.raw.lottie_phone_confirm_dark,
    lottieRefresh = R.raw.lottie_refresh_dark,
    lottieStopWatch = R.raw.lottie_stop_watch_dark,
    lottieSubscribe = R.raw.lottie_subscribe_dark,
    lottieUnsubscribe = R.raw.lottie_unsubscribe_dark,
    lottieWallet = R.raw.lottie_wallet_dark,
    lottieWalletWithCoins = R.raw.lottie_wallet_with_coins_dark,
    lottieWarning = R.raw.lottie_warning_dark,
    lottieCancel = R.raw.lottie_cancel_dark,
    lottieLivechat = R.raw.lottie_livechat_dark,
    lottiePassword = R.raw.lottie_password_dark,
    additional = darkAdditional,
  )
