// Stand-in for the outside UI toolkit's oracle.bali.share.nls.LocaleUtils, written from its callers.
package oracle.bali.share.nls;

import java.util.Locale;

public class LocaleUtils
{
    /**
     * The locale itself when it names a country; else the locale of the same language with the
     * country most commonly paired with it among the installed locales (the default locale's
     * country when that one shares the language).
     */
    public static Locale getLocaleWithCountry(Locale locale)
    {
        if (locale == null || locale.getCountry().length() > 0)
            return locale;
        Locale def = Locale.getDefault();
        if (def.getLanguage().equals(locale.getLanguage()) && def.getCountry().length() > 0)
            return def;
        String country = locale.getLanguage().toUpperCase(Locale.ENGLISH);
        Locale[] all = Locale.getAvailableLocales();
        Locale first = null;
        for (int i = 0; i < all.length; i++)
        {
            if (!all[i].getLanguage().equals(locale.getLanguage()) || all[i].getCountry().length() != 2
                || all[i].getVariant().length() > 0)
                continue;
            if (all[i].getCountry().equals(country))
                return all[i];
            if (first == null)
                first = all[i];
        }
        return first == null ? locale : first;
    }

    /**
     * @return 2 for a language written right to left (Arabic, Hebrew, Persian, Urdu), else 1
     */
    public static int getReadingDirectionForLocale(Locale locale)
    {
        String l = locale == null ? "" : locale.getLanguage();
        return ("ar".equals(l) || "he".equals(l) || "iw".equals(l) || "fa".equals(l) || "ur".equals(l)) ? 2 : 1;
    }
}
