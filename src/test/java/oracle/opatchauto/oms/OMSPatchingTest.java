package oracle.opatchauto.oms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.opatch.opatchsdk.homecollection.InstalledPatch;
import oracle.opatch.opatchsdk.homecollection.InstalledPatchesInventory;

/**
 * The patching sessions, each run from the command-line start in its own process, on a copy of the
 * Oracle home and the System patch 90001 (sub-patches 90002, 90003) of src/test/resources/oms.
 */
class OMSPatchingTest {

	@TempDir
	Path dir;

	private Path home;
	private String patch;
	private int exitCode;

	@BeforeEach
	void layout() throws Exception {
		Path from = Paths.get("src/test/resources/oms");
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator)
				if (Files.isRegularFile(f)) {
					Path to = dir.resolve(from.relativize(f).toString());
					Files.createDirectories(to.getParent());
					Files.copy(f, to);
				}
		}
		home = dir.resolve("home");
		patch = dir.resolve("90001").toString();
	}

	private String run(String stdin, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-DOMSPatcher.ORACLE_HOME=" + home);
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(Main.class.getName());
		for (String a : args)
			cmd.add(a);
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
		p.getOutputStream().write(stdin.getBytes(StandardCharsets.UTF_8));
		p.getOutputStream().close();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the session did not end");
		exitCode = p.exitValue();
		return out;
	}

	/** The home's patch list, as the patch-SDK stand-in of the home collectors reads it. */
	private List<String> installed() throws Exception {
		List<String> ids = new ArrayList<String>();
		for (InstalledPatch p : new InstalledPatchesInventory(home.toString()).getInstalledPatches())
			ids.add(p.getPatchId());
		return ids;
	}

	private String file(String name) throws Exception {
		return new String(Files.readAllBytes(home.resolve(name)), StandardCharsets.UTF_8).trim();
	}

	@Test
	void printsTheHelpOfTheSessions() throws Exception {
		String general = run("", "-help");
		assertTrue(general.contains("Usage: omspatcher <command>") && general.contains("rollback -id"), general);
		String apply = run("", "apply", "-help");
		assertTrue(apply.contains("Usage: omspatcher apply <System patch folder>") && apply.contains("-analyze"), apply);
		String none = run("");
		assertTrue(none.contains("Syntax Error... No command specified.") && none.contains("Usage: omspatcher <command>"), none);
	}

	@Test
	void analyzesThenAppliesTheSystemPatch() throws Exception {
		String report = run("", "apply", patch, "-analyze");
		assertEquals(0, exitCode, report);
		assertTrue(report.contains("apply (analyzed), Oracle home \"home\": 90002, 90003"), report);
		assertTrue(installed().isEmpty());
		String declined = run("n\n", "apply", patch);
		assertTrue(declined.contains("Do you want to proceed?") && installed().isEmpty(), declined);

		String out = run("y\n", "apply", patch);
		assertEquals(0, exitCode, out);
		assertTrue(out.contains("Succeeded: apply, Oracle home \"home\": 90002, 90003"), out);
		assertEquals(List.of("90002", "90003"), installed());
		assertEquals("new", file("lib/greeting.txt"));
		assertEquals("extra", file("lib/extra.txt"));
		String again = run("y\n", "apply", patch);
		assertTrue(again.contains("no sub-patch(es) can be applied"), again);
	}

	@Test
	void rollsBackTheSubPatchesAndRefusesAnIdTheHomeDoesNotHold() throws Exception {
		run("y\n", "apply", patch);
		String out = run("y\n", "rollback", "-id", "90002,90003");
		assertEquals(0, exitCode, out);
		assertTrue(out.contains("Succeeded: rollback, Oracle home \"home\": 90002, 90003"), out);
		assertTrue(installed().isEmpty());
		assertEquals("old", file("lib/greeting.txt"));
		assertFalse(Files.exists(home.resolve("lib/extra.txt")));

		String refused = run("y\n", "rollback", "-id", "12345");
		assertNotEquals(0, exitCode, refused);
		assertTrue(refused.contains("none of the input sub-patches are installed"), refused);
		// an empty entry in the list is no patch id either
		refused = run("y\n", "rollback", "-id", ",12345");
		assertNotEquals(0, exitCode, refused);
		assertTrue(refused.contains("none of the input sub-patches are installed"), refused);
	}

	@Test
	void aSubPatchWithoutItsPayloadFailsTheChecksAndLeavesTheHomeAlone() throws Exception {
		Files.delete(Paths.get(patch, "90003/files/lib/extra.txt"));
		String out = run("y\n", "apply", patch);
		assertNotEquals(0, exitCode, out);
		assertTrue(out.contains("FAILED") && out.contains("90003: files/lib/extra.txt"), out);
		assertTrue(installed().isEmpty());
		assertEquals("old", file("lib/greeting.txt"));
	}

	@Test
	void theOmsInstanceStopStartErrorNamesItsHost() {
		OPatchAutoStateManagerFactory.initializeSpecifiedSessionStateMangaer("apply", null);
		try {
			OPatchAutoStateManagerFactory.getInstance().setErrorCode(246);
			assertEquals("Some error has occurred during stop/start the OMS instance on host \"oms1\".",
					MessageFormat.format(OPatchAutoStateManagerFactory.getInstance().getErrorMessage(), "oms1"));
		} finally {
			OPatchAutoStateManagerFactory.fallBackToPreviousStateManager();
		}
	}
}
