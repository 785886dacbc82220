/*
 * Checks that StringUtil's trim also strips the ideographic space U+3000 besides ASCII whitespace,
 * and how its helpers fall back on null or empty input.
 */
package app.filescan.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void trimAndDefaults() {
        assertEquals("a b", StringUtil.trim("\u3000 a b\t\u3000"));
        assertEquals("", StringUtil.trim(null));
        assertEquals("d", StringUtil.valueOrDefault(null, "d"));
        // An empty CharSequence counts like null and takes the default.
        assertEquals("d", StringUtil.valueOrDefault(new StringBuilder(), "d"));
        assertEquals("5", StringUtil.valueOrEmpty(5));
        assertEquals("", StringUtil.nullToEmpty(null));
    }
}
