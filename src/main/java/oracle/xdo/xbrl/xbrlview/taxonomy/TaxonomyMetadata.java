package oracle.xdo.xbrl.xbrlview.taxonomy;

/**
 * Defines the Taxonomy metadata attributes.
 */
public class TaxonomyMetadata
{
  /**
   * Primary key of the taxonomy, -1 if not set.
   */
  private int    _taxonomyPK;
  
  private String _targetNamespace;
  private String _fileName;
  private String _specVersion;

  /**
   * creates an instance of TaxonomyMetadata.
   */

  public TaxonomyMetadata()
  {
    // -1 marks a taxonomy that has no primary key yet.
    this._taxonomyPK = -1;
    this._fileName         = null;
    this._targetNamespace  = null;
    this._specVersion      = null;    
  }

  /**
   * creates an instance of TaxonomyMetadata.
   */

  public TaxonomyMetadata(String targetNamespace, String specVersion) {
    // This constructor leaves fileName null.
    this._taxonomyPK = -1;
    this._targetNamespace = targetNamespace;
    this._specVersion     = specVersion;
  }

  /**
   * Sets the Target name space value.
   *
   * @param targetNamespace
   */
  public void setTargetNamespace(String targetNamespace) {
    this._targetNamespace = targetNamespace;
  }

  /**
   * Retrieves the Target name space value.
   *
   * @return target namespace .
   */
  public String getTargetNamespace() {
    return this._targetNamespace;
  }

  /**
   * Sets the spec version for the taxonomy.
   *
   * @param specVersion spec version.
   */

  public void setSpecVersion(String specVersion) {
    this._specVersion = specVersion;
  }

  /**
   * Retrieves the spec version for the taxonomy.
   *
   * @return specversion string.
   */

  public String getSpecVersion() {
    return this._specVersion;
  }

  /**
   * Sets the file name for the taxonomy.
   *
   * @param fileName file name
   */
  public void setFileName(String fileName) {
    // The value is stored as given, with no path splitting.
    this._fileName = fileName;
  }

  /**
   * Retrieves the file name for the taxonomy.
   *
   * @return file name.
   */
  public String getFileName() {
    return this._fileName;
  }
  
  /**
   * Sets the Taxonomy PK.
   *
   * @param taxonomyPK
   */
  public void setTaxonomyPK(int taxonomyPK) {
    // Any int is accepted, and there is no check for -1 or duplicates.
    this._taxonomyPK = taxonomyPK;
  }

  /**
   * Gets the Taxonomy PK.
   *
   * @return pk 
   */
  public int getTaxonomyPK() {
    return this._taxonomyPK;
  }
}
