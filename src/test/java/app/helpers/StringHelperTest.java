/*
 * Pins the StringHelper helpers to fixed inputs and outputs. It runs under Robolectric so that
 * android.util.Log calls land in ShadowLog and can be read back by tag.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void builderHelpersFollowTheirWorkedExamples() {
        assertEquals("abc5", StringHelper.buildStringWithInt(new StringBuilder("a"), "b", "c", 5));

        StringBuffer buffer = new StringBuffer();
        // The builder's text plus 3 and ";" is written into the buffer, giving "x=3;", and a fresh
        // builder holding "s2" is returned.
        StringBuilder next = StringHelper.appendAndFlushToBuffer(new StringBuilder("x="), 3, ";", buffer, "s2");
        assertEquals("x=3;", buffer.toString());
        assertEquals("s2", next.toString());

        assertThrows(NullPointerException.class, () -> StringHelper.newBuilderFromStringPair(null, "b"));
    }

    @Test
    public void arithmeticHelpersFollowTheirWorkedExamples() {
        assertEquals(34L, StringHelper.doubleLinearValue(3, 4, 5));
        assertEquals(11, StringHelper.computeLinearDiff(1, 2, 3, 20));
        assertEquals(6, StringHelper.computeRatioPlus(7, 3, 4, 1));
        // A zero third argument raises ArithmeticException, as integer division by zero does.
        assertThrows(ArithmeticException.class, () -> StringHelper.computeRatioPlus(7, 3, 0, 1));
        assertEquals(5, StringHelper.lengthPlusInt("abc", 2));
        // A null string adds 4 to the int, where "abc" adds 3.
        assertEquals(6, StringHelper.lengthPlusInt(null, 2));
        // "a".hashCode() is 97, and the expected 200 equals (97 + 3) × 2.
        assertEquals(200, StringHelper.hashCodeMultiply("a", 3, 2));
    }

    @Test
    public void logHelpersReachAndroidLog() {
        // The first two arguments are joined into the message, and the third is the tag.
        StringHelper.logWarnWithTag("value", "data", "Tag");
        assertTrue(messages("Tag").contains("valuedata"));

        StringHelper.logDebugMessage("message", "value", "MbTag");
        assertTrue(messages("MbTag").contains("messagevalue"));
    }

    private static List<String> messages(String tag) {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            result.add(item.msg);
        }
        return result;
    }
}
