package oracle.xdo.xbrl.xbrlview.taxonomy;

/**
 * Defines the value of complex type items
 * 
 * e.g: <complexType name="monetaryItemType">
 *          <simpleContent>
 *              <restriction base="xbrli:monetaryValueType">
 *                  <attribute ref="xbrli:balance" use="optional" />
 *                      <attribute ref="xbrli:periodType" use="required" fixed="instant" />
 *              </restriction>
 *           </simpleContent>
 *      </complexType>
 */
public class TaxonomyComplextype {

  private String _name;
  private String _restrictionBase;
  private String _minExclusive;
  private String _minInclusive;
  private String _maxExclusive;
  private String _maxInclusive;
  private String _totalDigits;
  private String _fractionDigits;
  private String _length;
  private String _minLength;
  private String _maxLength;
  private String _enumeration;
  private String _whitespace;
  private String _pattern;
  private String _specVersion;

  /**
   * creates an instance of TaxonomyComplexType.
   */
  public TaxonomyComplextype() {
    // Every facet starts as null, meaning the facet is absent; the values are raw text and are not
    // parsed or validated.
    _name             = null;
    _restrictionBase  = null;
    _minExclusive 	  = null;
    _minInclusive     = null;
    _maxExclusive     = null;
    _maxInclusive     = null;
    _totalDigits      = null;
    _fractionDigits   = null;
    _length           = null;
    _minLength	      = null;
    _maxLength        = null;
    _enumeration      = null;
    _whitespace       = null;
    _pattern          = null;
    _specVersion      = null;
  }

  /**
   * creates an instance of TaxonomyComplexType.
   */
  public TaxonomyComplextype(String name, String restrictionBase, String minExclusive,
                            String minInclusive, String maxExclusive, String maxInclusive,
                            String totalDigits, String fractionDigits, String length,
                            String minLength, String maxLength, String enumeration,
                            String whitespace, String pattern, String specVersion) {
    // The arguments follow the field order. Because they are all Strings, swapping two of them
    // compiles without error.
    _name             = name;
    _restrictionBase  = restrictionBase;
    _minExclusive = minExclusive;
    _minInclusive = minInclusive;
    _maxExclusive = maxExclusive;
    _maxInclusive = maxInclusive;
    _totalDigits = totalDigits;
    _fractionDigits = fractionDigits;
    _length = length;
    _minLength = minLength;
    _maxLength = maxLength;
    _enumeration = enumeration;
    _whitespace = whitespace;
    _pattern = pattern;
    _specVersion = specVersion;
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
   * Sets the _minExclusive  attribute.
   * 
   * @param _minExclusive
   */
  public void setMinExclusive(String minExclusive) {
    // Bounds are kept as strings, so comparing them needs the type from the restriction base.
    this._minExclusive = minExclusive;
  }

  /**
   * Retrieves the _minExclusive attribute.
   * 
   * @return _minExclusive
   */
  public String getMinExclusive() {
    return this._minExclusive;
  }

  /**
   * Sets the _minInclusive  attribute.
   * 
   * @param _minInclusive
   */
  public void setMinInclusive(String minInclusive) {
    this._minInclusive = minInclusive;
  }

  /**
   * Retrieves the _minInclusive attribute.
   * 
   * @return _minInclusive
   */
  public String getMinInclusive() {
    return this._minInclusive;
  }

  /**
   * Sets the _maxExclusive  attribute.
   * 
   * @param _maxExclusive
   */
  public void setMaxExclusive(String maxExclusive) {
    this._maxExclusive = maxExclusive;
  }

  /**
   * Retrieves the _maxExclusive attribute.
   * 
   * @return _maxExclusive
   */
  public String getMaxExclusive() {
    return this._maxExclusive;
  }

  /**
   * Sets the _maxInclusive  attribute.
   * 
   * @param _maxInclusive
   */
  public void setMaxInclusive(String maxInclusive) {
    this._maxInclusive = maxInclusive;
  }

  /**
   * Retrieves the _maxinclusive attribute.
   * 
   * @return _maxinclusive
   */
  public String getMaxInclusive() {
    return this._maxInclusive;
  }

  /**
   * Sets the _totalDigits  attribute.
   * 
   * @param _totalDigits
   */
  public void setTotalDigits(String totalDigits) {
    // The facet text is kept as written; for example "18" is not converted to a number.
    this._totalDigits = totalDigits;
  }

  /**
   * Retrieves the _totalDigits attribute.
   * 
   * @return _totalDigits
   */
  public String getTotalDigits() {
    return this._totalDigits;
  }
  /**
   * Sets the _length  attribute.
   * 
   * @param _length
   */
  public void setLength(String length) {
    this._length = length;
  }

  /**
   * Retrieves the _length attribute.
   * 
   * @return _length
   */
  public String getLength() {
    return this._length;
  }

  /**
   * Sets the _minLength  attribute.
   * 
   * @param _minLength
   */
  public void setMinLength(String minlength) {
    this._minLength = minlength;
  }

  /**
   * Retrieves the _minLength attribute.
   * 
   * @return _minLength
   */
  public String getMinLength() {
    return this._minLength;
  }

  /**
   * Sets the _maxLength  attribute.
   * 
   * @param _maxLength
   */
  public void setMaxLength(String maxlength) {
    this._maxLength = maxlength;
  }

  /**
   * Retrieves the _maxLength attribute.
   * 
   * @return _maxLength
   */
  public String getMaxLength() {
    return this._maxLength;
  }

  /**
   * Sets the _enumeration  attribute.
   * 
   * @param _enumeration
   */
  public void setEnumeration(String enumeration) {
    // Only one enumeration string fits here; lists of values use TaxonomyComplextypeEnum.
    this._enumeration = enumeration;
  }

  /**
   * Retrieves the _enumeration attribute.
   * 
   * @return _enumeration
   */
  public String getEnumeration() {
    return this._enumeration;
  }

  /**
   * Sets the _whitespace  attribute.
   * 
   * @param _whitespace
   */
  public void setWhitespace(String whitespace) {
    this._whitespace = whitespace;
  }

  /**
   * Retrieves the _whitespace attribute.
   * 
   * @return _whitespace
   */
  public String getWhitespace() {
    return this._whitespace;
  }

  /**
   * Sets the _pattern  attribute.
   * 
   * @param _pattern
   */
  public void setPattern(String pattern) {
    // The pattern is stored as raw text and is not compiled or checked here.
    this._pattern = pattern;
  }

  /**
   * Retrieves the _pattern attribute.
   * 
   * @return _pattern
   */
  public String getPattern() {
    return this._pattern;
  }

  /**
   * Sets the _fractionDigits  attribute.
   * 
   * @param fractionDigits
   */
  public void setFractionDigits(String fractionDigits) {
    this._fractionDigits = fractionDigits;
  }

  /**
   * Retrieves the _fractionDigits attribute.
   * 
   * @return _fractionDigits
   */
  public String getFractionDigits() {
    return this._fractionDigits;
  }

  /**
  * Sets the spec version.
  * 
  * @param specVersion.
  */
  public void setSpecVersion(String specVersion) {
	// This records which specification the type was read under.
	this._specVersion = specVersion;
  }
  /**
  * Retrieves the spec version.
  * 
  * @return specVersion
  */
  public String getSpecVersion() {
	return this._specVersion;
  }
  
}
