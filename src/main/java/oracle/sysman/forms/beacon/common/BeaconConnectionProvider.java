/*
 * Hands out HTTP connections to the beacon code, building a new HTTPConnectionFromHTTPClient on
 * each call from either a full URL or a host, resource and port, and keeping no state between
 * calls.
 */
package oracle.sysman.forms.beacon.common;

import java.net.URL;

import oracle.sysman.forms.common.net.ConnectionProvider;
import oracle.sysman.forms.common.net.HTTPClient.HTTPConnectionFromHTTPClient;
import oracle.sysman.forms.common.net.HTTPConnection;
import oracle.sysman.forms.common.net.HTTPException;

public class BeaconConnectionProvider implements ConnectionProvider
{

    public BeaconConnectionProvider()
    {}

    public HTTPConnection getConnection(URL url) throws HTTPException
    {
        return new HTTPConnectionFromHTTPClient(url);
    }

    public HTTPConnection getConnection(String host, String resource, int port) throws HTTPException
    {
        return new HTTPConnectionFromHTTPClient(host, resource, port);
    }
}
