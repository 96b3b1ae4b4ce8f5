/*
 * Plays a phone vibration pattern built from a list of VibrationWave values. invokeWaves drops
 * invalid waves, gets the platform Vibrator according to the API level, turns each wave into a
 * silent gap followed by a pulse, and plays the result once. qaToast reports skipped runs and
 * failures only when both the caller's flag and IS_QA are set.
 */
package com.work.app.model

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.Toast
import com.work.networkext.utils.describeThrowable

/**
 * Two default-amplitude 50 ms pulses with a 50 ms gap between them; the first pulse starts
 * immediately.
 */
val simpleDoubleWaves: List<VibrationWave> = listOf(
    VibrationWave(0, 50, -1),
    VibrationWave(50, 50, -1)
)
/**Вибрация телефона по списку волн
 * */
fun Context.invokeWaves(
    showQaMessages: Boolean = false,
    vibrationWaves: List<VibrationWave>,
) {
    val validVibrationWaves = vibrationWaves.filter { vibrationWave -> vibrationWave.isValid() }

    // If every wave fails isValid (duration not positive or delay negative), the call ends here
    // without touching the vibrator.
    if (validVibrationWaves.isEmpty()) {
        this.qaToast("Нет вибраций для отыгровки", showQaMessages)
        return
    }

    try {
        // A missing service or default vibrator ends the call silently, with no QA toast.
        val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // for android 12+
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager ?: return
            vibratorManager.defaultVibrator ?: return
        } else {
            @Suppress("DEPRECATION") // Only used below API level 31
            (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator) ?: return
        }

        if (!vibrator.hasVibrator()) {
            this.qaToast("На устройстве недоступны вибрации", showQaMessages)
            return
        }

        // Each wave adds two entries to both arrays, so their lengths stay equal, as
        // createWaveform requires. Example: simpleDoubleWaves gives timings [0, 50, 50, 50] and
        // amplitudes [0, -1, 0, -1], which means buzz 50 ms, pause 50 ms, buzz 50 ms.
        val amplitudes = ArrayList<Int>(validVibrationWaves.size)
        val durationWithDelays = ArrayList<Long>(validVibrationWaves.size)

        validVibrationWaves.forEach {
            durationWithDelays.add(it.delay.toLong())
            durationWithDelays.add(it.duration.toLong())

            amplitudes.add(0)
            amplitudes.add(it.amplitude)
        }

        val vibrationEffect = VibrationEffect.createWaveform(
            durationWithDelays.toLongArray(), // длительность вибраций
            amplitudes.toIntArray(), // "громкость" вибрации: 0 - тишина, (-1) - по умолчанию
            -1 // значение показывает, повторяется ли вибрация в цикле, -1 - не повторяется
        )
        vibrator.vibrate(vibrationEffect)

    } catch (e: Throwable) {
        // Any failure, such as an amplitude that createWaveform rejects, surfaces only through the
        // QA toast.
        qaToast(e.describeThrowable(), showQaMessages)
    }
}

private fun Context.qaToast(text: String, showQaMessages: Boolean) {
    if (showQaMessages && IS_QA) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }
}
