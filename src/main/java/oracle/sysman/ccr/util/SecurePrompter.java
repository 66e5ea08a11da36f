package oracle.sysman.ccr.util;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;

public class SecurePrompter {

	private static BufferedReader s_stdin;

	/** The one reader over standard input that all prompts share, so a line one of them buffered is there for the next. */
	public static synchronized BufferedReader stdin() {
		if (s_stdin == null)
			s_stdin = new BufferedReader(new InputStreamReader(System.in));
		return s_stdin;
	}

	/** Asks for a secret: on a console without echo, else a line of standard input (empty at its end). */
	public static char[] readResponse(String prompt) throws IOException {
		Console console = System.console();
		if (console != null) {
			char[] answer = console.readPassword("%s", prompt);
			return answer == null ? new char[0] : answer;
		}
		System.out.print(prompt);
		System.out.flush();
		String line = stdin().readLine();
		return line == null ? new char[0] : line.toCharArray();
	}
}
