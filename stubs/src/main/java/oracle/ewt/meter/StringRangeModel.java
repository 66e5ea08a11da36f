// Stand-in for oracle.ewt.meter.StringRangeModel, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.meter;

import java.awt.FontMetrics;
import java.util.Locale;

/** A range model whose value a meter shows as text. */
public interface StringRangeModel
{
  /** The value as text. */
  public String getStringValue(Locale locale);

  /** The longest text the value can take, for sizing the meter. */
  public String getMaximumLengthString(Locale locale, FontMetrics fontMetrics);
}
