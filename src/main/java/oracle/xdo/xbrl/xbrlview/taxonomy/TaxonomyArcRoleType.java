package oracle.xdo.xbrl.xbrlview.taxonomy;

import java.util.ArrayList;

/**
 * Defines the attributes of ArcRoleType.
 */
public class TaxonomyArcRoleType {

  private String _arcRoleURI;
  private String _id;
  private String _cyclesAllowed;
  private String _definition;
  private ArrayList _usedOns;

  /**
   * creates an instance of TaxonomyArcRoleType.
   */
  public TaxonomyArcRoleType() {
    // The no-argument form leaves usedOns null, so getUsedOn can return null until setUsedOn is
    // called.
    _arcRoleURI = null;
    _id = null;
    _cyclesAllowed = null;
    _definition = null;
    _usedOns = null;
  }

  /**
   * creates an instance of TaxonomyArcRoleType.
   */

  public TaxonomyArcRoleType(String arcRoleURI, String id,
      String cyclesAllowed, String definition, ArrayList usedOns) {
    _arcRoleURI = arcRoleURI;
    _id = id;
    _cyclesAllowed = cyclesAllowed;
    _definition = definition;
    // The list is shared, not copied, so changes made by the caller show through here.
    _usedOns = usedOns;
  }
  /**
   * Sets the ArcRoleUri attribute.
   * 
   * @param ArcRoleURI
   */

  public void setArcRoleURI(String arcroleuri) {
   this._arcRoleURI = arcroleuri;
  }

  /**
   * Retrieves the ArcRoleUri attribute.
   * 
   * @return ArcRoleURI
   */
  public String getArcRoleURI() {
    return this._arcRoleURI;
  }
  /**
   * Sets the id of ArcRoleType.
   * 
   * @param id
   */
  public void setId(String id) {
    this._id = id;
  }
  /**
   * Retrieves the id of ArcRoleType.
   * 
   * @return id
   */
  public String getId() {
    return this._id;
  }
  /**
   * Sets the cyclesallowed of ArcRoleType.
   * 
   * @param cyclesAllowed
   */
  public void setCyclesAllowed(String cyclesAllowed) {
    // The value is kept as raw attribute text, not parsed.
    this._cyclesAllowed = cyclesAllowed;
  }
  /**
   * Retrieves the info regarding cyclesallowed of this arcroletype.
   * 
   * @return CyclesAllowed
   */
  public String getCyclesAllowed() {
    return this._cyclesAllowed;
  }
  /**
   * Sets the definition of arcroletype.
   * 
   * @param definition
   */
  public void setDefinition(String definition) {
    this._definition = definition;
  }
  /**
   * Retrieves the definition of the ArcRoleType.
   * 
   * @return definition
   */
  public String getDefinition() {
    return this._definition;
  }
  /**
   * Sets the type of elements that are allowed to use this arcroletype.
   * 
   * @param usedOns
   */
  public void setUsedOn(ArrayList usedOns) {
    // The list reference is stored directly; pass a new list to avoid shared changes.
    this._usedOns = usedOns;
  }
  /**
   * Retrieves the the type of elements that are allowed to use this arcroletype.
   * 
   * @return usedOns
   */
  public ArrayList getUsedOn() {
    // The live list is returned, so callers can change it.
    return this._usedOns;
  }
}
