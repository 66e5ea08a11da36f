package oracle.xdo.xbrl.xbrlview.taxonomy;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates and manupulates Taxonomy information internally.
 */
public class Taxonomy{

  private String                   _targetNameSpace;
  private String                   _taxonomyFileName;
  private String                   _specVersion;
  private String                   _userDefinedName;
  private String                   _originalLocURL;
  private HashMap                  _namespaceMap;
  private String                   _localName;
  private ArrayList                _linkbaseRef;
  private ArrayList                _roleType;
  private ArrayList                _arcroleType;
  private ArrayList                _element;
  private ArrayList                _reference;
  private ArrayList                _complextype;
  private ArrayList                _complextypeEnum;
  
  /**
   * creates an instance of Taxonomy.
   */
  public Taxonomy(){
    // The scalar fields start as null and must be set by the caller.
    _targetNameSpace = null;
    _taxonomyFileName = null;
    _specVersion = null;
    _userDefinedName = null;
    _originalLocURL = null;
    _namespaceMap    = null;
    _localName    = null;

    // The lists are always non-null, so the array getters return an empty array instead of null.
    _linkbaseRef = new ArrayList();
    _roleType = new ArrayList();
    _arcroleType = new ArrayList();
    _element = new ArrayList();
    _reference = new ArrayList();
    _complextype = new ArrayList();
    _complextypeEnum = new ArrayList();
  }
  
  /**
   * Gets the LocalName attribute of schema.
   * 
   * @return localName.
   */
  public String getLocalName(){
    return _localName;
  }
  /**
   * Sets the LocalName attribute of schema.
   * 
   * @param localName
   */
  public void setLocalName(String localName){
    _localName = localName;
  }

  /**
   * Sets the targetnamespace attribute of schema.
   * 
   * @param targetnamespace
   */
  public void setTargetNameSpace(String targetNameSpace){
    this._targetNameSpace = targetNameSpace;
  }
  /**
   * Retrieves the targetnamespace attribute of schema.
   * 
   * @return targetnamespace
   */  
  public String getTargetNameSpace(){
    return this._targetNameSpace;
  }

  /**
   * Sets the taxonomy filename.
   * 
   * @param taxomomyFileName.
   */  
  public void setTaxonomyFileName(String taxonomyFileName){
    this._taxonomyFileName = taxonomyFileName;
  }
  /**
   * Retrieves the taxonomy filename.
   * 
   * @return taxonomyFileName
   */  
  public String getTaxonomyFileName(){
    return this._taxonomyFileName;
  }
  /**
   * Sets the Spec version.
   * 
   * @param specVersion.
   */  
  public void setSpecVersion(String specVersion){
    this._specVersion = specVersion;
  }
  /**
   * Retrieves the Spec version.
   * 
   * @return specVersion
   */  
  public String getSpecVersion(){
    return this._specVersion;
  }
  
  /**
   * Sets the userDefinedName.
   * 
   * @param userDefinedName.
   */  
  public void setUserDefinedName(String userDefinedName){
    this._userDefinedName = userDefinedName;
  }
  /**
   * Retrieves the userDefinedName.
   * 
   * @return userDefinedName
   */  
  public String getUserDefinedName(){
    return this._userDefinedName;
  }

  /**
   * Adds the linkbase ref props. 
   * 
   * @param taxonomylinkbaseref.
   */  
  public void putLinkbaseRef(TaxonomyLinkbaseRef linkbaseRef){
    // Duplicates are not checked, and a null value is stored as given.
    this._linkbaseRef.add(linkbaseRef);
  }
  /**
   * Retrieves the linkbase ref props.
   * 
   * @return TaxonomyLinkbaseRef[]
   */  
  public TaxonomyLinkbaseRef [] getLinkbaseRef(){
    // Each getter returns a new array in insertion order; changing the array does not change this
    // taxonomy.
    return (TaxonomyLinkbaseRef[])this._linkbaseRef.toArray(new TaxonomyLinkbaseRef[0]);
  }

