/*
 * A map from String to Object that also reports a type name through getType. The type name is set
 * in the constructor and can be changed later. The type parameters K and V do not change the map's
 * key or value types.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.results;

import java.util.HashMap;

import oracle.oats.scripting.modules.basic.api.INameValueData;

public class FormsResultData<K,V> extends HashMap<String,Object> implements INameValueData {

  private static final long serialVersionUID = 1L;
  public static final String DATA_TYPE_SCREENSHOT = "FormsScreenshotAttachedData";
  private String m_dataType;
  
  public FormsResultData(String type)
  {
    m_dataType = type;
  }
  
  @Override
  public String getType() {
    return m_dataType;
  }
  
  public void setType(String type){
    m_dataType = type;
  }

}
