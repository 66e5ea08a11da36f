/*
 * Keeps data source agent metadata keyed by agent name and attaches discovery types to it. A
 * shared instance comes from getInstance. Construction loads the agent XML and then the discovery
 * XML from configured paths. It then parses the discovery file again into DiscoveryEntry, sets the
 * MIB path and parses agent properties. Each <agent> element is turned into an object by
 * reflection on its class attribute. When loading from a file path, jars in a custom library
 * directory are also scanned for GenericAgent subclasses. Discovery types are grouped by agent
 * name and handed only to agents already loaded, so agent loading must come first.
 */
package oracle.oats.datasources.metadatas;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.oats.classloader.FileClassLoader;
import oracle.oats.core.SettingsConstants;
import oracle.oats.datasources.messaging.DiscoveryEntry;
import oracle.oats.utilities.AppServerDirectory;
import oracle.oats.utilities.FileUtility;
import oracle.oats.xml.XMLSerializer;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Loads and holds data source agent metadata and their
 * discovery types, keyed by agent name.
 */
public class Finder 
{
    /**
     * Returns this dc agent singleton
     */
	public static synchronized Finder getInstance()
	{
		// Lazy creation is synchronized, so only one Finder is built and loads the configuration.
		if(s_instance == null)
			s_instance = new Finder();
		return s_instance;
	}

    /**
     * The constructor is public, so other instances can exist beside this one, each with its own
     * agent map.
     */
    private static Finder s_instance;

    /**
     * Initializes the finder with the agent configuration
     * and the discovery configuration
     */
	public Finder()
	{
		String disConfig = null;
		String agConfig = null;
		String mibPath = SettingsConstants.OATS_MIB_PATH;
		String agsPath = SettingsConstants.OATS_DC_PROPERTIES;
		disConfig = SettingsConstants.OATS_DISCOVERY_CONFIG;
		agConfig = SettingsConstants.OATS_AGENT_CONFIG;
		
		try
		{
			// A failure here is only logged and construction continues; a missing agent file
			// throws before discovery loads, leaving the map empty.
			configure(agConfig, disConfig);
		}
		catch(Exception e)
		{
			s_logger.warn("Failed to load agent/discovery configs");
		}
		
		// The discovery file is opened again for DiscoveryEntry regardless of whether configure
		// succeeded.
		FileInputStream fis = null;
		try
		{
			if(disConfig != null)
				fis = new FileInputStream(disConfig);
		}
		catch(IOException e)
		{
			s_logger.warn("Failed to load discovery stream");
		}
		
		// fis stays null when no path is set or opening failed, and then parsing is skipped; the
		// finally block closes the stream even if parsing throws.
		if(fis != null)
		{
			try
			{
				DiscoveryEntry.parseDiscoveryDefinitions(fis);
			}
			finally
			{
				FileUtility.close(fis);
			}
		}
		// These two steps run even when every earlier load failed.
		DiscoveryEntry.setMibPath(mibPath);
		DiscoveryEntry.parseAgentProperties(agsPath);
	}

    /**
     * loads configuration streams to initialize data
     */
	public void configure(InputStream agentIs, InputStream discoIs) throws Exception
	{
		// Agents must load first: loadDiscoveryConfig attaches types only to agents already in the
		// map.
		loadAgentConfig(agentIs);
		loadDiscoveryConfig(discoIs);
	}
	
	/**
	 * Unlike the stream version, the path-based agent load also scans custom jars for generic
	 * agents.
	 */
	public void configure(String agentConfig, String discoveryConfig) throws Exception
	{
		loadAgentConfig(agentConfig);
		loadDiscoveryConfig(discoveryConfig);
	}

    /**
     * returns true if an agent is found with name
     */
	public boolean containsAgent(String name)
	{
		return s_agents.containsKey(name);
	}

    /**
     * returns a given agent with name:
     */
	public IDataSourceAgentMetadata getDataSourceAgentMetadata(String agentName)
	{
		// Returns null both for an empty map and for an unknown name.
		if(s_agents != null && s_agents.size() > 0)
			return s_agents.get(agentName);
		else
			return null;
	}

