/*
 * Bundles several unrelated callbacks into one class, and the constructor mode picks how each
 * interface method behaves. As an ExtractorsFactory it returns one Media3 extractor. As a Guava
 * Function it converts between Media3 objects and Bundles (modes 9, 10 and 13 write; mode 11, mode
 * 12 and the default branch read) or pulls a single value out of an object (modes 3 and 8). As a
 * VisualTransformation it leaves text unchanged, and as an OnSuccessListener it calls b() on the
 * ClientCall it receives. The mode is fixed at construction, so one instance follows one branch of
 * each method, and the companion's static helpers share no state with instances.
 */
package app.ui.common

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.media3.common.ColorInfo
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.Label
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.BundleCollectionUtil
import androidx.media3.common.util.Log
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.Ac3Extractor
import androidx.media3.extractor.ts.Ac4Extractor
import androidx.media3.extractor.ts.AdtsExtractor
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.PsExtractor
import androidx.media3.extractor.ts.TsExtractor
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.base.Function
import com.google.common.base.MoreObjects
import com.google.common.collect.ImmutableList
import com.work.app.model.ExpressBonusStrategy
import com.work.app.model.Screen
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import io.grpc.ClientCall
import java.math.BigDecimal
import java.util.HashMap
import kotlin.KotlinNothingValueException
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Intrinsics

/**
 * Универсальный объект, поведение которого задаётся режимом:
 * превращает объекты Media3 в Bundle и обратно, создаёт экстракторы
 * и оставляет текст без преобразования
 */
