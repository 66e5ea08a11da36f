package oracle.apps.fnd.framework;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;

/**
 * Number formatting in the user's settings: the numeric characters come from the user's
 * ICX_NUMERIC_CHARACTERS profile (decimal separator, then group separator, as in ".,").
 */
public class OANLSServices
{
  private final AppsContext mCtx;

  public OANLSServices(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public String getUserOracleNumericCharacters()
  {
    return (mCtx.getProfileStore() == null) ? null
         : mCtx.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");
  }

  /** The currency symbol of the default locale. */
  public String getOracleCurrencySymbol()
  {
    return DecimalFormatSymbols.getInstance(Locale.getDefault()).getCurrencySymbol();
  }

  /** Formats the number with a java.text.DecimalFormat mask in the user's numeric characters. */
  public String NumberToString(Double number, String javaMask)
  {
    if (number == null)
      return null;
    DecimalFormatSymbols sym = new DecimalFormatSymbols(Locale.US);
    String chars = getUserOracleNumericCharacters();
    if (chars != null && chars.length() >= 2)
    {
      sym.setDecimalSeparator(chars.charAt(0));
      sym.setGroupingSeparator(chars.charAt(1));
    }
    DecimalFormat f = (javaMask == null || javaMask.length() == 0)
      ? new DecimalFormat("#,##0.##########", sym) : new DecimalFormat(javaMask, sym);
    return f.format(number.doubleValue());
  }
}
