/*
 * Drives the module as a host would, from a JSON file whose path is the calls system property. It
 * sets the shadow SIM from simOperator and builds the module over a web view that holds the file's
 * features. Then, for each entry of calls, it finds by reflection the public methods named
 * jsmethod_<method>_sync or jsmethod_<method> and invokes them with that entry's params. Sync
 * return values and async replies are logged at the priority h.a gives for MessageLevel.LOG.
 */
package com.welvitor.apicloud.ali;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.ConsoleMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.uzmap.pkg.a.h.h;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the host: sets the SIM, creates the module with the app's config features, dispatches the
 * JavaScript calls of the file named by -Dcalls and logs every value and reply as the console does.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPhoneAuthExample {

	@Test
	public void run() throws Exception {
		// Echoes every Log line to standard output, so the logged results show while the test
		// runs.
		ShadowLog.stream = System.out;
		JSONObject input = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("calls"))), "UTF-8"));

		String operator = input.getString("simOperator");
		ShadowTelephonyManager sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		// A missing or empty simOperator means no SIM: the state is ABSENT and the operator is
		// empty.
		boolean ready = operator != null && !operator.isEmpty();
		sim.setSimState(ready ? TelephonyManager.SIM_STATE_READY : TelephonyManager.SIM_STATE_ABSENT);
		sim.setSimOperator(ready ? operator : "");

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AliPhoneAuthModule module = new AliPhoneAuthModule(new UZWebView(activity, input.getJSONObject("features")));

		final int level = h.a(ConsoleMessage.MessageLevel.LOG);
		for (Object item : input.getJSONArray("calls")) {
			JSONObject call = (JSONObject) item;
			final String name = call.getString("method");
			UZModuleContext context = new UZModuleContext(call.getJSONObject("params"), reply -> h.a(level, name + " reply: " + reply));
			for (Method method : AliPhoneAuthModule.class.getMethods()) {
				if (method.getName().equals("jsmethod_" + name + "_sync")) {
					h.a(level, name + " returned: " + ((ModuleResult) method.invoke(module, context)).getValue());
				} else if (method.getName().equals("jsmethod_" + name)) {
					method.invoke(module, context);
				}
			}
			// Runs the main-thread work that the call posted, so its later replies are logged
			// before the next call starts.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
