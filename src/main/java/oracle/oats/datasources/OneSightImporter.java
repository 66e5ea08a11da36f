/*
 * Converts .hwm XML documents of metric and profile definitions into metric and profile
 * configurators and writes them, along with the name, description and category property files,
 * into a zip archive. main loads agent metadata, plus any discovery.xml beside it, into a map. It
 * builds an importer from metrics.properties and metricsReverse.properties, then imports
 * Metrics_en.hwm before every other *_en.hwm file so that profiles can resolve their members
 * through the same Storage. Each definition's display name is mapped to a resource key through the
 * reverse map and the forward properties; the importer fills both in as it goes, and
 * saveProperties hands them to the storage at the end. ZipStorage buffers everything in sorted
 * maps and only writes the archive in closeStorage, so openStorage, the imports, saveProperties
 * and closeStorage must run in that order.
 */
package oracle.oats.datasources;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.oats.datasources.metadatas.BaseDiscovery;
import oracle.oats.datasources.metadatas.Finder;
import oracle.oats.datasources.metadatas.IDataSourceAgentMetadata;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.utilities.AppServerDirectory;
import oracle.oats.utilities.PropertySerializer;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;
import oracle.oats.xml.XMLSerializer;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * used to convert OneSight .hwm format files to OATS metric configurators.
 */
public class OneSightImporter {
    /**
     * class used for resolving the reverse mapping names of metrics. used for
     * combining profiles with their members.
     */
    public static class Resolver implements IConfiguratorMemberResolver {
        /**
         * Storage searched for configurators; profiles are resolved against whatever metrics it
         * already holds, so metrics must be stored before profiles are loaded.
         */
        private Storage m_storage;
        /**
         * Display name to resource key, the same Properties object the importer fills in, so keys
         * added while importing metrics are visible here.
         */
        private Properties m_reverseMap;

        public Resolver(Storage storage, Properties reverseMap) {
            m_reverseMap = reverseMap;
            m_storage = storage;
        }

        @Override
        public IConfiguratorMember resolveName(String name) throws Exception {
            // Delegates with ANY_TYPE, so the storage may return an agent, metric or profile
            // configurator for the name.
            return resolveName(name, ConfiguratorType.ANY_TYPE);
        }

        @Override
        public IConfiguratorMember resolveName(String name, ConfiguratorType ctype) throws Exception {
            // first try the reverse map if there is one
            String revname = m_reverseMap.getProperty(name);
            // A key found in the reverse map gets ".name" appended because imported definitions
            // are renamed to key + ".name" when resource keys are used; e.g. "Disk Reads" mapped
            // to "disk.reads" is looked up as "disk.reads.name". Without a mapping the raw name is
            // tried.
            if (revname == null) {
                revname = name;
            } else {
                revname = revname + ".name";
            }
            IConfigurator config = m_storage.loadConfigurator(revname, ctype);
            // Falls back to the raw name, which covers definitions stored without key renaming or
            // names that were mapped but stored under their display name.
            if (config == null) {
                config = m_storage.loadConfigurator(name, ctype);
            }
            if (config == null)
                return null;
            // A null return tells the caller that no configurator exists under either name;
            // otherwise the configurator's own member is returned.
            return config.getMember(null);
        }

    }

    /**
     * destination of the importer's output. the exact context is determined
     * by the implementation of this interface.
     *
     * saved configurators have keys as their names, and the keys are mapped to
     * the proper names in property files. the reverse mappings (to
     * map proper names to their internal keys) are stored as a property file too.
     */
    public interface Storage {
        /**
         * used at the end of the importer internals to close files,
         * cleanup, etc.
         */
        void closeStorage() throws StorageException;

        /**
         * load a configurator from storage. the return value
         * can be any configurator; it will be up to the caller to discern,
         * or use the optional ConfiguratorType value to aid in searches.
         * <p>
         * the caller may pass in ConfiguratorType.ANY_TYPE, ConfiguratorType.ANY_DEFINITION
         * or null to denote no prejudice to the configurator type returned.
         */
        IConfigurator loadConfigurator(String name, ConfiguratorType kind) throws StorageException;

        /**
         * load a property file from storage.
         */
        Properties loadProperties(String filename) throws StorageException;

        /**
         * make a file name for the target configurator type. some careful
         * attention should be taken to ensure that these files will be unique.
         */
        String makeFileName(String name, ConfiguratorType ctype);

        /**
         * used to indicate that a series of storage operations will follow.
         */
        void openStorage() throws StorageException;

        /**
         * store an importer-specific resource.
         */
        void storeConfigurator(IConfigurator res) throws StorageException;

        /** store a properties file */
        void storeProperties(String name, Properties props) throws StorageException;
    }

    /**
     * Keeps metrics, profiles and property files in memory and writes them all to one zip file
     * when closeStorage is called; agents are never stored but built from the agent map on each
     * lookup.
     */
    public static class ZipStorage implements Storage {
        String m_archiveName;
        /**
         * Agent name to IDataSourceAgentMetadata (raw type), as built by loadAgentConfigFile; only
         * read here.
         */
        Map m_agentMap;
        /**
         * Keyed by the configurator's name (the resource key + ".name" when keys are used); a
         * later store with the same name replaces the earlier one. TreeMaps keep the zip entries
         * sorted by name within each group.
         */
        Map<String, IConfigurator> m_metricMap;
        Map<String, IConfigurator> m_profileMap;
        /**
         * Keyed by the path passed to storeProperties; only the base file name becomes the zip
         * entry name.
         */
        Map<String, Properties> m_propsMap;

        public ZipStorage(String archiveName, Map agentMap) throws IOException {
            m_archiveName = archiveName;
            m_agentMap = agentMap;
            m_metricMap = new TreeMap<>();
            m_profileMap = new TreeMap<>();
            m_propsMap = new TreeMap<>();
        }

        /* perform batch operations here */
        public void closeStorage() throws StorageException {
            // Opens the archive with append false, so any existing file at that path is replaced;
            // entries go in as metrics first, then profiles, then property files. Single entry
            // failures are only logged by the write methods, while failing to create or finish the
            // file is wrapped in a StorageException.
            FileOutputStream fos = null;
            ZipOutputStream zos = null;

            try {
                fos = new FileOutputStream(m_archiveName, false);
                zos = new ZipOutputStream(fos);

                writeMetrics(zos);
                writeProfiles(zos);
                writePropertyFiles(zos);
                zos.finish();
            } catch (IOException e) {
                throw new StorageException(0,
                        "error writing zip file", new Object[]{m_archiveName}, e);
            } finally {
                // Finishing and closing run even after an error so the file handle is released;
                // exceptions here are ignored so the original one is what reaches the caller.
                try {
                    if (zos != null)
                        zos.finish();
                } catch (IOException e) {
                }
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                }
            }
        }

