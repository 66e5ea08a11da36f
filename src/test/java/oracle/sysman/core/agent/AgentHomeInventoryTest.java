package oracle.sysman.core.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.sysman.core.agent.ohinv.engine.NGOUIOHConfigCollector;
import oracle.sysman.core.agent.ohinv.engine.OHConfigCollector;
import oracle.sysman.core.agent.ohinv.engine.OHDiferentiator;

/** The agent's home collectors print metric rows from a home's inventory and its installed patches. */
class AgentHomeInventoryTest {

	@TempDir
	Path home;

	private void inventory() throws Exception {
		Files.createDirectories(home.resolve("inventory"));
		Files.write(home.resolve("inventory/registry.xml"), ("<registry><distribution name=\"WebTier\" version=\"12.2\" externalName=\"Web Tier\">"
				+ "<featureSet name=\"http\" version=\"12.2.1\" displayName=\"HTTP Server\" description=\"web server\">"
				+ "<component name=\"ohs\" version=\"12.2.1.0\" description=\"server core\"/></featureSet></distribution></registry>")
				.getBytes(StandardCharsets.UTF_8));
		Files.write(home.resolve("inventory/patches.xml"), ("<patches><patch id=\"3101\" uniqueId=\"77\" language=\"en\" "
				+ "installedTime=\"Mon Jan 05 03:04:05 UTC 2026\" description=\"security fix\"><component name=\"ohs\" version=\"12.2.1.0\">"
				+ "<file name=\"lib/mod.so\"/></component><bug id=\"555\" description=\"crash on start\"/></patch></patches>")
				.getBytes(StandardCharsets.UTF_8));
	}

	private static String out(Runnable main) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(bytes, true));
		try {
			main.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}

	@Test
	void printsTheComponentsAndPatchesOfAHome() throws Exception {
		inventory();
		String comps = out(() -> NGOUIOHConfigCollector.main(new String[] { home.toString(), "comps" }));
		assertTrue(comps.contains("WebTier|12.2|12.2|") && comps.contains("|Web Tier|"), comps);
		assertTrue(comps.contains("http|12.2.1|12.2.1|") && comps.contains("|HTTP Server|web server|"), comps);
		assertTrue(comps.contains("ohs|12.2.1.0|12.2.1.0|") && comps.contains("server core"), comps);
		String patches = out(() -> NGOUIOHConfigCollector.main(new String[] { home.toString(), "patches" }));
		assertTrue(patches.contains("3101|77|en|2026-01-05 03:04:05|T|N|||security fix|"), patches);
		String bugs = out(() -> NGOUIOHConfigCollector.main(new String[] { home.toString(), "patch_bugs" }));
		assertTrue(bugs.contains("3101|77|en|555|crash on start|"), bugs);
		assertEquals("true", out(() -> OHDiferentiator.main(new String[] { home.toString() })));
	}

	private void patches(String... idTimeBug) throws Exception {
		inventory();
		StringBuilder xml = new StringBuilder("<patches>");
		for (int i = 0; i < idTimeBug.length; i += 3)
			xml.append("<patch id=\"").append(idTimeBug[i]).append("\" uniqueId=\"1\" language=\"en\" installedTime=\"").append(idTimeBug[i + 1])
					.append("\" description=\"fix\"><component name=\"ohs\" version=\"12.2.1.0\"/><bug id=\"").append(idTimeBug[i + 2])
					.append("\" description=\"bug\"/></patch>");
		Files.write(home.resolve("inventory/patches.xml"), xml.append("</patches>").toString().getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void printsAfternoonInstallTimesOnA24HourClock() throws Exception {
		patches("3101", "Mon Jan 05 12:04:05 UTC 2026", "555", "3102", "Mon Jan 05 15:04:05 UTC 2026", "556");
		String patches = out(() -> NGOUIOHConfigCollector.main(new String[] { home.toString(), "patches" }));
		assertTrue(patches.contains("3101|1|en|2026-01-05 12:04:05|"), patches);
		assertTrue(patches.contains("3102|1|en|2026-01-05 15:04:05|"), patches);
	}

	@Test
	void keepsEachBugOfPatchesWhoseIdsRunTogether() throws Exception {
		patches("12", "Mon Jan 05 03:04:05 UTC 2026", "34", "123", "Mon Jan 05 03:04:05 UTC 2026", "4");
		// a JVM of its own, as the agent starts the collector
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				OHConfigCollector.class.getName(), "--home", home.toString(), "--type", "O", "--class", "standin.agent.InventoryPatchInfoProviderFactory",
				"--metric", "PATCH_BUGS").redirectErrorStream(true).start();
		String bugs = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), bugs);
		assertTrue(bugs.contains("em_result=12|N/A|en|34|") && bugs.contains("em_result=123|N/A|en|4|"), bugs);
	}

	@Test
	void aHomeWithoutInventoryIsNoInstallerHome() {
		assertEquals("false", out(() -> OHDiferentiator.main(new String[] { home.toString() })));
	}

	@Test
	void printsTheHomeInfo() {
		String info = out(() -> OHConfigCollector.main(new String[] { "--home", home.toString(), "--metric", "HOME_INFO", "--type", "O" }));
		assertTrue(info.contains(home.toString()), info);
	}

	@Test
	void printsThePatchesByProductThatTheAgentsProviderGives() throws Exception {
		inventory();
		String[] args = { "--home", home.toString(), "--type", "O", "--class", "standin.agent.InventoryPatchInfoProviderFactory", "--metric", "" };
		args[7] = "PATCH_COMPS";
		String comps = out(() -> OHConfigCollector.main(args.clone()));
		assertTrue(comps.contains("em_result=3101|N/A|en|ohs|12.2.1.0|"), comps);
		args[7] = "PATCH_BUGS";
		String bugs = out(() -> OHConfigCollector.main(args.clone()));
		assertTrue(bugs.contains("em_result=3101|N/A|en|555|"), bugs);
	}

	@Test
	void eachMetricKeepsItsOwnColumnsWhenAnotherRanBefore() throws Exception {
		inventory();
		String[] args = { "--home", home.toString(), "--type", "O", "--class", "standin.agent.InventoryPatchInfoProviderFactory", "--metric", "" };
		for (String metric : new String[] { "PATCH_COMPS", "PATCH_BUGS", "PATCH_COMPS", "PATCH_BUGS" }) {
			args[7] = metric;
			String rows = out(() -> OHConfigCollector.main(args.clone()));
			assertEquals(metric.equals("PATCH_COMPS") ? "em_result=3101|N/A|en|ohs|12.2.1.0||" : "em_result=3101|N/A|en|555|", rows.trim());
		}
	}
}
