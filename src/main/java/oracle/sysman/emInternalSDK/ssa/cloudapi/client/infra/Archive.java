package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * Library Archive Media Type of the Virtualization Object Model
 *
 */
public class Archive {

    /**
     * Constant names double as JSON keys through toString(), so renaming a constant changes the
     * key that is looked up.
     */
    private enum Attr {
        uri,
        name,
        description,
        resource_state,
        created,
        source
    }

    // Container wrapping the actual JSON content
    private JsonObject _internal = null;

    // URI cached from the JSON payload
    private String uri = null;

    /**
     * CTOR 
     * NOTE: scoped at package level, so instances are only built inside the package.
     * @param obj JSON payload of the archive
     * @throws LibraryServiceException if the payload has no uri
     */
    Archive(JsonObject obj) throws LibraryServiceException {

        this._internal = obj;
        // The uri is read once here, while every other getter reads the payload on each call.
        this.uri = (String) obj.getAttributeValue(Attr.uri.toString());

        // Rejects both a missing and an empty uri, so a constructed Archive always has a non-empty
        // URI.
        if (this.uri == null || this.uri.length() == 0)
            throw new LibraryServiceException("Not a valid Json Object representing the Archive media type.  '" + Attr.uri + "' is missing from the Json payload");
    }

    public String getURI() {
        return uri;
    }

    public String getName() {
        return (String) this._internal.getAttributeValue(Attr.name.toString());
    }

    public String getDescription() {
        return (String) this._internal.getAttributeValue(Attr.description.toString());
    }

    /**
     * A new ResourceState is built on every call; a payload without resource_state passes null to
     * it.
     */
    public ResourceState getResourceState() {
        return new ResourceState((JsonObject) this._internal.getAttributeValue(Attr.resource_state.toString()));
    }

    public String getCreated() {
        return (String) this._internal.getAttributeValue(Attr.created.toString());
    }

    public String getSource() {
        return (String) this._internal.getAttributeValue(Attr.source.toString());
    }
}
