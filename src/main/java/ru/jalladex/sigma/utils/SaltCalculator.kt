package ru.jalladex.sigma.utils

import java.security.MessageDigest
import kotlin.math.absoluteValue
import ru.jalladex.sigma.models.entities.Group

internal object SaltCalculator {

    // Hashes the MD5 hex of identifier + value into an Int (with overflow) and scales it to a double.
    fun computeSaltValue(identifier: String, value: String): Double {
        val salt: Double
        val hex = md5Hex("$identifier$value")
        var out = 0
        // shl(5) minus out equals out * 31, plus the char code. The Int wraps on overflow, so out
        // can turn negative.
        hex.forEach { out = out.shl(5) - out + it.code }
        salt = (out * 8.540717056E13) / 1.8446744073709552E19
        return salt
    }

    fun md5Hex(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val md5 = md.digest(input.toByteArray())
        return md5.joinToString("", transform = ByteToHexFunction)
    }

    // Picks the group whose cumulative weight range contains the value; null if outside the sampled share.
    fun selectGroup(value: Double, entropy: Double, groups: List<Group>, fallback: Boolean): String? {
        // With fallback set, the sampled-share check is skipped.
        return if (fallback || (value.absoluteValue / 100) <= (entropy * 100.0)) {
            // The bucket runs from 0 to 100. With weights 0.5 and 0.5, the cumulative bounds are
            // 50 and 100, so a random of 73 selects the second group. If the weights never reach
            // random, "a" is returned.
            val random = value.absoluteValue % 100.0
            var weightSum = 0.0
            groups.forEach { group ->
                weightSum += group.weight * 100.0
                if (random <= weightSum) return group.name
            }
            "a"
        } else {
            null
        }
    }
}
