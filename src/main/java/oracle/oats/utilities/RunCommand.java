package oracle.oats.utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs operating system commands.
 */
public class RunCommand {

	/**
	 * Starts a command and returns without waiting for it.
	 */
	public static Process exec(String command) throws IOException {
		return Runtime.getRuntime().exec(command);
	}

	/**
	 * Runs a command, waits for it to end and returns what it wrote (output and errors).
	 */
	public static String execCmd(String command) throws IOException {
		return waitFor(new ProcessBuilder(command.split("\\s+")).redirectErrorStream(true).start());
	}

	/**
	 * Runs a command through the Windows command interpreter (cmd /c) and returns its output, or
	 * null when it cannot be run.
	 */
	public static String execWinCmd(String command) {
		return execWinCmd(command, null);
	}

	/**
	 * Runs a command through the Windows command interpreter (cmd /c) in the given folder
	 * (null: the current folder) and returns its output, or null when it cannot be run.
	 */
	public static String execWinCmd(String command, File dir) {
		try {
			return waitFor(new ProcessBuilder("cmd", "/c", command).directory(dir).redirectErrorStream(true).start());
		} catch (IOException e) {
			return null;
		}
	}

	private static String waitFor(Process process) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;)
			out.write(buf, 0, n);
		try {
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return out.toString();
	}
}
