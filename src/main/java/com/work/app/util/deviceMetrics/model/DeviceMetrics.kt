/*
 * Holds a snapshot of device metrics and renders it as one styled text. buildText writes an uptime
 * line and an update time, then one section per nested info object in a fixed order: device,
 * display, memory, storage, battery, processor. Each section is built in its own builder inside a
 * with block, so the nested object's properties read unqualified, and is then appended with a
 * newline between sections. Null optional values are left out rather than printed empty.
 */
package com.work.app.util.deviceMetrics.model

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.work.app.util.deviceMetrics.UiString
import com.work.app.util.formatBytes
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Both time fields are in milliseconds: uptime is a duration, while timestamp is formatted as an
 * epoch instant showing wall-clock time.
 */
data class DeviceMetrics(
    val uptime: Long, // milliseconds
    val timestamp: Long, // milliseconds
    val deviceInfo: DeviceInfo,
    val memoryInfo: MemoryInfo,
    val storageInfo: StorageInfo,
    val displayInfo: DisplayInfo,
    val batteryInfo: BatteryInfo,
    val processorInfo: ProcessorInfo
) : UiString {

    /**
     * Either style may be null and is passed through unchanged; labels always get a null style.
     */
    fun buildText(valueStyle: SpanStyle?, titleStyle: SpanStyle?): AnnotatedString {
        val builder = AnnotatedString.Builder()
        // Integer division truncates to whole minutes and drops the seconds, e.g. 7,500,000 ms →
        // 7500 s → 125 min.
        builder.appendLabeledText("Время работы после перезагрузки: ", "${uptime / 1000 / 60} мин", null, valueStyle)
        // DateFormat accepts a Long as epoch milliseconds; only hours, minutes and seconds in the
        // default locale and time zone are shown, not the date.
        val date = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(timestamp)
        builder.appendLabeledText("Обновлено: ", date, null, valueStyle)
        builder.append('\n')

        // Each section is rendered with the section's own object as the UiString receiver
        with(deviceInfo) {
            val section = AnnotatedString.Builder()
            section.appendText("Устройство", titleStyle, true)
            // The first line has no label and reads manufacturer, then brand in parentheses, then
            // model.
            section.appendLabeledText("", "$manufacturer ($brand) $model", null, valueStyle)
            section.appendLabeledText("Кодовое имя: ", device, null, valueStyle)
            section.appendLabeledText("Плата: ", board, null, valueStyle)
            section.appendLabeledText("Аппаратная платформа: ", hardware, null, valueStyle)
            section.appendLabeledText("ID сборки: ", buildId, null, valueStyle)
            section.appendLabeledText("Отпечаток сборки: ", fingerprint, null, valueStyle)
            section.appendLabeledText("Android: ", "$androidVersion (API $apiLevel)", null, valueStyle)
            builder.append(section.toAnnotatedString())
        }
        builder.append('\n')

        with(displayInfo) {
            val section = AnnotatedString.Builder()
            section.appendText("Дисплей", titleStyle, true)
            section.appendLabeledText("Разрешение: ", "${width}x${height}", null, valueStyle)
            section.appendLabeledText("Плотность: ", "$density ($densityDpi DPI)", null, valueStyle)
            section.appendLabeledText("Частота обновления: ", "$refreshRate Гц", null, valueStyle)
            builder.append(section.toAnnotatedString())
        }
        builder.append('\n')

        with(memoryInfo) {
            val section = AnnotatedString.Builder()
            section.appendText("Оперативная память (ОЗУ)", titleStyle, true)
            section.appendLabeledText("Общая: ", totalRam.formatBytes(), null, valueStyle)
            section.appendLabeledText("Доступная: ", availableRam.formatBytes(), null, valueStyle)
            section.appendLabeledText("Используемая: ", usedRam.formatBytes(), null, valueStyle)
            section.appendLabeledText("Нехватка памяти: ", if (lowMemory) "Да" else "Нет", null, valueStyle)
            builder.append(section.toAnnotatedString())
        }
        builder.append('\n')

        with(storageInfo) {
            val section = AnnotatedString.Builder()
            section.appendText("Хранилище", titleStyle, true)
            section.appendLabeledText("Внутреннее (всего): ", totalInternalStorage.formatBytes(), null, valueStyle)
            section.appendLabeledText("Внутреннее (доступно): ", availableInternalStorage.formatBytes(), null, valueStyle)
            // External storage is shown only when it differs from the internal one
            if (totalExternalStorage > 0L && totalInternalStorage != totalExternalStorage && availableInternalStorage != availableExternalStorage) {
                section.appendLabeledText("Внешнее (всего): ", totalExternalStorage.formatBytes(), null, valueStyle)
                section.appendLabeledText("Внешнее (доступно): ", availableExternalStorage.formatBytes(), null, valueStyle)
            }
            builder.append(section.toAnnotatedString())
        }
        builder.append('\n')

        with(batteryInfo) {
            val section = AnnotatedString.Builder()
            section.appendText("Батарея", titleStyle, true)
            // Nullable battery fields are each shown only when non-null; level is printed as
            // stored, with a percent sign appended.
            level?.let { section.appendLabeledText("Заряд: ", "$it%", null, valueStyle) }
            section.appendLabeledText("Статус: ", status.name, null, valueStyle)
            section.appendLabeledText("Здоровье: ", health.name, null, valueStyle)
            section.appendLabeledText("Питание: ", plugged.name, null, valueStyle)
            voltage?.let { section.appendLabeledText("Напряжение: ", "$it мВ", null, valueStyle) }
            // Temperature is stored in tenths of a degree, so dividing by 10.0 gives one decimal,
            // e.g. 365 → 36.5°C.
            temperature?.let { section.appendLabeledText("Температура: ", "${it / 10.0}°C", null, valueStyle) }
            technology?.let { section.appendLabeledText("Технология: ", it, null, valueStyle) }
            timeRemaining?.let { timeMs ->
                val seconds = timeMs / 1000
                val hours = seconds / 3600
                val minutes = seconds % 3600 / 60
                // isCharging only picks the label wording, time until charged or until discharged;
                // the value is formatted the same way in both cases.
                section.appendLabeledText(
                    "Время до ${if (isCharging) "зарядки" else "разрядки"}: ",
                    "${hours}ч ${minutes}м",
                    null,
                    valueStyle
                )
            }
            builder.append(section.toAnnotatedString())
        }
        builder.append('\n')

        with(processorInfo) {
            val section = AnnotatedString.Builder()
            section.appendText("Процессор", titleStyle, true)
            section.appendLabeledText("Архитектура: ", architecture, null, valueStyle)
            section.appendLabeledText("Ядер ЦП: ", coreCount.toString(), null, valueStyle)
            // currentFrequency is already a string and is omitted entirely when null.
            currentFrequency?.let { section.appendLabeledText("Текущая частота: ", it, null, valueStyle) }
            builder.append(section.toAnnotatedString())
        }
        return builder.toAnnotatedString()
    }
}
