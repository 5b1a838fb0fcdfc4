package app.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CpfValidatorTest {

    @Test
    fun checkDigitsLengthAndRepeatedDigits() {
        assertTrue(CpfValidator.isValidCpf("52998224725"))
        // Remainders that give 10 or 11 count as check digit 0.
        assertTrue(CpfValidator.isValidCpf("12345678909"))
        assertTrue(CpfValidator.isValidCpf("10000003700"))
        assertFalse(CpfValidator.isValidCpf("52998224715"))
        assertFalse(CpfValidator.isValidCpf("52998224724"))
        assertFalse(CpfValidator.isValidCpf("12345678900"))

        assertFalse(CpfValidator.isValidCpf("5299822472"))
        assertFalse(CpfValidator.isValidCpf("529982247250"))
        assertFalse(CpfValidator.isValidCpf(""))
        // 000.000.000-00 and the like pass the check-digit sums but are not CPFs.
        assertFalse(CpfValidator.isValidCpf("00000000000"))
        assertFalse(CpfValidator.isValidCpf("99999999999"))
    }
}
