package com.fenvania.tunine.common.safe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

/** The digests behind the captcha token (md5 of time + "tunine") and the upload keys (toMd5 of the file). */
@RunWith(RobolectricTestRunner.class)
public class MessageDigestsTest {

    @Test
    public void captchaTokenIsLowercaseHexPaddedToThirtyTwo() {
        // md5 gives 32 lowercase hex digits.
        assertEquals("5d41402abc4b2a76b9719d911017c592", MessageDigests.md5("hello"));
        // "jk8ssl" digests to 0000…: the padding keeps the leading zeros.
        assertEquals("0000000018e6137ac2caab16074784a6", MessageDigests.md5("jk8ssl"));
    }

    @Test
    public void fileDigestReadsTheWholeStreamAndDropsLeadingZeros() {
        // The stream's digest must equal the digest of the whole array, so a read that stops early
        // would show.
        byte[] big = new byte[3000];
        java.util.Arrays.fill(big, (byte) 'a');
        assertEquals(MessageDigests.hexdigest(big), MessageDigests.toMd5(new ByteArrayInputStream(big)));
        // toMd5 keeps no padding. The same digest as md5("jk8ssl") above loses its eight leading
        // zeros, leaving 24 digits.
        assertEquals("18e6137ac2caab16074784a6", MessageDigests.toMd5(new ByteArrayInputStream("jk8ssl".getBytes())));
    }
}
