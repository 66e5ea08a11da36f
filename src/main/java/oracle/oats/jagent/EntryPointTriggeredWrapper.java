package oracle.oats.jagent;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Waits for a trigger control file to be modified, then runs the entry point wrapper
 * with the arguments read from that file, one per line.
 * 
 */
public class EntryPointTriggeredWrapper {
	public static void main(String[] args) {
		if (args.length == 0) {
			throw new IllegalArgumentException("Expected: path to a file to monitor.");
		}

		// We trigger the entry point once the control file is modified.
		// The file then contains the args to pass to the entry point.
		
		String triggerControlFileName = args[0];
		// Deleting any stale trigger file first makes lastModified return 0, so the file being
		// created later counts as the change that fires the entry point.
		File triggerFile = new File(triggerControlFileName);
		if (triggerFile.exists())
			triggerFile.delete();
		
		try {
			final int N_SEC = 1500;
			final long origLastMod = triggerFile.lastModified();
			for (;;) {
				long lastMod = triggerFile.lastModified();
				if (origLastMod == lastMod)
					Thread.sleep(N_SEC);
				else
					break;
			}

			// Gives the writer a moment to finish the file before its lines are read as arguments.
			Thread.sleep(1000);

			// Now run the wrapper to run the entry point.
			EntryPointWrapper.main(getArguments(triggerControlFileName));
			
			
		} catch (RuntimeException e) {
			// Runtime exceptions pass through unchanged; checked ones such as InterruptedException
			// or IOException are wrapped below.
			throw e;
		} catch (Exception e) {
			throw new UnsupportedOperationException(e);
		}
	}

	
	/**
	 * Each line of the file becomes one argument, empty lines included; the file is deleted once
	 * it has been read.
	 */
	private static String[] getArguments(String triggerControlFileName) throws IOException {
		List<String> args = new ArrayList<String>();

		FileReader fileReader = new FileReader(triggerControlFileName);
		try {
			LineNumberReader lineReader = new LineNumberReader(fileReader);
			try {
				String line;
				while ((line = lineReader.readLine()) != null) {
					args.add(line);
				}
			} finally {
				lineReader.close();
			}
		} finally {
			fileReader.close();
		}
		
		// Done with the trigger control file!
		try {
			new File(triggerControlFileName).delete();
		} catch (Exception e) {
			
		}

		return args.toArray(new String[args.size()]);
	}
}
