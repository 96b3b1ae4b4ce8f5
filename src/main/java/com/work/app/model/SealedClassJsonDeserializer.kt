/*
 * Gson deserializer for polymorphic values: it reads a class name from a string field of the JSON
 * object, loads that class and checks that it is a subtype of the requested type, then asks the
 * Gson context to deserialize the same object as that class.
 */
package com.work.app.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Десериализатор, берущий имя класса из поля [classNameField]
 */
class SealedClassJsonDeserializer<T>(
    private val classNameField: String = "className",
) : JsonDeserializer<T> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext?,
    ): T {
        val jsonObject = json?.asJsonObject ?: throw NullPointerException("jsonObject == null")
        if (context == null) throw NullPointerException("context == null")
        // If the field is missing or is not a primitive, the cast fails before any
        // JsonParseException can be thrown.
        val className = (jsonObject[classNameField] as JsonPrimitive).asString
        val baseType = TypeToken.get(typeOfT).rawType
        val clazz =
            try {
                // Passing false loads the class without running its static initializers; bootstrap
                // types report a null loader, so this class's loader is used instead.
                Class.forName(className, false, baseType.classLoader ?: javaClass.classLoader)
            } catch (e: ClassNotFoundException) {
                throw JsonParseException(e.message)
            }
        if (!baseType.isAssignableFrom(clazz)) {
            throw JsonParseException("$className is not a subtype of ${baseType.name}")
        }
        return context.deserialize(jsonObject, clazz)
    }
}
