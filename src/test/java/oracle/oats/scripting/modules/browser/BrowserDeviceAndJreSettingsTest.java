package oracle.oats.scripting.modules.browser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Properties;

import javax.json.Json;
import javax.json.JsonObject;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.oats.scripting.modules.browser.api.deviceMode.MobileDeviceDetail;
import oracle.oats.scripting.modules.browser.api.javaHelper.JRESettings;
import oracle.oats.scripting.modules.browser.api.javaHelper.WindowsJREDeployCheck;
import oracle.oats.scripting.modules.browser.api.javaHelper.WindowsPathUtil;

/** The device sent to Chrome is valid JSON, and the JRE deployment layout follows the newest JRE. */
class BrowserDeviceAndJreSettingsTest {

	@Test
	void deviceJsonKeepsQuotesAndBackslashes() {
		MobileDeviceDetail device = new MobileDeviceDetail();
		device.setName("Tablet 10\" C:\\x");
		device.setAgentString("Agent \"1\"");
		JsonObject json = Json.createReader(new StringReader(device.toJson())).readObject()
				.getJsonObject("MobileDevice");
		assertEquals("Tablet 10\" C:\\x", json.getString("title"));
		assertEquals("Agent \"1\"", json.getJsonObject("data").getString("userAgent"));
	}

	@TempDir
	File tmp;

	@Test
	void deploymentLayoutComparesUpdatesAsNumbers() throws Exception {
		String home = System.getProperty("user.home");
		try {
			JRESettings.getInstance().getJREs().clear();
			JRESettings.getInstance().addJRE("1.6.0_7");
			Properties ps = check("a");
			assertEquals("", ps.getProperty("deployment.javapi.jre.1.6.0_7.args"));
			assertNull(ps.getProperty("deployment.javaws.jre.0.product"));

			JRESettings.getInstance().addJRE("1.6.0_15");
			ps = check("b");
			assertEquals("1.6.0_15", ps.getProperty("deployment.javaws.jre.0.product"));
			assertEquals("1.6.0_7", ps.getProperty("deployment.javaws.jre.1.product"));
		} finally {
			JRESettings.getInstance().getJREs().clear();
			System.setProperty("user.home", home);
		}
	}

	private Properties check(String user) throws Exception {
		System.setProperty("user.home", new File(tmp, user).getPath());
		File deployFolder = new File(WindowsPathUtil.getJREProfileHome(), "Deployment");
		assertTrue(deployFolder.mkdirs());
		new WindowsJREDeployCheck().check();
		Properties ps = new Properties();
		InputStream in = new FileInputStream(new File(deployFolder, "deployment.properties"));
		try {
			ps.load(in);
		} finally {
			in.close();
		}
		return ps;
	}
}
