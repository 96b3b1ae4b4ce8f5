/*
 * Wraps JCA ciphers for string data: AES/CBC decryption of Base64 input, RC4 encryption and
 * decryption with the key held in the RC4 constant, and RSA/PKCS#1 encryption under a Base64 X.509
 * public key. Text is converted with UTF-8, and ciphertext travels as Base64. The RC4 and RSA
 * methods return null for null input or any failure and print the stack trace, while decryptAes
 * lets exceptions propagate.
 */
package com.work.app.other

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AndroidAlgorithms{
    private const val RC4 = "RC4_KEY_PLACEHOLDER"

    @JvmStatic
    fun decryptAes(iv: String, key: String, encryptedBase64Text: String): String {
        // Key and IV are the UTF-8 bytes of the strings, so the key must encode to 16, 24 or 32
        // bytes and the IV to 16; for example, a 16-character ASCII key selects AES-128, and other
        // lengths make init throw.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))

        return cipher.doFinal(Base64.decode(encryptedBase64Text, Base64.DEFAULT))
            .toString(Charsets.UTF_8)
    }

    @JvmStatic
    fun encryptRc4(text: String?): String? {
        return if (text == null) null else runCatching {
            // Both RC4 methods build a fresh cipher from the same key bytes on each call, so
            // decryptRc4 reverses encryptRc4.
            val keyBytes = RC4.toByteArray(Charsets.UTF_8)
            val key = SecretKeySpec(keyBytes, "RC4")
            val cipher = Cipher.getInstance("RC4")
            val inputBytes = text.toByteArray(Charsets.UTF_8)
            cipher.init(Cipher.ENCRYPT_MODE, key, cipher.parameters)
            val encrypted = cipher.doFinal(inputBytes)
            // Base64.DEFAULT wraps long output into lines and ends it with a newline.
            Base64.encodeToString(encrypted, Base64.DEFAULT)
        }.getOrElse {
            it.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun decryptRc4(text: String?): String? {
        return if (text == null) null else runCatching {
            val keyBytes = RC4.toByteArray(Charsets.UTF_8)
            val key = SecretKeySpec(keyBytes, "RC4")
            val cipher = Cipher.getInstance("RC4")
            val inputBytes = Base64.decode(text, Base64.DEFAULT)
            cipher.init(Cipher.DECRYPT_MODE, key, cipher.parameters)
            val decrypted = cipher.doFinal(inputBytes)
            String(decrypted, Charsets.UTF_8)
        }.getOrElse {
            it.printStackTrace()
            null
        }
    }

    //region method 'encryptRsa'

    @JvmStatic
    fun encryptRsa(plainText: String?, publicKeyBase64: String?): String? {

        if (plainText == null) return null

        if (publicKeyBase64 == null) return null

        // Blank text yields null, as a null text or key does, before the key is parsed.
        if (plainText.isBlank()) return null

        val publicKey: PublicKey? = runCatching {
            val publicKeyBytes = Base64.decode(publicKeyBase64.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(publicKeyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            keyFactory.generatePublic(keySpec)
        }.getOrElse {
            it.printStackTrace()
            null
        }

        if (publicKey == null) return null

        return runCatching {
            // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11, e.g. 245 bytes
            // for a 2048-bit key; longer UTF-8 text makes doFinal throw, and the method returns
            // null.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))

            // Removes the newlines that DEFAULT wrapping adds, so the result is one line.
            Base64.encodeToString(encrypted, Base64.DEFAULT).replace("\n", "")
        }.getOrElse {
            it.printStackTrace()
            null
        }
    }

    //endregion
}
