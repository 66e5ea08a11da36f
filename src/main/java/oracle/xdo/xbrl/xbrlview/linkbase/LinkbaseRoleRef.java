/*
 * Holds the href, roleURI, role and arcrole values read from one roleRef element; a field stays
 * null when the element lacks that attribute.
 */
package oracle.xdo.xbrl.xbrlview.linkbase;

public class LinkbaseRoleRef {

  private String _roleHref = null;
  private String _roleRefRoleUri = null;
  private String _roleRefRole  = null;
  private String _roleRefArcRole  = null;

  public LinkbaseRoleRef() {
    super();
  }

  public void setRoleHref( String roleHref ) {
    this._roleHref = roleHref;
  }

  public String getRoleHref() {
    return this._roleHref;
  }

  public void setRoleRefRoleUri( String roleRefRoleUri ) {
    this._roleRefRoleUri = roleRefRoleUri;
  }

  public String getRoleRefRoleUri() {
    return this._roleRefRoleUri;
  }

  public void setRoleRefRole( String roleRefRole ) {
    this._roleRefRole = roleRefRole;
  }

  public String getRoleRefRole() {
    return this._roleRefRole;
  }


  public void setRoleRefArcRole( String roleRefArcRole ) {
    this._roleRefArcRole = roleRefArcRole;
  }

  public String getRoleRefArcRole() {
    return this._roleRefArcRole;
  }

  /**
   * The output order is href, arcrole, role, roleURI, which differs from the field order; an unset
   * value prints as "<null>".
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("<").append( _roleHref ).append("> ");
    buffer.append("<").append(_roleRefArcRole).append("> ");
    buffer.append("<").append(_roleRefRole).append("> ");
		buffer.append("<").append( _roleRefRoleUri ).append(">");
    return buffer.toString();
  }

}
