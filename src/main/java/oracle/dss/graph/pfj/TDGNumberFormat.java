package oracle.dss.graph.pfj;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats the numbers of a chart by a text format preset, or by a
 * pattern (java.text.DecimalFormat) when the preset is FORMAT_PATTERN.
 */
public final class TDGNumberFormat
{
    public static final int FORMAT_GENERAL = 0;
    public static final int FORMAT_INTEGER = 1;
    public static final int FORMAT_FIXED2 = 2;
    public static final int FORMAT_PERCENT = 3;
    public static final int FORMAT_PERCENT1 = 4;
    public static final int FORMAT_CURRENCY = 5;
    public static final int FORMAT_SCIENTIFIC = 6;
    public static final int FORMAT_PATTERN = 7;

    private TDGNumberFormat()
    {
    }

    /** Whether the preset shows values as percentages (a value of 1 is 100%). */
    public static boolean isPercentFormat(int format)
    {
        return format == FORMAT_PERCENT || format == FORMAT_PERCENT1;
    }

    public static String toString(Perspective p, int format, double value, String pattern)
    {
        Locale locale = (p != null && p.getLocale() != null) ? p.getLocale() : Locale.getDefault();
        NumberFormat nf;
        switch (format)
        {
            case FORMAT_INTEGER:
                nf = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(locale));
                break;
            case FORMAT_FIXED2:
                nf = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(locale));
                break;
            case FORMAT_PERCENT:
                nf = new DecimalFormat("0%", DecimalFormatSymbols.getInstance(locale));
                break;
            case FORMAT_PERCENT1:
                nf = new DecimalFormat("0.0%", DecimalFormatSymbols.getInstance(locale));
                break;
            case FORMAT_CURRENCY:
                nf = NumberFormat.getCurrencyInstance(locale);
                break;
            case FORMAT_SCIENTIFIC:
                nf = new DecimalFormat("0.00E0", DecimalFormatSymbols.getInstance(locale));
                break;
            case FORMAT_PATTERN:
                if (pattern != null && pattern.length() > 0)
                {
                    nf = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale));
                    break;
                }
                // no pattern: general
            default:
                nf = NumberFormat.getNumberInstance(locale);
                nf.setMaximumFractionDigits(10);
                break;
        }
        return nf.format(value);
    }
}