  /**
   * Adds the RoleType defined for this schema.
   * 
   * @param roleType
   */  
  public void putRoleType(TaxonomyRoleType roleType){
    this._roleType.add(roleType);
  }
  /**
   * Retrieves the roletype array for schema.
   * 
   * @return taxonomyRoletype[]
   */  
  public TaxonomyRoleType [] getRoleType(){
    return (TaxonomyRoleType[])this._roleType.toArray(new TaxonomyRoleType[0]);
  }

  /**
   * Adds the ArcRoleType defined for this schema.
   * 
   * @param ArcroleType
   */  
  public void putArcroleType(TaxonomyArcRoleType arcroleType){
    this._arcroleType.add(arcroleType);
  }
  /**
   * Retrieves the ArcroleType array for schema.
   * 
   * @return taxonomyArcroletype[]
   */  
  public TaxonomyArcRoleType [] getArcroleType(){
    return (TaxonomyArcRoleType[])this._arcroleType.toArray(new TaxonomyArcRoleType[0]);
  }

  /**
   * Adds the elements defined in instance.
   * 
   * @param taxonomyElement
   */  
  public void putElement(TaxonomyElement taxonomyElement){
    this._element.add(taxonomyElement);
  }
  /**
   * Retrieves the Element array.
   * 
   * @return taxonomyElement[]
   */  
  public TaxonomyElement [] getElement(){
    return (TaxonomyElement[])this._element.toArray(new TaxonomyElement[0]);
  }
  /**
   * 
   * Adds the reference attributes.
   * 
   * @param taxonomyReference
   */  
  public void putReference(TaxonomyReference taxonomyReference){
    this._reference.add(taxonomyReference);
  }
  /**
   * Retrieves the Reference array.
   * 
   * @return taxonomyReference
   */  
  public TaxonomyReference [] getReference(){
    return (TaxonomyReference[])this._reference.toArray(new TaxonomyReference[0]);
  }
  /**
   * Sets the namespace mappings.
   * 
   * @param namespaceMap
   */  
  void setNamespaceMap(HashMap namespaceMap){
    // The map is stored by reference, and only package code can set or read it.
    this._namespaceMap = namespaceMap;
  }
  /**
   * Retrieves the NamespaceMap.
   * 
   * @return NamespaceMap
   */  
  HashMap getNamespaceMap(){
    // This may return null when no map was set.
    return this._namespaceMap;
  }
  /**
   * Adds the Complex Type
   * 
   * @param complextype 
   */  
  public void putComplextype(TaxonomyComplextype complextype){
	// Complex types and enumeration types are kept in separate lists, each in the order they were
	// added.
	this._complextype.add(complextype);
  }
  /**
   * Retrieves the Complex Type Array
   * 
   * @return taxonomyComplextype[]
   *
   */  
  public TaxonomyComplextype [] getComplextype(){
	return (TaxonomyComplextype[])this._complextype.toArray(new TaxonomyComplextype[0]);
  }
  /**
   * Adds the Complex Type Enum
   * 
   * @param complextypeenum 
   *
   */  
  public void putComplextypeEnum(TaxonomyComplextypeEnum complextypeenum){
    // Each enumeration value is its own entry, so one type can appear several times.
    this._complextypeEnum.add(complextypeenum);
  }
  /**
   * Retrieves the Complex Type Enum Array
   * 
   * @return taxonomyComplextypeEnum[]
   *
   */
  public TaxonomyComplextypeEnum [] getComplextypeEnum(){
    return (TaxonomyComplextypeEnum[])this._complextypeEnum.toArray(new TaxonomyComplextypeEnum[0]);
  }
  /**
   * Sets taxonomyoriginallocurl.
   * 
   * @param originalLocURL
   */
  public void setOriginalLocURL(String originalLocURL){
    // The URL is kept as given, without normalisation.
    this._originalLocURL = originalLocURL;
  }
  /**
   * Retrieves the taxonomyorignallocurl.
   * 
   * @return originalLocURL
   *
   */  
  public String getOriginalLocURL(){
    return this._originalLocURL;
  }
}
