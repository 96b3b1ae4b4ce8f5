/*
 * Models one tech info row as a sealed type whose three variants all expose a name and a value as
 * TextWrapper. ApiUrl takes both from the wrapped ApiUrl's label and uiValue, Special derives a
 * secretId from specialId, and Informative receives its secretId directly.
 */
package com.work.app.model

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

sealed class TechInfoItem {
    abstract val name: TextWrapper
    abstract val value: TextWrapper

    data class ApiUrl(
        val apiUrl: com.work.app.model.ApiUrl,
        val isCustomEnabled: Boolean
    ) : TechInfoItem() {
        override val name: TextWrapper = apiUrl.label.toTextWrapper()
        override val value: TextWrapper = apiUrl.uiValue.toTextWrapper()
    }

    data class Special(
        override val name: TextWrapper,
        override val value: TextWrapper,
        val payload: Any? = null,
        val specialId: String
    ) : TechInfoItem() {
        /**
         * Computed from specialId at construction. It is not a constructor parameter, so equals
         * and toString leave it out, and copy recomputes it.
         */
        val secretId: SecretId = specialId.asSecretId
    }

    data class Informative(
        override val name: TextWrapper,
        override val value: TextWrapper,
        val secretId: SecretId
    ) : TechInfoItem()
}
