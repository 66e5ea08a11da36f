/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;
import java.util.Date;

/** The server's date and time. */
public class SysdateService implements ShopfloorService
{
  public Serializable serve(Serializable request, ShopfloorServer server)
  {
    return new Date();
  }
}
