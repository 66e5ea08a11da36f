/*
 * Declares the resource paths and lookup keys for the built-in graph styles and builds a list of
 * them. getStandardStyleList returns a new StyleList on each call. The shared DEFAULT_STYLE entry
 * comes first, followed by seven style entries in alphabetical key order. CUSTOM_STYLE is declared
 * here but is not added to that list.
 */
package oracle.dss.graph.gui;

public class GraphStandardStyles
{
  /**
   * The default and custom styles have no resource path, so their entries are built with null.
   */
  public static final String DEFAULT_STYLE_PATH = null;
  public static final String CUSTOM_STYLE_PATH = null;
  
  public static final String BLACKWHITE_STYLE_PATH = "/oracle/dss/graph/styles/blackwhite.xml";
  public static final String REGATTA_STYLE_PATH = "/oracle/dss/graph/styles/regatta_simple.xml";
  public static final String AUTUMN_STYLE_PATH = "/oracle/dss/graph/styles/autumn_simple.xml";
  public static final String FINANCIAL_STYLE_PATH = "/oracle/dss/graph/styles/financial.xml";
  /**
   * The corporate path names the same XML resource as the executive path.
   */
  public static final String CORPORATE_STYLE_PATH = "/oracle/dss/graph/styles/executive.xml";
  public static final String EXECUTIVE_STYLE_PATH = "/oracle/dss/graph/styles/executive.xml";
  public static final String EARTH_STYLE_PATH = "/oracle/dss/graph/styles/earth.xml";
  public static final String PROJECTION_STYLE_PATH = "/oracle/dss/graph/styles/projection.xml";
  
  public static final String BLACKWHITE_KEY = "BlackWhiteStyle";
  public static final String REGATTA_KEY = "RegattaStyle";
  public static final String AUTUMN_KEY = "AutumnStyle";
  public static final String FINANCIAL_KEY = "FinancialStyle";
  public static final String CORPORATE_KEY = "CorporateStyle";
  public static final String EXECUTIVE_KEY = "ExecutiveStyle";
  public static final String EARTH_KEY = "EarthStyle";
  public static final String PROJECTION_KEY = "ProjectionStyle";
  public static final String DEFAULT_STYLE_KEY = "DefaultStyle";
  public static final String CUSTOM_STYLE_KEY = "CustomStyle";
    
  /**
   * These two entries are static and not final, so every caller shares the same objects. Each list
   * returned below holds this same DEFAULT_STYLE instance.
   */
  public static StyleListEntry DEFAULT_STYLE = new StyleListEntry( DEFAULT_STYLE_PATH, DEFAULT_STYLE_KEY, true );
  public static StyleListEntry CUSTOM_STYLE = new StyleListEntry( CUSTOM_STYLE_PATH, CUSTOM_STYLE_KEY, true );
  
  public static StyleList getStandardStyleList()
  {
    // The argument 8 matches the eight entries added below, and the explicit indices 0 to 7 fix
    // their order.
    StyleList standardStyles = new StyleList( 8 );
    
    standardStyles.add( 0, DEFAULT_STYLE );
    // Unlike DEFAULT_STYLE, these entries are created anew on each call.
    standardStyles.add( 1, new StyleListEntry( AUTUMN_STYLE_PATH, AUTUMN_KEY, true ) );
    standardStyles.add( 2, new StyleListEntry( BLACKWHITE_STYLE_PATH, BLACKWHITE_KEY, true ) );
    standardStyles.add( 3, new StyleListEntry( EARTH_STYLE_PATH, EARTH_KEY, true ) );
    standardStyles.add( 4, new StyleListEntry( EXECUTIVE_STYLE_PATH, EXECUTIVE_KEY, true ) );
    standardStyles.add( 5, new StyleListEntry( FINANCIAL_STYLE_PATH, FINANCIAL_KEY, true ) );
    standardStyles.add( 6, new StyleListEntry( PROJECTION_STYLE_PATH, PROJECTION_KEY, true ) );
    standardStyles.add( 7, new StyleListEntry( REGATTA_STYLE_PATH, REGATTA_KEY, true ) );
   
    return standardStyles;
  }
}
