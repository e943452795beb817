/*
 * Checks List2StringConverter, which stores a string list as one text value. Entries with minus
 * signs, slashes and spaces survive a round trip, null or empty lists are stored as [], and null
 * or empty text reads back as an empty list.
 */
package com.alvaza.flower

import com.alvaza.flower.bean.List2StringConverter
import org.junit.Assert.assertEquals
import org.junit.Test

class List2StringConverterTest {
    private val converter = List2StringConverter()

    @Test
    fun roundTripsAndStoresNullOrEmptyAsAnEmptyArray() {
        val stored = converter.convertToDatabaseValue(arrayListOf("1", "-2", "/a b.jpg"))
        assertEquals(listOf("1", "-2", "/a b.jpg"), converter.convertToEntityProperty(stored))
        assertEquals("[]", converter.convertToDatabaseValue(null))
        assertEquals("[]", converter.convertToDatabaseValue(arrayListOf()))
        assertEquals(emptyList<String>(), converter.convertToEntityProperty(null))
        assertEquals(emptyList<String>(), converter.convertToEntityProperty(""))
    }
}
