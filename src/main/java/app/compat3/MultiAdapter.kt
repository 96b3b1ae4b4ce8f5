/*
 * Implements six single-method interfaces in one class; the constructor's kind chooses the branch
 * inside evaluate, apply and createExtractors, while create, then and attachCompleter ignore it.
 * kind is the only instance state and is fixed at construction, so calls do not depend on each
 * other or on call order. The companion's static helpers read ASN.1 sequence elements, build
 * strings, wrap Kotlin reflection lookups, register instance factories with a Koin module and pass
 * values into Compose calls, and they share no state.
 */
package app.compat3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.flv.FlvExtractor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.SubtitleParser
import com.google.android.gms.measurement.internal.zzpv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Function
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.firestore.core.MemoryComponentProvider
import com.google.firebase.firestore.core.SQLiteComponentProvider
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.util.Arrays
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/**
 * Shared implementation of several single-method interfaces; [kind] selects the behaviour.
 * The companion holds small static helpers.
 */
class MultiAdapter(@JvmField val kind: Int) : ExtractorsFactory, ComponentFactory<Any?>, Id3Decoder.FramePredicate,
    CallbackToFutureAdapter.Resolver<Any?>, Continuation<Any?, Any?>, Function<Any?, Any?> {

    companion object {
        /**
         * Returns a copy of the octets of the element at index i, so a caller may change the array
         * without altering the sequence's own octet string; getInstance throws if that element is
         * not an octet string.
         */
        @JvmStatic
        fun octetsAt(sequence: ASN1Sequence, i: Int): ByteArray =
            Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(i)).octets)

        /**
         * intValueExact throws ArithmeticException when the integer does not fit in an Int, so a
         * stored 2147483648 fails instead of wrapping to a negative number.
         */
        @JvmStatic
        fun intAt(sequence: ASN1Sequence, i: Int): Int =
            ASN1Integer.getInstance(sequence.getObjectAt(i)).intValueExact()

        @JvmStatic
        fun spacedRowPolicy(
            arrangement: Arrangement, f: Float, vertical: BiasAlignment.Vertical, impl: ComposerImpl, i: Int
        ): RowMeasurePolicy =
            RowKt.a(Arrangement.g(f), vertical, impl, i)

        /**
         * Wrapping order is fixed: PaddingKt.h applies to the incoming modifier first, its result
         * goes to SizeKt.c with f2, and that result goes to SizeKt.t, so reordering the calls
         * changes the modifier chain.
         */
        @JvmStatic
        fun paddedSizedModifier(f: Float, f1: Float, f2: Float, i: Int, modifier: Modifier): Modifier =
            SizeKt.t(SizeKt.c(PaddingKt.h(modifier, f, f1, i), f2))

        /**
         * M(i) must run before x(), and the value returned is whatever x() yields after that call.
         */
        @JvmStatic
        fun startGroupAndGetValue(impl: ComposerImpl, i: Int, companion: Composer.Companion): Any? {
            impl.M(i)
            return impl.x()
        }

        /**
         * Mutates builder and keeps any text it already holds in front, so a builder holding
         * "failed: " yields "failed: " followed by e.toString().
         */
        @JvmStatic
        fun appendException(e: Exception, builder: StringBuilder): String {
            builder.append(e.toString())
            return builder.toString()
        }

        /**
         * The exception is appended through its toString, so the result is s followed by the
         * exception's class name and, if present, its message.
         */
        @JvmStatic
        fun joinIOException(s: String, e: IOException): String =
            StringBuilder(s).append(e).toString()

        /**
         * Example: ("key", "=val", ';') returns "key=val;".
         */
        @JvmStatic
        fun joinWithChar(s: String, s1: String, c: Char): String =
            StringBuilder(s).append(s1).append(c).toString()

        @JvmStatic
        fun joinStrings(s: String, s1: String, s2: String): String =
            StringBuilder(s).append(s1).append(s2).toString()

        /**
         * The identifier is appended in its dotted text form, so ("OID ", 1.2.3, " unknown") gives
         * "OID 1.2.3 unknown".
         */
        @JvmStatic
        fun joinIdentifier(s: String, identifier: ASN1ObjectIdentifier, s1: String): String =
            StringBuilder(s).append(identifier).append(s1).toString()

        /**
         * Mutates builder by appending s and then s1, and returns its full contents, including any
         * earlier text.
         */
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, s: String, s1: String): String {
            builder.append(s)
            builder.append(s1)
            return builder.toString()
        }

        @JvmStatic
        fun appendKotlinClass(factory: ReflectionFactory, c: Class<*>, builder: StringBuilder): String {
            builder.append(factory.b(c))
            return builder.toString()
        }

        /**
         * Appends the element count as decimal digits, so a three-element sequence adds "3".
         */
        @JvmStatic
        fun appendSize(sequence: ASN1Sequence, builder: StringBuilder): String {
            builder.append(sequence.size())
            return builder.toString()
        }

        /**
         * Throws, naming s as the parameter, if factory.b returns null; otherwise it returns that
         * same class object.
         */
        @JvmStatic
        fun checkedKotlinClass(factory: ReflectionFactory, c: Class<*>, scope: Scope, s: String): KClass<*> {
            val kc = factory.b(c)
            Intrinsics.checkNotNullParameter(kc, s)
            return kc
        }

        /**
         * The property reference is built from owner class c, name s, signature s1 and flags i,
         * and is then passed through factory.f before it is returned.
         */
        @JvmStatic
        fun mutableProperty(c: Class<*>, s: String, s1: String, i: Int, factory: ReflectionFactory): KMutableProperty1<*, *> =
            factory.f(MutablePropertyReference1Impl(c, s, s1, i))

        /**
         * intern() returns a shared instance for equal identifiers, so repeated calls with one
         * string yield the same object; a malformed string makes the constructor throw.
         */
        @JvmStatic
        fun internedIdentifier(s: String): ASN1ObjectIdentifier =
            ASN1ObjectIdentifier(s).intern()

        /**
         * Returns the same factory it handed to module.c, so the caller holds the instance the
         * module received.
         */
        @JvmStatic
        fun <T> registerScoped(definition: BeanDefinition<T>, module: Module): ScopedInstanceFactory<T> {
            val factory = ScopedInstanceFactory(definition)
            module.c(factory)
            return factory
        }

        /**
         * Follows the registerScoped pattern, but wraps the definition in a SingleInstanceFactory.
         */
        @JvmStatic
        fun <T> registerSingle(beanDefinition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
            val factory = SingleInstanceFactory(beanDefinition)
            module.c(factory)
            return factory
        }

        /**
         * The calls run in this order: g on the result of e(), then k().
         */
        @JvmStatic
        fun runZzpvCalls(target: zzpv) {
            target.e().g()
            target.k()
        }

        /**
         * Only factory is passed to module.c; module1 and factory1 go only into the KoinDefinition
         * constructor.
         */
        @JvmStatic
        fun <T> registerFactory(
            module: Module, factory: FactoryInstanceFactory<*>, module1: Module, factory1: FactoryInstanceFactory<T>
        ) {
            module.c(factory)
            KoinDefinition(module1, factory1)
        }

        /**
         * s is the expression text reported if field.e(i) yields null.
         */
        @JvmStatic
        fun flagValue(field: Flags.BooleanFlagField, i: Int, s: String): Boolean {
            val value = field.e(i)
            Intrinsics.checkNotNullExpressionValue(value, s)
            return value
        }
    }

    /**
     * With kind 5, matches stays false, so that predicate rejects every frame.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        var matches = false
        when(kind) {
            5 ->{
            }
            else->{
                // Accepts "COMM" and "MLLT" frames (any fourth character for ID3v2.2).
                if ((id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2))  ||
                    (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2))){
                    // With majorVersion 2 the fourth id is not checked, so 67, 79, 77 followed by
                    // any value matches.
                    matches = true
                }
            }
        }
        return matches
    }

    /**
     * With kind 2, settings are mapped to a component provider; any other kind expects a Track and
     * returns it unchanged.
     */
    override fun apply(o: Any?): Any? {
        return when(kind){
            2 ->{
                val settings = o as FirebaseFirestoreSettings
                // SQLite is chosen only when settings.e is null and settings.c is true; a non-null
                // e selects the memory provider whatever c holds.
                if (if (settings.e != null) false else settings.c) SQLiteComponentProvider(settings)
                else MemoryComponentProvider(settings)
            }
            else->{
                // A non-Track argument throws ClassCastException here.
                val track = o as Track
                val i = Mp4Extractor.G
                track
            }
        }
    }

    /**
     * Every kind delegates to FirestoreRegistrar.a with the given container.
     */
    override fun create(container: ComponentContainer): Any? {
        return FirestoreRegistrar.a(container)
    }

    /**
     * When task.p() is true, the result is cast to AppCheckTokenResult and its a() goes to
     * Tasks.e; any other result type throws ClassCastException. Otherwise task.k() goes to
     * Tasks.d.
     */
    override fun then(task: Task<Any?>): Any? {
        return if (task.p()) Tasks.e((task.l() as AppCheckTokenResult).a()) else Tasks.d(task.k())
    }

    /**
     * Builds a new one-element array on each call: an FLV extractor for kind 1, and an MP4
     * extractor with flags 16 for every other kind.
     */
    override fun createExtractors(): Array<Extractor> {
        return when(kind){
            1 -> arrayOf<Extractor>(FlvExtractor())
            else -> arrayOf<Extractor>(Mp4Extractor(SubtitleParser.Factory.a, 16))
        }
    }

    /**
     * Fails the future at once, before any callback can complete it; the returned string serves as
     * the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        completer.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"))
        return "default failing getForegroundInfoAsync"
    }
}
