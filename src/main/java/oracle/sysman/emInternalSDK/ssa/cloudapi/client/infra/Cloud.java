/*
 * Wraps a cloud's JSON payload as a read-only view. The constructor checks and caches the uri, and
 * each getter reads its attribute from the wrapped JsonObject on every call. Zones, VDCs, instance
 * options and service templates are each wrapped in a new Collection over their own sub-object, so
 * callers walk down the model from here.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * The Cloud Media Type of the Virtualization Object Model
 *
 */
public class Cloud {

    /**
     * Constant names double as JSON keys through toString(), so renaming one changes which
     * attribute is read.
     */
    private enum Attr {
        uri,
        specification_version,
        implementation_version,
        name,
        description,
        tags,
        service_templates,
        zones,
        vdcs,
        instance_options,
        resource_state,
        profiles
    }

    // Container wrapping the actual JSON content
    private JsonObject _internal = null;

    // URI cached from the JSON payload
    private String uri = null;

    /**
     * Public, unlike the Archive and AssemblyTemplate constructors. It throws
     * LibraryServiceException when uri is null or empty, so getURI never yields an empty value for
     * a built instance.
     */
    public Cloud(JsonObject obj) throws LibraryServiceException {

        this._internal = obj;
        this.uri = (String) obj.getAttributeValue(Attr.uri.toString());

        if (this.uri == null || this.uri.length() == 0)
            throw new LibraryServiceException("Not a valid Json Object representing the Cloud media type.  '" + Attr.uri + "' is missing from the Json payload");
    }

    public String getURI() {
        return this.uri;
    }

    public String getName() {
        return (String) this._internal.getAttributeValue(Attr.name.toString());
    }

    public String getSpecificationVersion() {
        return (String) this._internal.getAttributeValue(Attr.specification_version.toString());
    }

    public String getImplementationVersion() {
        return (String) this._internal.getAttributeValue(Attr.implementation_version.toString());
    }

    public String getDescription() {
        return (String) this._internal.getAttributeValue(Attr.description.toString());
    }

    /**
     * A tags value that is not a List yields null, the same as a missing one, rather than an empty
     * list. This method returns the list without copying it.
     */
    public List<String> getTags() {
        Object o = _internal.getAttributeValue(Attr.tags.toString());
        if (o != null && o instanceof List) {
            List<String> list = (List<String>) o;
            return list;
        }
        return null;
    }

    /**
     * Wraps whatever the resource_state value is, including null when it is absent. There is no
     * null check here, unlike in the collection getters.
     */
    public ResourceState getResourceState() {
        return new ResourceState((JsonObject) this._internal.getAttributeValue(Attr.resource_state.toString()));
    }

    /**
     * Each call builds a new Collection. The value must be a JsonObject for the cast to succeed,
     * and a missing value returns null.
     */
    public Collection<Zone> getZones() throws LibraryServiceException {
        Object o = _internal.getAttributeValue(Attr.zones.toString());
        if (o != null) {
            return new Collection<Zone>((JsonObject) o);
        }
        return null;
    }

    public Collection<InstanceOption> getInstanceOptions() throws LibraryServiceException {
        Object o = _internal.getAttributeValue(Attr.instance_options.toString());
        if (o != null) {
            return new Collection<InstanceOption>((JsonObject) o);
        }
        return null;
    }

    public Collection<Vdc> getVdcs() throws LibraryServiceException {
        Object o = _internal.getAttributeValue(Attr.vdcs.toString());
        if (o != null) {
            return new Collection<Vdc>((JsonObject) o);
        }
        return null;
    }

    /**
     * ServiceTemplate is only the generic parameter. Collection.getListofElements still returns
     * Resource objects.
     */
    public Collection<ServiceTemplate> getServiceTemplates() throws LibraryServiceException {
        Object o = _internal.getAttributeValue(Attr.service_templates.toString());
        if (o != null) {
            return new Collection<ServiceTemplate>((JsonObject) o);
        }
        return null;
    }
}
