/*
 * Supplies static helpers that turn step results into counter data. They provide cached script
 * line labels per instance, cached SHA-1 hex hashes of step names, recursive download-time totals,
 * dotted timer names built by walking a step's parent chain, and truncation of over-long timer
 * names. Each cache is guarded by synchronizing on the map itself, and is emptied wholesale before
 * an insert once it holds more than MAX_MAP_SIZE entries.
 */
package oracle.oats.scripting.modules.basic.api.internal.counters;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;

import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.ScriptMarkerResult;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.utilities.CounterSegment;

public final class BasicReportUtil {
	private static final int MAX_MAP_SIZE = 10000;
	private static final ConcurrentHashMap<String, String> instanceNamelineNumberCache = new ConcurrentHashMap<String, String>(
			MAX_MAP_SIZE);
	private static final ConcurrentHashMap<String, String> stepNamehashCodeCache = new ConcurrentHashMap<String, String>(
			MAX_MAP_SIZE);
	/**
	 * Shared, stateful digest; it is used only from generateShaHashcode, which runs only under the
	 * stepNamehashCodeCache lock, so calls never interleave.
	 */
	private static MessageDigest mdSHA = null;
	private static DecimalFormat lineNumberFormat;
	static {
		lineNumberFormat = new DecimalFormat("Ln00000-");
		try {
			mdSHA = MessageDigest.getInstance("sha-1");
		}
		catch (NoSuchAlgorithmException ex) {
		}
	}
	public static final String LINE_NUMBER_INITIALIZE = "Ln00001-";
	public static final String LINE_NUMBER_RUN = "Ln00002-";
	public static final String LINE_NUMBER_FINISH = "Ln00003-";

	/**
	 * On a miss, takes the line of the first stack frame whose class name is exactly "script".
	 */
	public static String getLineNumberByInstanceName(String instanceName) {
		synchronized (instanceNamelineNumberCache) {
			String currentLineNumber = instanceNamelineNumberCache
					.get(instanceName);

			if (currentLineNumber == null) {
				StackTraceElement traceElems[] = Thread.currentThread()
						.getStackTrace();

				if (traceElems != null) {
					Integer lineNumber = -1;
					for (int i = 0; i < traceElems.length; i++) {
						if ("script".equals(traceElems[i].getClassName())) {
							lineNumber = traceElems[i].getLineNumber();
							break;
						}
					}
					// -1 means no frame matched, so the result is null and nothing is cached, and
					// the stack is walked again on the next call.
					if (lineNumber != -1) {
						currentLineNumber = lineNumberFormat.format(lineNumber);
					}
				}
				if (currentLineNumber != null) {
					// clear map
					if (instanceNamelineNumberCache.size() > MAX_MAP_SIZE)
						instanceNamelineNumberCache.clear();

					instanceNamelineNumberCache.put(instanceName,
							currentLineNumber);
				}
			}

			return currentLineNumber;
		}
	}

	/**
	 * The miss path computes and inserts the hash inside one lock, so two threads asking for a new
	 * name do not both hash it.
	 */
	public static String getHashcodeByStepName(String stepName) {
		synchronized (stepNamehashCodeCache) {
			String hashCode = stepNamehashCodeCache.get(stepName);

			if (hashCode == null) {
				hashCode = generateShaHashcode(stepName);

				// clear map
				if (stepNamehashCodeCache.size() > MAX_MAP_SIZE)
					stepNamehashCodeCache.clear();

				stepNamehashCodeCache.put(stepName, hashCode);
			}

			return hashCode;
		}
	}

	private static String generateShaHashcode(String stepName) {
		String strHashcode = null;

		mdSHA.update(stepName.getBytes());
		// digest() finishes the hash and resets mdSHA, so each call starts from an empty state.
		strHashcode = getShaHashcodeFromBytes(mdSHA.digest());

		return strHashcode;
	}

	private static String getShaHashcodeFromBytes(byte bts[]) {
		// Masking with 0xFF avoids negative values: byte -1 gives "ff" and byte 5 gives "5",
		// padded to "05"; 20 SHA-1 bytes give 40 characters.
		StringBuilder des = new StringBuilder(40);
		String tmp = null;

		for (int i = 0; i < bts.length; i++) {
			tmp = Integer.toHexString(bts[i] & 0xFF);
			if (tmp.length() == 1)
				des.append('0');
			des.append(tmp);
		}

		return des.toString();
	}

	// calculate download time of a step including its contained steps
	public static long calcCurrDownloadTime(StepResult result) {
		// Example: own time 100 ms, with children of 30 ms and 20 ms where the latter holds a 5 ms
		// child, gives 155 ms; a null or empty child array returns just the own time.
		StepResult steps[] = result.getSteps();
		long totalDownloadTime = result.getDownloadTime();

		if ((steps != null) && (steps.length > 0)) {
			for (int i = 0; i < steps.length; i++) {
				if (steps[i] != null)
					totalDownloadTime += calcCurrDownloadTime(steps[i]);
			}

			return totalDownloadTime;
		} else
			return totalDownloadTime;
	}

