/*
 * Models the kinds of app update as a closed set of four subclasses, each reporting a fixed string
 * through `key`. Latest holds only two optional URLs. Force, Silent and Recommended each add a
 * required `updateBy` and an optional description text. Every subclass writes its own `toString`,
 * `hashCode` and `equals` over its constructor fields, so instances compare by value rather than
 * by identity.
 */
package com.work.app.model

sealed class UpdateType {
    /**
     * Each subclass overrides this with a getter that returns a constant, so the key depends only
     * on which subclass an instance is, never on its field values.
     */
    abstract val key: String

    /**
     * Latest is the only variant without `updateBy` or `descriptionText`, so code reading those
     * fields must first narrow the type.
     */
    class Latest(
        val homeUrl: String?,
        val descriptionUrl: String?,
    ) : UpdateType() {
        override val key: String
            get() = "latest"

        override fun toString(): String = "Latest(homeUrl=$homeUrl, descriptionUrl=$descriptionUrl)"

        override fun hashCode(): Int {
            // A null field adds 0 to the hash, so `Latest(null, null)` hashes to 0, and
            // `Latest("a", null)` gives 97 * 31 = 3007.
            var result = homeUrl?.hashCode() ?: 0
            result = 31 * result + (descriptionUrl?.hashCode() ?: 0)

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Fields are compared only after the type check passes, so the smart cast lets
            // `other.homeUrl` be read without a separate cast.
            if (other !is Latest) return false

            if (homeUrl != other.homeUrl) return false
            if (descriptionUrl != other.descriptionUrl) return false

            return true
        }
    }

    /**
     * Force, Silent and Recommended declare the same four fields in the same order.
     */
    class Force(
        val homeUrl: String?,
        val updateBy: UpdateBy,
        val descriptionUrl: String?,
        val descriptionText: String?
    ) : UpdateType() {
        override val key: String
            get() = "force"

        override fun toString(): String =
            "Force(homeUrl=$homeUrl, updateBy=$updateBy, descriptionUrl=$descriptionUrl, descriptionText=$descriptionText)"

        override fun hashCode(): Int {
            var result = homeUrl?.hashCode() ?: 0
            // `updateBy` is non-null, so it is hashed directly without a null fallback.
            result = 31 * result + updateBy.hashCode()
            result = 31 * result + (descriptionUrl?.hashCode() ?: 0)
            result = 31 * result + (descriptionText?.hashCode() ?: 0)

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Because of this check, a Force never equals a Silent or Recommended with identical
            // fields, even though their hashes are equal; matching hashes do not have to mean
            // equality.
            if (other !is Force) return false

            if (homeUrl != other.homeUrl) return false
            if (updateBy != other.updateBy) return false
            if (descriptionUrl != other.descriptionUrl) return false
            if (descriptionText != other.descriptionText) return false

            return true
        }
    }

    class Silent(
        val homeUrl: String?,
        val updateBy: UpdateBy,
        val descriptionUrl: String?,
        val descriptionText: String?
    ) : UpdateType() {
        override val key: String
            get() = "silent"

        override fun toString(): String =
            "Silent(homeUrl=$homeUrl, updateBy=$updateBy, descriptionUrl=$descriptionUrl, descriptionText=$descriptionText)"

        override fun hashCode(): Int {
            var result = homeUrl?.hashCode() ?: 0
            result = 31 * result + updateBy.hashCode()
            result = 31 * result + (descriptionUrl?.hashCode() ?: 0)
            result = 31 * result + (descriptionText?.hashCode() ?: 0)

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Silent equality uses the same field order as Force, and its own type check keeps it
            // distinct from the other variants.
            if (other !is Silent) return false

            if (homeUrl != other.homeUrl) return false
            if (updateBy != other.updateBy) return false
            if (descriptionUrl != other.descriptionUrl) return false
            if (descriptionText != other.descriptionText) return false

            return true
        }
    }

    class Recommended(
        val homeUrl: String?,
        val updateBy: UpdateBy,
        val descriptionUrl: String?,
        val descriptionText: String?
    ) : UpdateType() {
        override val key: String
            get() = "recommended"

        override fun toString(): String =
            "Recommended(homeUrl=$homeUrl, updateBy=$updateBy, descriptionUrl=$descriptionUrl, descriptionText=$descriptionText)"

        override fun hashCode(): Int {
            var result = homeUrl?.hashCode() ?: 0
            result = 31 * result + updateBy.hashCode()
            result = 31 * result + (descriptionUrl?.hashCode() ?: 0)
            result = 31 * result + (descriptionText?.hashCode() ?: 0)

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Recommended equality follows the same pattern, matching only another Recommended.
            if (other !is Recommended) return false

            if (homeUrl != other.homeUrl) return false
            if (updateBy != other.updateBy) return false
            if (descriptionUrl != other.descriptionUrl) return false
            if (descriptionText != other.descriptionText) return false

            return true
        }
    }
}
