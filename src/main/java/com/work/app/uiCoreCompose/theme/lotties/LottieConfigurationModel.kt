/*
 * Holds one raw resource id per theme animation, each marked @RawRes so lint checks that only raw
 * resources are passed, plus an additional sub-model. Parameters without defaults must be given
 * for each theme. Those with defaults point at one resource that every configuration shares unless
 * it passes its own. Being a data class, it gets equals, hashCode and copy, so a variant can be
 * built with copy(...) changing only a few ids.
 */
package com.work.app.uiCoreCompose.theme.lotties

import androidx.annotation.RawRes
import com.olimp.app.R

/**
 * lottieShareBetProcess and lottieShareBetProcessSuccess default to the _light resources, and
 * darkConfiguration does not override them, so the dark theme uses those same files.
 */
data class LottieConfigurationModel(
  @RawRes
  val lottieDone: Int,
  @RawRes
  val lottieDoneFeedback: Int = R.raw.lottie_done_feedback,
  @RawRes
  val lottieDoneSmall: Int = R.raw.lottie_done_small,
  @RawRes
  val lottieEmailSent: Int,
  @RawRes
  val lottieEyeOpenToClose: Int = R.raw.lottie_eye_open_to_close,
  @RawRes
  val lottieFastBet: Int,
  @RawRes
  val lottieFavorites: Int,
  @RawRes
  val lottieGears: Int,
  @RawRes
  val lottieGift: Int = R.raw.lottie_gift,
  @RawRes
  val lottieNewPosts: Int,
  @RawRes
  val lottieNoConnection: Int,
  @RawRes
  val lottieNotFound: Int,
  @RawRes
  val lottiePhoneConfirm: Int,
  @RawRes
  val lottieQueue: Int = R.raw.lottie_queue,
  @RawRes
  val lottieRefresh: Int,
  @RawRes
  val lottieShareBetProcess: Int = R.raw.lottie_share_bet_process_light,
  @RawRes
  val lottieShareBetProcessSuccess: Int = R.raw.lottie_share_bet_process_success_light,
  @RawRes
  val lottieStopWatch: Int,
  @RawRes
  val lottieSubscribe: Int,
  @RawRes
  val lottieTimelineMicrophone: Int = R.raw.lottie_timeline_microphone,
  @RawRes
  val lottieUnsubscribe: Int,
  @RawRes
  val lottieWallet: Int,
  @RawRes
  val lottieWalletWithCoins: Int,
  @RawRes
  val lottieWarning: Int,
  @RawRes
  val lottieCancel: Int,
  @RawRes
  val lottieHoldTap: Int = R.raw.lottie_hold_tap,
  @RawRes
  val lottieConfetti: Int = R.raw.lottie_confetti,
  @RawRes
  val lottieFavouriteActionAdded: Int = R.raw.lottie_favourite_action_added,
  @RawRes
  val lottieFullScreen: Int = R.raw.lottie_full_screen,
  @RawRes
  val lottieLivechat: Int,
  @RawRes
  val lottieMuteSound: Int = R.raw.lottie_mute_sound,
  @RawRes
  val lottiePassword: Int,
  @RawRes
  val lottieTempEyeCloseToOpen: Int = R.raw.lottie_temp_eye_close_to_open,
  @RawRes
  val lottieTempEyeOpenToClose: Int = R.raw.lottie_temp_eye_open_to_close,
  val additional: AdditionalLottieConfigurationModel,
)
