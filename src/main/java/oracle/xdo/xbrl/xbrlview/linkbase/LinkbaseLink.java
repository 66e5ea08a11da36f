/*
 * Models one extended link: its identifying strings (extended marker, id, type, title, role) plus
 * the arrays of locators, resources and arcs that make it up. The arrays are held by reference, so
 * changing an array after passing it in also changes what this link returns.
 */
package oracle.xdo.xbrl.xbrlview.linkbase;

public class LinkbaseLink {
  private String _xlExtended = null;
  private String _linkId = null;
  private String _linkType = null;
  private String _linkTitle = null;
  private String _linkRole = null;
  private LinkbaseLocator _linkbaseLocators[] = null;
  private LinkbaseResource _linkbaseResources[] = null;
  private LinkbaseArc _linkbaseArcs[] = null;

  public LinkbaseLink() {
  }

  public void setXlExtended(String e) {
    _xlExtended = e;
  }

  public String getXlExtended() {
    return _xlExtended;
  }

  public void setLinkId(String id) {
    _linkId = id;
  }

  public String getLinkId() {
    return _linkId;
  }

  public void setLinkType(String type) {
    _linkType = type;
  }

  public String getLinkType() {
    return _linkType;
  }

  public void setLinkTitle(String t) {
    _linkTitle = t;
  }

  public String getLinkTitle() {
    return _linkTitle;
  }

  public void setLinkRole(String role) {
    _linkRole = role;
  }

  public String getLinkRole() {
    return _linkRole;
  }

  public void setLinkbaseLocators(LinkbaseLocator[] l) {
    _linkbaseLocators = l;
  }

  public LinkbaseLocator[] getLinkbaseLocators() {
    return _linkbaseLocators;
  }

  public void setLinkbaseResources(LinkbaseResource[] r) {
    _linkbaseResources = r;
  }

  public LinkbaseResource[] getLinkbaseResources() {
    return _linkbaseResources;
  }

  public void setLinkbaseArcs(LinkbaseArc[] a) {
    _linkbaseArcs = a;
  }

  public LinkbaseArc[] getLinkbaseArcs() {
    return _linkbaseArcs;
  }

  /**
   * Dumps the header fields on one line. Then the arcs, locators and resources follow, each entry
   * on its own tab-indented line after its label.
   */
  public String toString() {
    StringBuffer res = new StringBuffer();

    res.append("<").append(_linkId).append("> <").append(_linkRole).append("> <").append(_linkTitle).append("> <").append(_linkType).append("> <").append(_xlExtended).append(">" + "\n");
    res.append("Arc :");
    // Arcs and locators are iterated without a null check, so both must be set, at least to empty
    // arrays, before toString is called. Only the resource array may stay null.
    for (int x=0; x < _linkbaseArcs.length; x++ ) {
      res.append("\t").append(_linkbaseArcs[x].toString()).append("\n");
    }

    res.append("Loc :");
    for (int x=0; x < _linkbaseLocators.length; x++ ) {
      res.append("\t").append(_linkbaseLocators[x].toString()).append("\n");
    }

    res.append("Res. :");
    if (_linkbaseResources != null) {
      for (int x=0; x< _linkbaseResources.length; x++) {
        res.append("\t").append(_linkbaseResources[x].toString()).append("\n");
      }
    }

    return res.toString();
  }
}
