package oracle.apps.fnd.i18n.util;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.MailCharsetMapper;
import oracle.apps.fnd.i18n.common.util.TerritoryMapper;

/**
 * Get NLS information such as mail character sets, default territories
 * and Apps supported languages.
 * @noinstantiate
 */
public class NLSInfo {

    /** @noinstantiate */
    public static final String RCS_ID = "$Header: NLSInfo.java 120.6 2006/11/02 22:33:17 jdoe noship $";
    
    /** @noinstantiate */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
        "oracle.apps.fnd.i18n.util");

    // Need a single instance of mapper classes
    private static MailCharsetMapper m_MailCharsetMapper = MailCharsetMapper.getInstance();
    /**
     * Both mappers are obtained once at class load and shared by every call.
     */
    private static TerritoryMapper m_TerritoryMapper = TerritoryMapper.getInstance();
    
    // Apps supported languages
    private static Hashtable m_AppsSupportedLang = new Hashtable();
    
    static {
        // Keys are upper-case Oracle language codes; lookups upper-case their input so matching is
        // case-insensitive.
        m_AppsSupportedLang.put("US", "Y");
        m_AppsSupportedLang.put("AR", "Y"); 
        m_AppsSupportedLang.put("PTB", "Y");
        m_AppsSupportedLang.put("FRC", "Y");
        m_AppsSupportedLang.put("HR", "Y"); 
        m_AppsSupportedLang.put("CS", "Y"); 
        m_AppsSupportedLang.put("DK", "Y"); 
        m_AppsSupportedLang.put("NL", "Y"); 
        m_AppsSupportedLang.put("F", "Y");  
        m_AppsSupportedLang.put("SF", "Y"); 
        m_AppsSupportedLang.put("D", "Y");  
        m_AppsSupportedLang.put("EL", "Y"); 
        m_AppsSupportedLang.put("IW", "Y"); 
        m_AppsSupportedLang.put("HU", "Y"); 
        m_AppsSupportedLang.put("I", "Y");  
        m_AppsSupportedLang.put("IS", "Y"); 
        m_AppsSupportedLang.put("JA", "Y"); 
        m_AppsSupportedLang.put("KO", "Y"); 
        m_AppsSupportedLang.put("ESA", "Y"); 
        m_AppsSupportedLang.put("LT", "Y");
        m_AppsSupportedLang.put("N", "Y");
        m_AppsSupportedLang.put("PL", "Y");
        m_AppsSupportedLang.put("PT", "Y");
        m_AppsSupportedLang.put("RO", "Y");
        m_AppsSupportedLang.put("RU", "Y");
        m_AppsSupportedLang.put("ZHS", "Y");
        m_AppsSupportedLang.put("SK", "Y");
        m_AppsSupportedLang.put("SL", "Y");
        m_AppsSupportedLang.put("SQ", "Y");
        m_AppsSupportedLang.put("E", "Y");  
        m_AppsSupportedLang.put("S", "Y");  
        m_AppsSupportedLang.put("ZHT", "Y"); 
        m_AppsSupportedLang.put("TH", "Y");
        m_AppsSupportedLang.put("TR", "Y"); 
        m_AppsSupportedLang.put("VN", "Y");
        m_AppsSupportedLang.put("UK", "Y");
    }

    /**
     * Get MIME Character Set name for specified Language
     * @param oracleLanguage Oracle language code
     * @return MIME Character set
     */
    public static String getMailCharset(String oracleLanguage)
    {
        return m_MailCharsetMapper.getCharset(oracleLanguage);
    }
    
    /**
     * Get MIME Encoding name for specified Language
     * @param oracleLanguage Oracle language code
     * @return MIME Encoding
     */
    public static String getMailEncoding(String oracleLanguage)
    {
        return m_MailCharsetMapper.getEncoding(oracleLanguage);
    }
    
    /**
     * Get Oracle Default Territory name for specified Language
     * @param oracleLanguage Oracle language code
     * @return Oracle Default Territory
     */
    public static String getDefaultTerritory(String oracleLanguage)
    {
        return m_TerritoryMapper.getDefaultTerritory(oracleLanguage);
    }

    /**
     * Returns Java 'Language Tag' for specified Oracle Language Code
     * @param oracleLanguage Oracle language code
     * @return Java 'Language Tag'
     */
    public static String getLanguageTag(final String oracleLanguage) {
        // maps from the Oracle framework (10) to the language tag framework (14)
        return NLSMapper.getLanguage(10, 
                                     14, 
                                     oracleLanguage.toUpperCase());
    }

    /**
     * Checks Oracle Language Code is Apps supported or not
     * @param oracleLanguage Oracle language code
     * @return true : if Apps supported. false : not supported or not Oracle language code
     */
    public static boolean isAppsSupportedLanguage(String oracleLanguage)
    {
        if (oracleLanguage == null)
            return false;

        // Codes not in the table return false; the only stored value is "Y", so any listed code
        // returns true.
        String isSupported = 
            (String)m_AppsSupportedLang.get(oracleLanguage.toUpperCase());
            
        if (isSupported == null)
            return false;
        else if ("Y".equals(isSupported))
            return true;
        else 
            return false;
    }
}
