/*
 * Stores the href, label, title and role strings of one linkbase locator, all null until set.
 */
package oracle.xdo.xbrl.xbrlview.linkbase;

public class LinkbaseLocator {
  private String _href = null;
  private String _label = null;
  private String _title = null;
  private String _role = null;

  public LinkbaseLocator() {
  }

  public void setHref(String h) {
    _href = h;
  }

  public String getHref() {
    return _href;
  }

  public void setLabel(String l) {
    _label = l;
  }

  public String getLabel() {
    return _label;
  }
  
  public void setTitle(String t) {
    _title = t;
  }

  public String getTitle() {
    return _title;
  }

  public void setRole(String r) {
    _role = r;
  }

  public String getRole() {
    return _role;
  }

  /**
   * Prints href, label, role and title in that order, each in angle brackets, so an unset field
   * shows as <null>.
   */
  public String toString() {
    StringBuffer res = new StringBuffer();

    res.append("<").append(_href).append("> <").append(_label).append("> <").append(_role).append("> <").append(_title).append(">");
    
    return res.toString();
  }
}
