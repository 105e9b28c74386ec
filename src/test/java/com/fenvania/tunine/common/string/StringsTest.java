package com.fenvania.tunine.common.string;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The login screen takes a mainland mobile number behind its fixed "+86" prefix. */
public class StringsTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOneThreeToNine() {
        // 11 digits, the second from 3 to 9. Ten digits fail, a second digit of 2 fails, and so
        // does a blank.
        assertTrue(Strings.isValidPhoneNumber("13912345678"));
        assertFalse(Strings.isValidPhoneNumber("1391234567"));
        assertFalse(Strings.isValidPhoneNumber("12912345678"));
        assertFalse(Strings.isValidPhoneNumber(" "));
    }
}
