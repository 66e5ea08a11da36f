/*
 * Turns a measurement into a string whose precision depends on the unit: points keep at most one
 * decimal, inches and centimetres at most three. An instance fixes its unit in the constructor,
 * and format picks the matching pattern on each call.
 */
package oracle.pharma.oc.gle;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Formats values according to the unit of measurement.
 */
public class OcgleDecimalFormat
{
    static final int INCHES = 1;
    static final int CENTIMETER = 2;
    static final int POINT = 3;

    int mode = POINT;

    public OcgleDecimalFormat(int m)
    {
        mode = m;
    }

    public static DecimalFormat getPointFormat()
    {
        DecimalFormat decimalFormat =
            (DecimalFormat) NumberFormat.getInstance();
        // The pattern keeps up to one fraction digit and drops trailing zeros, so 12.34 becomes
        // "12.3" and 12.0 becomes "12".
        decimalFormat.applyPattern("###.#");
        return decimalFormat;
    }

    public static DecimalFormat getInchFormat()
    {
        DecimalFormat decimalFormat =
            (DecimalFormat) NumberFormat.getInstance();
        decimalFormat.applyPattern("###.###");
        return decimalFormat;
    }

    public static DecimalFormat getCmFormat()
    {
        DecimalFormat decimalFormat =
            (DecimalFormat) NumberFormat.getInstance();
        decimalFormat.applyPattern("###.###");
        return decimalFormat;
    }

    public String format(double d)
    {
        try
        {
            // A mode other than the three constants leaves this null; the resulting exception is
            // caught below and the method returns null.
            DecimalFormat decimalFormat = null;
            if(mode == POINT)
                decimalFormat = getPointFormat();
            else if(mode == INCHES)
                decimalFormat = getInchFormat();
            else if(mode == CENTIMETER)
                decimalFormat = getCmFormat();
            // Formatting rounds to the pattern's precision. Parsing back in the same default
            // locale and calling toString yields the Number's own text, which uses a dot as the
            // decimal separator in any locale. For inches, 1.23456 gives "1.235" and then the
            // Double 1.235.
            String s = decimalFormat.format(d);
            String t = decimalFormat.parse(s).toString();
            return t;
        }
        catch(Exception e)
        {
            System.out.println("OcgleDecimalFormat.format() got" +
                               " exception-- " + e.toString());
            return null;
        }
    }
}
