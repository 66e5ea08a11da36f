package oracle.oats.client.databank;

import oracle.oats.common.databank.UsageMode;

/**
 * Reads and writes the improved databank option form
 * <code>alias=A:startIndex=N[:whenOut=W][:rangeMin=M:rangeMax=X][:select=S[:select-seed=L]][:advance=V[:advance-column=C]]</code>.
 * Mode values are the mode names in any case, e.g. <code>whenOut=loop_forever</code>.
 */
public class DbOptionsHelper {

	public static String getStringByUsageMode(UsageMode.LoopingMode mode) throws CLIException {
		return name(mode);
	}

	public static String getStringByUsageMode(UsageMode.SelectionMode mode) throws CLIException {
		return name(mode);
	}

	public static String getStringByUsageMode(UsageMode.NextMode mode) throws CLIException {
		return name(mode);
	}

	private static String name(Enum<?> mode) throws CLIException {
		if (mode == null)
			throw new CLIException("No databank usage mode");
		return mode.name().toLowerCase();
	}

	private static <E extends Enum<E>> E mode(Class<E> type, String key, String value) throws CLIException {
		try {
			return Enum.valueOf(type, value.trim().toUpperCase());
		} catch (IllegalArgumentException e) {
			throw new CLIException("Invalid databank option " + key + "=" + value);
		}
	}

	private static int number(String key, String value) throws CLIException {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new CLIException("Invalid databank option " + key + "=" + value);
		}
	}

	public static DatabankOptions stringToImprovedDBOptions(String option) throws CLIException {
		DatabankOptions opts = new DatabankOptions();
		for (String part : option.split(":")) {
			int eq = part.indexOf('=');
			if (eq <= 0)
				throw new CLIException("Invalid databank option " + part + " in " + option);
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 1);
			if (key.equalsIgnoreCase("alias"))
				opts.setAlias(value.trim());
			else if (key.equalsIgnoreCase("startIndex"))
				opts.setStartIndex(number(key, value));
			else if (key.equalsIgnoreCase("whenOut"))
				opts.setLoopingMode(mode(UsageMode.LoopingMode.class, key, value));
			else if (key.equalsIgnoreCase("rangeMin")) {
				opts.setUseRange(true);
				opts.setRangeMinimum(number(key, value));
			} else if (key.equalsIgnoreCase("rangeMax")) {
				opts.setUseRange(true);
				opts.setRangeMaximum(number(key, value));
			} else if (key.equalsIgnoreCase("select"))
				opts.setSelectionMode(mode(UsageMode.SelectionMode.class, key, value));
			else if (key.equalsIgnoreCase("select-seed"))
				opts.setSeed(number(key, value));
			else if (key.equalsIgnoreCase("advance"))
				opts.setNextMode(mode(UsageMode.NextMode.class, key, value));
			else if (key.equalsIgnoreCase("advance-column"))
				opts.setNextAdvanceBy(value.trim());
			else
				throw new CLIException("Unknown databank option " + key + " in " + option);
		}
		if (opts.getAlias() == null)
			throw new CLIException("Databank option without alias: " + option);
		return opts;
	}
}
