/*
 * Client for a cloud REST service. Each public method builds an address from the inherited
 * _emLocation, sends one request through the inherited webservice method, and wraps the JSON reply
 * in a typed resource object. Reads use GET. Deploy methods POST the JSON that
 * JsonMaker.constructJson makes from a caller's specification. Start and stop methods PUT a
 * specification built from a state string, and delete methods send DELETE with a null body. Every
 * method except getCloud joins _emLocation, "/" and a caller-supplied relative URI, while getCloud
 * uses the URI space the constructor fixes as "/em/cloud". A null reply body always becomes a
 * LibraryServiceException, so no method returns a null resource.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.lang.reflect.InvocationTargetException;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.EMRestService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonMaker;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.ServiceInteractionException;

/**
 * Declares no fields of its own. Every request method reads the inherited _emLocation, and
 * getCloud also reads _uriSpace, both as left by the constructor.
 */
public class EMCloudService extends EMRestService
{
    /**
     * Each constant holds a base media type string, and the wire form adds a suffix:
     * VM.getMediaType("json") returns the VM base string followed by "+json". Constant order
     * matters to findMediaType, which returns the first match.
     */
    public static enum MediaType
    { Cloud          ("application/oracle.com.cloud.common.Cloud"            )
    , Vdc            ("application/oracle.com.cloud.common.VDC"              )
    , Archive        ("application/oracle.com.cloud.common.Archive"          )
    , AssemblyInstance
                     ("application/oracle.com.cloud.common.AssemblyInstance" )
    , AssemblyTemplate
                     ("application/oracle.com.cloud.common.AssemblyTemplate" )
    , NetworkInterface
                     ("application/oracle.com.cloud.common.NetworkInterface" )
    , ScalabilityGroup
                     ("application/oracle.com.cloud.common.ScalabilityGroup" )
    , Server         ("application/oracle.com.cloud.common.Server"           )
    , VM             ("application/oracle.com.cloud.common.VM"               )
    , ServiceTemplate("application/oracle.com.cloud.common.ServiceTemplate"  )
    , Snapshot       ("application/oracle.com.cloud.common.Snapshot"         )
    , VMTemplate     ("application/oracle.com.cloud.common.VMTemplate"       )
    , VNet           ("application/oracle.com.cloud.common.Vnet"             )
    , Volume         ("application/oracle.com.cloud.common.Volume"           )
    , Zone           ("application/oracle.com.cloud.common.Zone"             )
    , Messages       ("application/oracle.com.cloud.common.Messages"         )
    , Message        ("application/oracle.com.cloud.common.Message"          )
    , DeploymentPlan ("application/oracle.com.cloud.iaas.DeploymentPlan"     )
    ;

        /**
         * Base string without any format suffix. Both getMediaType overloads read it, and
         * findMediaType compares against it through getMediaType().
         */
        public String mediaType;
        private MediaType(String mediaType)
        {
            this.mediaType = mediaType;
        }

        public String getMediaType()
        {
            return mediaType;
        }

        /**
         * Joins the parts with "+" and checks nothing, so a null format yields the base string
         * followed by "+null" through string concatenation.
         */
        public String getMediaType(String format)
        {
            return mediaType + "+" + format;
        }

        /**
         * Maps a full media type string back to its constant. Only the json form is recognized:
         * the input must start with a base string plus "+json", so trailing parameters such as
         * ";charset=UTF-8" still match, while a "+xml" input returns null. Null or empty input
         * returns null at once, as does an input that matches no constant.
         */
        public static MediaType findMediaType(String partialMediaType)
        {
            MediaType mediaType = null;
            if (   partialMediaType == null
                || partialMediaType.length() == 0
               )
            {
                return null;
            }

            for (MediaType type : MediaType.values())
            {
                // Adding "+json" before the prefix test keeps Message from claiming a Messages
                // input. The Message base plus "+json" is not a prefix of the Messages base plus
                // "+json", because '+' differs from 's'.
                if (partialMediaType.startsWith(type.getMediaType() + "+json"))
                {
                    mediaType = type;
                    break;
                }
            }
            return mediaType;
        }
    }

