package oracle.dss.util.format.dateFormat;

import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Gives the locale's names of days, months, AM/PM and eras in the forms the date picture
 * elements print. Full day and month names are padded with blanks to the longest name.
 */
public class LocaleDealer
{
    private final Locale m_locale;
    private final DateFormatSymbols m_symbols;

    public LocaleDealer(Locale locale)
    {
        m_locale = locale == null ? Locale.getDefault() : locale;
        m_symbols = new DateFormatSymbols(m_locale);
    }

    /** Seven names, Sunday first. */
    public String[] getWeekDayName(boolean abbreviated)
    {
        String[] names = abbreviated ? m_symbols.getShortWeekdays() : m_symbols.getWeekdays();
        String[] result = new String[7];
        // DateFormatSymbols indexes the days by Calendar.SUNDAY (1) .. SATURDAY (7)
        System.arraycopy(names, 1, result, 0, 7);
        return abbreviated ? result : pad(result);
    }

    /** Twelve names, January first. */
    public String[] getMonthName(boolean abbreviated)
    {
        String[] names = abbreviated ? m_symbols.getShortMonths() : m_symbols.getMonths();
        String[] result = new String[12];
        System.arraycopy(names, 0, result, 0, 12);
        return abbreviated ? result : pad(result);
    }

    /** {AM, PM}, in lower or upper case, with or without periods (A.M.). */
    public String[] getAmPm(boolean lowerCase, boolean withPeriods)
    {
        return forms(m_symbols.getAmPmStrings(), lowerCase, withPeriods);
    }

    /** {BC, AD}, in lower or upper case, with or without periods (B.C.). */
    public String[] getEras(boolean lowerCase, boolean withPeriods)
    {
        return forms(m_symbols.getEras(), lowerCase, withPeriods);
    }

    public char getGroupingSeparator()
    {
        return new DecimalFormatSymbols(m_locale).getGroupingSeparator();
    }

    private String[] forms(String[] names, boolean lowerCase, boolean withPeriods)
    {
        String[] result = new String[2];
        for (int i = 0; i < 2; i++)
        {
            String s = names[i].replace(".", "");
            if (withPeriods)
            {
                StringBuffer sb = new StringBuffer();
                for (int c = 0; c < s.length(); c++)
                    sb.append(s.charAt(c)).append('.');
                s = sb.toString();
            }
            result[i] = lowerCase ? s.toLowerCase(m_locale) : s.toUpperCase(m_locale);
        }
        return result;
    }

    private static String[] pad(String[] names)
    {
        int max = 0;
        for (int i = 0; i < names.length; i++)
            max = Math.max(max, names[i].length());
        for (int i = 0; i < names.length; i++)
        {
            StringBuffer sb = new StringBuffer(names[i]);
            while (sb.length() < max)
                sb.append(' ');
            names[i] = sb.toString();
        }
        return names;
    }
}
