package oracle.oats.jagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import oracle.oats.jagent.scripting.RemoteController;
import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jagent.scripting.messages.events.AgentReadyEvent;
import oracle.oats.jagent.scripting.messages.events.StartScriptEvent;
import oracle.oats.jwgPro.RunOptions;
import standin.controller.ScriptingControllerStandIn;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command-line start (JWGLauncherEntryPoint -jwg) runs an EXE virtual-user package: each
 * step passes or fails by its regular expression on the program's output.
 */
class JagentStartTest {

	@TempDir
	Path dir;

	/** The manifest of an EXE virtual-user package. */
	static final String EXE_MANIFEST = "<scriptManifest>"
			+ "<packageReaderClass value=\"oracle.oats.jagent.exevuser.ExePackageReader\"/>"
			+ "<scriptExecutorClass value=\"oracle.oats.jagent.exevuser.ExeVUser\"/></scriptManifest>";

	/** A package whose program prints two lines; the second step expects the given status. */
	static File exePackage(Path dir, String name, String expectedStatus) throws Exception {
		File jwg = dir.resolve(name + ".jwg").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jwg))) {
			put(zip, "script.mf", EXE_MANIFEST);
			put(zip, "package.xml", "<package><testcaseid>7</testcaseid><testattachment>greet.sh</testattachment>"
					+ "<teststep stepNumber=\"1\" testStepId=\"71\" description=\"says hello\" regex=\"hello (\\w+)\"/>"
					+ "<teststep stepNumber=\"2\" testStepId=\"72\" description=\"reports status\" regex=\"status=(" + expectedStatus + ")\"/>"
					+ "</package>");
			put(zip, "greet.sh", "echo \"hello world\"\necho \"status=OK\"\n");
		}
		return jwg;
	}

	private static void put(ZipOutputStream zip, String name, String text) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(text.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
	}

	/** Starts a main of the program in its own process (working folder dir) and gives its output. */
	static String runMain(Path dir, String stdin, String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-Dlog4j.configuration=" + new File("src/main/config/log4j.properties").toURI());
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(mainClass);
		for (String a : args)
			cmd.add(a);
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
		p.getOutputStream().write(stdin.getBytes(StandardCharsets.UTF_8));
		p.getOutputStream().close();
		assertTrue(p.waitFor(90, TimeUnit.SECONDS), "the program did not end");
		return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	void everyStepPassesOnTheProgramsOutput() throws Exception {
		String out = runMain(dir, "", "oracle.oats.jwgPro.JWGLauncherEntryPoint", "-jwg", exePackage(dir, "greet", "OK").getPath());
		assertTrue(out.contains("page end:says hello"), out);
		assertTrue(out.contains("page end:reports status"), out);
		assertTrue(out.contains("Agent Finished, exiting."), out);
		assertFalse(out.contains("ERROR"), out);
		assertFalse(out.contains("Exception"), out);
		assertTrue(Files.exists(dir.resolve("greet.sh")), "the package's files are extracted to the working folder");
	}

	@Test
	void aStepFailsWhenItsRegexDoesNotMatch() throws Exception {
		String out = runMain(dir, "", "oracle.oats.jwgPro.JWGLauncherEntryPoint", "-jwg", exePackage(dir, "fail", "FAILED").getPath());
		assertTrue(out.contains("does not match the regular expression: status=(FAILED)"), out);
		assertTrue(out.contains("Agent Finished, exiting."), out);
	}

	@Test
	void aPackageFileInASubfolderIsExtractedForTheProgram() throws Exception {
		File jwg = dir.resolve("data.jwg").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jwg))) {
			put(zip, "script.mf", EXE_MANIFEST);
			put(zip, "data/names.txt", "ann\n");
			put(zip, "package.xml", "<package><testcaseid>8</testcaseid><testattachment>names.sh</testattachment>"
					+ "<teststep stepNumber=\"1\" testStepId=\"81\" description=\"reads its data\" regex=\"name=ann\"/></package>");
			put(zip, "names.sh", "echo \"name=$(cat data/names.txt)\"\n");
		}
		String out = runMain(dir, "", "oracle.oats.jwgPro.JWGLauncherEntryPoint", "-jwg", jwg.getPath());
		assertTrue(out.contains("page end:reads its data"), out);
		assertFalse(out.contains("ERROR"), out);
		assertTrue(Files.exists(dir.resolve("data/names.txt")), "the file is extracted into its folder");
	}

	@Test
	void standardInputIsReadToItsEndAndLinesSentTogetherAreAllRead() throws Exception {
		// the streamed arguments end with the input, without the end marker
		String out = runMain(dir, "-iterations 1\n", "oracle.oats.jwgPro.JWGLauncherEntryPoint", "-jwg",
				exePackage(dir, "greet", "OK").getPath(), "-streamProperties", "true");
		assertTrue(out.contains("Agent Finished, exiting."), out);
		File jwg = dir.resolve("slow.jwg").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jwg))) {
			put(zip, "script.mf", EXE_MANIFEST);
			put(zip, "package.xml", "<package><testcaseid>9</testcaseid><testattachment>slow.sh</testattachment>"
					+ "<teststep stepNumber=\"1\" testStepId=\"91\" description=\"waits\" regex=\"done\"/></package>");
			put(zip, "slow.sh", "sleep 20\necho done\n");
		}
		// an empty line and exit, sent at once while the program runs
		out = runMain(dir, "\nexit\n", "oracle.oats.jwgPro.JWGLauncherEntryPoint", "-jwg", jwg.getPath());
		assertTrue(out.contains("User exited via console."), out);
	}

	@Test
	void aMissingPackageEndsTheRunWithAnError() throws Exception {
		String out = runMain(dir, "", "oracle.oats.jwgPro.JWGLauncherEntryPoint", "-jwg", dir.resolve("none.jwg").toString());
		assertTrue(out.contains("Failed to create script package"), out);
	}

	@Test
	void theTestManagerStartWithoutAPackageFileFinishesWithoutPosting() throws Exception {
		String out = runMain(dir, "", "oracle.oats.jagent.applications.otm.OTMLauncherEntryPoint", "-jwg", dir.resolve("none.jwg").toString());
		assertTrue(out.contains("Agent Finished, exiting."), out);
	}

	@Test
	void theWrapperHandsAFailedStartToItsCaller() {
		// the agent folder here holds no startup.jar, so the launcher cannot start
		assertThrows(FileNotFoundException.class, () -> EntryPointWrapper.runScript(dir.resolve("greet.jwg").toFile(), new String[0]));
	}

	@Test
	void aControllerStartsTheRunAndHearsItFinish() throws Exception {
		ScriptingControllerStandIn controller = new ScriptingControllerStandIn(0);
		ByteArrayOutputStream heard = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		Thread serving = new Thread(() -> {
			try {
				controller.serve(RunOptions.constructFromCmdLineArgs(new String[0]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		System.setOut(new PrintStream(heard, true));
		// the controller reads typed commands from standard input, which in this JVM is the test runner's own channel
		java.io.InputStream stdin = System.in;
		System.setIn(new java.io.ByteArrayInputStream(new byte[0]));
		try {
			serving.start();
			runMain(dir, "", "oracle.oats.jagent.scripting.EntryPoint", "-port", String.valueOf(controller.getPort()), "-jwg",
					exePackage(dir, "greet", "OK").getPath());
			serving.join(30000);
		} finally {
			System.setOut(stdout);
			System.setIn(stdin);
		}
		String events = heard.toString("UTF-8");
		assertTrue(events.contains("AgentReadyEvent"), events);
		assertTrue(events.contains("Sending: StartScriptEvent"), events);
		assertTrue(events.contains("Received: StartedEvent"), events);
		assertTrue(events.contains("Finished: ScriptEnded"), events);
	}

	/** A message that is none of the controller's events; counts how often it is read. */
	static class NotAControllerEvent implements IEventMessage {
		static int reads;

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			reads++;
			in.defaultReadObject();
		}
	}

	@Test
	void theAgentHearsTheControllersStartButReadsNoOtherClass() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			RemoteController agent = new RemoteController("localhost", server.getLocalPort());
			List<IEventMessage> heard = new CopyOnWriteArrayList<IEventMessage>();
			agent.addControllerListener(heard::add);
			new Thread(agent::connect).start();
			try (Socket socket = server.accept()) {
				socket.setSoTimeout(10000);
				ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
				out.flush();
				ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
				assertTrue(in.readObject() instanceof AgentReadyEvent);
				out.writeObject(new StartScriptEvent(RunOptions.constructFromCmdLineArgs(new String[] { "-iterations", "2" })));
				out.writeObject(new NotAControllerEvent());
				out.flush();
				// the agent drops the link at the class it does not read
				assertThrows(EOFException.class, in::readObject);
			} finally {
				agent.stopCallback();
			}
			assertEquals(1, heard.size(), heard.toString());
			assertEquals(2, ((StartScriptEvent) heard.get(0)).getRunOptions().getIterations());
			assertEquals(0, NotAControllerEvent.reads);
		}
	}
}
