package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

import oracle.oats.jagent.applications.taas.result.ScriptStepResult;
import oracle.oats.jagent.applications.taas.result.updater.ExecutionResultUpdater;
import org.junit.jupiter.api.io.TempDir;

/**
 * The test-service start (TaasJWGEntryPoint) runs a compiled script for a trial: it prints the
 * command blocks of each step and of the execution, and zips the script folder into the local
 * result folder and the mounted file store.
 */
class TaasRunTest {

	@TempDir
	Path dir;

	@Test
	void runsATrialAndStoresTheZippedResult() throws Exception {
		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/runtime/HelloScript.java.txt", "hello");
		Path local = Files.createDirectories(dir.resolve("local"));
		Path rfs = Files.createDirectories(dir.resolve("rfs"));
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-Dlog4j.configuration=" + new File("src/main/config/log4j.properties").toURI());
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add("oracle.oats.jagent.applications.taas.TaasJWGEntryPoint");
		for (String a : new String[] { "-jwg", jwg.getPath(), "-iterations", "2", "-trialId", "5", "-execGUID", "exec-1",
				"-localResult", local.toString(), "-rfsMntFolder", rfs.toString() })
			cmd.add(a);
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
		p.getOutputStream().close();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(120, TimeUnit.SECONDS), "the start did not end");
		assertTrue(out.contains("Agent Finished, exiting."), out);
		assertTrue(out.contains("<executeProc name=\"MGMT_TAAS_OFT_TRIAL.UPDATE_EXEC_START_TIME\"><scalar>exec-1</scalar>"), out);
		assertTrue(out.contains("<scalar>exec-1</scalar><scalar>[1] Greet</scalar>"), out);
		assertTrue(out.contains("<scalar>Commentshello from run 5 </scalar>"), out);
		assertTrue(out.contains("<executeProc name=\"MGMT_TAAS_OFT_TRIAL.UPDATE_EXEC_RESULT\"><scalar>exec-1</scalar>"), out);
		try (ZipFile zip = new ZipFile(rfs.resolve("hello.zip").toFile())) {
			assertTrue(zip.stream().anyMatch(e -> e.getName().endsWith("hello.jwg")), "the script is in the result");
		}
		assertTrue(Files.exists(local.resolve("hello.zip")));
	}

	@Test
	void anIgnoredScriptResultIsStillSentAsTheExecutionResult() {
		java.io.ByteArrayOutputStream sent = new java.io.ByteArrayOutputStream();
		java.io.PrintStream stdout = System.out;
		System.setOut(new java.io.PrintStream(sent, true));
		try {
			new ExecutionResultUpdater("exec-1", ScriptStepResult.Ignored, 0).update();
		} finally {
			System.setOut(stdout);
		}
		assertTrue(sent.toString().contains("UPDATE_EXEC_RESULT\"><scalar>exec-1</scalar><scalar>3</scalar>"), sent.toString());
	}
}
