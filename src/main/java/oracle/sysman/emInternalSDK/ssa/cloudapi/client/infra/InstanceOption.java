package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * Read-only view of an instance option returned by the server. Only uri is checked up front; other
 * fields are read from the JSON on each call and may be null.
 */
public class InstanceOption
{
    private static enum Attr
    { uri, name, description, type }

    private JsonObject _internal = null;

    // variables for known String user friendly attribute values
    private String uri             = null;


    public InstanceOption(JsonObject obj) throws LibraryServiceException
    {
        this._internal = obj;

        ////////////////////////////////////////////////////////////
        // check for required attributes values to be in obj
        // if the uri isn't present throw a LibraryServiceException
        ////////////////////////////////////////////////////////////

        // get attribute values, and convert to user friendlier extractions
        uri          = (String)_internal.getAttributeValue(Attr.uri        .toString());
        // Rejects a missing or empty uri, so getURI never returns null or "" on a constructed
        // object.
        if (   uri          == null
            || uri.length() == 0
           )
        {
            throw new LibraryServiceException("Not a valid Json Object representing the InstanceOption media type."
                       + "  '" + Attr.uri + "' is missing from the Json payload");
        }
    }

    public String getURI()
    { return uri; }

    public String getName()
    { return (String)_internal.getAttributeValue(Attr.name.toString()); }

    public String getDescription()
    {
        // Returns null when the attribute is absent; otherwise returns the same value cast to
        // String.
        if (_internal.getAttributeValue(Attr.description.toString()) == null)
        {
            return null;
        }
        else
            return (String)_internal.getAttributeValue(Attr.description.toString());
    }

    public String getType()
    { return (String)_internal.getAttributeValue(Attr.type.toString()); }

}
