/*
 * Declares lookup of a localized message by key. One overload takes an explicit Locale, and the
 * other leaves the locale to the implementation.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.i18n;

import java.util.Locale;

/**
 * 
 * An interface that supports getting a localized message.
 *
 */
public interface ICustomMessages 
{
    public String getLocalizedMessage(String strKey, Locale local, Object ... args);
    public String getLocalizedMessage(String strKey, Object ... args);    
}
