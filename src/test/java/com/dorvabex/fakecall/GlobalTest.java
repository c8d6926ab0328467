/*
 * Checks that Global.StringToBitMap returns null, instead of throwing, for text that is not valid
 * Base64.
 */
package com.dorvabex.fakecall;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    @Test
    public void textThatIsNotBase64GivesNull() {
        assertNull(Global.StringToBitMap("not base64 ***"));
    }
}
