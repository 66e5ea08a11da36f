package oracle.apps.fnd.common;

/**
 * <p>Contains the information describing an installed language.
 * </p>
 */
public class LangInfo
{
  public static final String RCS_ID = "$Header: LangInfo.java 120.0 2005/05/07 09:28:27 devtwo ship $";
  /**
   * Recorded against the package name, so no class lookup is needed here.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private String mLangCode;
  private String mNLSLanguage;
  private String mNLSTerritory;
  private String mNLSCodeset;
  private String mInstalledFlag;
  private String mDescription;
  /**
   * Not set by the constructor; stays null until setISOLanguage is called from within the package.
   */
  private String m_isoLanguage;

  
  /**
   * <p>Constructs a LangInfo object from the given language values.
   * </p>
   * @param pLangCode language code
   * @param pNLSLanguage NLS language
   * @param pNLSTerritory NLS territory
   * @param pNLSCodeset NLS codeset
   * @param pInstalledFlag installed flag
   * @param pDescription description
   */
  public LangInfo(String pLangCode, String pNLSLanguage, String pNLSTerritory,
                  String pNLSCodeset, String pInstalledFlag, String pDescription)
  {
    mLangCode = pLangCode;
    mNLSLanguage = pNLSLanguage;
    mNLSTerritory = pNLSTerritory;
    mNLSCodeset = pNLSCodeset;
    mInstalledFlag = pInstalledFlag;
    mDescription = pDescription;
  }

  
  /**
   * <p>Returns the language code corresponding to this language.
   * </p>
   * @return the language code
   */
  public String getLangCode()
  {
    return mLangCode;
  }

  
  /**
   * <p>Returns the NLS language corresponding to this language.
   * </p>
   * @return the NLS language
   */
  public String getNLSLanguage()
  {
    return mNLSLanguage;
  }

  
  /**
   * <p>Returns the installed flag corresponding to this language.
   * </p>
   * @return the installed flag
   */
  public String getInstalledFlag()
  {
    return mInstalledFlag;
  }

  
  /**
   * <p>Returns the NLS territory corresponding to this language.
   * </p>
   * @return the NLS territory
   */
  public String getNLSTerritory()
  {
    return mNLSTerritory;
  }

  
  /**
   * <p>Returns the NLS codeset corresponding to this language.
   * </p>
   * @return the NLS codeset
   */
  public String getNLSCodeset()
  {
    return mNLSCodeset;
  }

  
  /**
   * <p>Returns the ISO language code corresponding to this
   * language.
   * </p>
   * @return the ISO Language
   */
  public String getISOLanguage()
  {
    return m_isoLanguage;
  }

  
  /**
   * <p>Sets the ISO Language code corresponding to this
   * language.
   * </p>
   */
  void setISOLanguage(String isoLanguage)
  {
    m_isoLanguage = isoLanguage;
  }

  /**
   * <p>Displays the internal state of the LangInfo object.
   * </p>
   * @return a String representation of the LangInfo object.
   */
  public String toString()
  {
    Class thisClass = LangInfo.class;
    String sThis = thisClass.getName();
    String sSuper = super.toString();
    // Capacity estimate: 50 characters cover the fixed literals, and String.valueOf counts a null
    // field as the four characters of "null", matching what append writes.
    final int stringBuffSize = 50 + sThis.length() + sSuper.length() +
    String.valueOf(mLangCode).length() + String.valueOf(mNLSLanguage).length() +
    String.valueOf(mNLSTerritory).length() + String.valueOf(mNLSCodeset).length() +
    String.valueOf(m_isoLanguage).length() + String.valueOf(mInstalledFlag).length() +
    String.valueOf(mDescription).length();
    StringBuffer sb = new StringBuffer(stringBuffSize);

    // The revision text is a fixed literal, not read from RCS_ID.
    return sb.append("[").append(sThis).append("@").append(Integer.toHexString(hashCode())).
      append(" $Revision: ").append("120.0").append(" $ extends ").append(sSuper).
      append(" {").append(mLangCode).append(",").append(mNLSLanguage).append(",").
      append(mNLSTerritory).append(",").append(mNLSCodeset).append(",").
      append(m_isoLanguage).append(",").append(mInstalledFlag).append(",").
      append(mDescription).append("}").append("]").toString();
  }

  /**
   * Same lookup helper as in the other classes; langInfoClass is its cache slot, though nothing in
   * this class fills it.
   */
  static Class classForName(String arg1)
  {
    try {
      try {
        return Class.forName(arg1);
      }
      catch (ClassNotFoundException exception) {
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(exception);
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }

  static Class langInfoClass;
}
