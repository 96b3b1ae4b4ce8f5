// The serializers below are the serialization runtime's published internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization.providers

import androidx.compose.runtime.mutableStateOf

import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.toImmutableList

import com.work.adminapi.model.Informer
import com.work.adminapi.model.PopupBanner
import com.work.adminapi.model.TopMatches
import com.work.adminapi.model.media.BannerViewFormat
import com.work.adminapi.model.media.LinkType
import com.work.adminapi.model.media.Media
import com.work.adminapi.model.media.StoriesElement
import com.work.api.model.AdditionalProperty
import com.work.api.model.Bonus
import com.work.api.model.BonusAllowed
import com.work.app.other.resolveContextString
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerPaddingValuesHolder
import com.work.jscheckerapi.request.ReportRequest
import com.work.jscheckerapi.response.JsCheckItem

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

import java.util.ServiceLoader

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

import com.olimp.app.R

/**
 * Implements a no-argument function whose invoke returns one of many unrelated values picked by
 * caseIndex: kotlinx.serialization serializers for lists, enums and a sealed hierarchy, Compose
 * state holders, service-loaded lists and plain constants.
 */
class SerializerFactory(@JvmField val caseIndex: Int) : () -> Any? {
  /**
   * Nothing is cached, so each call evaluates its branch again; any caseIndex outside 0 to 28,
   * negative ones included, falls through to the BonusAllowed child serializer.
   */
  override fun invoke(): Any? =
    when (caseIndex) {
      // ArrayListSerializer turns an element serializer into one for a List of that element, so
      // index 0 handles an array of Informer objects.
      0 -> ArrayListSerializer(Informer.serializer())
      1 -> ArrayListSerializer(Media.serializer())
      // The string is the serial name placed in the descriptor, so it has to stay in step with the
      // enum it names.
      2 -> createSimpleEnumSerializer("com.work.adminapi.model.PopupBanner.FontWeight", PopupBanner.FontWeight.values())
      3 -> ArrayListSerializer(TopMatches.Item.serializer())
      4 -> ArrayListSerializer(TopMatches.Stake.serializer())
      5 -> MiniPlayerPaddingValuesHolder.paddingValues
      6 -> true
      7 -> R.string.bet_controller_min_label_part.resolveContextString(null)
      8 -> createSimpleEnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values())
      9 -> createSimpleEnumSerializer("io.ktor.util.date.Month", Month.values())
      // Finds implementations through ServiceLoader using the interface's own class loader, then
      // copies them into an immutable list; each call repeats the whole lookup.
      10 -> ServiceLoader.load(
          FetcherServiceLoaderTarget::class.java,
          FetcherServiceLoaderTarget::class.java.classLoader
        )
          .iterator()
          .asSequence()
          .toList()
          .toImmutableList()
      11 -> ServiceLoader.load(DecoderServiceLoaderTarget::class.java, DecoderServiceLoaderTarget::class.java.classLoader)
          .iterator()
          .asSequence()
          .toList()
          .toImmutableList()
      12 -> createSimpleEnumSerializer("com.work.adminapi.model.media.LinkType", LinkType.values())
      // The subclass array and the serializer array are parallel: position 0 pairs Media.Banner
      // with its serializer and position 1 pairs Media.Stories, so a new subtype must be added to
      // both at the same index.
      13 -> SealedClassSerializer(
        "com.work.adminapi.model.media.Media",
        Media::class,
        arrayOf(Media.Banner::class, Media.Stories::class),
        arrayOf(Media.Banner.serializer(), Media.Stories.serializer()),
        arrayOf<Annotation>()
      )
      14 -> createSimpleEnumSerializer("com.work.adminapi.model.media.BannerViewFormat", BannerViewFormat.values())
      15 -> ArrayListSerializer(StoriesElement.serializer())
      16 -> createSimpleEnumSerializer("com.work.adminapi.model.media.StoriesElement.Type", StoriesElement.Type.values())
      17 -> Unit
      // Each call creates a new Compose state holder starting at false, so separate callers do not
      // share it.
      18 -> mutableStateOf(false)
      19 -> Unit
      20 -> ""
      21 -> ArrayListSerializer(ReportRequest.Related.serializer())
      22 -> Unit
      23 -> Unit
      24 -> mutableStateOf(null)
      25 -> ArrayListSerializer(JsCheckItem.serializer())
      26 -> AdditionalProperty.childSerializer()
      27 -> Bonus.secondChildSerializer()
      28 -> Bonus.childSerializer()
      else -> BonusAllowed.childSerializer()
    }
}
