package oracle.apps.fnd.i18n.util;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class provides methods to map language codes between Oracle and HTTP used
 * in headers like Content-Language, Accept-Language etc,.
 */
public class SSOMapper {

  static final public String RCS_ID="$Header: SSOMapper.java 120.2 2006/01/25 21:22:33 devuser noship $";
  static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");

  private static String m_BaseOracleLanguage = "us";

  private static Hashtable m_OracleToHttp = new Hashtable();
  private static Hashtable m_HttpToOracle = new Hashtable();
  private static Hashtable m_LanguageToTerritory = new Hashtable();

  static {

    // Map Oracle Lang -> Http Lang
    m_OracleToHttp.put("ar",  "ar");
    m_OracleToHttp.put("as",  "as");
    m_OracleToHttp.put("bg",  "bg");
    m_OracleToHttp.put("bn",  "bn");
    m_OracleToHttp.put("ca",  "ca");
    m_OracleToHttp.put("cs",  "cs");
    m_OracleToHttp.put("d",   "de"); // German
    m_OracleToHttp.put("din", "de"); // German DIN
    m_OracleToHttp.put("dk",  "da"); // Danish
    m_OracleToHttp.put("e",   "es"); // Spanish
    m_OracleToHttp.put("eg",  "ar"); // Egyptian
    m_OracleToHttp.put("el",  "el");
    m_OracleToHttp.put("esa", "es-ar"); // Argentinian Spanish
    m_OracleToHttp.put("esm", "es-mx"); // Mexican Spanish
    m_OracleToHttp.put("et",  "et");
    m_OracleToHttp.put("f",   "fr"); // French
    m_OracleToHttp.put("frc", "fr-ca"); // Canadian French
    m_OracleToHttp.put("gb",  "en"); // English
    m_OracleToHttp.put("gu",  "gu");
    m_OracleToHttp.put("hi",  "hi");
    m_OracleToHttp.put("hr",  "hr");
    m_OracleToHttp.put("hu",  "hu");
    m_OracleToHttp.put("i",   "it"); // Italian
    m_OracleToHttp.put("in",  "in"); // Indonesian
    m_OracleToHttp.put("is",  "is");
    m_OracleToHttp.put("iw",  "he"); // Hebrew
    m_OracleToHttp.put("ja",  "ja");
    m_OracleToHttp.put("kn",  "kn");
    m_OracleToHttp.put("ko",  "ko");
    m_OracleToHttp.put("lt",  "lt");
    m_OracleToHttp.put("lv",  "lv");
    m_OracleToHttp.put("ml",  "ml");
    m_OracleToHttp.put("mr",  "mr");
    m_OracleToHttp.put("ms",  "ms");
    m_OracleToHttp.put("n",   "no"); // Norwegian
    m_OracleToHttp.put("nl",  "nl");
    m_OracleToHttp.put("or",  "or");
    m_OracleToHttp.put("pa",  "pa");
    m_OracleToHttp.put("pl",  "pl");
    m_OracleToHttp.put("pt",  "pt");
    m_OracleToHttp.put("ptb", "pt-br"); // Portuguese Brazilian
    m_OracleToHttp.put("ro",  "ro");
    m_OracleToHttp.put("ru",  "ru");
    m_OracleToHttp.put("s",   "sv"); // Swedish
    m_OracleToHttp.put("sf",  "fi"); // Finnish
    m_OracleToHttp.put("sk",  "sk");
    m_OracleToHttp.put("sl",  "sl");
    m_OracleToHttp.put("sq",  "sq");  
    m_OracleToHttp.put("ta",  "ta");  
    m_OracleToHttp.put("te",  "te"); 
    m_OracleToHttp.put("th",  "th");  
    m_OracleToHttp.put("tr",  "tr");  
    m_OracleToHttp.put("uk",  "uk");  
    m_OracleToHttp.put("us",  "en"); // American English
    m_OracleToHttp.put("vn",  "vi"); // Vietnamese
    m_OracleToHttp.put("zhs", "zh-cn"); // Simplified Chinese
    m_OracleToHttp.put("zht", "zh-tw"); // Traditional Chinese

    rebuildHttpToOracleLangMap();

    m_LanguageToTerritory.put("us",  "us");
    m_LanguageToTerritory.put("ar",  "eg");
    m_LanguageToTerritory.put("as",  "in");
    m_LanguageToTerritory.put("bn",  "in");
    m_LanguageToTerritory.put("ptb", "br");
    m_LanguageToTerritory.put("bg",  "bg");
    m_LanguageToTerritory.put("frc", "ca");
    m_LanguageToTerritory.put("ca",  "es");
    m_LanguageToTerritory.put("hr",  "hr");
    m_LanguageToTerritory.put("cs",  "cz");
    m_LanguageToTerritory.put("dk",  "dk");
    m_LanguageToTerritory.put("nl",  "nl");
    m_LanguageToTerritory.put("eg",  "eg");
    m_LanguageToTerritory.put("gb",  "gb");
    m_LanguageToTerritory.put("et",  "ee");
    m_LanguageToTerritory.put("sf",  "fi");
    m_LanguageToTerritory.put("f",   "fr");
    m_LanguageToTerritory.put("d",   "de");
    m_LanguageToTerritory.put("din", "de");
    m_LanguageToTerritory.put("el",  "gr");
    m_LanguageToTerritory.put("gu",  "in");
    m_LanguageToTerritory.put("iw",  "il");
    m_LanguageToTerritory.put("hi",  "in");
    m_LanguageToTerritory.put("hu",  "hu");
    m_LanguageToTerritory.put("is",  "is");
    m_LanguageToTerritory.put("in",  "id");
    m_LanguageToTerritory.put("i",   "it");
    m_LanguageToTerritory.put("ja",  "jp");
    m_LanguageToTerritory.put("kn",  "in");
    m_LanguageToTerritory.put("ko",  "kr");
    m_LanguageToTerritory.put("esa", "mx");
    m_LanguageToTerritory.put("lv",  "lv");
    m_LanguageToTerritory.put("lt",  "lt");
    m_LanguageToTerritory.put("ms",  "my");
    m_LanguageToTerritory.put("ml",  "in");
    m_LanguageToTerritory.put("mr",  "in");
    m_LanguageToTerritory.put("esm", "mx");
    m_LanguageToTerritory.put("n",   "no");
    m_LanguageToTerritory.put("or",  "in");
    m_LanguageToTerritory.put("pl",  "pl");
    m_LanguageToTerritory.put("pt",  "pt");
    m_LanguageToTerritory.put("pa",  "in");
    m_LanguageToTerritory.put("ro",  "ro");
    m_LanguageToTerritory.put("ru",  "ru");
    m_LanguageToTerritory.put("zhs", "cn");
    m_LanguageToTerritory.put("sk",  "sk");
    m_LanguageToTerritory.put("sl",  "si");
    m_LanguageToTerritory.put("sq",  "al");
    m_LanguageToTerritory.put("e",   "es");
    m_LanguageToTerritory.put("s",   "se"); 
    m_LanguageToTerritory.put("ta",  "in");  
    m_LanguageToTerritory.put("te",  "in");  
    m_LanguageToTerritory.put("th",  "th");  
    m_LanguageToTerritory.put("zht", "tw");
    m_LanguageToTerritory.put("tr",  "tr");  
    m_LanguageToTerritory.put("uk",  "ua");  
    m_LanguageToTerritory.put("vn",  "vn"); 
  }

