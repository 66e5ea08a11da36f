package galrelin;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Writes the message alone, so a logged web page is kept as it was received.
 */
public class CorrNoFormatting extends Formatter {

	@Override
	public String format(LogRecord Rec) {
		return formatMessage(Rec);
	}
}
