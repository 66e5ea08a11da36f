// Stands in for oracle.forms.registry.MessageManager, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.registry;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageManager
{
  private final String mBundleName;

  /** Messages of the named resource bundle, in the caller's locale. */
  public MessageManager(String bundleName)
  {
    mBundleName = bundleName;
  }

  /** The message under key; the key itself when the bundle lacks it. */
  public String getMessage(String key, Locale locale)
  {
    try
    {
      return ResourceBundle.getBundle(mBundleName, (locale == null) ? Locale.getDefault() : locale).getString(key);
    }
    catch (MissingResourceException e)
    {
      return key;
    }
  }

  /** The message with {0}, {1} and {2} filled from the arguments. */
  public String getMessage(String key, Locale locale, Object arg0, Object arg1, Object arg2)
  {
    return MessageFormat.format(getMessage(key, locale), new Object[]{arg0, arg1, arg2});
  }
}