	/**
	 * Walks up to the root, prepending "." plus each step's counter segment, so for step B under A
	 * the builder goes ".B" then ".A.B". Script-marker iterations add no segment, but the walk
	 * continues past them.
	 */
	public static String createTimerName(StepResult stepResult) {
		StringBuilder sb = new StringBuilder();
		StepResult cursor = stepResult;

		while (cursor != null) {
			if (cursor instanceof IterationResult) {
				if (!(cursor instanceof ScriptMarkerResult)) {
					sb.insert(0, CounterSegment.toCounterString(cursor
							.getStepNameForCounter()));
					sb.insert(0, ".");
				}

				cursor = cursor.getParent();
			} else {
				StepResult parent = cursor.getParent();
				sb.insert(0, CounterSegment.toCounterString(cursor
						.getStepNameForCounter()));
				sb.insert(0, ".");
				cursor = parent;
			}
		}

		// Drops the one leading dot left by the first prepend; if nothing was added the result is
		// "".
		if (sb.length() > 0 && ".".charAt(0) == sb.charAt(0)) {
			sb.delete(0, 1);
		}

		return sb.toString();
	}

	// same as createTimerName, but built from the plain step names
	public static String createTimerNameFromVULog(StepResult stepResult) {
		StringBuilder sb = new StringBuilder();
		StepResult cursor = stepResult;

		while (cursor != null) {
			if (cursor instanceof IterationResult) {
				if (!(cursor instanceof ScriptMarkerResult)) {
					sb.insert(0, CounterSegment.toCounterString(cursor
							.getStepName()));
					sb.insert(0, ".");
				}

				cursor = cursor.getParent();
			} else {
				StepResult parent = cursor.getParent();
				sb.insert(0, CounterSegment.toCounterString(cursor
						.getStepName()));
				sb.insert(0, ".");
				cursor = parent;
			}
		}

		if (sb.length() > 0 && ".".charAt(0) == sb.charAt(0))
			sb.delete(0, 1);

		return sb.toString();
	}

	/**
	 * Shortens a timer name longer than maxLength and ends it with an
	 * ellipsis segment.
	 */
	public static String validateTimerName(String timerName, int maxLength) {
		// timer name excess limitation
		if (timerName.length() > maxLength) {
			final String sOuttaHere = "...";
			final String sCounterHead = "{";
			final String sCounterTail = "}";
			final String sDelimiter = ".";

			// get some dots before the "{"
			final int lenCutOff = timerName.length() - maxLength
					+ sOuttaHere.length()
					+ sCounterTail.length();
			// For a 20-character name with maxLength 10, the cut is 20 - 10 + 3 + 1 = 14, keeping
			// 6 characters; the 4-character ending brings the result back to 10, or less if an
			// escape is trimmed.
			String newTimerName = getEncodeCompletedString(timerName,
					lenCutOff);

			final char lastCharacter = newTimerName.charAt(newTimerName
					.length() - 1);
			// After '.' it appends "{..}", after '}' ".{.}", otherwise "...}"; each ending is four
			// characters.
			switch (lastCharacter) {
			case '.':
				newTimerName += (sCounterHead + sOuttaHere
						.substring(0, sOuttaHere.length()
								- sCounterHead.length())
						+ sCounterTail);
				break;
			case '}':
				newTimerName += (sDelimiter
						+ sCounterHead
						+ sOuttaHere.substring(0, sOuttaHere.length()
								- sCounterHead.length()
								- sDelimiter.length())
						+ sCounterTail);
				break;
			default:
				newTimerName += (sOuttaHere + sCounterTail);
				break;
			}

			return newTimerName;

		} else {
			return timerName;
		}
	}

	/**
	 * Keeps the first length - cutCount characters, but cuts before a '%' in either of the last
	 * two kept positions, so no partial %XX escape remains; a '%' two back wins.
	 */
	private static String getEncodeCompletedString(final String timerName,
			final int cutCount) {
		String validEncodeString = null;
		final int iLastChar = timerName.length() - cutCount;

		final char last1Char = timerName.charAt(iLastChar - 1);
		final char last2Char = timerName.charAt(iLastChar - 2);

		if (last1Char == '%') {
			validEncodeString = timerName.substring(0, iLastChar - 1);
		}
		if (last2Char == '%') {
			validEncodeString = timerName.substring(0, iLastChar - 2);
		}

		if (validEncodeString != null) {
			// Counts escapes rejected by isASCIICharacters; on an odd count, a trailing
			// three-character escape is dropped as well.
			int dBCPCount = 0;

			for (int i = 0; i < validEncodeString.length(); i++) {

				if (validEncodeString.charAt(i) == '%') {
					if (!isASCIICharacters(validEncodeString.charAt(i + 1),
							validEncodeString.charAt(i + 2)))
						dBCPCount++;
				}
			}

			if ((dBCPCount % 2) == 0) {
				return validEncodeString;
			}

			final char last3Char = validEncodeString.charAt(validEncodeString
					.length() - 3);
			if (last3Char == '%') {
				validEncodeString = validEncodeString.substring(0,
						validEncodeString.length() - 3);
				return validEncodeString;
			}

			return validEncodeString;
		}

		return timerName.substring(0, timerName.length() - cutCount);
	}

	/**
	 * True when c1 is at most '7' and c2 at most 'f' by char value: "41" passes, "E3" fails on its
	 * first digit.
	 */
	private static boolean isASCIICharacters(char c1, char c2) {
		if (c1 <= '7') {
			if (c2 <= 'F' || c2 <= 'f') {
				return true;
			}
		}

		return false;
	}
}
