/*
 * Checks CpfValidator against the two check digits, the eleven-digit length and all-equal digit
 * strings.
 */
package app.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CpfValidatorTest {

    @Test
    fun checkDigitsLengthAndRepeatedDigits() {
        assertTrue(CpfValidator.isValidCpf("52998224725"))
        // A remainder that gives 10 counts as check digit 0.
        assertTrue(CpfValidator.isValidCpf("12345678909"))
        // The same number with its first check digit changed from 2 to 1 fails.
        assertFalse(CpfValidator.isValidCpf("52998224715"))
        // Changing only the last check digit, from 5 to 4, also fails.
        assertFalse(CpfValidator.isValidCpf("52998224724"))

        // Ten digits are rejected on length alone.
        assertFalse(CpfValidator.isValidCpf("5299822472"))
        // 000.000.000-00 and the like pass the check-digit sums but are not CPFs.
        assertFalse(CpfValidator.isValidCpf("00000000000"))
    }
}
