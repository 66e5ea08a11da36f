/*
 * Keeps a session's NLS settings as named string entries in an EnvironmentStore, through the get,
 * set and remove of EnvironmentStoreWrapper. The combined NLS_LANG value,
 * language_territory.charset, is built on demand from three parts and cached under NLS_LANG.
 * Setting the language, territory or character set removes that cached value so the next
 * getNLSLang rebuilds it. A fixed list of eight names in s_names drives clear, names and toArray.
 */
package oracle.apps.fnd.common;

import java.util.Enumeration;
import java.util.Vector;

public class NLSLocaleImpl extends EnvironmentStoreWrapper
                           implements Const, NLSLocale
{
    /**
     * The conditional loads the Class once and keeps it in s_nlsLocaleImplClass; toString reuses
     * the same cached value.
     */
    public static final String RCS_ID = VersionInfo.recordVersion(
        "$Header: NLSLocaleImpl.java 120.1 2006/01/06 13:16:53 asmith noship $",
        (NLSLocaleImpl.s_nlsLocaleImplClass == null ? s_nlsLocaleImplClass = loadClass(
            "oracle.apps.fnd.common.NLSLocaleImpl") : NLSLocaleImpl.s_nlsLocaleImplClass));

    public NLSLocaleImpl(EnvironmentStore store)
    {
        super(store);
    }

    /**
     * Removes every name in s_names, the cached NLS_LANG included.
     */
    public void clear()
    {
        Enumeration nlsNames = names();
        while (nlsNames.hasMoreElements())
            remove((String)nlsNames.nextElement());
    }

    public void setNLSContext(String language, String dateFormat,
                              String dateLanguage, String numericCharacters,
                              String sort, String territory)
    {
        // The language group is set before the territory group; each may drop the cached NLS_LANG.
        setNLSLanguage(language, dateLanguage, sort);
        setNLSTerritory(territory, dateFormat, numericCharacters);
    }

    /**
     * Returns the cached value if present; otherwise "AMERICAN", "AMERICA" and "UTF8" give
     * "AMERICAN_AMERICA.UTF8". The finally block also runs after an early return, storing null
     * when a part is missing.
     */
    public String getNLSLang()
    {
        String lang = get(NLS_LANG);
        if (lang != null)
            return lang;
        String result = null;
        try
        {
            String language = getNLSLanguage();
            if (language == null)
                return null;
            String territory = getNLSTerritory();
            if (territory == null)
                return null;
            String characterSet = getNLSCharacterSet();
            if (characterSet == null)
                return null;
            result = new StringBuffer().append(language).append("_").append(territory).append(".").append(characterSet).toString();
            lang = result;
        }
        finally
        {
            set(NLS_LANG, result);
        }
        return lang;
    }

    public String getNLSLanguage()
    {
        return get(NLS_LANGUAGE);
    }

    public String setNLSLanguage(String language)
    {
        // Dropping NLS_LANG forces the combined value to be rebuilt with the new language.
        remove(NLS_LANG);
        return set(NLS_LANGUAGE, language);
    }

    /**
     * A null language leaves the language unchanged and returns null; a case-insensitive match
     * skips the set and keeps the cached NLS_LANG. Date language and sort are always passed on,
     * even when null.
     */
    public String setNLSLanguage(String language, String dateLanguage,
                                 String sort)
    {
        String result = null;
        if (null != language)
            if (language.equalsIgnoreCase(getNLSLanguage()))
                result = language;
            else
                result = setNLSLanguage(language);
        setNLSDateLanguage(dateLanguage);
        setNLSSort(sort);
        return result;
    }

    public String getNLSDateLanguage()
    {
        return get(NLS_DATE_LANGUAGE);
    }

    public String setNLSDateLanguage(String dateLanguage)
    {
        return set(NLS_DATE_LANGUAGE, dateLanguage);
    }

    public String getNLSSort()
    {
        return get(NLS_SORT);
    }

    public String setNLSSort(String sort)
    {
        return set(NLS_SORT, sort);
    }

    public String getNLSTerritory()
    {
        return get(NLS_TERRITORY);
    }

    public String setNLSTerritory(String territory)
    {
        // Same invalidation as setNLSLanguage, for the territory part.
        remove(NLS_LANG);
        return set(NLS_TERRITORY, territory);
    }

    /**
     * Mirrors the three-argument setNLSLanguage: null or unchanged territory is not set, while
     * date format and numeric characters always are.
     */
    public String setNLSTerritory(String territory, String dateFormat,
                                  String numericCharacters)
    {
        String result = null;
        if (null != territory)
            if (territory.equalsIgnoreCase(getNLSTerritory()))
                result = territory;
            else
                result = setNLSTerritory(territory);
        setNLSDateFormat(dateFormat);
        setNLSNumericCharacters(numericCharacters);
        return result;
    }

    public String getNLSDateFormat()
    {
        return get(NLS_DATE_FORMAT);
    }

    public String setNLSDateFormat(String dateFormat)
    {
        return set(NLS_DATE_FORMAT, dateFormat);
    }

    public String getNLSNumericCharacters()
    {
        return get(NLS_NUMERIC_CHARACTERS);
    }

    public String setNLSNumericCharacters(String numericCharacters)
    {
        return set(NLS_NUMERIC_CHARACTERS, numericCharacters);
    }

    public String getNLSCharacterSet()
    {
        return get(NLS_CHARACTERSET);
    }

    public String setNLSCharacterSet(String characterSet)
    {
        // The character set is the third part of NLS_LANG, so it invalidates the cache too.
        remove(NLS_LANG);
        return set(NLS_CHARACTERSET, characterSet);
    }

    public boolean equals(Object other)
    {
        return super.equals(other);
    }

    /**
     * Order is the insertion order of the static block, starting with NLS_LANG.
     */
    public Enumeration names()
    {
        return s_names.elements();
    }

    /**
     * Reads each entry with get, so NLS_LANG appears as stored, possibly null, and is never
     * rebuilt here.
     */
    public String[] toArray()
    {
        String[] values = new String[s_names.size()];

        int i = 0;
        Enumeration nlsNames = names();
        while (nlsNames.hasMoreElements())
            values[(i++)] = get((String)nlsNames.nextElement());
        return values;
    }

    /**
     * Prints class name, identity hash in hex, then the settings; getNLSLang may store NLS_LANG as
     * a side effect.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(400);
        buffer.append("[").append((s_nlsLocaleImplClass == null ? s_nlsLocaleImplClass = loadClass(
            "oracle.apps.fnd.common.NLSLocaleImpl") : s_nlsLocaleImplClass).getName()).append("@").append(Integer.toHexString(hashCode())).append(" {");

        try
        {
            buffer.append(NLS_LANG).append("=").append(getNLSLang()).append(",").append(NLS_CHARACTERSET).append("=").append(getNLSCharacterSet()).append(",").append(NLS_LANGUAGE).append("=").append(getNLSLanguage()).append(" (").append(NLS_DATE_LANGUAGE).append("=").append(getNLSDateLanguage()).append(",").append(NLS_SORT).append("=").append(getNLSSort()).append("),").append(NLS_TERRITORY).append("=").append(getNLSTerritory()).append(" (").append(NLS_DATE_FORMAT).append("=").append(getNLSDateFormat()).append(",").append(NLS_NUMERIC_CHARACTERS).append("=").append(getNLSNumericCharacters()).append(")");
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Any exception while appending is swallowed, and the closing brace is still added.
            buffer.append("}");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Capacity 8 matches the eight names added in the static block.
     */
    private static Vector s_names =
        new Vector(8);

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is rethrown as NoClassDefFoundError with the original exception as
            // its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static
    {
        s_names.add(NLS_LANG);
        s_names.add(NLS_LANGUAGE);
        s_names.add(NLS_NUMERIC_CHARACTERS);
        s_names.add(NLS_DATE_FORMAT);
        s_names.add(NLS_DATE_LANGUAGE);
        s_names.add(NLS_TERRITORY);
        s_names.add(NLS_SORT);
        s_names.add(NLS_CHARACTERSET);
    }

    /**
     * Starts null and is filled in on first use by RCS_ID or toString.
     */
    static Class s_nlsLocaleImplClass;
}
