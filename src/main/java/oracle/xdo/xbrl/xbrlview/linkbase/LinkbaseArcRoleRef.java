/*
 * Holds the four string attributes of one arc role reference, each set and read independently and
 * null until set.
 */
package oracle.xdo.xbrl.xbrlview.linkbase;

public class LinkbaseArcRoleRef {
  private String _href = null;
  private String _arcroleUri = null;
  private String _role = null;
  private String _arcRole = null;

  public LinkbaseArcRoleRef() {
  }

  public void setHref(String href) {
    _href = href;
  }

  public String getHref() {
    return _href;
  }

  public void setArcroleUri(String uri) {
    _arcroleUri = uri;
  }

  public String getArcroleUri() {
    return _arcroleUri;
  }

  public void setRole(String r) {
    _role = r;
  }

  public String getRole() {
    return _role;
  }

  public void setArcRole(String a) {
    _arcRole = a;
  }

  public String getArcRole() {
    return _arcRole;
  }


  /**
   * Prints the fields in the order arc role, arc role URI, href, role, each in angle brackets and
   * separated by a space.
   */
  public String toString() {
    StringBuffer res = new StringBuffer();

    res.append("<").append(_arcRole).append("> <").append(_arcroleUri).append("> <").append(_href).append("> <").append(_role).append(">");
    
    return res.toString();
  }
}
