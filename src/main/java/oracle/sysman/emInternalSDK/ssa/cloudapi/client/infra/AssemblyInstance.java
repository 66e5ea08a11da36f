package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Jsonable;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * Assembly Instance Media Type of the Virtualization Object Model
 *
 */
public class AssemblyInstance implements Jsonable {

    /**
     * Constant names are the JSON keys, so they must match the payload spelling, underscores
     * included.
     */
    private enum Attr {
        uri,
        name,
        description,
        tags,
        based_on,
        scalability_groups,
        servers,
        status,
        resource_state,
        created,
        expiry,
        params,
        contained_in,
        guid,
        deployment_plan
    }

    // Attributes set locally for a new instance
    private Map<String, Object> attributeToValue = new HashMap<String, Object>();

    // Attributes when instance already exists in the library
    // Container for the wrapping 
    private JsonObject _internal = null;

    // URI cached from the JSON payload
    private String uri = null;

    /**
     * Wraps an existing instance; attributeToValue starts empty, so getSimpleString falls through
     * to the payload.
     */
    public AssemblyInstance(JsonObject obj) throws LibraryServiceException {

        this._internal = obj;
        this.uri = (String) obj.getAttributeValue(Attr.uri.toString());

        // A payload with a null or empty uri is rejected, so wrapped instances always carry a URI.
        if (this.uri == null || this.uri.length() == 0)
            throw new LibraryServiceException("Not a valid Json Object representing the assembly instance media type.  '" + Attr.uri + "' is missing from the Json payload");
    }

    /**
     * Builder to create a new instance based on an assembly specifying a name, vnc password and root password 
     * @param nameIn Unique name for the new instance
     * @param vncPasswordIn VNC password
     * @param rootPasswordIn Root password
     * @param assemblyUriIn URI of the assembly the instance is based upon
     */
    public AssemblyInstance(String nameIn, String vncPasswordIn, String rootPasswordIn, String assemblyUriIn) {

        // Request-side constructor: _internal stays null, so a simple string getter that falls
        // through to the payload yields null.
        this.attributeToValue.put(Attr.name.toString(), nameIn);
        // The name is passed to both the top-level attribute and the Params object.
        this.attributeToValue.put(Attr.params.toString(), new Params(nameIn, vncPasswordIn, rootPasswordIn, "AssemblyInstance"));
        this.attributeToValue.put(Attr.based_on.toString(), assemblyUriIn);
    }

    /**
     * Builds a status-only body; only getStatus and getParams-free setters are usable on it.
     */
    public AssemblyInstance(String statusIn) {
        this.attributeToValue.put(Attr.status.toString(), statusIn);
    }

    /**
     * getParams returns null when no params were set, so on a status-only instance this throws
     * NullPointerException.
     */
    public void setServerSize(String sizeIn) throws LibraryServiceException {
        if (sizeIn != null) 
            this.getParams().setServerSize(sizeIn);
    }

    /**
     * A null plan is ignored, leaving any earlier value in place.
     */
    public void setDeploymentPlan(String deploymentPlan) {
        if (deploymentPlan != null) {
            this.attributeToValue.put(Attr.deployment_plan.toString(),deploymentPlan);
        }
    }

    public void setRequestName(String sizeIn) throws LibraryServiceException {
        if (sizeIn != null) 
            this.getParams().setRequestName(sizeIn);
    }

    public void setRequestDesc(String sizeIn) throws LibraryServiceException {
        if (sizeIn != null) 
            this.getParams().setRequestDesc(sizeIn);
    }

    /**
     * A uniform simple string retriever
     * @param attribute
     * @return the locally set value, or else the value from the JSON payload
     */
    private String getSimpleString(AssemblyInstance.Attr attribute) {
        // containsKey rather than a null check, so an explicitly stored null still shadows the
        // payload value.
        if (attributeToValue.containsKey(attribute.toString())) {
            return (String) this.attributeToValue.get(attribute.toString());
        }
        // Pull from the embedded external representation
        return this._internal == null ? null : (String) this._internal.getAttributeValue(attribute.toString());
    }

    // Jsonable

    @Override
    public Object getAttributeValue(String attributeName) {
        // Serialization sees only locally set attributes, never values from a wrapped payload.
        return this.attributeToValue.get(attributeName);
    }

    @Override
    public List<String> presentAttributes() {
        // The list is a copy of the keys; changing it does not affect attributeToValue.
        Set<String> keys = attributeToValue.keySet();
        Iterator<String> iter = keys.iterator();
        List<String> keyNames = new ArrayList<String>();
        while(iter.hasNext()) {
            String keyName = iter.next();
            keyNames.add(keyName);
        }
        return keyNames;
    }

    public String getURI() {
        return this.uri;
    }

    public String getName() {
        return getSimpleString(Attr.name);
    }

    public String getDescription() {
        return getSimpleString(Attr.description);
    }

    public String getContainedIn() {
        return getSimpleString(Attr.contained_in);
    }

    public String getStatus() {
        return getSimpleString(Attr.status);
    }

    public ResourceState getResourceState() {
        // Always reads the payload; on a locally built instance _internal is null and this throws.
        return new ResourceState((JsonObject) this._internal.getAttributeValue(Attr.resource_state.toString()));
    }

    public String getCreated() {
        return getSimpleString(Attr.created);
    }

    public String getExpiry() {
        return getSimpleString(Attr.expiry);
    }

    /**
     * Returns null when the payload has no servers, rather than an empty collection.
     */
    public Collection<Server> getServers()throws LibraryServiceException {
        Object o = _internal.getAttributeValue(Attr.servers.toString());
        if (o != null) {
            return new Collection<Server>((JsonObject) o);
        }
        return null;
    }

    public Collection<ScalabilityGroup> getScalabilityGroups() throws LibraryServiceException {
        Object o = _internal.getAttributeValue(Attr.scalability_groups.toString());
        if (o != null) {
            return new Collection<ScalabilityGroup>((JsonObject) o);
        }
        return null;
    }

    public String getGuid() {
        return getSimpleString(Attr.guid);
    }

    public String getBasedOn() {
        return getSimpleString(Attr.based_on);
    }

    public String getDeploymentPlan() {
        return getSimpleString(Attr.deployment_plan);
    }

    public Params getParams() throws LibraryServiceException {
        // Locally set params take precedence over the JSON payload
        Object ret = null;
        // Local params shadow the payload; a JsonObject from the payload is wrapped in a Params
        // kept locally, so the setters' changes stay with this instance.
        if (attributeToValue.containsKey(Attr.params.toString())) {
            ret = attributeToValue.get(Attr.params.toString());
        } else {
            ret = _internal.getAttributeValue(Attr.params.toString());
            }

        if (ret instanceof JsonObject) {
            this.attributeToValue.put(Attr.params.toString(), ret = new Params((JsonObject) ret));
        }
        if (ret != null) {
            return (Params) ret;
        }
        return null;
    }
}
