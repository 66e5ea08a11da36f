/*
 * Read-only view of one network interface taken from a JSON reply. The constructor keeps the
 * JsonObject, checks that it has a non-empty uri, and caches that value. Every other getter reads
 * its attribute from the stored object on each call, using the Attr constant name as the key, so
 * getAddressType reads "address_type".
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

public class NetworkInterface
{
    private static enum Attr
    { uri, name, description, routable, vnet, address, address_type, resource_state, mac }

    private JsonObject _internal = null;

    // variables for known String user friendly attribute values
    private String uri     = null;


    /**
     * Package-private, so instances are created from within this package. A null obj throws
     * NullPointerException at the first read. A null or empty uri throws LibraryServiceException,
     * and no other attribute is required at construction.
     */
    NetworkInterface(JsonObject obj) throws LibraryServiceException
    {
        this._internal = obj;

        ////////////////////////////////////////////////////////////
        // check for required attributes values to be in obj
        // if the uri isn't present throw a LibraryServiceException
        ////////////////////////////////////////////////////////////

        // get attribute values, and convert to user friendlier extractions
        uri          = (String)_internal.getAttributeValue(Attr.uri        .toString());
        if (   uri          == null
            || uri.length() == 0
           )
        {
            throw new LibraryServiceException("Not a valid Json Object representing the Network Interface media type."
                       + "  '" + Attr.uri + "' is missing from the Json payload");
        }
    }

    public String getURI()
    { return uri; }

    public String getName()
    { return (String)_internal.getAttributeValue(Attr.name        .toString()); }

    public String getDescription()
    { return (String)_internal.getAttributeValue(Attr.description .toString()); }

    public String getVnet()
    { return (String)_internal.getAttributeValue(Attr.vnet        .toString()); }

    public String getAddress()
    { return (String)_internal.getAttributeValue(Attr.address     .toString()); }

    public String getAddressType()
    { return (String)_internal.getAttributeValue(Attr.address_type.toString()); }

    /**
     * Unboxes the stored value as an Integer and treats only 1 as routable, so 0 or 2 give false.
     * A null value throws NullPointerException on unboxing.
     */
    public boolean IsRoutable()
    {
        int routable  = (Integer)_internal.getAttributeValue(Attr.routable.toString());
        return routable == 1;
    }

    public ResourceState getResourceState()
    {
        // Builds a new ResourceState wrapper on every call from the nested resource_state object.
        return new ResourceState((JsonObject)_internal.getAttributeValue(Attr.resource_state.toString()));
    }

    public String getMac()
    { return (String)_internal.getAttributeValue(Attr.mac         .toString()); }
}
