package oracle.apps.fnd.i18n.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

public class SessionInfo {

    public static final String RCS_ID = "$Header: SessionInfo.java 120.2 2008/01/23 22:53:51 jdoe ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo
                .recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");

    /**
     * These are the naming-scheme selectors passed to NLSMapper and to getNativeClientEncoding's
     * target argument.
     */
    public static final int ORACLE = 10;       // Oracle character set naming
    public static final int JAVA = 11;         // Java encoding naming

    private static String m_DatabaseVersion = null;

    /**
     * Get NLS Language for the session in Upper case.
     *
     * @param ctx OA framework application context.
     * @return session language or AMERICAN as default if not set.
     */
    public static String getLanguage(AppsContext ctx){

        String lang = null;
        String nls_lang = null;
        String default_lang = "AMERICAN";

        // This may return 'null' if language has not been set
        lang =ctx.getEnvStore().getEnv("NLS_LANGUAGE");
        if (lang == null) {
            // If 'lang' is 'null', try getting language from NLS_LANG environment store.
            nls_lang = ctx.getEnvStore().getEnv("NLS_LANG");
            if (nls_lang != null) {
                // Takes the text before the first underscore, so "AMERICAN_AMERICA.X" gives
                // "AMERICAN".
                int us_pos = nls_lang.indexOf('_');
                if (us_pos != -1) {
                    lang = nls_lang.substring(0, us_pos);
                }
            }
        }
        if (lang == null) {
            // If lang is still 'null', turn it into default language value.
            lang = default_lang;
        } else {
            // Only found values are trimmed and upper-cased; the default is already upper case.
            lang = lang.trim().toUpperCase();
        }
        return lang;
    }

    /**
     * Get NLS Territory for the session in Upper case.
     *
     * @param ctx OA framework application context.
     * @return session territory or AMERICA as default if not set.
     */
    public static String getTerritory(AppsContext ctx){

        String territory = null;
        String nls_lang = null;
        String default_terr = "AMERICA";

        // This may return 'null' if territory has not been set
        territory = ctx.getEnvStore().getEnv("NLS_TERRITORY");
        if (territory == null) {
            // If 'territory' is 'null', try getting territory from NLS_LANG environment store.
            nls_lang = ctx.getEnvStore().getEnv("NLS_LANG");
            if (nls_lang != null) {
                int us_pos = nls_lang.indexOf('_');
                int dot_pos = nls_lang.indexOf('.');
                if (dot_pos == -1) {
                    // No character set is set in NLS_LANG.  Get subsequent string starting from '_' until the end of string
                    territory = nls_lang.substring(us_pos+1);
                } else {
                    // Character set is set in NLS_LANG.  Get subsequent string starting from '_' until the '.' (not included)
                    territory = nls_lang.substring(us_pos+1, dot_pos);
                }
            }
        }
        if (territory == null) {
            // If territory is still 'null', turn it into default value.
            territory = default_terr;
        } else {
            territory = territory.trim().toUpperCase();
        }
        return territory;
    }

    /**
     * Get Date Format Mask with the year part converted to RRRR.
     *
     * @param ctx OA framework application context.
     * @return date format mask
     */

    public static String getDateFormatMask(AppsContext ctx){

        // Values found in the environment or the profile are written back to the environment
        // store, so later calls skip the lookup; a value from the database or the default is not
        // stored.
        String dateFormatMask =   getNLSData(ctx, "NLS_DATE_FORMAT", "ICX_DATE_FORMAT_MASK", "DD-MON-RRRR");
        // YYYY is checked before YY because the YY replacement would also match inside YYYY and
        // turn it into RRRRRRRR.
        if (dateFormatMask.indexOf("YYYY") != -1) {
            dateFormatMask = replace(dateFormatMask, "YYYY", "RRRR");
        } else if (dateFormatMask.indexOf("YY") != -1) {
            // Every YY becomes RRRR, so "DD-MON-YY" yields "DD-MON-RRRR".
            dateFormatMask = replace(dateFormatMask, "YY", "RRRR");
        } else if (dateFormatMask.indexOf("RRRR") == -1 && dateFormatMask.indexOf("RR") != -1) {
            dateFormatMask = replace(dateFormatMask, "RR", "RRRR");
        }
        return dateFormatMask;
    }

    public static String getDateLanguage(AppsContext ctx){
        return getNLSData(ctx, "NLS_DATE_LANGUAGE", "ICX_DATE_LANGUAGE", "AMERICAN");
    }

