// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.util.Properties;

public class DataModelProps {
  public int mDbFetchSize = 20;
  public boolean mDebugFlag;
  public boolean mEscapeLOBData = true;
  public boolean mIncludeNullElem = true;
  public boolean mIncludeParameters = true;
  public boolean mIncludeRowset = true;
  public int mScalable = 1;
  public boolean mTagRowChange;
  public String mXMLTagCase = "upper";
  protected Properties props = new Properties();

  public void setProperties(Properties p) {
    if (p != null)
      for (java.util.Enumeration e = p.propertyNames(); e.hasMoreElements(); ) {
        String k = (String) e.nextElement();
        setProperty(k, p.getProperty(k));
      }
  }

  /** The settings XMLPGEN reads, by their names in the engine configuration. */
  public void setProperty(String k, String v) {
    props.setProperty(k, v);
    if (k.equals("db_fetch_size")) mDbFetchSize = Integer.parseInt(v);
    else if (k.equals("debug_mode"))
      mDebugFlag = "on".equalsIgnoreCase(v) || "true".equalsIgnoreCase(v);
    else if (k.equals("include_parameters")) mIncludeParameters = "true".equalsIgnoreCase(v);
    else if (k.equals("include_null_Element")) mIncludeNullElem = "true".equalsIgnoreCase(v);
    else if (k.equals("include_rowsettag")) mIncludeRowset = "true".equalsIgnoreCase(v);
    else if (k.equals("xml_tag_case")) mXMLTagCase = v;
  }
}
