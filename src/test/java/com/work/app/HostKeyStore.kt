/*
 * Registers a JCA provider named like the device keystore, with a KeyStore service and an AES
 * KeyGenerator service. Every instance of both services keeps keys in one in-memory map.
 * Generating a key with a KeyGenParameterSpec stores an AES key under the spec's alias, and later
 * keystore reads find it in the same map. Nothing is written to disk, so keys last as long as this
 * object in the JVM, across every install call.
 */
package com.work.app

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Host adaptation: the device's "AndroidKeyStore", which Robolectric lacks, as software keys kept in this
 * JVM. The app's encrypted preferences (security-crypto's MasterKey and Tink's keysets) create and read
 * their AES master key through it as they would on a device.
 */
object HostKeyStore {
    private const val NAME = "AndroidKeyStore"
    /**
     * Synchronized because every Store and Generator instance reads and writes this one map.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, Key>())

    fun install() {
        // One installed by another Robolectric sandbox casts to that sandbox's Android classes: this one takes its place
        Security.getProvider(NAME)?.let { if (it.javaClass.classLoader == javaClass.classLoader) return else Security.removeProvider(NAME) }
        Security.addProvider(object : Provider(NAME, "1", "software keys of the host") {
            init {
                putService(object : Service(this, "KeyStore", NAME, Store::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Store()
                })
                // Only AES generation is served; a request to this provider for any other
                // algorithm finds no service.
                putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Generator()
                })
            }
        })
    }

    class Store : KeyStoreSpi() {
        /**
         * Passwords are ignored: an alias maps to its key or to null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Returns a copy of the aliases, so the enumeration does not see later changes to the map.
         */
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Storing and loading do nothing, so any load call succeeds and keys stay only in the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Makes an AES key of the spec's size and keeps it under the spec's alias. */
    class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = Unit
        /**
         * Only a KeyGenParameterSpec is accepted; any other spec, or null, fails the cast.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }
        /**
         * A bare size is ignored, because the size comes only from the spec.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec) { "an Android keystore key needs its KeyGenParameterSpec" }
            // A non-positive spec size falls back to 256 bits, while for example keySize 128 gives
            // a 128-bit key. The new key replaces any earlier one under the same alias.
            return KeyGenerator.getInstance("AES").apply { init(spec.keySize.takeIf { it > 0 } ?: 256) }.generateKey()
                .also { keys[spec.keystoreAlias] = it }
        }
    }
}