    /**
    * Return TRUE if one of the following conditions is satisfied:
    * 1.  session language is "ARABIC"
    * 2.  session language is "NUMERIC DATE LANGUAGE"
    * 3.  date language is "NUMERIC DATE LANGUAGE"
    */
    public static boolean isNumericLanguage(AppsContext ctx){
        String lang = getLanguage(ctx);
        String date_lang = getDateLanguage(ctx);
        // The date language is checked separately because it can be set independently of the
        // session language.
        if ("ARABIC".equals(lang) || "NUMERIC DATE LANGUAGE".equals(lang) || "NUMERIC DATE LANGUAGE".equals(date_lang)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getNumericCharacters(AppsContext ctx){
        return getNLSData(ctx, "NLS_NUMERIC_CHARACTERS", "ICX_NUMERIC_CHARACTERS", ".,");
    }

    /**
     * The second character of NLS_NUMERIC_CHARACTERS is the grouping separator, so ",." gives '.'.
     * Falls back to ',' when the string is shorter than two characters.
     */
    public static char getGroupingSeparator(AppsContext ctx){
        String numeric_chars =  getNumericCharacters(ctx);
        if (numeric_chars != null && numeric_chars.length() > 1) {
            return numeric_chars.charAt(1);
        } else {
            return ',';
        }
    }

    /**
     * The first character is the decimal separator, so ",." gives ','. Falls back to '.' when the
     * string is empty.
     */
    public static char getDecimalSeparator(AppsContext ctx){
        String numeric_chars =  getNumericCharacters(ctx);
        if (numeric_chars != null && numeric_chars.length() > 0) {
            return numeric_chars.charAt(0);
        } else {
            return '.';
        }
    }

    public static String getSortLanguage(AppsContext ctx){
        return getNLSData(ctx, "NLS_SORT", "ICX_NLS_SORT", "BINARY");
    }

    /**
    * Get currency symbol from NLS_CURRENCY environment store.  If not set,
    * get it from the database, and if that fails too, return "$".
    *
    */
    public static String getCurrencySymbol(AppsContext ctx){
        // Unlike getNLSData, there is no profile fallback here, the value is not upper-cased, and
        // it is not written back to the environment.
        EnvironmentStore envStore = ctx.getEnvStore();
        String nlsCurrency =  envStore.getEnv("NLS_CURRENCY");
        if (nlsCurrency == null) {
            // If nlsCurrency is still null, get currency from DB
            nlsCurrency = getNLSDataFromDB(ctx, "NLS_CURRENCY");
            if (nlsCurrency == null) {
                // Used when the environment has no value and the database query returns nothing or
                // fails.
                nlsCurrency = "$";
            }
        }
        return nlsCurrency;
    }

    public static String getClientIANAEncoding(AppsContext ctx){
        return ctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
    }

    /**
     * Get Database version
     * @param ctx appscontext
     * @return Database version.
    */
    public static String getDatabaseVersion(AppsContext ctx){
        // The static cache is filled once per class loader. A null result is not cached, so a
        // failed lookup is retried on the next call.
        if (m_DatabaseVersion == null) {
            m_DatabaseVersion = getDBVersionFromDB(ctx);
        }
        return m_DatabaseVersion;
    }

    /**
     * Return native client encoding. If "FND_NATIVE_CLIENT_ENCODING"
     * profile is set, return that value otherwise, automatically map to
     * corresponding character set from client IANA encoding.
     */
    public static String getNativeClientEncoding(AppsContext ctx, int target){
        String nativeClientEncoding =  ctx.
     getProfileStore().
     getProfile("FND_NATIVE_CLIENT_ENCODING");
        // An empty profile value is treated as unset.
        if (nativeClientEncoding == null || "".equals(nativeClientEncoding)) {
            // profile was not set.
            // Map client IANA encoding to Oracle's character set.
            nativeClientEncoding = NLSMapper.getCharset(JAVA, ORACLE, getClientIANAEncoding(ctx));
        }

        // Only JAVA converts back to Java naming. ORACLE and any other value return the Oracle
        // character set name.
        switch (target){
            case JAVA :  // return Java_encoding
                nativeClientEncoding = NLSMapper.getCharset(ORACLE, JAVA, nativeClientEncoding);
                break;
            default:     // return ORACLE character set
                break;
        }
        return nativeClientEncoding;
    }

    /**
     * Returns en_US when ctx is null, when the mapper finds no locale, or when any exception is
     * thrown. The result is never null.
     */
    public static java.util.Locale getUserLocale(AppsContext ctx) {
        java.util.Locale loc = null;
        String lang = null;
        String territory = null;
        try {
            if (ctx == null) {
                return new java.util.Locale("en", "US");
            }

            lang = getLanguage(ctx);
            territory = getTerritory(ctx);
            // getLanguage and getTerritory never return null, so trim is safe here.
            loc = NLSMapper.getLocale(lang.trim(), territory.trim());
            if (loc == null) {
                loc = new java.util.Locale("en", "US");
            }
        } catch (Exception e) {
            loc = new java.util.Locale("en", "US");
        }
        return loc;
    }

    /**
     * Lookup order is the environment variable, then the ICX profile, then the database, then
     * default_value. The result is always upper case and never null.
     */
    private static String getNLSData(AppsContext ctx, String nls_chars, String icx_profile, String default_value){
        EnvironmentStore envStore = ctx.getEnvStore();
        String str =  envStore.getEnv(nls_chars);
        if (str == null) {
            // fall back to the matching profile
            str = ctx.getProfileStore().getProfile(icx_profile);
        }
        if (str == null) {
            str = getNLSDataFromDB(ctx, nls_chars);
        } else {
            // Only environment or profile values reach this write-back, so a database value is
            // fetched again on the next call.
            envStore.setEnv(nls_chars, str);
        }
        if (str == null) {
            // If str is still null, assign default value.
            str = default_value;
        }
        return str.toUpperCase();
    }

    /**
     * Get NLS data from database based on 'nls_parameter'.
     * @param ctx
     * @param nls_parameter
     * @result corresponding data.
    */
    private static String getNLSDataFromDB(AppsContext ctx, String nls_parameter){

        String nls_sql =  "select value from v$nls_parameters where parameter = ?";
        Connection conn = ctx.getJDBCConnection();
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String data = null;

        try {
            pstmt = conn.prepareStatement(nls_sql);
            pstmt.setString(1, nls_parameter);
            rset = pstmt.executeQuery();
            if (rset.next()) {
                data =  rset.getString(1);
            }

        } catch (SQLException e)      {
            /* nothing */
        } finally {
            // Make sure that the connection is returned to the connection pool
            try {
                try {
                    if (pstmt != null) {
                        pstmt.close();
                    }
                } catch (SQLException sqle1) { /* ignore */}
                try {
                    if (rset != null) {
                        rset.close();
                    }
                } catch (SQLException sqle1) { /* ignore */}
                // This sits in finally so the connection is released on every path, including a
                // failed query.
                ctx.releaseJDBCConnection();
            } catch (Exception e) {
               // ignore
            }
        }
        // Null means no row or a swallowed SQLException, so callers fall back to their own
        // defaults.
        return data == null ? null : data.toUpperCase();
    }

    /**
     * Get DB version data from database.
     * @param ctx
     * @result Database version.
    */
    private static String getDBVersionFromDB(AppsContext ctx) {

        String version_sql =  "select banner from v$version where rownum = 1";
        Connection conn = ctx.getJDBCConnection();
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String data = null;
        String dbVersion = null;

        try {
            pstmt = conn.prepareStatement(version_sql);
            rset = pstmt.executeQuery();
            if (rset.next()) {
                data =  rset.getString(1);
            }

        } catch (SQLException e)      {
            /* nothing */
        } finally {
            // Make sure that the connection is returned to the connection pool
            try {
                try {
                    if (pstmt != null) {
                        pstmt.close();
                    }
                } catch (SQLException sqle1) { /* ignore */}
                try {
                    if (rset != null) {
                        rset.close();
                    }
                } catch (SQLException sqle1) { /* ignore */}
                ctx.releaseJDBCConnection();
            } catch (Exception e) {
               // ignore
            }
        }
        // The version is the text between "Release " and the next space. For a banner "... Release
        // 1.2 - Prod" this gives "1.2". Without "Release " the result is null.
        if (data != null) {
            // Get version from banner
            String keyStr = "Release ";
            int mark = data.indexOf(keyStr);
            if (mark != -1) {
                mark += keyStr.length();
                dbVersion = data.substring(mark, data.indexOf(" ", mark));
            }
        }
      return dbVersion;
    }

    /**
     * Replaces existing substring in a string with the new substring.
     *
     * @param str Original string.
     * @param old Existing substring in str to be replaced with neu.
     * @param neu Substring that replaces old; null is treated as "".
     * @returns The new string after replacing old occurrences with neu.
     *          Returns str if str or old is null or "".
    */
    private static String replace(String str, String old, String neu)
    {
        StringBuffer ns = null;
        int index = 0;
        int start = 0;

        if (old == null || "".equals(old)
            || str == null || "".equals(str)){
          return str;
        }

        int olen = old.length();
        int slen = str.length();

        if (neu == null) // treat null as an empty replacement
          neu = "";

        // The buffer is sized to the input length only as a starting capacity; it grows if neu is
        // longer than old.
        ns = new StringBuffer(slen);

        // Matches are replaced left to right without overlap. Scanning resumes after the matched
        // text, so text inserted from neu is never rescanned. For example, replace("YY-YY", "YY",
        // "RRRR") gives "RRRR-RRRR".
        while ((index = str.indexOf(old, start)) != -1) {
          ns.append(str.substring(start, index));
          ns.append(neu);
          start  = index + olen;
        }

        ns.append(str.substring(start, slen));
        return ns.toString();
    } // replace

}  // end of class
