package com.work.app.model

import kotlinx.serialization.Serializable

/**Класс описывающий параметры вибрации
 * @param delay Задержка перед воспроизведением в мс
 * @param duration Длительность воспроизведения в мс
 * @param amplitude Громкость воспроизведения
 * */
@Serializable
data class VibrationWave(
    val delay: Int,
    val duration: Int,
    val amplitude: Int
):java.io.Serializable{
    /**
     * A wave counts only with positive duration and non-negative delay; amplitude is never checked
     * here.
     */
    fun isValid() = (this.duration > 0) && (this.delay >= 0)
}