        public IConfigurator loadConfigurator(String name, ConfiguratorType ctype) {
            ConfiguratorType[] tries = null;

            // A null type is treated as ANY_TYPE, as the Storage contract allows.
            if (ctype == null)
                ctype = ConfiguratorType.ANY_TYPE;
            // Broad searches try agent, metric, then profile in that order and return the first
            // hit, so an agent named like a metric shadows the metric.
            if (ctype == ConfiguratorType.ANY_TYPE || ctype == ConfiguratorType.ANY_DEFINITION) {
                tries = new ConfiguratorType[]{
                        ConfiguratorType.AGENT_DEFINITION,
                        ConfiguratorType.METRIC_DEFINITION,
                        ConfiguratorType.PROFILE_DEFINITION};
            } else {
                tries = new ConfiguratorType[]{ctype};
            }
            return tryTypeList(name, tries);
        }

        public Properties loadProperties(String filename) throws StorageException {
            return null;
        }

        public String makeFileName(String name, ConfiguratorType ctype) {
            // The name plus the type's extension is URL-encoded into one zip entry name, e.g.
            // metric "disk.reads.name" becomes "disk.reads.name.metric" and profile "My Profile"
            // becomes "My+Profile.hwm"; encoding also turns any "/" into "%2F", so no folders
            // appear in the archive.
            return urlEncode(name + "." + OneSightImporter.getExtension(ctype));
        }

        /* performs no operation */
        public void openStorage() throws StorageException {
        }

        /* store entries into a Map */
        public void storeConfigurator(IConfigurator res) throws StorageException {
            // Only metric and profile definitions are buffered; any other type is dropped without
            // notice, since agents come from the agent map instead.
            ConfiguratorType ctype = res.getConfiguratorType();
            if (ctype == ConfiguratorType.METRIC_DEFINITION) {
                m_metricMap.put(res.getName(), res);
            } else if (ctype == ConfiguratorType.PROFILE_DEFINITION) {
                m_profileMap.put(res.getName(), res);
            }
        }

        public void storeProperties(String name, Properties props) throws StorageException {
            m_propsMap.put(name, props);
        }

        private IConfigurator tryType(String name, ConfiguratorType type) {
            if (type == ConfiguratorType.AGENT_DEFINITION) {
                // Builds a fresh AgentConfigurator on every lookup from the metadata's agent name;
                // nothing is cached.
                IDataSourceAgentMetadata md = (IDataSourceAgentMetadata) m_agentMap.get(name);
                if (md == null)
                    return null;
                AgentMonitorDefinition amd = new AgentMonitorDefinition(md.getAgentName(),
                        "monitor for " + md.getAgentName() + " agent", null, md.getAgentName(), false);
                return new AgentConfigurator(amd);
            } else if (type == ConfiguratorType.METRIC_DEFINITION) {
                if (m_metricMap.containsKey(name))
                    return m_metricMap.get(name);
            } else if (type == ConfiguratorType.PROFILE_DEFINITION) {
                if (m_profileMap.containsKey(name))
                    return m_profileMap.get(name);
            }
            return null;
        }

        private IConfigurator tryTypeList(String name, ConfiguratorType[] tries) {
            for (int i = 0; i < tries.length; i++) {
                IConfigurator config = tryType(name, tries[i]);
                if (config != null)
                    return config;
            }
            return null;
        }

        /**
         * Serializes each buffered metric's MetricMonitorDefinition to XML as its own entry; each
         * value must be a MetricConfigurator whose member is a MetricMonitorDefinition, or the
         * cast fails and aborts closeStorage.
         */
        private void writeMetrics(ZipOutputStream zos) {
            Iterator<IConfigurator> iter = m_metricMap.values().iterator();
            ZipEntry ze = null;

            while (iter.hasNext()) {
                MetricConfigurator mconf = (MetricConfigurator) iter.next();
                MetricMonitorDefinition mdef = (MetricMonitorDefinition) mconf.getMember(null);

                try {
                    // The entry name comes from the definition's name, which in key mode is the
                    // resource key + ".name".
                    String name = makeFileName(mdef.getName(), ConfiguratorType.METRIC_DEFINITION);
                    String pstr = mdef.serializeToXML(true);
                    ze = new ZipEntry(name);
                    zos.putNextEntry(ze);
                    // The writer is only flushed; the entry is ended with closeEntry in finally,
                    // which also runs when serialization failed, before the next entry starts.
                    Writer w = XmlSerializer.getStreamWriter(zos, 0);
                    w.write(pstr);
                    w.flush();
                } catch (XmlSerializationException e) {
                    log.warn("error serializing metric " + mdef.getName(), e);
                } catch (IOException e) {
                    log.warn("error serializing metric " + mdef.getName(), e);
                } finally {
                    try {
                        zos.closeEntry();
                    } catch (IOException e) {
                        log.warn("error serializing metric " + mdef.getName(), e);
                    }
                    ze = null;
                }
            }
        }

        /**
         * Same pattern as writeMetrics, but the buffered configurator is itself the
         * ProfileDefinition, and the file extension follows its own configurator type.
         */
        private void writeProfiles(ZipOutputStream zos) {
            Iterator<IConfigurator> iter = m_profileMap.values().iterator();
            ZipEntry ze = null;

            while (iter.hasNext()) {
                ProfileDefinition pdef = (ProfileDefinition) iter.next();

                try {
                    String name = makeFileName(pdef.getName(), pdef.getConfiguratorType());
                    String pstr = pdef.serializeToXML(true, false);
                    ze = new ZipEntry(name);
                    zos.putNextEntry(ze);
                    Writer w = XmlSerializer.getStreamWriter(zos, 0);
                    w.write(pstr);
                    w.flush();
                } catch (XmlSerializationException e) {
                    log.warn("error serializing profile " + pdef.getName(), e);
                } catch (IOException e) {
                    log.warn("error serializing profile " + pdef.getName(), e);
                } finally {
                    try {
                        zos.closeEntry();
                    } catch (IOException e) {
                        log.warn("error serializing profile " + pdef.getName(), e);
                    }
                    ze = null;
                }
            }
        }

