// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.datatype;

import java.util.Properties;

public class FOProperties {
  protected Properties values = new Properties();

  public void set(String name, String value) {
    values.setProperty(name, value);
  }

  public String get(String name) {
    return values.getProperty(name);
  }

  public int getInt(String name, int dflt) {
    String v = values.getProperty(name);
    return v == null ? dflt : Integer.parseInt(v.trim());
  }
}
