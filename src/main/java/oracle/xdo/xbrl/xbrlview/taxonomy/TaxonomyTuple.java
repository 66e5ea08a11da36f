/*
 * Records one element reference inside a tuple: the id of the containing tuple element, the ref as
 * written, its local name, the occurrence bounds and two namespaces. Every value is a plain string
 * with a matching setter and getter, and nothing is validated.
 */
package oracle.xdo.xbrl.xbrlview.taxonomy;

public class TaxonomyTuple
{
  private String _tupleElementId = null;
  private String _elementRef = null;
  private String _elementName = null;
  private String _elementMinOccurs = null;
  private String _elementMaxOccurs = null;
  private String _tupleNamespace = null;
  private String _elementNamespace = null;

  /** Creates a new instance of TaxonomyTuple */
  public TaxonomyTuple()
  {
  }
  
  /**
   * Stores each argument positionally in the field of the same name. The sixth argument becomes
   * the tuple namespace and the seventh the element namespace, so callers must supply them in that
   * order.
   */
  public TaxonomyTuple(String tupleElementId, String elementRef, String elementName, String elementMinOccurs, String elementMaxOccurs, String tupleNamespace, 
  					   String elementNamespace)
  {
    this._tupleElementId = tupleElementId;
    this._elementRef = elementRef;
    this._elementName = elementName;
    // The occurrence bounds stay as raw strings such as 0 or unbounded; no number is parsed here.
    this._elementMinOccurs = elementMinOccurs;
    this._elementMaxOccurs = elementMaxOccurs;
    this._tupleNamespace = tupleNamespace;
    this._elementNamespace = elementNamespace;
  }
  
  public void setTupleElementId(String tupleElementId)
  {
    this._tupleElementId = tupleElementId;
  }
  
  public String getTupleElementId()
  {
    return _tupleElementId;
  }
  
  public void setElementRef(String elementRef)
  {
    this._elementRef = elementRef;
  }
  
  public String getElementRef()
  {
    return _elementRef;
  }
  
  public void setElementName(String elementName)
  {
    this._elementName = elementName;
  }
  
  public String getElementName()
  {
    return _elementName;
  }
  
  public void setElementMinOccurs(String elementMinOccurs)
  {
    this._elementMinOccurs = elementMinOccurs;
  }
  
  public String getElementMinOccurs()
  {
    return _elementMinOccurs;
  }
  
  public void setElementMaxOccurs(String elementMaxOccurs)
  {
    this._elementMaxOccurs = elementMaxOccurs;
  }
  
  public String getElementMaxOccurs()
  {
    return _elementMaxOccurs;
  }
  public void setTupleNamespace(String tupleNamespace)
  {
    this._tupleNamespace = tupleNamespace;
  }
  
  public String getTupleNamespace()
  {
    return _tupleNamespace;
  }
  
  public void setElementNamespace(String elementNamespace)
  {
    this._elementNamespace = elementNamespace;
  }
  
  public String getElementNamespace()
  {
    return _elementNamespace;
  }
  
}