    /**
     * returns all agents in one big map, keyed by agent name
     */
    public Map<String,IDataSourceAgentMetadata> listAgents()
    {
		// Returns the live synchronized map, not a copy; under the Collections.synchronizedMap
		// contract, callers iterating it must synchronize on it.
		return s_agents;
	}

    /**
     * loads agent data from xml file
     */
    private void loadAgentConfig(InputStream input) throws IOException 
    {
		XMLSerializer ser = new XMLSerializer();
		Document doc;

		try
		{
			// Any Throwable from parsing reaches the caller as an IOException: IOExceptions
			// unchanged, anything else wrapped with the original as its cause.
			doc = ser.loadDocument(input);
		} 
		catch(Throwable thr)
		{
			if(thr instanceof IOException)
				throw (IOException) thr;
			IOException ioe = new IOException("error reading agent metadata store");
			ioe.initCause(thr);
			throw ioe;
		}

		// Cleared only after the document parsed, so a parse failure leaves the previous agents in
		// place; a successful reload replaces them.
		s_agents.clear();
		NodeList nlist = doc.getElementsByTagName("agent");
		int length = nlist.getLength();
		for (int i=0; i<length; ++i) {
		    Node n = nlist.item(i);
			// A bad agent entry is logged and skipped so the rest still load; a later agent with
			// the same name replaces an earlier one.
			try 
			{
				IDataSourceAgentMetadata agent = loadFromXML(n);
				if (agent != null)
					s_agents.put(agent.getAgentName(), agent);
			}
			catch(Throwable e)
			{
				s_logger.warn("agent load failed", e);
			}
		}
		// Logs the number of <agent> elements, not the number stored: five elements with one
		// unknown class log 5 while 4 are kept.
		s_logger.info(new StringBuilder().append("loaded ").append(length).append(" agent metadatas").
            toString());
	}
    
    /**
     * loads everything from a given filepath to the xml file
     */
	private void loadAgentConfig(String fileName) throws FileNotFoundException, IllegalAccessException, IOException 
	{
		// Existence and readability are checked before opening, giving FileNotFoundException or
		// IllegalAccessException respectively.
		File f = new File(fileName);
		if (!f.exists()) {
			throw new FileNotFoundException(fileName);
		}
		if (!f.canRead()) {
			throw new IllegalAccessException(new StringBuilder().append("file not readable: ").
                    append(fileName).toString());
		}
		FileInputStream in = new FileInputStream(f);
		try
		{
			loadAgentConfig(in);
		}
		finally
		{
			// Closed even when loading throws; the exception then propagates, so generic agents
			// are scanned only after a successful load.
			in.close();
		}
        // Generic agents are added after the XML agents, so one with the same name replaces the
        // XML entry.
        loadGenericAgents();
	}
    
    /**
     * Buils up discovery data from a provided XML document
     */
    private void loadDiscoveryConfig(Document doc)
    {
		// Groups elements by agent name in document order: two discoveryType elements for
		// "Database" become one two-element list for that agent.
		NodeList configNodes = doc.getElementsByTagName("discoveryType");
		int length = configNodes.getLength();
		Map<String,Object> discoveryConfigs = new HashMap<String,Object>();
		for (int i=0; i< length; ++i)
		{
			Element el = (Element)configNodes.item(i);
			BaseDiscovery disco = BaseDiscovery.createDiscovery(el);
			List alist;
			if (discoveryConfigs.containsKey(disco.getAgentName()))
				alist = (List) discoveryConfigs.get(disco.getAgentName());
			else
			{
				alist = new LinkedList();
				discoveryConfigs.put(disco.getAgentName(), alist);
			}
			alist.add(disco);
		}
		// Discovery types whose agent name has no loaded agent are dropped here.
		for (IDataSourceAgentMetadata agentMeta : s_agents.values())
		{
			List alist = (List) discoveryConfigs.get(agentMeta.getAgentName());
			if (alist!=null)
				agentMeta.addDiscoveryTypes(alist.iterator());
		}
	}
    
    /**
     * loads discovery data from an input stream
     */
    private void loadDiscoveryConfig(InputStream stream) throws SAXException, FileNotFoundException, 
            IllegalAccessException, IOException 
    {
		XMLSerializer ser = new XMLSerializer();
		// Parse errors are not caught and propagate through configure.
		Document doc = ser.loadDocument(stream);
		loadDiscoveryConfig(doc);
	}
    
