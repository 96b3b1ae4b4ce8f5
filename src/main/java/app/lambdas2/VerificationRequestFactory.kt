/*
 * Builds one of two verification requests from a string argument and values captured at
 * construction. Each public constructor fixes the type and passes its values to one private
 * constructor in a common slot order, with t6 holding either a String or a question object. invoke
 * reads the device token and language code from the API on each call, and reads t6 back as the
 * type its constructor stored.
 */
package app.lambdas2

import com.work.api.impl.VerificationApiImpl
import com.work.api.model.UserEditQuestion
import com.work.api.request.VSendPersonalDataRequest
import com.work.api.request.VSendPhoneCodeRequest
import java.io.Serializable

class VerificationRequestFactory : Function1<Any?, Any?> {
    private val type: Int
    private val t1: String
    private val t2: String
    private val t3: VerificationApiImpl
    private val t4: String
    private val t5: String
    private val t6: Serializable

    /**
     * Type 0. Here the API comes first, but it is third in the other public constructor; t1, t2,
     * t4 and t5 keep the same order in both.
     */
    constructor(
        verificationApi: VerificationApiImpl,
        verificationText: String,
        phoneNumber: String,
        verificationType: String,
        verificationCode: String,
        verificationEmail: String
    ) : this(0, verificationText, phoneNumber, verificationApi, verificationType, verificationCode, verificationEmail)

    constructor(
        verificationText: String,
        phoneNumber: String,
        verificationApi: VerificationApiImpl,
        verificationType: String,
        verificationCode: String,
        question: UserEditQuestion
    ) : this(1, verificationText, phoneNumber, verificationApi, verificationType, verificationCode, question)

    private constructor(
        type: Int,
        t1: String,
        t2: String,
        t3: VerificationApiImpl,
        t4: String,
        t5: String,
        t6: Serializable
    ) {
        this.type = type
        this.t1 = t1
        this.t2 = t2
        this.t3 = t3
        this.t4 = t4
        this.t5 = t5
        this.t6 = t6
    }

    override fun invoke(p1: Any?): Any? {
        // A null or non-String argument fails this cast before any branch runs.
        val string = p1 as String
        return when (this.type) {
            0 -> {
                val deviceToken = this.t3.deviceToken
                val lang = this.t3.currentLanguageCode.get()
                // The argument goes in as the third value, between t1 and the device token. t6 is
                // the string from the first public constructor.
                VSendPhoneCodeRequest(
                    "android", this.t1, string, deviceToken, this.t2, lang, this.t4, this.t5, this.t6 as String
                )
            }
            else -> {
                val deviceToken = this.t3.deviceToken
                val lang = this.t3.currentLanguageCode.get()
                // The question object is split into its question and answer fields, which are sent
                // last.
                val t6 = this.t6 as UserEditQuestion
                VSendPersonalDataRequest(
                    this.t1, string, this.t2, deviceToken, this.t4, lang, this.t5, t6.question, t6.answer
                )
            }
        }
    }
}
