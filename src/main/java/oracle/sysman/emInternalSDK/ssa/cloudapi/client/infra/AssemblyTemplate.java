package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * Assembly Template Media Type of the Virtualization Object Model
 *
 */
public class AssemblyTemplate extends ServiceTemplate {

    /**
     * Constant names are the JSON keys; deploy_plans is expected to hold a list of JSON objects.
     */
    private enum Attr {
        uri,
        name,
        description,
        resource_state,
        created,
        params,
        definition,
        tags,
        deploy_plans
    }

    /**
     * CTOR 
     * NOTE: scoped at package level, so instances are only built inside the package.
     * @param obj JSON payload of the template
     * @throws LibraryServiceException if the payload has no uri
     */
    AssemblyTemplate(JsonObject obj) throws LibraryServiceException {

        // _internal and uri are inherited from ServiceTemplate and set here instead of through a
        // super constructor.
        this._internal = obj;
        this.uri = (String) obj.getAttributeValue(Attr.uri.toString());

        if (this.uri == null || this.uri.length() == 0)
            throw new LibraryServiceException("Not a valid Json Object representing the AssemblyTemplate media type.  '" + Attr.uri + "' is missing from the Json payload");
    }


    /**
     * getDeploymentPlanZoneBased: Returns the first deployment plan (XML) of the template whose id contains the given zone.
     * - default none.
     * @param zone
     * @return deploymentPlan
     */
    public String getDeploymentPlanZoneBased(String zone)throws LibraryServiceException {
        Object o = _internal.getAttributeValue(Attr.deploy_plans.toString());
        // A null zone returns null instead of matching everything.
        if ((o != null) && (zone != null)) {
            List<?> l = (List<?>) o;
            for (Object i : l) {
                DeploymentPlan st= new DeploymentPlan((JsonObject) i);
                // Substring match, so the first plan in list order wins; for example, zone "z1"
                // also matches an id "z10".
                if (st.getId().contains(zone)) {
                    return st.getXmldata();
                }
            }    
        }
        // Default
        return null;
    }

    /**
     * getDeploymentPlan: Returns a specific deployment plan (XML) by the exact id of the deployment plan (the Name).
     * @param id
     * @return deploymentPlan
     */
    public String getDeploymentPlan(String id)throws LibraryServiceException {
        // Same list as the zone lookup, but requires an exact id match; a null id never matches.
        Object o = _internal.getAttributeValue(Attr.deploy_plans.toString());
        if (o == null) {
            return null;
        }
        List<?> l = (List<?>) o;
        for (Object i : l) {
            // Each element is wrapped again on every call; a plan without an id throws
            // LibraryServiceException.
            DeploymentPlan st= new DeploymentPlan((JsonObject) i);
            if (st.getId().equals(id)) {
                return st.getXmldata();
            }
        }    
        // Default
        return null;
    }


    /**
     * listDeploymentPlans: Returns list of deployment plans that particular assembly template contains.
     * @return deploymentPlans
     */
    public List<DeploymentPlan> listDeploymentPlans()throws LibraryServiceException 
    {
        Object o = _internal.getAttributeValue(Attr.deploy_plans.toString());
        // Null when the payload has no deploy_plans; an empty list gives an empty result.
        if (o != null) {
            List<?> l = (List<?>) o;
            List<DeploymentPlan> dpl = new ArrayList<DeploymentPlan>();
            for (Object i : l) {
                DeploymentPlan st= new DeploymentPlan((JsonObject) i);
                dpl.add(st);
            }    
            return dpl;
        }
        return null;
    }
}
