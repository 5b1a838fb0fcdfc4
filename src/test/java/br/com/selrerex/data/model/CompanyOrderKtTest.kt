package br.com.selrerex.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CompanyOrderKtTest {

    @Test
    fun storedKeysFindOnlyTheirOwnListsOption() {
        assertEquals(CompanyOrderKt.getORDERS()[2], CompanyOrderKt.toOrderOption("favorite"))
        assertEquals(CompanyOrderKt.getFLAGS()[2], CompanyOrderKt.toFlagOption("white"))
        // nothing stored, or a key of the other list, selects nothing (the order screen then selects the first option)
        assertNull(CompanyOrderKt.toOrderOption(null))
        assertNull(CompanyOrderKt.toOrderOption("white"))
        assertNull(CompanyOrderKt.toFlagOption("new"))
    }
}