  /**
   * Constructs a SSOMapper object. Used when it's safe to call the constructor.
   */
  public SSOMapper(String baseLang) {

    // If base language is changed then we must rebuild the map right away
    if( !baseLang.equals(m_BaseOracleLanguage) ) {
      rebuildHttpToOracleLangMap();
      m_BaseOracleLanguage = baseLang;
    }

  }

  /**
   * Constructs a SSOMapper object. This constuctor should be called from Oracle SSO
   * mapping class to ensure the rest of the code is called from there only.
   */
  public SSOMapper(Object caller, String baseLang) {

    validate(caller);

    // If base language is changed then we must rebuild the map right away
    if( !baseLang.equals(m_BaseOracleLanguage) ) {
      rebuildHttpToOracleLangMap();
      m_BaseOracleLanguage = baseLang;
    }

  }

  /**
   * Returns Oracle languge for a given Http language.
   * @param httpLang HTTP language tag.
   * @return Oracle Language.
   */
  public String getOracleLangFromHttp(String httpLang) {
    String oraLang = m_BaseOracleLanguage;

    if ( httpLang != null ) {
  
      oraLang = (String)m_HttpToOracle.get(httpLang.toLowerCase());

      // If there is no such http language then add a mapping to the base language.
      if ( oraLang == null ) {
        int locIdx = httpLang.indexOf("-");

        if ( locIdx != -1 ) {
          
          // Try base language if a specific locale language is not available.
          String justAlang = httpLang.substring(0, locIdx);
          oraLang = (String)m_HttpToOracle.get(justAlang.toLowerCase());

          if ( oraLang == null ) {
             oraLang = m_BaseOracleLanguage;
          }

        }
        else {
          oraLang = m_BaseOracleLanguage;
        }
        // Store it for any further queries. 
        m_HttpToOracle.put(httpLang.toLowerCase(), oraLang);
      }

    }

    return oraLang;

  }

