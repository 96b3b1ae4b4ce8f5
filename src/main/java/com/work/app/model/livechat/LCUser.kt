/*
 * Identifies a chat participant by id, display name and role. The role is parsed from text by
 * Type.fromString, and equality and hashing compare id, name and role together.
 */
package com.work.app.model.livechat

import java.io.Serializable

public class LCUser(public val id: String, public val name: String, public val type: Type) : Serializable {

    public enum class Type {
        AGENT,

        CUSTOMER;

        public companion object {

            /**
             * Matches the value case-insensitively; anything unknown is treated as an agent.
             */
            public fun fromString(value: String?): Type {
                // A null value matches neither test, so null, empty or unknown text such as
                // "client" all fall through to AGENT.
                if (value.equals("agent", true)) {
                    return AGENT
                } else if (value.equals("customer", true)) {
                    return CUSTOMER
                }
                return AGENT
            }
        }
    }

    public override operator fun equals(that: Any?): Boolean {
        if (this === that) {
            return true
        }
        if (that !is LCUser) {
            return false
        }
        if (this.id != that.id) {
            return false
        }
        if (this.name != that.name) {
            return false
        }
        return this.type == that.type
    }

    public override fun hashCode(): Int {
        // Expands to (id * 31 + name) * 31 + type, the same fields that equals checks.
        return this.type.hashCode() + (this.id.hashCode() * 31 + this.name.hashCode()) * 31
    }

    public override fun toString(): String {
        var sb = StringBuilder("LCUser(id=")
        sb.append(this.id)
        sb.append(", name=")
        sb.append(this.name)
        sb.append(", type=")
        sb.append(this.type)
        sb.append(")");
        var result = sb.toString();

        return result
    }
}
