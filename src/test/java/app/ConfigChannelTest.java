/*
 * Each test builds a fresh activity and queries the config channel through DartSide.call. It
 * checks three known names, one of them answered with a number, and checks that an unknown name or
 * a null name falls through to notImplemented.
 */
package app;

import static app.DartSide.CONFIG;
import static app.DartSide.NOT_IMPLEMENTED;
import static app.DartSide.call;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigChannelTest {
    @Test
    public void answersConfiguredValuesAndNotImplementedForOtherNames() throws Exception {
        MainActivity activity = DartSide.start();
        assertEquals("https://api.example.com/tcs", call(activity, CONFIG, "getTcsApiUrl", null));
        assertEquals("example-tcs-api-key", call(activity, CONFIG, "getTcsApiKey", null));
        // assertEquals(Object, Object) boxes 3 as an Integer here, so the channel must answer with
        // an Integer, not a Long or a string.
        assertEquals(3, call(activity, CONFIG, "getTcsApiCvcIndex", null));
        assertEquals(NOT_IMPLEMENTED, call(activity, CONFIG, "getOther", null));
        // A null method name must reach the handler's default answer rather than throw.
        assertEquals(NOT_IMPLEMENTED, call(activity, CONFIG, null, null));
    }
}
