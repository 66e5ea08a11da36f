/*
 * Holds one label or reference resource from an extended link: its xlink attributes, xml:lang and
 * the text value that LinkbaseProcessor builds from the element's content. Every field is null
 * until its setter runs.
 */
package oracle.xdo.xbrl.xbrlview.linkbase;

public class LinkbaseResource {

  private String _label = null;
  private String _title = null;
  private String _value = null;
  private String _role = null;
  private String _id = null;
  private String _lang = null;

  public LinkbaseResource() {
    super();
  }

  public void setLabel( String label ) {
    this._label = label;
  }

  public String getLabel() {
    return this._label;
  }

  public void setTitle( String title ) {
    this._title = title;
  }

  public String getTitle() {
    return this._title;
  }

  public void setValue( String value ) {
    this._value = value;
  }

  public String getValue() {
    return this._value;
  }

  public void setRole( String role ) {
    this._role = role;
  }


  public String getRole() {
    return this._role;
  }

  public void setId( String id ) {
    this._id = id;
  }

  public String getId() {
    return this._id;
  }

  public void setLang( String lang ) {
    this._lang = lang;
  }

  public String getLang() {
    return this._lang;
  }

  /**
   * Writes id, label, lang, role, title and value, each in angle brackets and separated by spaces;
   * an unset field prints as "null", e.g. "<null> <lbl> ...".
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
		buffer.append("<").append(_id).append("> ");
		buffer.append("<").append(_label).append("> ");
		buffer.append("<").append(_lang).append("> ");
    buffer.append("<").append(_role).append("> ");
    buffer.append("<").append( _title ).append("> ");
    buffer.append("<").append( _value ).append(">");
    return buffer.toString();
  }

}
