package oracle.apps.fnd.common;

/**
 * The database NLS settings (language, territory, date format, numeric characters, sort,
 * character set) of a session.
 */
public interface NLSLocale extends ILocale
{
  public void setNLSContext(String language, String dateFormat, String dateLanguage,
                            String numericCharacters, String sort, String territory);

  /** NLS_LANG as language_territory.charset. */
  public String getNLSLang();

  public String getNLSLanguage();

  public String setNLSLanguage(String language);

  public String getNLSDateLanguage();

  public String setNLSDateLanguage(String dateLanguage);

  public String getNLSSort();

  public String setNLSSort(String sort);

  public String getNLSTerritory();

  public String setNLSTerritory(String territory);

  public String getNLSDateFormat();

  public String setNLSDateFormat(String dateFormat);

  public String getNLSNumericCharacters();

  public String setNLSNumericCharacters(String numericCharacters);

  public String getNLSCharacterSet();

  public String setNLSCharacterSet(String characterSet);
}