  /**
   * Returns Http languge for a given Oracle language
   * @param baseLang is baseLang.
   * @return http language
   */
  public String getHttpLangFromOracle(String baseLang) {
    String httpLang = null;

    if ( baseLang != null ) {
      httpLang = (String)m_OracleToHttp.get(baseLang.toLowerCase());
    }

    return httpLang;
  }

  /**
   * Returns Territory code for a given Oracle language
   * @param baseLang is baseLang.
   * @return Country ISO territory code.
   */
  public String getTerritoryCode(String baseLang) {
    String territory = null;

    if ( baseLang != null ) {
      territory = (String)m_LanguageToTerritory.get(baseLang.toLowerCase());
    }

    return territory;
  }

  /* Validate the caller */
  private void validate(Object caller) {
    
    String className = caller.getClass().getName();

    if ( className.indexOf("oracle.apps.fnd.sso.Authenticator") == -1 ) {
      throw new RestrictedAccessException();
    }

  }

  private synchronized static void rebuildHttpToOracleLangMap() {


    /**
     ** Map Http Lang -> Oracle Lang.
     ** Each time we query for a Http language in this map
     ** then it will be added to the list and the mapping to 
     ** base language will be added. So effectively
     ** we have a cache to save mapping of newer language.
     **/
    m_HttpToOracle.clear();
    m_HttpToOracle.put("ar",    "ar");
    m_HttpToOracle.put("as",    "as");
    m_HttpToOracle.put("bg",  "bg");
    m_HttpToOracle.put("bn",    "bn");
    m_HttpToOracle.put("ca",    "ca");
    m_HttpToOracle.put("cs",    "cs");
    m_HttpToOracle.put("da",  "dk"); // Danish
    m_HttpToOracle.put("de",  "d");   // German
    m_HttpToOracle.put("el",    "el");
    m_HttpToOracle.put("en",   "us"); // American English

    m_HttpToOracle.put("es",    "e");  // Spanish
    m_HttpToOracle.put("es-ar", "esa"); // Argentinian Spanish
    m_HttpToOracle.put("es-bo", "esa"); // Bolivian Spanish
    m_HttpToOracle.put("es-cl", "esa"); // Chilean Spanish
    m_HttpToOracle.put("es-co", "esa"); // Colombian Spanish
    m_HttpToOracle.put("es-cr", "esa"); // Costa Rican Spanish
    m_HttpToOracle.put("es-do", "esa"); // Dominican Republic Spanish
    m_HttpToOracle.put("es-ec", "esa"); // Ecuadorian Spanish
    m_HttpToOracle.put("es-gt", "esa"); // Guatemalan Spanish
    m_HttpToOracle.put("es-hn", "esa"); // Honduran Spanish
    m_HttpToOracle.put("es-mx", "esa");  // Mexican Spanish
    m_HttpToOracle.put("es-ni", "esa");  // Nicaraguan Spanish
    m_HttpToOracle.put("es-pa", "esa");  // Panamanian Spanish
    m_HttpToOracle.put("es-pe", "esa");  // Peruvian Spanish
    m_HttpToOracle.put("es-pr", "esa");  // Puerto Rican Spanish
    m_HttpToOracle.put("es-py", "esa");  // Paraguay Spanish
    m_HttpToOracle.put("es-sv", "esa");  // El Salvadorean Spanish
    m_HttpToOracle.put("es-us", "esa");  // US Spanish
    m_HttpToOracle.put("es-uy", "esa");  // Uruguayan Spanish
    m_HttpToOracle.put("es-ve", "esa");  // Venezuelan Spanish

    m_HttpToOracle.put("et",    "et");
    m_HttpToOracle.put("fi",    "sf"); // Finnish
    m_HttpToOracle.put("fr",    "f");  // French
    m_HttpToOracle.put("fr-ca", "frc"); // CANADIAN FRENCH
    m_HttpToOracle.put("gu",    "gu");
    m_HttpToOracle.put("he",    "iw");
    m_HttpToOracle.put("hi",    "hi");
    m_HttpToOracle.put("hr",    "hr");
    m_HttpToOracle.put("hu",    "hu");
    m_HttpToOracle.put("in",    "in");
    m_HttpToOracle.put("is",    "is");
    m_HttpToOracle.put("it",    "i");
    m_HttpToOracle.put("ja",    "ja");
    m_HttpToOracle.put("kn",    "kn");
    m_HttpToOracle.put("ko",    "ko");
    m_HttpToOracle.put("lt",    "lt");
    m_HttpToOracle.put("lv",    "lv");
    m_HttpToOracle.put("ml",    "ml");
    m_HttpToOracle.put("mr",    "mr");
    m_HttpToOracle.put("ms",    "ms");
    m_HttpToOracle.put("nl",    "nl");
    m_HttpToOracle.put("no",    "n");
    m_HttpToOracle.put("or",    "or");
    m_HttpToOracle.put("pa",    "pa");
    m_HttpToOracle.put("pl",    "pl");
    m_HttpToOracle.put("pt",    "pt");
    m_HttpToOracle.put("pt-br", "ptb");
    m_HttpToOracle.put("ro",    "ro");
    m_HttpToOracle.put("ru",    "ru");
    m_HttpToOracle.put("sk",    "sk");
    m_HttpToOracle.put("sl",    "sl");
    m_HttpToOracle.put("sq",    "sq");  
    m_HttpToOracle.put("sv",    "s");  // Swedish
    m_HttpToOracle.put("ta",    "ta");  
    m_HttpToOracle.put("te",    "te"); 
    m_HttpToOracle.put("th",    "th");  
    m_HttpToOracle.put("tr",    "tr");  
    m_HttpToOracle.put("uk",    "uk");  
    m_HttpToOracle.put("vi",    "vn");
    m_HttpToOracle.put("zh",    "zhs"); // Default to simplified Chinese
    m_HttpToOracle.put("zh-cn", "zhs"); // Simplified Chinese
    m_HttpToOracle.put("zh-hk", "zht");      // Hong Kong Chinese
    m_HttpToOracle.put("zh-mo", "zht");      // Macau Chinese
    m_HttpToOracle.put("zh-tw", "zht");      // Traditional Chinese

  }



}
