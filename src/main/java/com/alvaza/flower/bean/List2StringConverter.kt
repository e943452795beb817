/*
 * Stores an ArrayList<String> property as JSON array text for ObjectBox and parses it back into a
 * new list on read.
 */
package com.alvaza.flower.bean

import io.objectbox.converter.PropertyConverter
import org.json.JSONArray

class List2StringConverter : PropertyConverter<ArrayList<String>, String> {
    override fun convertToDatabaseValue(entityProperty: ArrayList<String>?): String {
        // Null and empty lists are both stored as "[]", so a null list reads back as an empty one.
        return if (entityProperty == null || entityProperty.isEmpty()) {
            "[]"
        } else {
            JSONArray().apply {
                for (e in entityProperty) {
                    this.put(e)
                }
            }.toString()
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): ArrayList<String> {
        val result = ArrayList<String>()
        if (databaseValue.isNullOrEmpty())
            return result

        JSONArray(databaseValue).apply {
            for (i in 0 until length()) {
                // Every stored element must be a JSON string, or this cast throws.
                result.add(get(i) as String)
            }
        }
        return result
    }
}
