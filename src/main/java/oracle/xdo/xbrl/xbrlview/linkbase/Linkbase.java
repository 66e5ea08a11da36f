/*
 * Holds one parsed linkbase as plain mutable data: location and identity strings, spec version,
 * raw file content, an int reference key, and arrays of role refs, arc role refs and extended
 * links. Callers fill it through setters in any order. Arrays are stored and returned by the same
 * reference, so changing a passed-in array later also changes what the getters return.
 */
package oracle.xdo.xbrl.xbrlview.linkbase;

public class Linkbase {
  private String _schemaLocation = null;
  private String _linkbaseId = null;
  private String _linkbaseXmlBase = null;
  private String _linkbaseFileName = null;
  private String _linkbaseFullFileName = null;
  private String _fileContent = null;
  private String _specVersion = null;
  /**
   * Stays 0 until setTaxonomyLinkbaseRefPk is called.
   */
  private int _taxonomyLinkbaseRefPk = 0;
  private LinkbaseArcRoleRef _arcRoleRef[] = null;
  private LinkbaseRoleRef _roleRef[] = null;
  private LinkbaseLink _links[] = null;

  public Linkbase() {
  }

  public void setSchemaLocation(String loc) {
    _schemaLocation = loc;
  }

  public String getSchemaLocation() {
    return _schemaLocation;
  }

  public void setLinkbaseId(String id) {
    _linkbaseId = id;
  }

  public String getLinkbaseId() {
    return _linkbaseId;
  }

  public void setLinkbaseXmlBase(String xbase) {
    _linkbaseXmlBase = xbase;
  }

  public String getLinkbaseXmlBase() {
    return _linkbaseXmlBase;
  }

  public void setLinkbaseFileName(String name) {
    _linkbaseFileName = name;
  }

  public String getLinkbaseFileName() {
    return _linkbaseFileName;
  }

  public void setLinkbaseFullFileName(String name) {
    _linkbaseFullFileName = name;
  }

  public String getLinkbaseFullFileName() {
    return _linkbaseFullFileName;
  }

  public void setArcRoleRef(LinkbaseArcRoleRef[] arr) {
    _arcRoleRef = arr;
  }

  public LinkbaseArcRoleRef[] getArcRoleRef() {
    return _arcRoleRef;
  }

  public void setRoleRef(LinkbaseRoleRef[] rr) {
    _roleRef = rr;
  }

  public LinkbaseRoleRef[] getRoleRef() {
    return _roleRef;
  }

  public void setLinks(LinkbaseLink[] lks) {
    _links = lks;
  }

  public LinkbaseLink[] getLinks() {
    return _links;
  }
  public void setFileContent(String s) {
    _fileContent = s;
  }

  public String getFileContent() {
    return _fileContent;
  }

  public void setTaxonomyLinkbaseRefPk(int id) {
    _taxonomyLinkbaseRefPk = id;
  }

  public int getTaxonomyLinkbaseRefPk() {
    return _taxonomyLinkbaseRefPk;
  }
  
  public void setSpecVersion(String v) {
    _specVersion = v;
  }
  
  public String getSpecVersion() {
    return _specVersion;
  }



  /**
   * Builds a multi-line debug dump. A header line shows the scalar fields in angle brackets, with
   * an unset field appearing as <null>. Then each role ref, arc role ref and link follows on its
   * own tab-indented line, using its own toString.
   */
  public String toString() {
    StringBuffer res = new StringBuffer();
    res.append("<").append(_linkbaseFileName).append("> <").append(_linkbaseId).append("> <").append(_linkbaseXmlBase).append("> <").append(_schemaLocation).append("> <").append(_specVersion).append("> <").append(_taxonomyLinkbaseRefPk).append(">" + "\n");
    res.append("role :");
    // The role and arc role arrays may be null; their entries are then simply left out.
    if (_roleRef != null) {
      for (int x = 0; x<_roleRef.length; x++)
        res.append("\t").append(_roleRef[x].toString()).append("\n");
    }
    // With no role refs set, this label follows "role :" on the same line, giving "role :arcrole
    // :", since neither label ends with a newline.
    res.append("arcrole :");
    if (_arcRoleRef != null) {
      for (int x = 0 ; x<_arcRoleRef.length; x++)
        res.append("\t").append(_arcRoleRef[x].toString()).append("\n");
    }
    res.append("\n" + "link :");
    // _links has no null check, so setLinks must be called before toString. Each link must also
    // have its arcs and locators set.
    for (int x=0; x<_links.length;x++)
      res.append("\t").append(_links[x].toString()).append("\n");
      
    return res.toString();
  }


}
