package oracle.xdo.xbrl.xbrlview.taxonomy;

import java.util.ArrayList;

/**
 * Defines the value of an element
 */
public class TaxonomyElement {
  private String      _taxonomy;
  private String      _id;
  private String      _name;
  private String      _type;
  private String      _substitutionGroup;
  private String      _nillable;
  private String      _periodType;
  private String      _balance;

  private ArrayList   _enumValues;
  private ArrayList   _tuple;

  /**
   * creates an instance of TaxonomyElement.
   */
  public TaxonomyElement() {
    // The lists are created in every constructor, so the array getters never return null.
    _taxonomy = null;
    _id = null;
    _name = null;
    _type = null;
    _substitutionGroup = null;
    _nillable = null;
    _periodType = null;
    _balance = null;

    this._enumValues  = new ArrayList();
    this._tuple       = new ArrayList();

  }

  /**
   * creates an instance of TaxonomyElement.
   */
  public TaxonomyElement(String id, String name,
                              String type, String substitutionGroup,
                              String nillable, String periodType,
                              String balance) {
    // This constructor never sets the taxonomy field, so it stays null until setTaxonomy is
    // called.
    this._enumValues  = new ArrayList();
    this._tuple       = new ArrayList();

    _id = id;
    _name = name;
    _type = type;
    _substitutionGroup = substitutionGroup;
    // Nillable, period type and balance are kept as raw attribute text.
    _nillable =nillable;
    _periodType = periodType;
    _balance = balance;
  }

  /**
   * Sets the taxonomy.
   * 
   * @param  taxonomy 
   */
  public void setTaxonomy(String taxonomy) {
    this._taxonomy  = taxonomy;
  }

  /**
   * Gets the taxonomy.
   * 
   * @return taxonomy
   */
  public String getTaxonomy() {
    return this._taxonomy;
  }
  /**
   * Sets the id of the element.
   * 
   * @param  id 
   */
  public void setId(String id) {
    this._id = id;
  }

  /**
   * Retrieves the id of the element.
   * 
   * @return id
   */
  public String getId() {
    return this._id;
  }
  /**
   * Sets the name of the element.
   * 
   * @param  name 
   */
  public void setName(String name) {
    this._name = name;
  }

  /**
   * Retrieves the name of the element.
   * 
   * @return name
   */
  public String getName() {
    return this._name;
  }
  /**
   * Sets the data type of the element.
   * 
   * @param  type 
   */
  public void setType(String type) {
    this._type = type;
  }

  /**
   * Retrieves the datatype of the element.
   * 
   * @return type
   */
  public String getType() {
    return this._type;
  }
  /**
   * Sets the substitutionGroup of the element.
   * 
   * @param  substitutionGroup 
   */
  public void setSubstitutionGroup(String substitutionGroup) {
    this._substitutionGroup = substitutionGroup;
  }

  /**
   * Retrieves the substitutionGroup of the element.
   * 
   * @return substitutionGroup
   */
  public String getSubstitutionGroup() {
    return this._substitutionGroup;
  }
  /**
   * Sets the nillable of the element.
   * 
   * @param  nillable 
   */
  public void setNilable(String nillable) {
    // The method name is spelled with a single "l"; callers must use it as written.
    this._nillable = nillable;
  }

  /**
   * Retrieves the nillable of the element.
   * 
   * @return nillable
   */
  public String getNilable() {
    return this._nillable;
  }
  /**
   * Sets the Period Type of the element.
   * 
   * @param  periodType 
   */
  public void setPeriodType(String periodType) {
    this._periodType = periodType;
  }

  /**
   * Retrieves the period type of the element.
   * 
   * @return periodType
   */
  public String getPeriodType() {
    return this._periodType;
  }
  /**
   * Sets the balance of the element.
   * 
   * @param  balance 
   */
  public void setBalance(String balance) {
    this._balance = balance;
  }

  /**
   * Retrieves the balance of the element.
   * 
   * @return balance
   */
  public String getBalance() {
    return this._balance;
  }
  /**
   * Puts the enumerations for element if you are defining enum type as schema element.
   * 
   * @param  enumValue
   */
  public void putEnumValues(String enumValue) {
    // Values are appended without checking for duplicates, in insertion order.
    this._enumValues.add(enumValue);
  }

  /**
   * Retrieves the EnumValues of the element.
   * 
   * @return EnumValues[]
   */
  public String [] getEnumValues() {
    // This returns a new array; changing it does not change the element.
    return (String [])this._enumValues.toArray(new String [0]);
  }

  /**
   * Puts the Tuple info in element obj.
   * 
   * @param TaxonomyTuple 
   */
  public void putTuple(TaxonomyTuple tuple) {
    // Tuples are appended in the order they are given.
    this._tuple.add(tuple);
  }
  /**
   * Retrieves the TaxonomyTuple.
   * 
   * @return TaxonomyTuple[]
   */
  public TaxonomyTuple [] getTuple() {
    return (TaxonomyTuple [])this._tuple.toArray(new TaxonomyTuple [0]);
  }

}
