/*
 * Tests the module under Robolectric against the stub SDK and engine. Each test starts with a
 * ready SIM on operator 46000 and a module whose web view records every feature lookup. Replies
 * are gathered as JSON texts in arrival order. Results that the stub SDK posts to the main looper
 * arrive only after idle(), so the tests check the immediate reply first and the posted one after.
 */
package com.welvitor.apicloud.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.welvitor.apicloud.ali.listener.MtAuthUIControlClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AliPhoneAuthModuleTest {

	private final List<String> asked = new ArrayList<>();
	private final List<String> replies = new ArrayList<>();
	private Activity activity;
	private AliPhoneAuthModule module;

	@Before
	public void setUp() {
		sim("46000");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Logs each feature/param lookup into asked before answering from the config above.
		UZWebView webView = new UZWebView(activity, JSON.parseObject("{aliPhoneAuth: {apiKeyAndroid: 'key'}}")) {
			@Override
			public String getFeatureValue(String feature, String param) {
				asked.add(feature + "/" + param);
				return super.getFeatureValue(feature, param);
			}
		};
		module = new AliPhoneAuthModule(webView);
	}

	private static void sim(String operator) {
		ShadowTelephonyManager sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		// An empty operator stands for no SIM, which the stub SDK's checkEnvAvailable reads as
		// unavailable.
		sim.setSimState(operator.isEmpty() ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
		sim.setSimOperator(operator);
	}

	private UZModuleContext call(String params) {
		return new UZModuleContext(JSON.parseObject(params), replies::add);
	}

	private JSONObject reply(int index) {
		return JSON.parseObject(replies.get(index));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startReadsTheKeyFromTheAppConfig() {
		// The module was built in setUp, so this asserts that exactly one lookup happened during
		// construction.
		assertEquals(Collections.singletonList("aliPhoneAuth/apiKeyAndroid"), asked);
	}

	@Test
	public void checkEnvAvailableFollowsTheSim() {
		assertEquals(true, module.jsmethod_checkEnvAvailable_sync(call("{}")).getValue());
		sim("");
		assertEquals(false, module.jsmethod_checkEnvAvailable_sync(call("{}")).getValue());
	}

	@Test
	public void setAuthUIConfigReportsEachEntry() {
		// There are three entries: a valid setter, a name the stub builder lacks, and the right
		// name with a char parameter type that no setter takes. Each is expected to report its own
		// result, in order.
		JSONArray result = JSON.parseArray((String) module.jsmethod_setAuthUIConfig_sync(call("{config: ["
				+ "{name: 'setLogoImgPath', types: ['String'], values: ['a.png']},"
				+ "{name: 'setNoSuchThing', types: ['String'], values: ['x']},"
				+ "{name: 'setLogoImgPath', types: ['char'], values: ['b']}]}")).getValue());
		assertEquals("success", result.getJSONObject(0).getString("executeResult"));
		assertEquals("failure", result.getJSONObject(1).getString("executeResult"));
		assertTrue(result.getJSONObject(1).getString("exception").contains("setNoSuchThing"));
		assertEquals("failure", result.getJSONObject(2).getString("executeResult"));
	}

	@Test
	public void missingOrNonPositiveTimeoutNeverReachesTheSdk() {
		module.jsmethod_accelerateLoginPage(call("{}"));
		// A missing timeout gives 0 through optInt. With 0 or -5, each call is expected to reply
		// code -1 at once, and no third reply may appear after idle().
		module.jsmethod_getLoginToken(call("{timeout: -5}"));
		idle();
		assertEquals(2, replies.size());
		assertEquals("-1", reply(0).getString("code"));
		assertEquals("-1", reply(1).getString("code"));
	}

	@Test
	public void accelerateLoginPageRepliesThenReportsPreLogin() {
		module.jsmethod_accelerateLoginPage(call("{timeout: 3000}"));
		assertEquals(1, replies.size());
		assertEquals("1", reply(0).getString("code"));
		idle();
		assertEquals("onPreLoginResultSuccess", reply(1).getString("event"));
		assertEquals("CMCC", reply(1).getString("vendor"));

		// Without a SIM the stub posts onTokenFailed. Here reply(2) is this call's immediate reply
		// and reply(3) is the failure with ret set.
		sim("");
		module.jsmethod_accelerateLoginPage(call("{timeout: 3000}"));
		idle();
		assertEquals("onPreLoginResultFailed", reply(3).getString("event"));
		assertFalse(reply(3).getString("ret").isEmpty());
	}

	@Test
	public void getLoginTokenShowsTheCarrierLogo() {
		// The stub maps 46000, 46001 and 46003 to CMCC, CUCC and CTCC, and 31026 to UNKNOWN, whose
		// expected logo is alicloud. The stub echoes the logo of the config set last, so the
		// module is expected to set one on each call.
		String[][] cases = {{"46000", "cmcc_icon"}, {"46001", "cucc_icon"}, {"46003", "ctcc_icon"}, {"31026", "alicloud"}};
		for (String[] c : cases) {
			// Clearing keeps reply(0) and reply(1) pointing at this case.
			replies.clear();
			sim(c[0]);
			module.jsmethod_getLoginToken(call("{timeout: 3000}"));
			assertEquals("1", reply(0).getString("code"));
			idle();
			assertEquals("onTokenResultSuccess", reply(1).getString("event"));
			assertEquals(c[1], reply(1).getString("logoImgPath"));
		}
	}

	@Test
	public void getLoginTokenWithoutSimFails() {
		sim("");
		module.jsmethod_getLoginToken(call("{timeout: 3000}"));
		idle();
		assertEquals("onTokenResultFailed", reply(1).getString("event"));
		assertTrue(reply(1).containsKey("code") && reply(1).containsKey("msg"));
	}

	@Test
	public void clickOnTheSignInPageIsRelayed() {
		new MtAuthUIControlClickListener(call("{}")).onClick("700002", activity, JSON.parseObject("{checked: true}"));
		assertEquals("onAuthUIControlClick", reply(0).getString("event"));
		assertEquals("700002", reply(0).getString("code"));
		assertEquals(true, reply(0).getJSONObject("jsonObj").getBoolean("checked"));
	}

	@Test
	public void quitLoginPageReturnsBeforeTheUiThreadCloses() {
		assertEquals(true, module.jsmethod_quitLoginPage_sync(call("{}")).getValue());
		// The sync call has already returned while its closing work still waits on the main
		// looper; idle() then runs it.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		idle();
	}

	@Test
	public void getCurrentCarrierNameComesFromTheSdk() {
		// 46011 is in the stub's CTCC group.
		sim("46011");
		assertEquals("CTCC", module.jsmethod_getCurrentCarrierName_sync(call("{}")).getValue());
	}
}
