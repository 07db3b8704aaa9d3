/*
 * Tests Signature.doSign: removing CR and LF line breaks must not change the signature, changed
 * content must change it, and an empty body must throw.
 */
package kd.ebg.receipt.banks.cqb.dc.receipt.api;

import static org.junit.Assert.*;

import org.junit.Test;

public class SignatureTest {
    @Test
    public void signsBodyWithoutLineBreaksAndFailsOnEmptyBody() {
        String sign = Signature.doSign("<回单>\r\n<金额>1</金额>\n</回单>");
        assertEquals(sign, Signature.doSign("<回单><金额>1</金额></回单>"));
        assertNotEquals(sign, Signature.doSign("<回单><金额>2</金额></回单>"));
        try {
            Signature.doSign("");
            // fail() throws an AssertionError, which is not a RuntimeException, so a missing
            // exception escapes the catch below and fails the test.
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("签名失败，原因："));
        }
    }
}