    /**
     * loads given discovery data from an xml files
     */
	private void loadDiscoveryConfig(String fileName) throws SAXException, FileNotFoundException, 
            IllegalAccessException, IOException 
	{
		XMLSerializer ser = new XMLSerializer();
		Document doc = ser.loadDocument(fileName);
		loadDiscoveryConfig(doc);
	}

    /**
     * creates a new agent from an xmlNode representing all its data
     *
     * loads agents based on their name and class but can
     * return null if the class cannot be found
     */
	private static IDataSourceAgentMetadata loadFromXML(Node agentNode) throws ClassNotFoundException, InstantiationException, IllegalAccessException 
	{
		NamedNodeMap attrMap = agentNode.getAttributes();

		/* get name of agent */
		Node n = attrMap.getNamedItem("name");
		// A missing attribute throws IllegalArgumentException, which loadAgentConfig logs before
		// skipping the agent.
		if (n == null) {
			throw new IllegalArgumentException("missing \"name\" attribute");
		}
		// This name is used only in the debug log; the map key comes from the agent's
		// getAgentName().
		String name = n.getNodeValue().trim();

		/* get agent class name */
		n = attrMap.getNamedItem("class");
		if (n == null) {
			throw new IllegalArgumentException("missing \"class\" attribute");
		}
		String clazzName = n.getNodeValue().trim();

		/* retrieve agent class */
		try {
			// An unknown class makes the method return null, which the caller skips without a
			// warning; a class that does not implement the interface throws, and that is logged.
			Class clazz = Class.forName(clazzName);
			if (!IDataSourceAgentMetadata.class.isAssignableFrom(clazz)) {
				throw new ClassCastException(new StringBuilder().append("Class does not implement IDataSourceAgentMetadata: ").append(clazz.getName()).toString());
			}
		
			// Requires an accessible no-argument constructor; otherwise the reflective exception
			// reaches the caller's log.
			IDataSourceAgentMetadata agent = (IDataSourceAgentMetadata)clazz.newInstance();
            s_logger.debug(new StringBuilder().append("loaded agent: name=").append(name).append(" class=").append(clazzName).toString());
			return agent;
		} 
		catch(ClassNotFoundException e)
		{
			return null;
		}
	}

    /**
     * Build generic agents found in the custom directory:
     */
    private void loadGenericAgents()
    {
        // Scans the "custom" subdirectory of the data collector lib directory; nothing happens if
        // it does not exist.
        File dcLib = new File(new StringBuilder().append(AppServerDirectory.getDataCollectorLibDir()).
            append(File.separator).append("custom").toString());
        if(dcLib.exists())
        {
            String[] libs = dcLib.list();
            // One loader is used for all jars in the directory.
            FileClassLoader loader = new FileClassLoader();
            for(String lib:libs)
            {
                // A failure is logged and scanning moves to the next file, but any classes left in
                // the failing jar are not visited.
                try
                {
                    if(lib.endsWith(".jar"))
                    {
                        s_logger.info(new StringBuilder().append("Loading custom jar: ").append(lib).
                            toString());
                        loader.loadJar(new StringBuilder().append(dcLib.getAbsolutePath()).
                            append(File.separator).append(lib).toString());
                        for(Class c:loader.listClasses())
                        {
                            // Each GenericAgent subclass found must have a public no-argument
                            // constructor, since getConstructor() looks only for that.
                            if(GenericAgent.class.isAssignableFrom(c))
                            {
                                s_logger.info(new StringBuilder().
                                    append("Adding agent class: ").
                                    append(c.getName()).toString());
                                GenericAgent agent = (GenericAgent)c.getConstructor().newInstance();
                                s_agents.put(agent.getAgentName(), agent);
                            }
                        }
                    }
                }
                catch(Exception e)
                {
                    s_logger.error(e.toString());
                }
            }
        }
    }

    private static Logger s_logger = Logger.getLogger(Finder.class);
    /**
     * holds agents by their name
     */
    private Map<String,IDataSourceAgentMetadata> s_agents = Collections.synchronizedMap(new TreeMap<String,IDataSourceAgentMetadata>()); 
	private boolean loaded = false;
}
