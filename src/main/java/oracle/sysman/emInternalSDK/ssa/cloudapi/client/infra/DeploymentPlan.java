/*
 * Wraps one entry of an assembly template's deploy_plans list, keyed by id rather than uri. The
 * constructor rejects a missing or empty id, which AssemblyTemplate relies on when it matches
 * plans by id. The other getters read the payload on each call.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * The DeploymentPlan Media Type of the Virtualization Object Model
 *
 */
public class DeploymentPlan {

    // Container wrapping the actual JSON content
    private JsonObject _internal = null;

    // Id cached from the JSON payload
    private String id = null;

    private enum Attr {
        uri,
        media_type,
        id,
        name,
        plan_description,
        xml
    }

    public static enum Searchable {
        name
    };


    /**
     * Package scope, so plans are built from template payloads inside this package.
     */
    DeploymentPlan(JsonObject obj) throws LibraryServiceException{

        this._internal = obj;
        this.id = (String) obj.getAttributeValue(Attr.id.toString());

        if (this.id == null || this.id.length() == 0)
            throw new LibraryServiceException("Not a valid Json Object representing the deployment plan type.  '" + Attr.id + "' is missing from the Json payload");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return (String) this._internal.getAttributeValue(Attr.name.toString());
    }

    /**
     * The description is stored under plan_description, not description.
     */
    public String getDescription() {
        return (String) this._internal.getAttributeValue(Attr.plan_description.toString());
    }

    /**
     * Returns the plan's XML text, which AssemblyTemplate hands back from its lookups.
     */
    public String getXmldata() {
        return (String) this._internal.getAttributeValue(Attr.xml.toString());
    }

    public String getUri() {
        return (String) this._internal.getAttributeValue(Attr.uri.toString());
    }

    public String getMediaType() {
        return (String) this._internal.getAttributeValue(Attr.media_type.toString());
    }

}