    /**
     * Pairs each header with the exact HTTP field name sent on the wire, which differs from the
     * constant name where a hyphen or prefix is involved; for example, ContentLength stands for
     * "Content-Length".
     */
    private static enum Header
    {
        Authorization                    ("Authorization"                         ),
        Accept                           ("Accept"                                ),
        ContentLength                    ("Content-Length"                        ),
        ContentType                      ("Content-Type"                          ),
        Host                             ("Host"                                  ),
        SpecificationVersion             ("X-Cloud-Client-Specification-Version"  );

        private String wireName;

        private Header(String wireName)
        {
            this.wireName = wireName;
        }

        /**
         * Returning the wire name means that string concatenation or String.valueOf on a constant
         * yields the HTTP field name, not the Java constant name.
         */
        @Override
        public String toString()
        {
            return wireName;
        }
    }

    /**
     * Converts the password with String.getBytes(), which uses the platform default charset. A
     * null passwd throws NullPointerException before the other constructor runs.
     */
    public EMCloudService(String emLocation, String user, String passwd) throws LibraryServiceException
    {
        this(emLocation, user, passwd.getBytes());
    }

    public EMCloudService(String emLocation, String user, byte[] passwd) throws LibraryServiceException
    {
        super(emLocation, user, passwd);
        // Both the default and the current URI space are inherited fields. Assigning them after
        // super(...) replaces any value the superclass constructor left in them.
        DEFAULT_URISPACE = "/em/cloud";
        _uriSpace        = DEFAULT_URISPACE;
        initURL(_emLocation + _uriSpace);
    }

    /*
     * get...
     */

