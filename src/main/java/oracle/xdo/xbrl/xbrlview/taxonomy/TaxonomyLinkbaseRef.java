/*
 * Holds one linkbaseRef's attributes as plain strings, each read and written through its own
 * getter and setter pair. Nothing is checked or derived, so any value, including null, is kept
 * exactly as given.
 */
package oracle.xdo.xbrl.xbrlview.taxonomy;

/**
 * Defines the attributes of a linkbaseRef.
 */
public class TaxonomyLinkbaseRef {
  private String   _href;
  private String   _arcRole;
  private String   _role;
  private String   _XMLBase;
  private String   _type;
  private String   _title;
  private String   _value;


// Constructs a new, empty TaxonomyLinkbaseRef object.
  public TaxonomyLinkbaseRef(){
     // All seven fields start as null here, so a caller reading any getter before the matching
     // setter gets null.
     _href = null;
     _arcRole = null;
     _role = null;
     _XMLBase = null;
     _type = null;
     _title = null;
     _value = null;
  }

// Constructs a new, initialized TaxonomyLinkbaseRef object.
  public TaxonomyLinkbaseRef(String href, String arcRole, String role,
                             String XMLBase, String type, String title,
                             String value) {
    // Arguments are stored in the order given, with no checks. Because every parameter is a
    // String, passing two of them in the wrong order silently swaps fields instead of failing to
    // compile.
    _href = href;
     _arcRole = arcRole;
     _role = role;
     _XMLBase = XMLBase;
     _type = type;
     _title = title;
     _value = value;
  }

  public void setHref(String href) {
     this._href = href;
  }
  public String getHref() {
     return this._href;
  }

  public void setArcRole(String arcRole) {
     this._arcRole = arcRole;
  }
  public String getArcRole() {
     return this._arcRole;
  }

  public void setRole(String role) {
     this._role = role;
  }
  public String getRole() {
     return this._role;
  }

  public void setXMLBase(String XMLBase) {
     // The base string is stored as given and is not combined with href here.
     this._XMLBase = XMLBase;
  }
  public String getXMLBase() {
     return this._XMLBase;
  }

  public void setType(String type) {
     this._type = type;
  }
  public String getType() {
     return this._type;
  }

  public void setTitle(String title) {
     this._title = title;
  }
  public String getTitle() {
     return this._title;
  }

  public void setValue(String value) {
     this._value = value;
  }
  public String getValue() {
     return this._value;
  }

}
