package oracle.xdo.xbrl.xbrlview.taxonomy;

/**
 * Defines the value of complex type enumeration items.
 * 
 * e.g: <complexType name="timeIntervalTypeSimpleValue">
 *          <restriction base="string">
 *              <enumeration value="Y"></enumeration>
 *              <enumeration value="S"></enumeration>
 *          </restriction>
 *      </complexType>
 * 
 *      <complexType name="electionLevel">
 *          <simpleContent>
 *              <extension base="nonempty">
 *                  <attribute name="isFilerProposed" type="boolean" default="false" />
 *              </extension>
 *          </simpleContent>
 *     </complexType>
 */
public class TaxonomyComplextypeEnum {

  private String _name;
  private String _restrictionBase;
  private String _extensionBase;
  private String _enumValue;

  /**
   * creates an instance of TaxonomyComplexTypeEnum.
   */
  public TaxonomyComplextypeEnum() {
    // Usually only one of the two bases is set, restriction or extension, but nothing here
    // enforces that.
    _name = null;
    _restrictionBase = null;
    _extensionBase = null;
    _enumValue = null;
  }

  /**
   * creates an instance of TaxonomyComplexTypeEnum.
   */
  public TaxonomyComplextypeEnum(String name, String restrictionBase,
                            String extensionBase, String enumValue) {
    // Each object holds one enumeration value, so a type with two values takes two objects with
    // the same name.
    _name = name;
    _restrictionBase = restrictionBase;
    _extensionBase = extensionBase;
    _enumValue = enumValue;
  }
  /**
   * Sets the name  attribute.
   * 
   * @param  name 
   */
  public void setName(String name) {
    this._name = name;
  }

  /**
   * Retrieves the name attribute.
   * 
   * @return name
   */
  public String getName() {
    return this._name;
  }
  /**
   * Sets the restrictionBase  attribute.
   * 
   * @param  restrictionBase 
   */
  public void setRestrictionBase(String restrictionBase) {
    this._restrictionBase = restrictionBase;
  }

  /**
   * Retrieves the restrictionBase attribute.
   * 
   * @return restrictionBase
   */
  public String getRestrictionBase() {
    return this._restrictionBase;
  }
  /**
   * Sets the extensionBase attribute.
   * 
   * @param  extensionBase 
   */
  public void setExtensionBase(String extensionBase) {
    this._extensionBase = extensionBase;
  }

  /**
   * Retrieves the extensionBase attribute.
   * 
   * @return extensionBase
   */
  public String getExtensionBase() {
    return this._extensionBase;
  }
  /**
   * Sets the _enumValue  attribute.
   * 
   * @param _enumValue 
   */
  public void setEnumValue(String enumValue) {
    // This may stay null for extension-only types.
    this._enumValue = enumValue;
  }

  /**
   * Retrieves the _enumValue attribute.
   * 
   * @return _enumValue
   */
  public String getEnumValue() {
    return this._enumValue;
  }

}
