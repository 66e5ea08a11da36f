/*
 * Typed accessors over a vuser's settings for three keys: smart match, smart scorer and match
 * format. When the wrapped settings are null, the getters return fixed fallbacks and the setters
 * do nothing.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.services;

import oracle.oats.scripting.modules.basic.api.VUserSettings;

/** 
 * Functional test settings wrapper.
 * 
 */
public class FunctionalTestSettings {

  private static final String FT_SMART_MATCH = "ft.smartMatch";
  private static final String FT_SMART_SCORER = "ft.smartScorer";
  private static final String FT_MATCH_FORMAT = "ft.matchFormat";

  /**
   * May be null; every method checks it before use.
   */
  private VUserSettings m_settings;
  
  public FunctionalTestSettings(VUserSettings settings) {
    m_settings = settings;
  }
  
  /** 
   * Is smart match during path search.
   * 
   * @return true if using a smart match algorithm.
   */
  public boolean isSmartMatch() {
    if (m_settings != null) {
      // Defaults to true when the key is absent.
      return m_settings.getBoolean(FT_SMART_MATCH, true);
    }
    return true;  // default on
  }  
  
  /** 
   * Set smart match property.
   */
  public void setSmartMatch(boolean smartMatch) {
    if (m_settings != null) {
      m_settings.set(FT_SMART_MATCH, smartMatch);
    }
  }


  /** 
   * Get smart scorer name
   */
  public String getSmartScorer() {
    if (m_settings != null) {
      // Without settings there is no scorer name, and null is passed on to the scorer factory.
      return m_settings.get(FT_SMART_SCORER);
    }
    return null;
  }  
  
  /** 
   * Set smart scorer property.
   */
  public void setSmartScorer(String smartScorer) {
    if (m_settings != null) {
      m_settings.set(FT_SMART_SCORER, smartScorer);
    }
  }

  /**
   * Get match format property
   * 
   * @return the match format, "wildcard" by default
   */
  public String getMatchFormat() {
    if (m_settings != null) {
      // Falls back to "wildcard" when the key is absent; with no settings the method also
      // returns "wildcard".
      return m_settings.get(FT_MATCH_FORMAT, "wildcard");
    }
    return "wildcard";
  }
  
  /** 
   * Set match format property.
   */
  public void setMatchFormat(String matchFormat) {
    if (m_settings != null) {
      m_settings.set(FT_MATCH_FORMAT, matchFormat);
    }
  }

}
