package oracle.apps.fnd.functionSecurity;

import oracle.apps.fnd.common.FunctionObj;

/**
 * A function of the menu system, as FunctionSecurity hands it out: its id, name and the call
 * (web URL) that runs it.
 */
public class Function
{
  private final FunctionObj mObj;

  public Function(FunctionObj obj)
  {
    mObj = obj;
  }

  public int getFunctionId()
  {
    return mObj.getFuncId();
  }

  public String getFunctionName()
  {
    return mObj.getFunctionName();
  }

  public String getWebHTMLCall()
  {
    return mObj.getCall();
  }

  public String getParameters()
  {
    return mObj.getParameters();
  }
}
