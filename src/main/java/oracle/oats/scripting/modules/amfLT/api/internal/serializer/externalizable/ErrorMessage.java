package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.util.Map;

/**
 * The server's answer when a message failed.
 */
public class ErrorMessage extends AcknowledgeMessage
{
  private String faultCode;
  private String faultString;
  private String faultDetail;
  private Object rootCause;
  private Map<String, Object> extendedData;

  public String getFaultCode() { return faultCode; }
  public void setFaultCode(String faultCode) { this.faultCode = faultCode; }
  public String getFaultString() { return faultString; }
  public void setFaultString(String faultString) { this.faultString = faultString; }
  public String getFaultDetail() { return faultDetail; }
  public void setFaultDetail(String faultDetail) { this.faultDetail = faultDetail; }
  public Object getRootCause() { return rootCause; }
  public void setRootCause(Object rootCause) { this.rootCause = rootCause; }
  public Map<String, Object> getExtendedData() { return extendedData; }
  public void setExtendedData(Map<String, Object> extendedData) { this.extendedData = extendedData; }
}