    public Cloud getCloud()
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // _uriSpace already starts with "/", so it is appended directly, matching the base URL,
        // e.g. host + "/em/cloud".
        JsonObject obj = webservice(Method.GET, _emLocation + _uriSpace, MediaType.Cloud);
        // A null body means no JSON object came back. The check turns that into
        // LibraryServiceException, so the Cloud constructor only ever receives a non-null object.
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for Cloud Resource");
        return new Cloud(obj);
    }

    public Vdc getVdc(String vdcUri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Resource URIs are treated as relative, because "/" is inserted between _emLocation and
        // the URI. A URI that already starts with "/" therefore produces a double slash, and a
        // null URI becomes the text "null" in the address.
        JsonObject obj = webservice(Method.GET, _emLocation + "/" + vdcUri, MediaType.Vdc);
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for Vdc Resource");
        return new Vdc(obj);
    }

    public Zone getZone(String zoneUri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Uses the same address rule as getVdc; only the media type and the wrapper type differ.
        JsonObject obj = webservice(Method.GET, _emLocation + "/" + zoneUri, MediaType.Zone);
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for Zone Resource");
        return new Zone(obj);
    }

    public ServiceTemplate getServiceTemplate(String SvcTemplateUri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Same address pattern, using the ServiceTemplate media type and wrapper.
        JsonObject obj = webservice(Method.GET, _emLocation + "/" + SvcTemplateUri, MediaType.ServiceTemplate);
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for ServiceTemplate Resource");
        return new ServiceTemplate(obj);
    }

    public VMTemplate getVMTemplate(String VMTemplateUri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Same address pattern, using the VMTemplate media type and wrapper.
        JsonObject obj = webservice(Method.GET, _emLocation + "/" + VMTemplateUri, MediaType.VMTemplate);
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for VMTemplate Resource");
        return new VMTemplate(obj);
    }

    public AssemblyTemplate getAssemblyTemplate(String AssemblyTemplateUri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Same address pattern, using the AssemblyTemplate media type and wrapper.
        JsonObject obj = webservice(Method.GET, _emLocation + "/" + AssemblyTemplateUri, MediaType.AssemblyTemplate);
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for AssemblyTemplate Resource");
        return new AssemblyTemplate(obj);
    }

    /*
     * Deployment Plan
     */

    public DeploymentPlan getDeploymentPlan(String uri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Unlike the other getters, this one rejects a null uri before any request is made,
        // instead of sending an address that ends in "null".
        if (uri == null)
            throw new LibraryServiceException("Webservice could not return a valid Deployment Plan with null uri");

        JsonObject obj = webservice(Method.GET, _emLocation + "/" + uri, MediaType.DeploymentPlan);
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for DeploymentPlan Resource");
        return new DeploymentPlan(obj);
    }


    public AssemblyInstance getAssemblyInstance(String AssemblyInstanceUri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Sends the AssemblyInstance media type and wraps the reply as an AssemblyInstance.
        JsonObject obj = webservice(Method.GET, _emLocation + "/" + AssemblyInstanceUri, MediaType.AssemblyInstance);
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for AssemblyTemplate Resource");
        return new AssemblyInstance(obj);
    }

    public VM getVM(String vmUri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Same address pattern, using the VM media type and wrapper.
        JsonObject obj = webservice(Method.GET, _emLocation + "/" + vmUri, MediaType.VM);
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for VM Resource");
        return new VM(obj);
    }

    public ScalabilityGroup getScalabilityGroup(String scalabilityUri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Same address pattern, using the ScalabilityGroup media type and wrapper.
        JsonObject obj = webservice(Method.GET, _emLocation + "/" + scalabilityUri, MediaType.ScalabilityGroup);
        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for ScalabilityGroup Resource");
        return new ScalabilityGroup(obj);
    }

    /*
     * Deploy...
     */

    public VM deployVM(VM newVm, String vdcUri)
                  throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Rejects a missing specification before any address or JSON is built.
        if (newVm == null)
            throw new LibraryServiceException("There must be a VM specification to create a VM entity");
        // The POST targets the VDC address itself rather than a VM address.
        String address = _emLocation + "/" + vdcUri;

        // Serializes the specification. A null result means no representation could be built, and
        // it is reported as LibraryServiceException instead of sending a request.
        StringBuffer sb = JsonMaker.constructJson(newVm);
        if (sb == null)
            throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation");

        // The VM media type is passed both before and after the JSON body. The reply, not newVm,
        // is wrapped and returned.
        JsonObject obj = webservice(Method.POST, address, MediaType.VM, sb.toString(), MediaType.VM);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for deployed VM");

        VM vm = new VM(obj);
        return vm;
    }

    public VM deployVMOnZone(VM newVm, String zoneUri)
        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        if (newVm == null)
            throw new LibraryServiceException("There must be a VM specification to create a VM entity");
        // Same steps as deployVM, except that the POST goes to the zone's address instead of a
        // VDC's.
        String address = _emLocation + "/" + zoneUri;

        StringBuffer sb = JsonMaker.constructJson(newVm);
        if (sb == null)
            throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation");

        JsonObject obj = webservice(Method.POST, address, MediaType.VM, sb.toString(), MediaType.VM);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for deployed VM");

        VM vm = new VM(obj);
        return vm;
    }

    public AssemblyInstance deployAI(AssemblyInstance newInstance, String vdcUri)
                        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Same null check, serialization and POST sequence as deployVM, with the AssemblyInstance
        // media type on both sides of the body.
        if (newInstance == null)
            throw new LibraryServiceException("There must be a Assembly Instance specification to create a VM entity");
        String address = _emLocation + "/" + vdcUri;

        StringBuffer sb = JsonMaker.constructJson(newInstance);
        if (sb == null)
            throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation");

        JsonObject obj = webservice(Method.POST, address, MediaType.AssemblyInstance, sb.toString(), MediaType.AssemblyInstance);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for deployed Assembly Instance");

        AssemblyInstance ai = new AssemblyInstance(obj);
        return ai;
    }

    public AssemblyInstance deployAIOnZone(AssemblyInstance newInstance, String zoneUri)
                        throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        if (newInstance == null)
            throw new LibraryServiceException("There must be a Assembly Instance specification to create a VM entity");
        // Differs from deployAI only in posting to the zone address.
        String address = _emLocation + "/" + zoneUri;

        StringBuffer sb = JsonMaker.constructJson(newInstance);
        if (sb == null)
            throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation");

        JsonObject obj = webservice(Method.POST, address, MediaType.AssemblyInstance, sb.toString(), MediaType.AssemblyInstance);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for deployed Assembly Instance");

        AssemblyInstance ai = new AssemblyInstance(obj);
        return ai;
    }

    /*
     * Delete...
     */

    public VM deleteVM(String vmuri)
                  throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // The DELETE passes null for the body and the second media type, plus a true flag. A reply
        // body is still required, and it is wrapped as the returned VM.
        JsonObject obj = webservice(Method.DELETE, _emLocation + "/" + vmuri, MediaType.VM, null, null, true);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid response to the delete request on VM");

        VM vm = new VM(obj);
        return vm;
    }

    public AssemblyInstance deleteAssemblyInstance(String aiuri)
                  throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Same DELETE call as deleteVM, using the AssemblyInstance media type and wrapper.
        JsonObject obj = webservice(Method.DELETE, _emLocation + "/" + aiuri, MediaType.AssemblyInstance, null, null, true);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid response to the delete request on AssemblyInstance");

        AssemblyInstance ai = new AssemblyInstance(obj);
        return ai;
    }

    /*
     * Lifecycle Calls
     */

    public VM stopVM(String vmuri)
                  throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // The stop request is a VM specification built only from the state string "STOPPED". It is
        // serialized and sent to the VM's own address.
        VM newVm = new VM("STOPPED");

        if (newVm == null)
            throw new LibraryServiceException("There must be a VM specification to stop a VM entity");
        String address = _emLocation + "/" + vmuri;

        StringBuffer sb = JsonMaker.constructJson(newVm);
        if (sb == null)
            throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation");

        // Uses PUT, not POST, so the request goes to the existing VM at address; the reply is
        // wrapped as the returned VM.
        JsonObject obj = webservice(Method.PUT, address, MediaType.VM, sb.toString(), MediaType.VM);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for status changing VM");

        VM vm = new VM(obj);
        return vm;
    }

    public AssemblyInstance stopAssemblyInstance(String aiuri)
                  throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Same state-change pattern as stopVM, with an AssemblyInstance built from "STOPPED".
        AssemblyInstance newInstance = new AssemblyInstance("STOPPED");

        if (newInstance == null)
            throw new LibraryServiceException("There must be a AssemblyInstance specification to stop a AssemblyInstance entity");
        String address = _emLocation + "/" + aiuri;

        StringBuffer sb = JsonMaker.constructJson(newInstance);
        if (sb == null)
            throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation");

        JsonObject obj = webservice(Method.PUT, address, MediaType.AssemblyInstance, sb.toString(), MediaType.AssemblyInstance);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for status changing Assembly Instance");

        AssemblyInstance ai = new AssemblyInstance(obj);
        return ai;
    }

    public VM startVM(String vmuri)
                throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Mirrors stopVM; only the state string differs, "STARTED" instead of "STOPPED".
        VM newVm = new VM("STARTED");

        if (newVm == null)
            throw new LibraryServiceException("There must be a VM specification to start a VM entity");
        String address = _emLocation + "/" + vmuri;

        StringBuffer sb = JsonMaker.constructJson(newVm);
        if (sb == null)
            throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation");

        JsonObject obj = webservice(Method.PUT, address, MediaType.VM, sb.toString(), MediaType.VM);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for status changing VM");

        VM vm = new VM(obj);
        return vm;
    }

    public AssemblyInstance startAssemblyInstance(String aiuri)
                            throws LibraryServiceException, ServiceInteractionException, IllegalAccessException, InvocationTargetException
    {
        // Mirrors stopAssemblyInstance, using the state string "STARTED".
        AssemblyInstance newInstance = new AssemblyInstance("STARTED");

        if (newInstance == null)
            throw new LibraryServiceException("There must be a AssemblyInstance specification to stop a AssemblyInstance entity");
        String address = _emLocation + "/" + aiuri;

        StringBuffer sb = JsonMaker.constructJson(newInstance);
        if (sb == null)
            throw new LibraryServiceException("Not a valid Entity object to generate a representation.  Could not generate Json representation");

        // PUT to the instance's own address, with the AssemblyInstance media type on both sides of
        // the body.
        JsonObject obj = webservice(Method.PUT, address, MediaType.AssemblyInstance, sb.toString(), MediaType.AssemblyInstance);

        if (obj == null)
            throw new LibraryServiceException("Webservice did not return a valid content body for status changing Assembly Instance");

        AssemblyInstance ai = new AssemblyInstance(obj);
        return ai;
    }
}
