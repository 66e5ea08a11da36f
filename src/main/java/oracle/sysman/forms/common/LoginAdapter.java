/*
 * Performs a login from properties, reports its timing and resulting Params, and logs out;
 * buildParams merges those results.
 */
package oracle.sysman.forms.common;

import java.io.IOException;
import java.util.Properties;

import oracle.sysman.forms.common.net.HTTPException;

public interface LoginAdapter
{
  public void login(Properties props) throws HTTPException, IOException;
  
  public long getLoginTiming();
  
  public void logout() throws HTTPException, IOException;
  
  public Params getLoginResults();

}