        /**
         * Writes each property set with PropertySerializer in UTF-8 with a fixed header comment,
         * one entry per stored file.
         */
        private void writePropertyFiles(ZipOutputStream zos) {
            Iterator<Map.Entry<String, Properties>> iter = m_propsMap.entrySet().iterator();
            ZipEntry ze = null;

            while (iter.hasNext()) {
                Map.Entry<String, Properties> entry = iter.next();
                String fname = entry.getKey();
                Properties props = entry.getValue();

                try {
                    File f = new File(fname);
                    // Only the base name is kept, e.g. "/data/import/metrics.properties" becomes
                    // entry "metrics.properties".
                    ze = new ZipEntry(f.getName());
                    zos.putNextEntry(ze);
                    PropertySerializer.store(props, zos, "UTF-8", "created by OneSightImporter", true);
                } catch (IOException e) {
                    log.warn("error serializing properties " + fname, e);
                } finally {
                    try {
                        zos.closeEntry();
                    } catch (IOException e) {
                        log.warn("error serializing properties " + fname, e);
                    }
                    ze = null;
                }
            }
        }
    }

    /**
     * Public entry point for callers that need the agent map without running main; it returns
     * exactly what loadAgentConfigFile builds.
     */
    public static Map<String, IDataSourceAgentMetadata> generateAgentMap(String agentConfigFile)
            throws StorageException {
        return loadAgentConfigFile(agentConfigFile);
    }

    /**
     * Expects at least the import directory and the agent config file; a third argument replaces
     * the default output name "imports.zip".
     */
    public static void main(String[] args) {
        Storage storage = null;

        try {
            BasicConfigurator.configure();
            if (args.length < 2) {
                System.out
                        .println("Usage: OneSightImporter directory-to-import-from agent-config-file [zip-file]");
                return;
            }

            String fileDir = args[0];
            // The forward and reverse property files are always taken from the import directory,
            // so each run extends the mappings read from there.
            String propFile = args[0] + File.separator + "metrics.properties";
            String revMapFile = args[0] + File.separator + "metricsReverse.properties";
            String agentConfig = args[1];
            String zipFile = "imports.zip";
            if (args.length > 2)
                zipFile = args[2];

            Map agentMap = loadAgentConfigFile(agentConfig);

            OneSightImporter osi = new OneSightImporter(propFile, revMapFile, agentMap);

            File f = new File(fileDir + File.separator + "Metrics_en.hwm");

            storage = new ZipStorage(zipFile, agentMap);

            storage.openStorage();
            // Metrics_en.hwm is imported first when present, so its metrics are already in storage
            // when the profiles in the other files resolve their members.
            if (f.exists())
                osi.importOneSightFile(f.getAbsolutePath(), storage, true);

            f = new File(fileDir);
            // Accepts every other regular file whose name contains "_en.hwm", e.g.
            // "Profiles_en.hwm"; Metrics_en.hwm is excluded because it was already imported.
            FileFilter ff = new FileFilter() {
                public boolean accept(File pathname) {
                    if (pathname.isDirectory())
                        return false;
                    if (pathname.getName().equals("Metrics_en.hwm"))
                        return false;
                    if (pathname.getName().indexOf("_en.hwm") >= 0)
                        return true;
                    return false;
                }
            };
            File[] flist = f.listFiles(ff);
            for (int i = 0; i < flist.length; i++) {
                // An error in one file is reported and the loop moves on to the next, leaving the
                // definitions already stored in place.
                try {
                    osi.importOneSightFile(flist[i].getAbsolutePath(), storage, true);
                } catch (StorageException e) {
                    System.out.println("error importing file " + flist[i].getAbsolutePath());
                    e.printStackTrace();
                }
            }
            // Properties are saved after all imports because importing adds keys to both property
            // maps.
            osi.saveProperties(storage);
        } catch (Throwable ex) {
            // Any Throwable, errors included, is reported here so the finally block still writes
            // what was buffered.
            System.out.print("error running importer: " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            // closeStorage runs even after a failure, so a partial archive is written from
            // whatever was stored.
            if (storage != null) {
                try {
                    storage.closeStorage();
                } catch (StorageException e) {
                    System.out.print("error closing zip storage: "
                            + e.getErrorDescription(Locale.getDefault()));
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * UTF-8 is always supported by the platform, so the checked exception is rethrown unchecked.
     */
    public static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("BUGCHECK: this exception should not happen", e);
        }
    }

    /**
     * Spaces become "+" and reserved characters become percent escapes, e.g. "a b/c" becomes
     * "a+b%2Fc".
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("BUGCHECK: this exception should not happen", e);
        }
    }

    /**
     * Builds the agent map keyed by each agent element's name attribute; the TreeMap keeps agents
     * sorted by that name.
     */
    private static Map<String, IDataSourceAgentMetadata> loadAgentConfigFile(String agentConfigFile)
            throws StorageException {
        Map<String, IDataSourceAgentMetadata> agentMap = new TreeMap<>();
        FileInputStream is = null;

        Document doc;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(false);
            dbf.setIgnoringComments(true);
            // do not resolve external entities
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // If the first feature is rejected the second is not attempted; either way the
                // warning is logged and parsing proceeds with the parser's defaults.
                log.warn("XML parser does not support disabling external entities", e);
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            is = new FileInputStream(agentConfigFile);
            doc = db.parse(is);
        } catch (Throwable thr) {
            // Any failure, such as a missing file or malformed XML, becomes a StorageException
            // naming the file; an existing StorageException passes through unchanged.
            if (thr instanceof StorageException)
                throw (StorageException) thr;
            StorageException ioe = new StorageException("error reading agent configuration", thr,  null, agentConfigFile );
            throw ioe;
        } finally {
            // The stream is closed whether or not parsing succeeded; a failure to close is
            // ignored.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e2) {
            }
        }

        NodeList configNodes = doc.getElementsByTagName("agent");

        agentMap.clear();
        int length = configNodes.getLength();
        // Only the first failure is kept as the cause; the loop continues so each agent is
        // attempted, but any failure still aborts the load after the loop and discards the map.
        Throwable thr = null;
        for (int i = 0; i < length; i++) {
            // read the agent meta data
            Element el = (Element) configNodes.item(i);
            try {
                IDataSourceAgentMetadata md = loadAgentMetadataFromXML(el);
                // A later agent element with the same name replaces the earlier entry.
                agentMap.put(el.getAttribute("name"), md);
            } catch (Throwable e) {
                // catch any throwable, even errors, so that the rest of the
                // metadata still gets loaded this pass.
                log.warn("Error loading agent metadata", e);
                if (thr == null)
                    thr = e;
            }
        }
        if (thr != null)
            throw new StorageException("Not all agent metadata was loaded", thr, null, agentConfigFile);

        // pick up the discovery.xml file too
        File f = new File(agentConfigFile).getAbsoluteFile();
        f = f.getParentFile();
        f = new File(f.getAbsolutePath() + File.separator + "discovery.xml");
        if (f.exists()) {
            try {
                loadDiscoveryConfigFile(f.getAbsolutePath(), agentMap);
            } catch (StorageException e) {
                log.warn("error loading discovery definitions", e);
            }
        } else {
            log.warn("no discovery.xml file found near agent config file " + agentConfigFile);
        }

        return agentMap;
    }

    /**
     * Instantiates the class named in the class attribute through its no-argument constructor; the
     * name attribute is only checked for presence here, and the caller reads it as the map key.
     */
    private static IDataSourceAgentMetadata loadAgentMetadataFromXML(Node agentNode)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        NamedNodeMap attrMap = agentNode.getAttributes();
        IDataSourceAgentMetadata md = null;
        String clazzName = "";
        Class clazz = null;

        Node n = attrMap.getNamedItem("name");
        if (n == null)
            throw new IllegalArgumentException("missing \"name\" attribute");
        n = attrMap.getNamedItem("class");
        if (n == null)
            throw new IllegalArgumentException("missing \"class\" attribute");
        // Whitespace around the class name is trimmed before the lookup.
        clazzName = n.getNodeValue().trim();
        clazz = Class.forName(clazzName);
        // The interface check comes before instantiation, so a wrong class fails with
        // ClassCastException without anything being constructed.
        if (!IDataSourceAgentMetadata.class.isAssignableFrom(clazz)) {
            throw new ClassCastException("Class does not implement IDataSourceAgentMetadata: "
                    + clazz.getName());
        }
        Object obj = clazz.newInstance();
        md = (IDataSourceAgentMetadata) obj;

        return md;
    }

    /**
     * Groups discoveryType elements by the agent name of each created discovery, then hands each
     * group to the agent whose getAgentName matches; groups for agents not in the map are dropped.
     */
    private static void loadDiscoveryConfigFile(String fileName, Map agentMap)
            throws StorageException {
        try {

            XMLSerializer ser = new XMLSerializer();
            Document doc = ser.loadDocument(fileName);
            NodeList configNodes = doc.getElementsByTagName("discoveryType");

            int length = configNodes.getLength();
            Map discoveryConfigs = new HashMap();
            for (int i = 0; i < length; i++) {
                // read the config file
                Element el = (Element) configNodes.item(i);
                BaseDiscovery disco = BaseDiscovery.createDiscovery(el);

                List alist = null;
                if (discoveryConfigs.containsKey(disco.getAgentName())) {
                    alist = (List) discoveryConfigs.get(disco.getAgentName());
                } else {
                    alist = new LinkedList();
                    discoveryConfigs.put(disco.getAgentName(), alist);
                }

                alist.add(disco);
            }

            // Matching uses the metadata's agent name, not the map key, so an agent gets discovery
            // types only when its reported name equals the discovery's agent name.
            for (Iterator agents = agentMap.values().iterator(); agents.hasNext();) {
                IDataSourceAgentMetadata agentMeta = (IDataSourceAgentMetadata) agents.next();
                List alist = (List) discoveryConfigs.get(agentMeta.getAgentName());
                if (alist != null) {
                    agentMeta.addDiscoveryTypes(alist.iterator());
                }
            }

        } catch (Throwable th) {
            // A failure while reading the elements happens before any agent is updated, so the
            // whole file then contributes nothing and the caller only logs a warning.
            throw new StorageException(0,
                    "error loading discovery definitions from file=" + fileName, th);
        }
    }

    /**
     * Display name to resource key, or to DELETE; loaded from the reverse map file and extended
     * with each newly generated key.
     */
    private Properties m_reverseNameMap;
    /**
     * Resource strings keyed as key.name, key.desc, key.category and key.simDisc; values already
     * present are kept, so the file loaded at start wins over what the .hwm documents carry.
     */
    private Properties m_properties;

    /**
     * True only when a property file was given; then definitions are renamed to their keys so
     * names and descriptions resolve through the properties.
     */
    private boolean m_useKeys;
    /**
     * Remembered so saveProperties can store the updated maps under the same file names; null
     * means that map is not saved.
     */
    private String m_reverseMapFile;
    private String m_propertyFile;

    /**
     * Agent name to metadata; metric definitions whose agent is not a key here are ignored.
     */
    private Map m_agentMap;

    private transient static Logger log = Logger.getLogger(OneSightImporter.class);

    // maps configurator types to their appropriate file extensions
    // also serves to identify what sorts of configurator types
    // can be used for these resources.
    private static Map<ConfiguratorType, String> s_configuratorExtensionMap;

    // contains the mappings of name to category paths.
    // this would be a good candidate for external configuration
    private static Map<String, String> s_categoryMap;

    /**
     * Metric name, or the prefix before ":" or " - ", to a category path; a "|" in a value
     * separates nested categories.
     */
    private static Map<String, String> s_metricCatMap;

    static {
        s_configuratorExtensionMap = new HashMap<ConfiguratorType, String>();
        s_configuratorExtensionMap.put(ConfiguratorType.MONITOR_CONFIGURATION, "config");
        s_configuratorExtensionMap.put(ConfiguratorType.PROFILE_DEFINITION, "hwm");
        s_configuratorExtensionMap.put(ConfiguratorType.METRIC_DEFINITION, "metric");

        // map paths to their appropriate category
        s_categoryMap = new HashMap<String, String>();
        // Whole profile names, or the part before ":", to category paths; a "|" separates nested
        // categories as in the metric map.
        s_categoryMap.put("Apache", "category.WebServers");
        s_categoryMap.put("ATG Dynamo", "category.ApplicationServers");
        s_categoryMap.put("Oracle WebLogic", "category.ApplicationServers");
        s_categoryMap.put("CheckPoint Firewall", "category.NetworkDevices");
        s_categoryMap.put("Cisco Catalyst 4000, 5000 Series", "category.NetworkDevices");
        s_categoryMap.put("Cisco 3500 XL series", "category.NetworkDevices");
        s_categoryMap.put("Cisco Catalyst 4000, 5000, 6000 Series", "category.NetworkDevices");
        s_categoryMap.put("Foundry Load Balancer", "category.NetworkDevices");
        s_categoryMap.put("Netscreen Firewall", "category.NetworkDevices");
        s_categoryMap.put("Cobalt RAQ 4", "category.NetworkDevices");
        s_categoryMap.put("ColdFusion Server", "category.ApplicationServers");
        s_categoryMap.put("Compaq PC Server", "category.Systems");
        s_categoryMap.put("Dell PC Server", "category.Systems");
        s_categoryMap.put("F5 BIG-IP Load Balancer", "category.NetworkDevices");
        s_categoryMap.put("Host-Resources-MIB", "category.NetworkDevices");
        s_categoryMap.put("HP-UX", "category.Systems");
        s_categoryMap.put("IPlanet Web Server for Windows", "category.WebServers");
        s_categoryMap.put("Netscape Enterprise Server", "category.WebServers");
        s_categoryMap.put("IIS", "category.WebServers");
        s_categoryMap.put("SQL Server", "category.Databases");
        s_categoryMap.put("Microsoft Transaction Server", "category.ApplicationServers");
        s_categoryMap.put("Windows", "category.Systems");
        s_categoryMap.put("MWA:HPUX", "category.Systems|category.OpenViewProfiles");
        s_categoryMap.put("MWA:Solaris", "category.Systems|category.OpenViewProfiles");
        s_categoryMap.put("Oracle", "category.Databases");
        s_categoryMap.put("MIB-II", "category.NetworkDevices");
        s_categoryMap.put("AIX 4.3", "category.Systems");
        s_categoryMap.put("HP-UX 11.0", "category.Systems");
        s_categoryMap.put("Linux", "category.Systems");
        s_categoryMap.put("Solaris", "category.Systems");

        // helps map metrics to categories
        s_metricCatMap = new HashMap<String, String>();
        s_metricCatMap.put("AIX 4.3", "category.Systems");
        s_metricCatMap.put("Apache Webserver", "category.WebServers");
        s_metricCatMap.put("ATG Dynamo", "category.ApplicationServers");
        s_metricCatMap.put("Cisco", "category.NetworkDevices");
        s_metricCatMap.put("CheckPoint", "category.NetworkDevices");
        s_metricCatMap.put("Cobalt", "category.NetworkDevices");
        s_metricCatMap.put("APC Symmetra", "category.Other");
        s_metricCatMap.put("Netscreen", "category.NetworkDevices");
        s_metricCatMap.put("Foundry", "category.NetworkDevices");
        s_metricCatMap.put("ColdFusion", "category.ApplicationServers");
        s_metricCatMap.put("Compaq", "category.Systems");
        s_metricCatMap.put("CPU", "category.Systems");
        s_metricCatMap.put("CPUs", "category.Systems");
        s_metricCatMap.put("Dell", "category.Systems");
        s_metricCatMap.put("Disk", "category.Systems");
        s_metricCatMap.put("Network", "category.Systems");
        s_metricCatMap.put("Exchange 5.5", "category.Other");
        s_metricCatMap.put("F5 Load Bal", "category.NetworkDevices");
        s_metricCatMap.put("Host", "category.Systems");
        s_metricCatMap.put("Host-Resources-MIB", "category.NetworkDevices");
        s_metricCatMap.put("HP-UX", "category.Systems");
        s_metricCatMap.put("HR", "category.NetworkDevices|category.Host-Resources-MIB");
        s_metricCatMap.put("HP-UX 11.0", "category.Systems");
        s_metricCatMap.put("IIS", "category.WebServers");
        s_metricCatMap.put("IPlanet", "category.WebServers");
        s_metricCatMap.put("Linux", "category.Systems");
        s_metricCatMap.put("Memory", "category.Systems");
        s_metricCatMap.put("MTS", "category.ApplicationServers");
        s_metricCatMap.put("Netscape", "category.WebServers");
        s_metricCatMap.put("Oracle", "category.Databases");
        s_metricCatMap.put("OV", "category.Systems|category.OpenView");
        s_metricCatMap.put("Processes", "category.Systems");
        s_metricCatMap.put("Real", "category.StreamingMedia");
        s_metricCatMap.put("MIB-II", "category.NetworkDevices");
        s_metricCatMap.put("Solaris", "category.Systems");
        s_metricCatMap.put("Solaris (multi-CPU)", "category.Systems");
        s_metricCatMap.put("SQL Server", "category.Databases");
        s_metricCatMap.put("WebLogic", "category.ApplicationServers");
        s_metricCatMap.put("Net-SNMP", "category.Systems");
    }

    /**
     * Used by makeFileName; only MONITOR_CONFIGURATION, PROFILE_DEFINITION and METRIC_DEFINITION
     * have an extension, any other type yields null.
     */
    public static String getExtension(ConfiguratorType ctype) {
        return s_configuratorExtensionMap.get(ctype);
    }

    /**
     * Applied only when the metric's item type is being dropped: a VirtualAgent metric with item
     * type CPU gets InstanceName set to "0" before the type is cleared.
     */
    private static void discoveryFixup(MetricMonitorDefinition mmdef) {
        if (mmdef.getAgentName().equals("VirtualAgent") && mmdef.getItemType().equals("CPU")) {
            mmdef.getProperties().put("InstanceName", "0");
        }
    }

    /**
     * Returns true when the item type must be removed: "Machine" and "System" always, and any type
     * the agent has no discovery type for; with no agent metadata other types are kept. E.g. an
     * agent lacking "Disk" makes "Disk" suppressed.
     */
    private static boolean discoveryShouldBeSuppressed(IDataSourceAgentMetadata agent,
                                                       String discovery) {
        if ("Machine".equals(discovery))
            return true;
        if ("System".equals(discovery))
            return true;
        if (agent == null)
            return false;
        if (agent.getDiscoveryType(discovery) != null)
            return false;
        return true;
    }

    /**
     * A read failure is only logged and leaves that map empty but still remembered, so
     * saveProperties writes out just the keys created by this run. With no property file, key
     * renaming is turned off.
     */
    public OneSightImporter(String propFile, String reverseMapFile, Map agentMap)
            throws IOException {
        m_reverseNameMap = new Properties();
        m_properties = new Properties();
        m_useKeys = true;
        m_reverseMapFile = null;
        m_propertyFile = null;
        m_agentMap = agentMap;
        FileInputStream fis = null;

        if (propFile != null) {
            m_propertyFile = propFile;
            try {
                fis = new FileInputStream(propFile);
                PropertySerializer.load(m_properties, fis);
            } catch (IOException e) {
                log.warn("Error reading property file " + propFile, e);
            } finally {
                if (fis != null)
                    fis.close();
            }
        } else {
            m_useKeys = false;
        }

        if (reverseMapFile != null) {
            m_reverseMapFile = reverseMapFile;
            try {
                fis = new FileInputStream(reverseMapFile);
                PropertySerializer.load(m_reverseNameMap, fis);
            } catch (IOException e) {
                log.warn("Error reading reverse property file " + reverseMapFile, e);
            } finally {
                if (fis != null)
                    fis.close();
            }
        }
    }

    /**
     * Copies the stream into a file in the datasources folder of the data load directory, runs
     * hwmutil there with "clarify" and both paths, and returns an open stream on the file the tool
     * wrote; the caller must close it, and the input stream is left open.
     */
    public FileInputStream decompile(InputStream inStr, String inFilename, String outFilename)
            throws Exception {
        String sBuff = "";
        try {
            String targetDir = AppServerDirectory.getDataELoadDir() + File.separator
                    + "datasources" + File.separator;
            // Both names are confined to the datasources folder; a name such as "../x.hwm" is
            // rejected with an IOException before anything is written.
            String inPath = resolveInDirectory(targetDir, inFilename);
            String outPath = resolveInDirectory(targetDir, outFilename);
            FileOutputStream writer = new FileOutputStream(inPath);

            // copy the input 10KB at a time
            byte[] bytes = new byte[10240];
            int charsRead = -1;
            charsRead = inStr.read(bytes);
            while (charsRead != -1) {
                writer.write(bytes, 0, charsRead);
                charsRead = inStr.read(bytes);
            }
            writer.close();
            // The tool's standard output is read to its end before the output file is opened, so
            // the method blocks until the tool closes that output.
            Process p = Runtime.getRuntime().exec(new String[]{
                    targetDir + "hwmutil", "clarify", inPath,
                    outPath});

            InputStreamReader reader = new InputStreamReader(p.getInputStream());

            char[] chars = new char[512];
            charsRead = reader.read(chars);
            while (charsRead != -1) {
                sBuff = sBuff + String.copyValueOf(chars, 0, charsRead);
                charsRead = reader.read(chars);
            }
            reader.close();

            log.info("HWMUtil: " + sBuff);
            FileInputStream file = new FileInputStream(outPath);
            return file;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Canonicalizes both paths, resolving ".." and symbolic links, then requires the target to lie
     * strictly inside the base; the base itself is rejected too, e.g. name "." resolves to the
     * base and fails.
     */
    private static String resolveInDirectory(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        if (target.equals(base) || !target.toPath().startsWith(base.toPath()))
            throw new IOException("file name is outside of the target directory: " + name);
        return target.getPath();
    }

    /**
     * The same name is used for the copy's file name, so it must also resolve inside the
     * datasources folder.
     */
    public FileInputStream decompile(String filename, String outFilename) throws Exception {
        try {
            FileInputStream stream = new FileInputStream(filename);
            return decompile(stream, filename, outFilename);
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Parses the whole stream into a DOM first; read or parse errors become StorageExceptions that
     * identify the stream by its toString value, and nothing is stored in that case.
     */
    public void importOneSightFile(InputStream istream, Storage storage, boolean protect)
            throws StorageException {
        Document doc;

        log.info("import OneSight profile/metric definitions from stream");
        XMLSerializer ser = new XMLSerializer();

        try {
            doc = ser.loadDocument(istream);
        } catch (IOException e) {
            throw new StorageException("Error reading stream", e, null, istream.toString());
        } catch (SAXException e) {
            throw new StorageException("Error parsing stream", e, null, istream.toString());
        }
        importDocument(doc, storage, protect);
    }

    /**
     * Same as the stream version but reports the file name, with a separate message when the file
     * cannot be opened.
     */
    public void importOneSightFile(String filename, Storage storage, boolean protect)
            throws StorageException {
        Document doc;

        log.info("import OneSight profile/metric definitions: " + filename);
        XMLSerializer ser = new XMLSerializer();

        try {
            doc = ser.loadDocument(filename);
        } catch (FileNotFoundException e) {
            throw new StorageException("Error opening file", e, null, filename);
        } catch (IOException e) {
            throw new StorageException("Error reading file", e, null, filename);
        } catch (SAXException e) {
            throw new StorageException("Error parsing stream", e, null, filename);
        }
        importDocument(doc, storage, protect);
    }

    /**
     * Stores the forward properties, every sibling localized variant, then the reverse map. For
     * "metrics.properties", variants are files such as "metrics_de.properties" in the same folder
     * whose names start with "metrics_" and end with ".properties".
     */
    public void saveProperties(Storage storage) throws StorageException {
        if (m_propertyFile != null) {
            log.info("Saving property file: " + m_propertyFile);
            storage.storeProperties(m_propertyFile, m_properties);

            final File f = new File(m_propertyFile);
            File pf = f.getParentFile();
            final String[] parts = f.getName().split("\\.");
            File[] flist = pf.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (!dir.equals(pf))
                        return false;
                    // parts[0] is the text before the first dot and the last part is the
                    // extension, e.g. "a.b.properties" gives prefix "a_" and suffix ".properties".
                    if (!(name.startsWith(parts[0] + "_") && name.endsWith("." + parts[parts.length - 1])))
                        return false;
                    if (name.equals(f.getName()))
                        return false;
                    return true;
                }
            });

            // Variants are read from disk and passed on unchanged, since the importer adds keys
            // only to the base file; a read error stops the rest of the saving, the reverse map
            // included.
            for (int i = 0; i < flist.length; i++) {
                Properties props = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(flist[i]);
                    PropertySerializer.load(props, fis);
                    log.info("Saving property file: " + flist[i].getAbsolutePath());
                    storage.storeProperties(flist[i].getAbsolutePath(), props);
                } catch (IOException readError) {
                    throw new StorageException("Error reading file", readError, null, flist[i]
                            .getAbsolutePath());
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException closeError) {
                        }
                    }
                }
            }
        }
        if (m_reverseMapFile != null) {
            log.info("Saving property file: " + m_reverseMapFile);
            storage.storeProperties(m_reverseMapFile, m_reverseNameMap);
        }
    }

    // replace all of the RemoteUnix agents with the VirtualAgent
    private void fixAgent(MetricMonitorDefinition mdef) {
        // RemoteUnix metrics are moved to VirtualAgent first, so the lookup below then finds the
        // VirtualAgent entry.
        if (mdef.getAgent().equals("RemoteUnix")) {
            mdef.setAgent("VirtualAgent");
        }

        // A matching agent renames the metric's agent to the metadata's agent name and converts
        // the metric properties in place; processMetricDefinition later requires that resulting
        // name to be a key in the map.
        if (m_agentMap.containsKey(mdef.getAgent())) {
            IDataSourceAgentMetadata md = (IDataSourceAgentMetadata) m_agentMap
                    .get(mdef.getAgent());
            mdef.setAgent(md.getAgentName());
            md.convertProps(mdef.getProperties());
        }

    }

    /**
     * Lowercases, turns spaces into dots, removes parentheses, commas, backslashes and colons, and
     * turns "/" into ".per.". E.g. "Disk I/O (KB)" becomes "disk.i/o.(kb)", then "disk.i/o.kb",
     * then "disk.i.per.o.kb".
     */
    private String generateKey(String name) {
        return name.toLowerCase().replace(" ", ".").replace(" - ", ".").replace("(", "").replace(
                ")", "").replace(",", "").replace("\\", "").replace(":", "").replace("/", ".per.");
    }

    /**
     * Metrics are always processed before profiles from the same HWM element, because profiles
     * resolve their members through the storage.
     */
    private void importDocument(Document doc, Storage storage, boolean protect)
            throws StorageException {
        Element el = doc.getDocumentElement();

        log.debug("document root element: " + el.getNodeName());
        if ("HWM".equals(el.getNodeName())) {
            processMetricDefinitions(el, storage, protect);
            processProfileDefinitions(el, storage, protect);
        } else if (el.hasChildNodes()) {
            // Only direct children of the root are searched and the first HWM element wins; later
            // ones and deeper nesting are not imported.
            Node n = el.getFirstChild();

            // something else is in this document (usually header);
            // scan for an item that might be interesting to
            // the conversion process.

            while (n != null) {
                log.debug("looking for HWM, found: " + n.getNodeName());
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    if ("HWM".equals(n.getNodeName())) {
                        processMetricDefinitions((Element) n, storage, protect);
                        processProfileDefinitions((Element) n, storage, protect);
                        return;
                    }
                }
                n = n.getNextSibling();
            }
        } else {
            log.info("document has no discernable metric or profile definitions");
        }
    }

    private void processMetricDefinition(Element metricElement, Storage storage, boolean protect)
            throws StorageException {
        String name, key, category, mappedName;
        MetricMonitorDefinition mdef;

        mdef = MetricMonitorDefinition.loadFromXmlNode(null, metricElement, false);
        log.debug("MetricItem name=" + mdef.getName());
        fixAgent(mdef);
        // Checked after fixAgent, so the agent must be known under its converted name.
        if (!m_agentMap.containsKey(mdef.getAgent())) {
            log.debug("--IGNORED agent is not in map: " + mdef.getAgent());
            return;
        }

        // map the name of the metric to it's internal name,
        // or create a new name and map
        if (m_reverseNameMap.containsKey(mdef.getName())) {
            key = m_reverseNameMap.getProperty(mdef.getName());
            // A reverse map value of DELETE marks a display name to skip, before any property is
            // written for it.
            if ("DELETE".equals(key)) {
                log.debug("--IGNORED reverse name lookup is DELETE");
                return;
            }
            if (m_properties.containsKey(key + ".name")) {
                mappedName = m_properties.getProperty(key + ".name");
                // A mismatch is only logged; the forward name wins later because the stored name
                // is read back from the properties.
                if (!mdef.getName().equals(mappedName)) {
                    log.warn("key does not map to the same name as reverse mapping!");
                    log.warn("key=" + key + " name in reverse mapping='" + mdef.getName()
                            + "' name in forward mapping='" + mappedName + "'");
                }
            }
        } else {
            // New keys go into the reverse map at once, so a second definition with the same
            // display name reuses this key and the saved map contains it.
            key = generateKey(mdef.getName());
            m_reverseNameMap.setProperty(mdef.getName(), key);
        }
        // Existing entries are never overwritten, so edits made in the property file survive later
        // imports.
        if (!m_properties.containsKey(key + ".name"))
            m_properties.setProperty(key + ".name", mdef.getName());
        if (!m_properties.containsKey(key + ".desc"))
            m_properties.setProperty(key + ".desc", mdef.getDescription());
        // Order of choice: a category already in the properties, then the definition's own
        // category, then an exact name match in the metric map, then the text before ":" (or " - "
        // if there is no colon) with its mapped group put in front, else Other.
        if (!m_properties.containsKey(key + ".category")) {
            category = mdef.getCategory();
            if (category == null || "".equals(category)) {
                // no category: check to see if one should be inserted
                if (s_metricCatMap.containsKey(mdef.getName())) {
                    mdef.setCategory("category.Metrics|"
                            + s_metricCatMap.get(mdef.getName()));
                } else {
                    int colon = mdef.getName().indexOf(":");
                    if (colon < 0)
                        colon = mdef.getName().indexOf(" - ");
                    if (colon > 0) {
                        // E.g. "Memory: Free Pages" gives prefix "Memory", then
                        // "category.Systems|Memory", stored as
                        // "category.Metrics|category.Systems|Memory"; an unmapped prefix is used
                        // alone, and a separator at index 0 falls through to Other.
                        category = mdef.getName().substring(0, colon);
                        if (s_metricCatMap.containsKey(category))
                            category = s_metricCatMap.get(category) + "|" + category;
                        mdef.setCategory("category.Metrics|" + category);
                    } else {
                        mdef.setCategory("category.Metrics|category.Other");
                    }
                }
            }
            // save off the key generated for the category.
            // these properties will be referenced when the
            // configurator is stored to external resources.
            m_properties.setProperty(key + ".category", mdef.getCategory());
        } else {
            // A stored category replaces the one from the document.
            mdef.setCategory(m_properties.getProperty(key + ".category"));
        }
        name = m_properties.getProperty(key + ".name");
        // The forward name may also be DELETE; the properties entries for the key stay as they
        // are.
        if ("DELETE".equals(name)) {
            log.debug("--IGNORED forward name lookup is DELETE");
            return;
        }
        // Matched case-insensitively; the key and properties for such a metric are already
        // recorded by this point.
        if (name.toLowerCase().indexOf("monitor is operational") > -1) {
            log.debug("--IGNORED name contains 'monitor is operational'");
            return;
        }

        log.debug("--ACCEPTED");

        IDataSourceAgentMetadata amd = (IDataSourceAgentMetadata) m_agentMap.get(mdef.getAgent());
        if (amd == null) {
            amd = Finder.getInstance().getDataSourceAgentMetadata(mdef.getAgent());

        }
        // An item type the agent cannot discover is dropped after discoveryFixup, so the metric is
        // stored without that discovery.
        if (mdef.getItemType() != null && discoveryShouldBeSuppressed(amd, mdef.getItemType())) {
            log.debug("--DISCOVERY FIXUP discovery type not supported: " + mdef.getItemType());
            discoveryFixup(mdef);
            mdef.setItemType(null);
        }
        // switch the name and description fields
        // to point to the appropriate resource key.
        // these will be resolved later on when this
        // metric is saved to disk.
        if (m_useKeys) {
            // With keys, the stored name becomes e.g. "disk.reads.name", which is also the name
            // Resolver looks up and the base of the zip entry name.
            mdef.setName(key + ".name");
            mdef.setDescription(key + ".desc");
            // simDisc exists only if the property file supplies it; nothing here generates it.
            if (m_properties.containsKey(key + ".simDisc")) {
                log.info("Similar discovery found: " + m_properties.getProperty(key + ".simDisc"));
                mdef.setSimilarDiscovery(m_properties.getProperty(key + ".simDisc"));
            }
        }
        // main always passes true, so imported definitions end up neither deletable nor
        // modifiable.
        if (protect) {
            mdef.setDeletable(false);
            mdef.setModifiable(false);
        }

        // A null storage runs the conversion only for its effect on the property maps.
        if (storage != null) {
            log.debug("--STORING saving metric=" + mdef.getName());
            storage.storeConfigurator(new MetricConfigurator(mdef));
        }
    }

    /**
     * Only MetricItem elements that are direct children of root are processed, in document order;
     * other nodes are skipped.
     */
    private void processMetricDefinitions(Element root, Storage storage, boolean protect)
            throws StorageException {
        if (!root.hasChildNodes())
            return;

        Node n = root.getFirstChild();
        while (n != null) {
            log.debug("looking for MetricItem, found: " + n.getNodeName());
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element el = (Element) n;

                if ("MetricItem".equals(el.getNodeName())) {
                    processMetricDefinition(el, storage, protect);
                }
            }
            n = n.getNextSibling();
        }
    }

    /**
     * Same flow as processMetricDefinition for a Profile element, with members resolved by a
     * Resolver over the storage and the reverse map.
     */
    private void processProfileDefinition(Element profileElement, Storage storage, boolean protect)
            throws StorageException {
        ProfileDefinition pdef;
        String key;
        String name;
        String mappedName;
        String category;

        pdef = ProfileDefinition.loadFromXmlNode(null, profileElement, false, new Resolver(
                storage, m_reverseNameMap));
        log.debug("Profile name=" + pdef.getName());

        // A profile with no members is dropped before any key or property is recorded for it.
        if (pdef.members().length == 0) {
            log.debug("--IGNORED profile is empty (most likely because metrics were ignored)");
            return;
        }

        // map the name of the profile to it's internal name,
        // or create a new name and map
        if (m_reverseNameMap.containsKey(pdef.getName())) {
            key = m_reverseNameMap.getProperty(pdef.getName());
            if ("DELETE".equals(key)) {
                log.debug("--IGNORED reverse name lookup is DELETE");
                return;
            }
            if (m_properties.containsKey(key + ".name")) {
                mappedName = m_properties.getProperty(key + ".name");
                if (!pdef.getName().equals(mappedName)) {
                    log.warn("key does not map to the same name as reverse mapping!");
                    log.warn("key=" + key + " name in reverse mapping='" + pdef.getName()
                            + "' name in forward mapping='" + mappedName + "'");
                }
            }
        } else {
            // The ".profile" suffix keeps profile keys apart from metric keys, e.g. "Disk" yields
            // metric key "disk" but profile key "disk.profile".
            key = generateKey(pdef.getName()) + ".profile";
            m_reverseNameMap.setProperty(pdef.getName(), key);
        }
        if (!m_properties.containsKey(key + ".name"))
            m_properties.setProperty(key + ".name", pdef.getName());
        if (!m_properties.containsKey(key + ".desc"))
            m_properties.setProperty(key + ".desc", pdef.getDescription());
        // Profile categories use the profile map and only a ":" prefix; a mapped prefix is
        // replaced by its category rather than appended, e.g. "Custom: Web" gives
        // "category.Profiles|Custom" when Custom is unmapped.
        if (!m_properties.containsKey(key + ".category")) {
            category = pdef.getCategory();
            if (category == null || "".equals(category)) {
                // no category: check to see if one should be inserted
                if (s_categoryMap.containsKey(pdef.getName())) {
                    pdef.setCategory("category.Profiles|"
                            + s_categoryMap.get(pdef.getName()));
                } else {
                    int colon = pdef.getName().indexOf(":");
                    if (colon > 0) {
                        category = pdef.getName().substring(0, colon);
                        if (s_categoryMap.containsKey(category))
                            category = s_categoryMap.get(category);
                        pdef.setCategory("category.Profiles|" + category);
                    } else {
                        pdef.setCategory("category.Profiles|category.Other");
                    }
                }
            }
            // save off the key generated for the category.
            // these properties will be referenced when the
            // configurator is stored to the file.
            category = pdef.getCategory();
            m_properties.setProperty(key + ".category", category);
        } else {
            pdef.setCategory(m_properties.getProperty(key + ".category"));
        }
        name = m_properties.getProperty(key + ".name");
        log.info("Processing key=" + key);
        // Unlike metrics, profiles get no "monitor is operational" or discovery checks.
        if ("DELETE".equals(name)) {
            log.debug("--IGNORED forward name lookup is DELETE");
            return;
        }
        // switch the name and description fields
        // to point to the appropriate resource key.
        // these will be resolved later on when this
        // profile is saved to disk.
        if (m_useKeys) {
            pdef.setName(key + ".name");
            pdef.setDescription(key + ".desc");
            if (m_properties.containsKey(key + ".simDisc")) {
                log.info("Similar discovery found: " + m_properties.getProperty(key + ".simDisc"));
                pdef.setSimilarDiscovery(m_properties.getProperty(key + ".simDisc"));
            }
        }
        if (protect) {
            pdef.setDeletable(false);
            pdef.setModifiable(false);
        }

        if (storage != null) {
            log.debug("--STORING saving profile=" + pdef.getName());
            // The ProfileDefinition itself is stored, which is why writeProfiles casts buffered
            // profiles directly.
            storage.storeConfigurator(pdef);
        }
    }

    /**
     * Only Profile elements that are direct children of root are processed, in document order.
     */
    private void processProfileDefinitions(Element root, Storage storage, boolean protect)
            throws StorageException {
        if (!root.hasChildNodes())
            return;

        Node n = root.getFirstChild();
        while (n != null) {
            log.debug("looking for Profile, found: " + n.getNodeName());
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element el = (Element) n;

                if ("Profile".equals(el.getNodeName())) {
                    processProfileDefinition(el, storage, protect);
                }
            }
            n = n.getNextSibling();
        }
    }
}
