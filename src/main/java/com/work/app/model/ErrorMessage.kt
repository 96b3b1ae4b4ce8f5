/*
 * Holds an error's uuid, title, message and two flags as a value that both kotlinx.serialization
 * and Java serialization can carry. Equality, hashing and toString are written by hand over the
 * five constructor values only.
 */
package com.work.app.model

import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.util.generateUuid
import kotlinx.serialization.Serializable

@Serializable
class ErrorMessage(

	val uuid: String = DEFAULT_SENTRY_ID,

	val title: TextWrapper = EmptyTextWrapper,

	val message: TextWrapper = EmptyTextWrapper,

	private val isVisibleSupport: Boolean = false,

	val isNotDevelopedYetMessage: Boolean = false,
) : java.io.Serializable {
	/** Ignored in [equals] and [hashCode]. */
	private val id: String = generateUuid()

	/**
	 * Compares the five constructor values in turn and returns false at the first difference. The
	 * private isVisibleSupport flag counts, even though callers cannot read it.
	 */
	override fun equals(other: Any?): Boolean {
	        if (this === other) return true
	        if (other !is ErrorMessage) return false

	        if (uuid != other.uuid) return false
	        if (title != other.title) return false
	        if (message != other.message) return false
	        if (isVisibleSupport != other.isVisibleSupport) return false
	        if (isNotDevelopedYetMessage != other.isNotDevelopedYetMessage) return false

	        return true
	    }

	    /**
	     * Folds the same five values as equals with the multiplier 31, so equal messages hash
	     * alike. On the JVM a Boolean adds 1231 for true and 1237 for false at its step.
	     */
	    override fun hashCode(): Int {
	        var result = uuid.hashCode()
	        result = 31 * result + title.hashCode()
	        result = 31 * result + message.hashCode()
	        result = 31 * result + isVisibleSupport.hashCode()
	        result = 31 * result + isNotDevelopedYetMessage.hashCode()
	        return result
	    }

	    /**
	     * Prints the five values and leaves out id, so equal messages print identically.
	     */
	    override fun toString(): String {
	        return "ErrorMessage(" +
	                "uuid=$uuid" +
	                ", title=$title" +
	                ", message=$message" +
	                ", isVisibleSupport=$isVisibleSupport" +
	                ", isNotDevelopedYetMessage=$isNotDevelopedYetMessage" +
	                ")"
	    }
}
