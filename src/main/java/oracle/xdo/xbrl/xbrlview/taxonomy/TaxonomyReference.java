package oracle.xdo.xbrl.xbrlview.taxonomy;

/**
 * Class representing a taxonomy reference. Each
 * taxonomy can have 0..n reference to other taxonomies. These reference
 * are also represented by the reference name and specver.  
 */
public class TaxonomyReference 
{
  private String _referencedTaxonomy = null;
  private String _nameSpace = null;
  private String _specVersion = null;
  
  /** Creates a new instance of Reference */
  public TaxonomyReference() 
  {
  }

  public TaxonomyReference( String referenceTaxonomy, String specVersion ) 
  {
    // The namespace is not set here and stays null until set_nameSpace is called.
    _referencedTaxonomy = referenceTaxonomy;
    _specVersion = specVersion;
  }
  
  /**
   * Sets the referenced taxonomy
   * @param taxonomyName   This is the taxonomy name of the referenced
   *                       taxonomy.
   */
  public void setReferencedTaxonomy(String taxonomyName)
  {
    _referencedTaxonomy = taxonomyName;
  }
  
  /**
   * This method gets the referenced taxonomy
   * @return String     This return the referenced taxonomy name.
   */
  public String getReferencedTaxonomy()
  {
    return _referencedTaxonomy;
  }
  
  /**
   * Method places the spec version of the taxonomy reference. 
   * @param specVersion Is the taxonomy spec version.
   */
  public void setSpecVersion(String specVersion)
  {
    _specVersion = specVersion;
  }
  
  /**
   * This method returns the spec version of the refernced taxonomy. 
   */
  public String getSpecVersion()
  {
    return _specVersion;
  }

  /**
   * Holds the namespace of the import; the processor uses it to check that the referenced taxonomy
   * is registered for the same spec version.
   */
  public String get_nameSpace()
  {
    return _nameSpace;
  }

  public void set_nameSpace(String _nameSpace)
  {
    this._nameSpace = _nameSpace;
  }
}
