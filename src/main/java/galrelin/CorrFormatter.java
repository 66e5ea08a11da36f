package galrelin;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formats the parameter and log files of CorrDebugger: time, level and message on one line.
 */
public class CorrFormatter extends Formatter {

	@Override
	public String format(LogRecord Rec) {
		return String.format("%1$tF %1$tT\t%2$s\t%3$s%n", Rec.getMillis(), Rec.getLevel(), formatMessage(Rec));
	}
}