class BundleCodec(private val mode: Int) : Function<Any?, Any?>, OnSuccessListener<Any?>,
    ExtractorsFactory, VisualTransformation {
    /**
     * Создание медиа-экстракторов
     * Возвращает массив из одного экстрактора, выбранного по режиму
     */
    override fun createExtractors(): Array<Extractor> {
        // Выбираем специализированные экстракторы в зависимости от режима
        return when (mode) {
            // Modes 20 to 23 each yield a single dedicated extractor; every other mode, including
            // those that apply uses, falls through to the TsExtractor branch with its fixed
            // constructor arguments.
            20 -> arrayOf<Extractor>(Ac3Extractor())
            21 -> arrayOf<Extractor>(Ac4Extractor())
            22 -> arrayOf<Extractor>(AdtsExtractor())
            23 -> arrayOf<Extractor>(PsExtractor())
            else -> arrayOf<Extractor>(
                TsExtractor(
                    1,
                    1,
                    SubtitleParser.Factory.UNSUPPORTED,
                    TimestampAdjuster(0),
                    DefaultTsPayloadReaderFactory(
                        0,
                        ImmutableList.of()
                    )
                )
            )
        }
    }

    /**
     * Преобразование между Bundle и объектами Media3
     * Поддерживает CuesWithTiming, Label, StreamKey, SubtitleConfiguration, Format и Tracks.Group
     */
    override fun apply(input: Any?): Any? {
        // Every branch casts input with as, so an input of the wrong type throws
        // ClassCastException; modes without a branch of their own, such as 0 or 20, reach the
        // final else and must be given a Bundle.
        return when (mode) {
            3 -> {
                // The result is a Long: a timing whose b is 5000 yields 5000, and the unset marker
                // yields 0.
                val timing = input as CuesWithTiming
                val time = timing.b
                // -9223372036854775807L означает «время не задано»
                if (time == -9223372036854775807L) 0L else time
            }

            8 -> {
                // The two parts are joined with ": " by a string template, so a = "x" and b = "y"
                // give "x: y", and a null part would print as the text null.
                val label = input as Label
                "${label.a}: ${label.b}"
            }

            9 -> {
                // Конвертация StreamKey в Bundle для сериализации
                val streamKey = input as StreamKey
                // Zero-valued fields are left out, so a key whose three fields are all 0 produces
                // an empty Bundle; a missing entry therefore stands for 0.
                Bundle().apply {
                    if (streamKey.a != 0) {
                        putInt(StreamKey.d, streamKey.a)
                    }
                    if (streamKey.b != 0) {
                        putInt(StreamKey.e, streamKey.b)
                    }
                    if (streamKey.c != 0) {
                        putInt(StreamKey.f, streamKey.c)
                    }
                }
            }

            10 -> {
                // Конвертация SubtitleConfiguration в Bundle
                val subtitleConfig = input as MediaItem.SubtitleConfiguration
                // Only the h entry is written unconditionally; null strings and zero flags are
                // omitted, which mode 11 mirrors by reading absent strings as null and absent ints
                // as 0.
                Bundle().apply {
                    putParcelable(MediaItem.SubtitleConfiguration.h, subtitleConfig.a)
                    subtitleConfig.b?.let { putString(MediaItem.SubtitleConfiguration.i, it) }
                    subtitleConfig.c?.let { putString(MediaItem.SubtitleConfiguration.j, it) }
                    if (subtitleConfig.d != 0) {
                        putInt(MediaItem.SubtitleConfiguration.k, subtitleConfig.d)
                    }
                    if (subtitleConfig.e != 0) {
                        putInt(MediaItem.SubtitleConfiguration.l, subtitleConfig.e)
                    }
                    subtitleConfig.f?.let { putString(MediaItem.SubtitleConfiguration.m, it) }
                    subtitleConfig.g?.let { putString(MediaItem.SubtitleConfiguration.n, it) }
                }
            }

            11 -> {
                // Обратная конвертация: Bundle → SubtitleConfiguration
                val bundle = input as Bundle
                // The uri is the only required entry: without it !! throws NullPointerException,
                // while every other entry may be missing.
                val uri = bundle.getParcelable<Uri?>(MediaItem.SubtitleConfiguration.h)!!
                val mimeType = bundle.getString(MediaItem.SubtitleConfiguration.i)
                val language = bundle.getString(MediaItem.SubtitleConfiguration.j)
                val selectionFlags =
                    bundle.getInt(MediaItem.SubtitleConfiguration.k, 0)
                // Round-trip example: a configuration with d = 2 and e = 0 is written by mode 10
                // with a k entry only, and read back here as selectionFlags 2 and roleFlags 0.
                val roleFlags = bundle.getInt(MediaItem.SubtitleConfiguration.l, 0)
                val label = bundle.getString(MediaItem.SubtitleConfiguration.m)
                val id = bundle.getString(MediaItem.SubtitleConfiguration.n)
                val builder = MediaItem.SubtitleConfiguration.Builder().apply {
                    this.a = uri
                    this.b = MimeTypes.m(mimeType)
                    this.c = language
                    this.d = selectionFlags
                    this.e = roleFlags
                    this.f = label
                    this.g = id
                }
                MediaItem.SubtitleConfiguration(builder)
            }

            12 -> {
                // Обратная конвертация: Bundle → Format, отсутствующие значения берутся из Format.O
                val bundle = input as Bundle
                val builder = Format.Builder()
                // The class loader is set before any parcelable is read, so the label list and
                // DrmInitData below are unparceled with it.
                bundle.classLoader = BundleCollectionUtil::class.java.classLoader
                val defaultFormat = Format.O
                // Because of ?:, a string key that is stored with a null value also falls back to
                // defaultFormat, not only a missing key.
                builder.a = bundle.getString(Format.P) ?: defaultFormat.a
                builder.b = bundle.getString(Format.Q) ?: defaultFormat.b
                val labelBundles = bundle.getParcelableArrayList<Bundle>(Format.u0)
                // A missing label list yields an empty list, not defaultFormat's labels. Each
                // stored label Bundle must be non-null and carry a non-null Label.d string, or !!
                // throws NullPointerException; Label.c may be null.
                val labels: ImmutableList<Label> = if (labelBundles == null) {
                    ImmutableList.of()
                } else {
                    val labelsBuilder = ImmutableList.Builder<Label>()
                    for (index in 0 until labelBundles.size) {
                        val labelBundle = labelBundles[index]!!
                        labelsBuilder.add(Label(labelBundle.getString(Label.c), labelBundle.getString(Label.d)!!))
                    }
                    labelsBuilder.build()
                }
                builder.c = ImmutableList.t(labels)
                builder.d = bundle.getString(Format.R) ?: defaultFormat.d
                builder.e = bundle.getInt(Format.S, defaultFormat.e)
                builder.f = bundle.getInt(Format.T, defaultFormat.f)
                builder.g = bundle.getInt(Format.v0, defaultFormat.g)
                builder.h = bundle.getInt(Format.U, defaultFormat.h)
                builder.i = bundle.getInt(Format.V, defaultFormat.i)
                builder.j = bundle.getString(Format.W) ?: defaultFormat.k
                builder.l = MimeTypes.m(bundle.getString(Format.X) ?: defaultFormat.m)
                builder.m = MimeTypes.m(bundle.getString(Format.Y) ?: defaultFormat.n)
                builder.n = bundle.getInt(Format.Z, defaultFormat.o)
                // Массивы байтов хранятся под ключами с индексом в системе счисления 36
                val byteArrays = ArrayList<ByteArray>()
                // Reading stops at the first missing index, so with keys for 0, 1 and 3 only two
                // arrays are read. Index 10 is looked up with suffix "_a", 35 with "_z" and 36
                // with "_10".
                var index = 0
                while (true) {
                    val byteArray = bundle.getByteArray(Format.a0 + "_" + index.toString(36)) ?: break
                    byteArrays.add(byteArray)
                    index++
                }
                // When no array is stored the list stays empty rather than taking defaultFormat's
                // value.
                builder.p = byteArrays
                // No fallback applies here or to the byte array under i0: an absent entry leaves
                // the builder field null.
                builder.q = bundle.getParcelable<DrmInitData>(Format.b0)
                builder.r = bundle.getLong(Format.c0, defaultFormat.s)
                builder.t = bundle.getInt(Format.d0, defaultFormat.u)
                builder.u = bundle.getInt(Format.e0, defaultFormat.v)
                builder.v = bundle.getFloat(Format.f0, defaultFormat.w)
                builder.w = bundle.getInt(Format.g0, defaultFormat.x)
                builder.x = bundle.getFloat(Format.h0, defaultFormat.y)
                builder.y = bundle.getByteArray(Format.i0)
                builder.z = bundle.getInt(Format.j0, defaultFormat.A)
                builder.B = bundle.getInt(Format.w0, defaultFormat.C_2)
                val colorInfoBundle = bundle.getBundle(Format.k0)
                // ColorInfo is rebuilt only when its nested Bundle exists; otherwise builder.A
                // keeps the value Format.Builder started with. Inside it, each missing int becomes
                // -1 and the missing byte array null.
                if (colorInfoBundle != null) {
                    builder.A = ColorInfo(
                        colorInfoBundle.getInt(ColorInfo.i, -1),
                        colorInfoBundle.getInt(ColorInfo.j, -1),
                        colorInfoBundle.getInt(ColorInfo.k, -1),
                        colorInfoBundle.getInt(ColorInfo.m, -1),
                        colorInfoBundle.getInt(ColorInfo.n, -1),
                        colorInfoBundle.getByteArray(ColorInfo.l)
                    )
                }
                builder.C = bundle.getInt(Format.l0, defaultFormat.D)
                builder.D = bundle.getInt(Format.m0, defaultFormat.E)
                builder.E = bundle.getInt(Format.n0, defaultFormat.F)
                builder.F = bundle.getInt(Format.o0, defaultFormat.G)
                builder.G = bundle.getInt(Format.p0, defaultFormat.H)
                builder.H = bundle.getInt(Format.q0, defaultFormat.I)
                builder.J = bundle.getInt(Format.s0, defaultFormat.K)
                builder.K = bundle.getInt(Format.t0, defaultFormat.L)
                builder.L = bundle.getInt(Format.r0, defaultFormat.M)
                // The Format is built only after every field above is set; builder fields this
                // branch never assigns keep their initial builder values.
                Format(builder)
            }

            13 -> {
                val group = input as Tracks.Group
                // All four entries are always written, unlike modes 9 and 10, so the default
                // branch finds each of them when reading a Bundle made here.
                Bundle().apply {
                    putBundle(Tracks.Group.f, group.b.d())
                    putIntArray(Tracks.Group.g, group.d)
                    putBooleanArray(Tracks.Group.h, group.e)
                    putBoolean(Tracks.Group.i, group.c)
                }
            }

            else -> {
                // Преобразование Bundle в медиа-Group (Tracks.Group)
                val bundle = input as Bundle

                // Unlike the arrays and the flag, the f entry is required: !! throws
                // NullPointerException when it is missing.
                val bundle2 = bundle.getBundle(Tracks.Group.f)!!
                val trackGroup = TrackGroup.a(bundle2)
                val intArray = bundle.getIntArray(Tracks.Group.g)
                val defaultValue = trackGroup.a
                // trackGroup.a sets the length of the fallback arrays: if it is 3 and g is absent,
                // trackSupport becomes [0, 0, 0], and an absent h gives three false values.
                val trackSupport = MoreObjects.firstNonNull(intArray, IntArray(defaultValue))
                val adaptiveSupported = MoreObjects.firstNonNull(
                    bundle.getBooleanArray(Tracks.Group.h),
                    BooleanArray(defaultValue)
                )
                val mediaTracksGroup = bundle.getBoolean(
                    Tracks.Group.i,
                    false
                )
                Tracks.Group(trackGroup, mediaTracksGroup, trackSupport, adaptiveSupported)
            }
        }
    }

    /**
     * Возвращает текст без преобразования
     */
    override fun filter(text: AnnotatedString): TransformedText =
        TransformedText(text, OffsetMapping.Identity)

    /**
     * Вызывает b() у полученного ClientCall
     */
    override fun onSuccess(result: Any?) {
        (result as ClientCall<*, *>).b()
    }

    companion object {
        /**
         * (hashCode стиля + seed) * multiplier
         */
        @JvmStatic
        fun hashWithStyle(seed: Int, multiplier: Int, style: TextStyle): Int {
            // Int arithmetic wraps on overflow, so the result can be negative; with hashCode 7,
            // seed 3 and multiplier 31 the result is (7 + 3) * 31 = 310.
            return (style.hashCode() + seed) * multiplier
        }

        /**
         * Дописывает число к строке
         */
        @JvmStatic
        fun concatLong(number: Long, prefix: String): String = prefix + number

        /**
         * (hashCode строки + seed) * multiplier
         */
        @JvmStatic
        fun hashWithString(seed: Int, multiplier: Int, text: String): Int {
            // Same formula as hashWithStyle, using the string's hashCode.
            return (text.hashCode() + seed) * multiplier
        }

        /**
         * Создаёт Extra и проверяет, что [amount] не null
         */
        @JvmStatic
        fun createExtra(
            value: Int,
            reason: ExpressBonusStrategy.RejectedReason?,
            amount: BigDecimal?,
            expression: String?
        ): ExpressBonusStrategy.Extra {
            // The Extra is built before amount is checked, and amount is only checked, never
            // stored; a null amount makes the check throw, and the Extra is discarded.
            val extra = ExpressBonusStrategy.Extra(value, reason)
            Intrinsics.checkNotNullExpressionValue(amount, expression)
            return extra
        }

        /**
         * Дописывает значение и символ, возвращает итоговую строку
         */
        @JvmStatic
        fun appendWithSeparator(builder: StringBuilder, value: Any?, separator: Char): String {
            // The builder is changed in place, so the caller's builder keeps the appended text; a
            // builder holding "a", value 1 and separator ',' give "a1,".
            builder.append(value)
            builder.append(separator)
            return builder.toString()
        }

        /**
         * Проверяет builder на null и возвращает упакованное значение
         */
        @JvmStatic
        fun checkedButtonValue(
            builder: AlertDialogModelBuilder.ButtonBuilder?,
            builderName: String?,
            value: Int,
            valueName: String?
        ): Int? {
            // A null builder makes the check throw with builderName in the message; otherwise
            // value is returned boxed.
            Intrinsics.checkNotNullParameter(builder, builderName)
            val valueOf: Int? = java.lang.Integer.valueOf(value)
            Intrinsics.checkNotNullParameter(valueOf, valueName)
            return valueOf
        }

        /**
         * Проверяет builder на null и возвращает упакованное значение
         */
        @JvmStatic
        fun checkedDialogValue(
            builder: AlertDialogModelBuilder?,
            builderName: String?,
            value: Int,
            valueName: String?
        ): Int? {
            // Same checks as checkedButtonValue, applied to a dialog builder.
            Intrinsics.checkNotNullParameter(builder, builderName)
            val valueOf: Int? = java.lang.Integer.valueOf(value)
            Intrinsics.checkNotNullParameter(valueOf, valueName)
            return valueOf
        }

        /**
         * (hashCode экрана + seed) * multiplier
         */
        @JvmStatic
        fun hashWithScreen(screen: Screen, seed: Int, multiplier: Int): Int {
            // Same formula as hashWithStyle, using the screen's hashCode.
            return (screen.hashCode() + seed) * multiplier
        }

        /**
         * (hashCode обёртки текста + seed) * multiplier
         */
        @JvmStatic
        fun hashWithWrapper(wrapper: TextWrapper, seed: Int, multiplier: Int): Int {
            return (wrapper.hashCode() + seed) * multiplier
        }

        /**
         * Вызывает G() и M() у Composer и возвращает результат x()
         */
        @JvmStatic
        fun cachedValue(composer: Composer, slideCount: Int): Any? {
            // The Composer calls run in this order, G then M, which is the reverse of
            // noWhenBranch, and whatever x() returns is passed back unchanged.
            composer.G()
            composer.M(slideCount)
            return composer.x()
        }

        /**
         * Проверяет builder на null и возвращает упакованное значение
         */
        @JvmStatic
        fun checkedErrorValue(
            builder: ErrorUiStateBuilder?,
            builderName: String?,
            value: Int,
            valueName: String?
        ): Int? {
            // Same checks as checkedButtonValue, applied to an error state builder.
            Intrinsics.checkNotNullParameter(builder, builderName)
            val valueOf: Int? = java.lang.Integer.valueOf(value)
            Intrinsics.checkNotNullParameter(valueOf, valueName)
            return valueOf
        }

        /**
         * Пробрасывает исключение, если [result] хранит неуспешный Result,
         * иначе возвращает KotlinNothingValueException
         */
        @JvmStatic
        fun throwNothing(result: Any?): KotlinNothingValueException {
            // The throw happens only when exceptionOrNull finds a failure inside the wrapped
            // argument; in every other case the exception object is returned for the caller to
            // throw.
            Result.success(result).exceptionOrNull()?.let { throw it }
            return KotlinNothingValueException()
        }

        /**
         * Вызывает M() и G() у Composer и возвращает NoWhenBranchMatchedException
         */
        @JvmStatic
        fun noWhenBranch(composer: Composer, groupKey: Int): NoWhenBranchMatchedException {
            // M is called before G here, and the exception is returned without being thrown.
            composer.M(groupKey)
            composer.G()
            return NoWhenBranchMatchedException()
        }

        /**
         * Логирование сообщения из двух частей с тегом [tag]
         */
        @JvmStatic
        fun logMessage(prefix: String, message: String, tag: String?) {
            // The two parts are concatenated before logging; tag may be null and is passed to
            // Log.g as given.
            Log.g(tag, prefix + message)
        }

        /**
         * Writes firstValue, which may be null, under firstKey and then secondValue under
         * secondKey; equal keys let the second write win, so putBoth(m, "k", 1, 2, "k") leaves
         * m["k"] = 2. Note that secondValue comes before secondKey in the parameter list.
         */
        @JvmStatic
        fun putBoth(map: HashMap<String, Any?>, firstKey: String, firstValue: Int?, secondValue: Int, secondKey: String) {
            map[firstKey] = firstValue
            map[secondKey] = secondValue
        }
    }
}
