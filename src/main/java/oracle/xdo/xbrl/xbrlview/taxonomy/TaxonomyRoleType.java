/*
 * Holds one roleType read from a schema's appinfo: its role URI, id, joined definition text and
 * usedOn values. The list is stored as passed, without copying, so changes made to it later are
 * visible through getUsedOn.
 */
package oracle.xdo.xbrl.xbrlview.taxonomy;

import java.util.ArrayList;

public class TaxonomyRoleType
{
  private String _roleURI = null;
  private String _id = null;
  private String _definition = null;
  private ArrayList _usedOns = null;

  public TaxonomyRoleType()
  {
  }
  
  public TaxonomyRoleType(String roleURI, String id, String definition, ArrayList usedOns)
  {
    this._roleURI = roleURI;
    this._id = id;
    this._definition = definition;
    this._usedOns = usedOns;
  }
  
  public void setRoleURI(String roleURI)
  {
    this._roleURI = roleURI;
  }
  
  public String getRoleURI()
  {
    return _roleURI;
  }
  
  public void setId(String id)
  {
    this._id = id;
  }
  
  public String getId()
  {
    return _id;
  }

  public void setDefinition(String definition)
  {
    this._definition = definition;
  }
  
  public String getDefinition()
  {
    return _definition;
  }

  public void setUsedOn(ArrayList usedOn)
  {
    this._usedOns = usedOn;
  }
  
  public ArrayList getUsedOn()
  {
    return _usedOns;
  }

}
