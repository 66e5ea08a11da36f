package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.util.List;

/**
 * The detector of JRE installations on this machine.
 */
public interface JREDetector {

  /**
   * The minimal version of compitable java.
   */
  public final static String COMPITABLE_VER_MIN="1.3.1";    
  /**
   * The chunk above which java is compitable. Inculded.
   */
  public final static String COMPITABLE_VER_CHECKPOINT="1.6.0_10";     
  /**
   * The supported maxium java version. included.
   */
  public final static String COMPITABLE_VER_MAX="1.6.0_15"; 
  
  /**
   * Gets the JREs installed on this system.
   * 
   * @return a list of JRELocations
   */
  public List<JRELocation> getJREs();
}
