/*
 * Formats numbers as currency text using a format mask fetched from the database for a currency
 * code, plus the session's numeric characters and locale. getCurrencyInfo runs one PL/SQL block
 * per currency code and caches the result only when the call succeeds. getNumberFormatter keeps
 * one NumberFormatter per Locale, shared by every caller. Every public overload funnels into the
 * Number/scale version, with scale 0 when none is given.
 */
package oracle.apps.fnd.i18n.text;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.NumberFormatter;
import oracle.apps.fnd.i18n.util.SessionInfo;

public class AppsCurrencyFormatter
{
    public static final String RCS_ID =
            "$Header: AppsCurrencyFormatter.java 120.2 2008/01/23 22:56:29 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.text");
    /**
     * Keyed by currency code with no size bound; an entry stays for the life of the class.
     */
    private static Hashtable m_CachedCurrencyInfo =
            new Hashtable();
    /**
     * Initial capacity of the formatter table only; it does not bound its size.
     */
    private static final int CACHE_SIZE = 100;
    /**
     * Keyed by the Locale object itself, unlike the date caches, which key on a locale-plus-zone
     * string.
     */
    private static Hashtable m_CachedNumberFormatter =
            new Hashtable(CACHE_SIZE);

    public AppsCurrencyFormatter()
    {

    }

    public static String format(AppsContext appsContext, double dblValue,
                                String currencyCode)
    {
        // A scale of 0 means setScale is never called, so the formatter's existing scale is used.
        return format(appsContext, new Double(dblValue), 0, currencyCode);
    }

    public static String format(AppsContext appsContext, double dblValue,
                                int scale, String currencyCode)
    {
        return format(appsContext, new Double(dblValue), scale, currencyCode);
    }

    public static String format(AppsContext appsContext, BigDecimal bigDeciValue,
                                String currencyCode)
    {
        return format(appsContext, bigDeciValue, 0, currencyCode);
    }

    public static String format(AppsContext appsContext, BigDecimal bigDeciValue,
                                int scale, String currencyCode)
    {
        return format(appsContext, (Number)bigDeciValue, scale, currencyCode);
    }

    public static String format(AppsContext appsContext, Number number,
                                String currencyCode)
    {
        return format(appsContext, number, 0, currencyCode);
    }

    public static String format(AppsContext appsContext, Number number,
                                int scale, String currencyCode)
    {
        // If the lookup failed, the table is empty and formatMask is null here.
        Hashtable currencyInfo = getCurrencyInfo(appsContext, currencyCode);
        String formatMask = (String)currencyInfo.get("formatMask");
        // By Oracle convention NLS_NUMERIC_CHARACTERS holds the decimal character then the group
        // character, e.g. ".,". A value shorter than two characters makes charAt throw.
        String NLS_NUMERIC_CHARACTERS = SessionInfo.getNumericCharacters(appsContext);
        char numericChars[] = {
            NLS_NUMERIC_CHARACTERS.charAt(0), NLS_NUMERIC_CHARACTERS.charAt(1)
        };
        NumberFormatter formatter = getNumberFormatter(SessionInfo.getUserLocale(appsContext));
        // The formatter is shared through the cache, so setScale and format run under its lock to
        // stop another thread changing the scale between the two calls.
        if (scale != 0)
        {
            synchronized (formatter)
            {
                formatter.setScale(scale);
                return formatter.format(number, 10, formatMask, numericChars);
            }
        } else
        {
            return formatter.format(number, 10, formatMask, numericChars);
        }
    }

    private static Hashtable getCurrencyInfo(AppsContext appsContext,
                                             String currencyCode)
    {
        Hashtable currencyInfo = (Hashtable)m_CachedCurrencyInfo.get(currencyCode);
        // On a miss the database is queried; on a hit no connection is taken.
        if (currencyInfo == null)
        {
            currencyInfo = new Hashtable();
            Connection jdbcConn = appsContext.getJDBCConnection();
            // Returning here skips the cache put, so the next call for this code tries the
            // database again.
            if (jdbcConn == null)
                return currencyInfo;
            CallableStatement cstmt = null;
            try
            {
                // One round trip fills parameter 1 with the format mask for the code and
                // parameters 4 to 6 with the currency's info; parameters 2 and 3 both carry the
                // currency code.
                cstmt = jdbcConn.prepareCall(" begin " +
                        " :1 := FND_CURRENCY.GET_FORMAT_MASK(:2, 64); " +
                        " FND_CURRENCY.GET_INFO(:3, :4, :5, :6); " +
                        " end; ");
                cstmt.registerOutParameter(1, Types.VARCHAR);
                cstmt.setString(2, currencyCode);
                cstmt.setString(3, currencyCode);
                cstmt.registerOutParameter(4, Types.NUMERIC);
                cstmt.registerOutParameter(5, Types.NUMERIC);
                cstmt.registerOutParameter(6, Types.NUMERIC);
                cstmt.execute();
                // Values are stored as strings; only formatMask is read by format.
                currencyInfo.put("formatMask", cstmt.getString(1));
                currencyInfo.put("precision", Integer.toString(cstmt.getInt(4)));
                currencyInfo.put("exPrecision", Integer.toString(cstmt.getInt(5)));
                currencyInfo.put("minorUnit", Double.toString(cstmt.getDouble(6)));
            }
            catch(SQLException e)
            {
                // The finally block still runs after this return, so the connection is released.
                // The partly filled table is not cached, so a later call retries.
                return currencyInfo;
            }
            finally
            {
                // The statement is closed if it was prepared, and the connection is released even
                // if closing throws.
                try
                {
                    if (cstmt != null)
                        cstmt.close();
                }
                catch(Exception e)
                {

                }
                try
                {
                    appsContext.releaseJDBCConnection();
                }
                catch(Exception e)
                {

                }
            }

            // Reached only after execute succeeded, so only complete lookups are cached.
            m_CachedCurrencyInfo.put(currencyCode, currencyInfo);
        }
        return currencyInfo;
    }

    private static NumberFormatter getNumberFormatter(Locale locale)
    {
        NumberFormatter formatter = (NumberFormatter)m_CachedNumberFormatter.get(locale);
        if (formatter == null)
        {
            formatter = NumberFormatter.getInstance(locale);
            m_CachedNumberFormatter.put(locale, formatter);
        }
        return formatter;
    }
}
