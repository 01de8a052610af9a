/*
 * Runs under Robolectric and checks, by assertion alone, how WebView console levels and
 * android.util.Log priorities pair up in both directions, and which tag, priority and text
 * ShadowLog records for lines written through h.
 */
package com.uzmap.pkg.a.h;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import android.webkit.ConsoleMessage.MessageLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HTest {

	@Test
	public void levelsMapBothWays() {
		assertEquals(Log.DEBUG, h.a(MessageLevel.TIP));
		// TIP goes to DEBUG, and DEBUG comes back as MessageLevel.DEBUG, so the round trip is
		// expected not to return TIP.
		assertEquals(MessageLevel.DEBUG, h.a(h.a(MessageLevel.TIP)));
		assertEquals(Log.INFO, h.a(MessageLevel.LOG));
		assertEquals(Log.WARN, h.a(MessageLevel.WARNING));
		assertEquals(Log.ERROR, h.a(MessageLevel.ERROR));
		assertEquals(MessageLevel.LOG, h.a(Log.INFO));
		assertEquals(MessageLevel.LOG, h.a(Log.VERBOSE));
		assertEquals(MessageLevel.WARNING, h.a(Log.WARN));
		assertEquals(MessageLevel.ERROR, h.a(Log.ERROR));
	}

	@Test
	public void linesGoUnderTheirTagsWithTheMatchingPriority() {
		int[] levels = {Log.WARN, Log.ERROR, Log.DEBUG, Log.VERBOSE};
		// These are the expected priorities, index by index with levels: VERBOSE is expected to be
		// recorded as INFO, and the others unchanged.
		int[] written = {Log.WARN, Log.ERROR, Log.DEBUG, Log.INFO};
		for (int level : levels) {
			h.a(level, "line " + level);
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("app3c");
		for (int i = 0; i < levels.length; i++) {
			assertEquals(written[i], logs.get(i).type);
			assertEquals("line " + levels[i], logs.get(i).msg);
		}
		h.a("careful");
		assertEquals(Log.WARN, ShadowLog.getLogsForTag("acw").get(0).type);
		assertEquals("careful", ShadowLog.getLogsForTag("acw").get(0).msg);
	}
}
