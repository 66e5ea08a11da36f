/* Stand-in for the application server's shop-floor service interface, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;

/**
 * A shop-floor service: the client's ShopfloorTreeViewer.requestService names its class, and
 * ShopfloorServer makes one and hands it the request of that call.
 */
public interface ShopfloorService
{
  /** The reply to one request, in the form the calling screen reads. */
  Serializable serve(Serializable request, ShopfloorServer server);
}
