package oracle.dss.util.format.dateFormat;

import java.text.DateFormat;
import java.text.NumberFormat;

/**
 * Base of the date formats that are driven by a picture string rather than by a style.
 */
public abstract class StringBasedDateFormat extends DateFormat
{
    protected StringBasedDateFormat()
    {
        // DateFormat's hashCode, equals and clone use the number format
        numberFormat = NumberFormat.getIntegerInstance();
    }

    /** The picture string. */
    public abstract String getFormatString();

    public abstract void setFormatString(String fstring);
}
