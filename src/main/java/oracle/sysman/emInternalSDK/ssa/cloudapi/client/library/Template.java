/*
 * Represents a library template in one of two ways: parsed from a server Json payload through the
 * package constructor, which requires a uri, or built locally through the init factories for one
 * of three origins. Values set locally live in attributeToValue, and the getters read that map
 * first and fall back to the parsed payload. The stream overloads read the descriptor into a
 * string and then delegate to the string overloads, which validate their arguments and build the
 * template. presentAttributes and getAttributeValue expose only the local map, so payload-only
 * attributes are never reported through them.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.library;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.EMRestService;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Jsonable;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Message;

public class Template implements Jsonable {
    /** Attribute values set locally on this template */
    private Map<String, Object> attributeToValue = new HashMap<String, Object>();
    /**
     * Stays null for templates built by the init methods; only the package constructor sets it.
     * On such a template the simple string getters return null where they would fall back to it;
     * getMessages, getVersions and getFiles throw a NullPointerException.
     */
    private JsonObject _internal = null;
    /**
     * Set only from the payload in the package constructor, so getUri returns null for every
     * template built by the init factories.
     */
    private String uri = null;

    /**
     * Only stale() sets this and only isStale() reads it; nothing in this class clears it.
     */
    private boolean stale = false;

    /**
     * Stored in the originate attribute as the constant's name; getOriginate upper-cases the
     * stored string before the lookup.
     */
    public enum Originate {
        REFERENCED,
        EMAGENT,
        HTTP
    }

    /**
     * Constant names are used verbatim as Json attribute keys through toString, so renaming a
     * constant changes the key that is read and written.
     */
    private enum Attr {
        uri,
        name,
        description,
        created,
        type,
        status,
        version,
        originate,
        configurations,
        sharability,
        referencefiles,
        messages,
        versioneds,

        updated,
        ovfdescriptor,
        creator,
        files,

        componenttype,
        maturity,
        job_status,
        job_id,
        upload_status,
        oracle_owned,
        component_params,
        revision_params,
        category
    }

    /**
     * Each name becomes the first element of a [key, value] pair in the configurations attribute.
     */
    private enum Configuration {
        reload,
        agent_host,
        named_credential
    }

    public enum Searchable {
        name,
        description,
        creator,
        type,
        status,
        componenttype
    }

    /**
     * Keeps the payload for fallback reads and insists on a non-empty uri. A missing or empty uri
     * throws C10001 with category MissingContent, and a non-string uri fails the String cast.
     */
    Template(JsonObject object) throws LibraryServiceException {
        this._internal = object;
        this.uri = (String) object.getAttributeValue(Attr.uri.toString());
        if (uri == null || uri.length() == 0) {
            throw new LibraryServiceException(
                    "Not a valid Json Object representing the Template media type.  '" + Attr.uri + "' is missing from the Json payload",
                    null, "", EMRestService.ErrorCategory.MissingContent.toString(), EMLibraryService.Code.C10001.getCode());
        }
    }

    /**
     * One-way flag; isStale reports it afterwards.
     */
    void stale() {
        this.stale = true;
    }

    boolean isStale() {
        return stale;
    }


    /**
     * Copies the stream line by line, ending each line with the platform line separator. As a
     * result, "\r\n" endings are normalised and a last line without a newline gains one. The
     * reader uses the default charset. A null stream returns null, so the string overload then
     * leaves the descriptor unset. An IOException is wrapped as C10002 with category Interaction.
     */
    private static String readOvfdescriptor(InputStream ovfdescriptor) throws LibraryServiceException {
        if (ovfdescriptor == null) {
            return null;
        }

        StringWriter sw = new StringWriter();
        if (ovfdescriptor != null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(ovfdescriptor));
            PrintWriter pw = new PrintWriter(sw);

            try {
                String line;
                while ((line = br.readLine()) != null) {
                    pw.println(line);
                    pw.flush();
                }
                pw.close();
                br.close();
            } catch (IOException exception) {
                throw new LibraryServiceException("Could not read ovf descriptor from stream", exception, "",
                                            EMRestService.ErrorCategory.Interaction.toString(), EMLibraryService.Code.C10002.getCode());
            }
        }

        return sw.toString();
    }


    /**
     * Destination defaults to the source path, and the content type defaults to
     * application/octet-stream.
     */
    public static TemplateFile initTemplateFile(String source) {
        return new TemplateFile(source);
    }

    /**
     * Content type keeps its application/octet-stream default.
     */
    public static TemplateFile initTemplateFile(String source, String destination) {
        return new TemplateFile(source, destination);
    }

    public static TemplateFile initTemplateFile(String source, String destination, String content_type) {
        return new TemplateFile(source, destination, content_type);
    }

    public static Template initEmagentTemplate(String name,
                                               String description,
                                               List<TemplateFile> files,
                                               InputStream ovfdescriptor,
                                               String agentHost,
                                               String namedCredential
                                              ) throws LibraryServiceException {

        // The stream is read before any validation, so a read failure is reported even when name,
        // host or credential are also invalid.
        return initEmagentTemplate(name, description, files, readOvfdescriptor(ovfdescriptor), agentHost, namedCredential);
    }

    /**
     * Checks name, agentHost and namedCredential in that order, and the first one that is null or
     * empty throws C10004 IllformInput. It then stores files and descriptor only when they are
     * non-null. Example: agentHost "h1" and namedCredential "c1" leave configurations as
     * [["agent_host","h1"],["named_credential","c1"]].
     */
    public static Template initEmagentTemplate(String name,
                                               String description,
                                               List<TemplateFile> files,
                                               String ovfdescriptor,
                                               String agentHost,
                                               String namedCredential
                                              ) throws LibraryServiceException {
        if (name == null || name.length() == 0) {
            throw new LibraryServiceException("Name of the Template cannot be null or empty",
                                              null, "", EMRestService.ErrorCategory.IllformInput.toString(), EMLibraryService.Code.C10004.getCode());
        }
        if (agentHost == null || agentHost.length() == 0) {
            throw new LibraryServiceException(
                    "The Target name, case sensitive, representing the EM Agent cannot be null or empty",
                    null,
                    "",
                    EMRestService.ErrorCategory.IllformInput.toString(),
                    EMLibraryService.Code.C10004.getCode());
        }
        if (namedCredential == null || namedCredential.length() == 0) {
            throw new LibraryServiceException(
                    "The Named Credential to access the Agent Targe '" + agentHost + "' cannot be null or empty",
                    null,
                    "",
                    EMRestService.ErrorCategory.IllformInput.toString(),
                    EMLibraryService.Code.C10004.getCode());
        }

        Template template = new Template(Originate.EMAGENT, name, description);

        if (files != null) {
            template.setReferencedFiles(files);
        }
        if (ovfdescriptor != null) {
            template.setOvfdescriptor(ovfdescriptor);
        }
        template.addConfiguration(Configuration.agent_host, agentHost);
        template.addConfiguration(Configuration.named_credential, namedCredential);

        return template;

    }

    public static Template initReferencedTemplate(String name,
                                                  String description,
                                                  List<TemplateFile> referencedFiles,
                                                  InputStream ovfdescriptor
                                                 ) throws LibraryServiceException {
        // Reads the descriptor first, then delegates to the string overload.
        return initReferencedTemplate(name, description, referencedFiles, readOvfdescriptor( ovfdescriptor));
    }

    /**
     * Only the name is validated, and no configurations are added for this origin.
     */
    public static Template initReferencedTemplate(String name,
                                                  String description,
                                                  List<TemplateFile> referencedFiles,
                                                  String ovfdescriptor
                                                 ) throws LibraryServiceException {

        if (name == null || name.length() == 0) {
            throw new LibraryServiceException("Name of the Template cannot be null or empty",
                                              null, "", EMRestService.ErrorCategory.IllformInput.toString(), EMLibraryService.Code.C10004.getCode());
        }

        Template template = new Template(Originate.REFERENCED, name, description);

        if (referencedFiles != null) {
            template.setReferencedFiles(referencedFiles);
        }
        if (ovfdescriptor != null) {
            template.setOvfdescriptor(ovfdescriptor);
        }

        return template;

    }

    public static Template initHttpTemplate(String name,
                                            String description,
                                            List<TemplateFile> referencedFiles,
                                            InputStream ovfdescriptor
                                           ) throws LibraryServiceException {

        // Reads the descriptor first, then delegates to the string overload.
        return initHttpTemplate(name, description, referencedFiles, readOvfdescriptor( ovfdescriptor));
    }

    /**
     * Same as the referenced variant apart from the HTTP origin: only the name is checked and no
     * configurations are set.
     */
    public static Template initHttpTemplate(String name,
                                            String description,
                                            List<TemplateFile> referencedFiles,
                                            String ovfdescriptor
                                           ) throws LibraryServiceException {
        if (name == null || name.length() == 0) {
            throw new LibraryServiceException("Name of the Template cannot be null or empty",
                                              null, "", EMRestService.ErrorCategory.IllformInput.toString(), EMLibraryService.Code.C10004.getCode());
        }

        Template template = new Template(Originate.HTTP, name, description);

        if (referencedFiles != null) {
            template.setReferencedFiles(referencedFiles);
        }
        if (ovfdescriptor != null) {
            template.setOvfdescriptor(ovfdescriptor);
        }

        return template;


    }

    /**
     * A null description is left out of the map. getDescription then falls back to the absent
     * payload and returns null. type and componenttype are always fixed to "Assembly" and
     * "Virtualization".
     */
    private Template(Originate originate, String name, String description) {
        attributeToValue.put(Attr.originate.toString(), originate.toString());
        attributeToValue.put(Attr.name.toString(), name);
        if (description != null) {
            attributeToValue.put(Attr.description.toString(), description);
        }

        attributeToValue.put(Attr.type.toString(), "Assembly");
        attributeToValue.put(Attr.componenttype.toString(), "Virtualization");
    }

    /**
     * Creates the configurations list on first use. It replaces the value of every pair whose key
     * matches, because the loop does not stop at the first match; otherwise it appends a new pair.
     * Example: calling with agent_host "h2" after agent_host "h1" leaves one pair,
     * ["agent_host","h2"]. If configurations holds something other than a List, the call does
     * nothing.
     */
    @SuppressWarnings("unchecked")
    private void addConfiguration(Configuration config, String value) {
        Object existing = attributeToValue.get(Attr.configurations.toString());
        if (existing == null) {
            existing = new ArrayList<Object>();
            attributeToValue.put(Attr.configurations.toString(), existing);
        }

        if (existing instanceof List) {
            List<Object> configurations = (List<Object>) existing;
            boolean toAdd = true;


            // Each configuration is a [key, value] pair; update the value if the key is already present
            for (Object configuration : configurations) {
                if (configuration instanceof List) {
                    if (((List<Object>)configuration).size() >= 2) {
                        if (((List<Object>) configuration).get(0).equals(config.toString())) {
                            ((List<Object>)configuration).set(1, value);
                            toAdd = false;
                        }
                    }
                }
            }
            if (toAdd) {
                List<String> keyValue = new ArrayList<String>();
                keyValue.add(config.toString());
                keyValue.add(value);
                configurations.add(keyValue);
            }
        }
    }

    /**
     * For EMAGENT and HTTP, adds or overwrites ["reload","true"]; REFERENCED templates are left
     * unchanged. A payload-built template without an originate yields null, which is not
     * REFERENCED, so reload is added. An unknown originate string makes getOriginate throw first.
     */
    public void reloadFiles() {
        if (getOriginate() != Originate.REFERENCED  ) {
            // The reload configuration should be added only if the provider is not reference.
            addConfiguration(Configuration.reload, "true");
        }
    }

    /**
     * Ignored for any origin other than EMAGENT. Unlike initEmagentTemplate, it does not check the
     * values, so null or empty strings are stored as given.
     */
    public void setAgentHostAndCredential(String agentHost, String namedCredential) {
        if (getOriginate() == Originate.EMAGENT) {
            addConfiguration(Configuration.agent_host, agentHost);
            addConfiguration(Configuration.named_credential, namedCredential);
        }
    }


    /**
     * A null or empty list keeps any earlier referencefiles. Otherwise the whole entry is replaced
     * by one triple per file, in list order.
     */
    public void setReferencedFiles(List<TemplateFile> files) {
        if (files == null || files.size() == 0) {
            return;
        }

        List<List<String>> referencefiles = new ArrayList<List<String>>();
        for (TemplateFile file : files) {
            ArrayList<String> filereference = new ArrayList<String>();
            filereference.add(file.source);
            filereference.add(file.destination);
            filereference.add(file.content_type);
            referencefiles.add(filereference);
        }
        attributeToValue.put(Attr.referencefiles.toString(), referencefiles);
    }

    /**
     * Null is stored as "", so the attribute becomes present and getOvfdescriptor returns ""
     * instead of falling back to the payload.
     */
    public void setOvfdescriptor(String descriptor) {
        if (descriptor == null) {
            descriptor = "";
        }
        attributeToValue.put(Attr.ovfdescriptor.toString(), descriptor);
    }

    /**
     * Null becomes "", which again stops any fallback to the payload value.
     */
    public void setDescription(String description) {
        if (description == null) {
            description = "";
        }
        attributeToValue.put(Attr.description.toString(), description);
    }

    /**
     * A key present in the local map wins even when its value is null. Only absent keys read the
     * payload. A non-string value in either source throws ClassCastException.
     */
    private String getSimpleString(Attr attr) {
        if (attributeToValue.containsKey(attr.toString())) {
            return (String) attributeToValue.get(attr.toString());
        } else {
            return _internal == null ? null : (String) _internal.getAttributeValue(attr.toString());
        }
    }


    public String getUri() {
        return uri;
    }

    public String getName() {
        return getSimpleString(Attr.name);
    }

    public String getDescription() {
        return getSimpleString(Attr.description);
    }

    public String getCreated() {
        return getSimpleString(Attr.created);
    }

    public String getType() {
        return getSimpleString(Attr.type);
    }

    public String getStatus() {
        return getSimpleString(Attr.status);
    }

    public String getVersion() {
        return getSimpleString(Attr.version);
    }

    /**
     * Upper-cases before the lookup, so "http" maps to HTTP. A name that is not a constant makes
     * Enum.valueOf throw IllegalArgumentException.
     */
    public Originate getOriginate() {
        String s = getSimpleString(Attr.originate);
        if (s != null) {
            Originate originate = Enum.valueOf(Originate.class, s.toUpperCase());
            return originate;
        }
        return null;
    }


    /**
     * Reads only the payload and ignores local values. A non-list value returns null, and elements
     * that are not JsonObject are skipped.
     */
    @SuppressWarnings("unchecked")
    public List<Message> getMessages() {
        Object value = _internal.getAttributeValue(Attr.messages.toString());
        if (value == null) {
            return null;
        }
        if (value instanceof List) {
            ArrayList<Message> itemsList = new ArrayList<Message>();
            List<Object> items = (List<Object>) value;
            for (Object item : items) {
                if (item instanceof JsonObject) {
                    itemsList.add(new Message((JsonObject) item));
                }
            }
            return itemsList;
        }
        return null;
    }

    /**
     * Each JsonObject element goes through the package constructor, so one version entry without a
     * uri makes the whole call throw.
     */
    @SuppressWarnings("unchecked")
    public List<Template> getVersions() throws LibraryServiceException {
        Object value = _internal.getAttributeValue(Attr.versioneds.toString());
        if (value == null) {
            return null;
        }
        if (value instanceof List) {
            ArrayList<Template> itemsList = new ArrayList<Template>();
            List<Object> items = (List<Object>) value;
            for (Object item : items) {
                if (item instanceof JsonObject) {
                    itemsList.add(new Template((JsonObject) item));
                }
            }
            return itemsList;
        }
        return null;

    }

    public String getOvfdescriptor() {
        return getSimpleString(Attr.ovfdescriptor);
    }

    public String getUpdated() {
        return getSimpleString(Attr.updated);
    }
    public String getUploadStatus() {
        return getSimpleString(Attr.upload_status);
    }
    public String getCreator() {
        return getSimpleString(Attr.creator);
    }

    /**
     * Reads only the payload. A non-list value returns null, and elements that are not JsonObject
     * are skipped.
     */
    @SuppressWarnings("unchecked")
    public List<FileEntry> getFiles() {
        Object value = _internal.getAttributeValue(Attr.files.toString());
        if (value == null) {
            return null;
        }
        if (value instanceof List) {
            ArrayList<FileEntry> filesList = new ArrayList<FileEntry>();
            List<Object> files = (List<Object>) value;
            for (Object file : files) {
                if (file instanceof JsonObject) {
                    filesList.add(new FileEntry((JsonObject) file));
                }
            }
            return filesList;
        }
        return null;
    }

    /**
     * Lists the locally set attribute names in HashMap order, which is unspecified. A
     * payload-built template that was never modified returns an empty list.
     */
    @Override
    public List<String> presentAttributes() {
        Set<String> keys = attributeToValue.keySet();
        Iterator<String> iter = keys.iterator();
        List<String> keyNames = new ArrayList<String>();
        while (iter.hasNext()) {

            String keyName = iter.next();
            keyNames.add(keyName);
        }
        return keyNames;
    }

    /**
     * Looks only at local values; attributes that exist only in the payload return null here.
     */
    @Override
    public Object getAttributeValue(String attributeName) {
        return attributeToValue.get(attributeName);
    }

    /**
     * Its three fields become one [source, destination, content_type] triple in
     * setReferencedFiles. The constructors are private, so instances come from the
     * initTemplateFile factories.
     */
    public static class TemplateFile {
        private String source;
        private String destination;
        /**
         * Kept by the one- and two-argument constructors.
         */
        private String content_type = "application/octet-stream";

        private TemplateFile(String source) {
            this.source = source;
            this.destination = source;
        }

        private TemplateFile(String source, String destination) {
            this.source = source;
            this.destination = destination;
        }

        private TemplateFile(String source, String destination, String content_type) {
            this.source = source;
            this.destination = destination;
            this.content_type = content_type;
        }
    }


    /**
     * Prints the parsed payload; for a locally built template, _internal is null, so this returns
     * "null".
     */
    @Override
    public String toString() {
        return _internal + "" ;
    }
}
