/*
 * Loads the reporting engine's XML configuration file from the olt/reports folder under the
 * application server data directory, and serves report, query and option-list definitions from it.
 * The constructor reads the database fetch size from the settings service, then calls init. Every
 * public lookup except the simple getters calls init again, so the file is re-parsed and all maps
 * are rebuilt before each answer. init reads the single reportConfigs element (paths, graph limit,
 * databases), then turns every queryConfig element into an OptionList, then builds a ReportConfig
 * for each reportConfig element.
 */
package oracle.oats.request.session.report;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.SettingsManager.ISettingsManager;
import oracle.oats.services.SettingsManager.SettingsException;
import oracle.oats.services.SettingsManager.SettingsManager;
import oracle.oats.utilities.AppServerDirectory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class EngineConfig
{

    /**
     * Holds the canonical path of the report output directory once init has created or found it.
     */
    private String reportPath = null;

    /**
     * Holds database type codes parsed from the comma-separated supportedDatabases attribute, in
     * file order.
     */
    private int[] supportedDatabases = null;

    /**
     * Maps each queryConfig name attribute to its OptionList; a later element with the same name
     * replaces an earlier one.
     */
    private HashMap optionLists = null;

    /**
     * Maps Integer report ids to ReportConfig objects; a new map is built on every init call.
     */
    private HashMap reports = null;

    private String propertyFile = null;

    /**
     * Replaces every ${reportRoot} token in attributes read through parseAttribute.
     */
    private String reportRoot = null;

    private String queryPath = null;

    /**
     * Base directory; the property file and query path are resolved under its olt/reports
     * subfolder.
     */
    private String configPath = null;
    /**
     * Stays 0 when the oracle.db.fetchsize setting is missing or not an integer.
     */
    private int m_fetchSize = 0;

    /**
     * Stays -1 until init reads the maxItems attribute.
     */
    private int maxGraphItems = -1;

    public static int fileID = 1;
    
    private final Logger s_logger = Logger.getLogger(EngineConfig.class.getName());
    
    public EngineConfig(String configPath, String propertyFile, String reportingOutputRoot) throws ReportException
    {
	// The base directory is always the application server data directory, whatever configPath is
	// passed in.
	this.configPath = AppServerDirectory.getDataDir();
	this.propertyFile = propertyFile;
	reportRoot = reportingOutputRoot;
	// The fetch size is read before the first init, so it is set even if loading the file throws.
	initFetchSize();
	init();

    }

    public final String getReportPath()
    {
	return reportPath;
    }

    public final String getQueryPath()
    {
	return queryPath;
    }

    public final String getQueryFullPath()
    {
	// With configPath "/data" and queryPath "q" on a Unix system this yields
	// "/data/olt/reports/q".
	return configPath + File.separator + "olt" + File.separator + "reports" + File.separator + queryPath;
    }

    public final int getMaxGraphItems()
    {
	return maxGraphItems;
    }

    public Report getReport(int reportId, String view, Database database) throws ReportException
    {
	// Re-reads the file, so the new Report sees the current definitions.
	init();
	return new Report(this, database, reportId, view);
    }

    public synchronized ReportConfig getReportConfig(int id) throws ReportException
    {
	// Returns null, with an error log, when the id has no report rather than throwing.
	init();
	if (reports == null)
	{
	    s_logger.error("Report list is null");
	    return null;
	}

	// Boxed Integer keys match those put by readReportList, so equal ids find the same entry.
	ReportConfig rc = (ReportConfig) reports.get(new Integer(id));
	if (rc == null)
	{
	    s_logger.error("Report not found for ID:" + id);
	    return null;
	}
	return rc;
    }

    private String parseAttribute(Element e, String attrib)
    {
	// DOM getAttribute returns an empty string for a missing attribute, so unset values become ""
	// rather than null.
	String s = e.getAttribute(attrib);
	s = Utils.replace(s, "${reportRoot}", reportRoot);
	return s;
    }

    public synchronized OptionList getOptionList(String name) throws ReportException
    {
	init();
	// Returns null when no queryConfig had this name.
	return (OptionList) optionLists.get(name);
    }

    private void readPopChartInfo(Document doc) throws ReportException
    {
	// The file must contain exactly one reportConfigs element, otherwise error 101 is thrown.
	NodeList nl = doc.getElementsByTagName("reportConfigs");
	if (nl == null)
	{
	    throw new ReportException(101, "Invalid properties file. Need a <reportConfigs/> tag");
	}
	else if (nl.getLength() != 1)
	{
	    throw new ReportException(101, "Invalid properties file. Need one and only one <reportConfigs/> tag, we have: " + nl.getLength());
	}

	Element pcElement = (Element) nl.item(0);
	queryPath = parseAttribute(pcElement, "queryPath");
	reportPath = parseAttribute(pcElement, "reportPath");
	maxGraphItems = Utils.toInt(parseAttribute(pcElement, "maxItems"));

	try
	{
	    File reportDir = new File(reportPath);
	    if (!reportDir.exists())
	    {
		// Missing parent directories are created as well; a directory that cannot be created is
		// reported as an error.
		if (!reportDir.mkdirs() && !reportDir.isDirectory())
		{
		    throw new ReportException(100, "An error occured while initializing the engine reporting directory.");
		}
	    }
	    // Stores the resolved canonical form, so later users get an absolute path without relative
	    // segments.
	    reportPath = reportDir.getCanonicalPath();
	}
	catch (IOException e)
	{
	    throw new ReportException(100, "An error occured while initializing the engine reporting directory.");
	}

	String supportedDBs = parseAttribute(pcElement, "supportedDatabases");
	// For "a,b" the array gets two entries; an empty attribute gives a zero-length array and
	// supports then returns false for every type.
	StringTokenizer st = new StringTokenizer(supportedDBs, ",");
	supportedDatabases = new int[st.countTokens()];
	int ct = 0;
	while (st.hasMoreTokens())
	{
	    supportedDatabases[ct++] = Database.getDBType(st.nextToken());
	}
    }

    private void readReportList(Document doc) throws ReportException
    {
	// Finds reportConfig elements at any depth in the document.
	NodeList nl = doc.getElementsByTagName("reportConfig");
	if (nl == null || nl.getLength() <= 0)
	{
	    throw new ReportException(101, "Invalid properties file: You need at least one report");
	}
	else
	{
	    reports = new HashMap();
	    for (int i = 0; i < nl.getLength(); i++)
	    {
		Element ele = (Element) nl.item(i);
		int reportId = Utils.getIntAttribute(ele, "id");

		// Searches all descendants, so the first queryConfig in document order is used even if it
		// is nested inside another one.
		NodeList nlQuery = ele.getElementsByTagName("queryConfig");
		// Only the first nested queryConfig is used; if none exists the query is null.
		QueryConfig q = nlQuery.getLength() > 0 ? loadQueryConfig((Element) nlQuery.item(0)) : null;
		if (q == null)
		{
		    s_logger.warn("query is null");
		}
		ReportConfig rc = new ReportConfig(ele.getAttribute("resourceName"), q);

		// Collects text elements at any depth under the report; each key and value pair is passed
		// to setPCText.
		NodeList nlPCTexts = ele.getElementsByTagName("text");
		if (nlPCTexts != null)
		{
		    ArrayList popChartTexts = new ArrayList();
		    for (int j = 0; j < nlPCTexts.getLength(); j++)
		    {
			Element eleText = (Element) nlPCTexts.item(j);
			rc.setPCText(eleText.getAttribute("key"), eleText.getAttribute("value"));
		    }
		}

		// A repeated id replaces the earlier report in the map.
		reports.put(new Integer(reportId), rc);
	    }
	}
    }

    /** load query configuration entries from file specified. */
    private synchronized void init() throws ReportException
    {
	// Re-parses the whole file on each call, so edits take effect on the next lookup; being
	// synchronized, two reloads cannot interleave their field replacements.
	Document doc;
	try
	{
	    doc = Utils.getDocument(configPath + File.separator + "olt" + File.separator + "reports" + File.separator + propertyFile);
	}
	catch (IOException e)
	{
	    throw new ReportException(101, e, "Error loading property file: " + propertyFile);
	}
	catch (SAXException e)
	{
	    throw new ReportException(101, e, "Error loading property file: " + propertyFile);
	}

	readPopChartInfo(doc);

	// Every queryConfig in the document, including ones nested in reports or other queries,
	// becomes an option list.
	NodeList nlQuery = doc.getElementsByTagName("queryConfig");
	optionLists = new HashMap();
	if (nlQuery != null)
	{
	    for (int j = 0; j < nlQuery.getLength(); j++)
	    {
		Element eleQuery = (Element) nlQuery.item(j);
		OptionList optionList = loadOptionList(eleQuery);
		if (optionList == null)
		{
		    s_logger.warn("query is null");
		}
		optionLists.put(optionList.getName(), optionList);
	    }
	}

	readReportList(doc);

	s_logger.info("engine configuration being loaded.");
    }

    private OptionList loadOptionList(Element eleQuery)
    {
	String name = eleQuery.getAttribute("name");
	String fileName = eleQuery.getAttribute("file");
	String columnNames = eleQuery.getAttribute("columnNames");
	OptionList optionList = new OptionList(fileName, name, columnNames, this);

	// Collects parameter elements at any depth, including those of nested queryConfig elements.
	NodeList nlParameters = eleQuery.getElementsByTagName("parameter");
	for (int j = 0; j < nlParameters.getLength(); j++)
	{
	    Element eleParameter = (Element) nlParameters.item(j);
	    optionList.addParameter(eleParameter.getAttribute("name"), eleParameter.getAttribute("order"), eleParameter.getAttribute("value"));
	}

	nlParameters = eleQuery.getElementsByTagName("reorder");
	if (nlParameters.getLength() > 0)
	{
	    Element eleReorder = (Element) nlParameters.item(0);
	    // Only the first reorder element counts; a non-numeric col throws NumberFormatException
	    // out of init, and a col of 0 or less disables reordering in getOptions.
	    optionList.addReorder(eleReorder.getAttribute("param"), Integer.parseInt(eleReorder.getAttribute("col")));
	}

	return optionList;
    }

    private QueryConfig loadQueryConfig(Element eleQuery)
    {
	String name = eleQuery.getAttribute("name");
	String fileName = eleQuery.getAttribute("file");
	String columnNames = eleQuery.getAttribute("columnNames");
	String rule = eleQuery.getAttribute("rule");
	// A rule attribute accepted by Utils.validStr selects a rule-based query; otherwise the file,
	// name and column attributes are used.
	QueryConfig q = Utils.validStr(rule) ? new QueryConfig(name, rule) : new QueryConfig(fileName, name, columnNames, this);

	// Unlike getElementsByTagName, this walks only direct children, recursing for nested
	// queryConfig elements; tag names match case-insensitively.
	NodeList children = eleQuery.getChildNodes();
	for (int k = 0; k < children.getLength(); k++)
	{
	    Node node = children.item(k);
	    if (node.getNodeType() == Node.ELEMENT_NODE)
	    {
		Element kid = (Element) node;

		if (kid.getTagName().equalsIgnoreCase("queryConfig"))
		{
		    QueryConfig subQuery = loadQueryConfig(kid);
		    q.addSubQuery(subQuery);
		}
		else if (kid.getTagName().equalsIgnoreCase("parameter"))
		{
		    q.addParameter(kid.getAttribute("name"), kid.getAttribute("order"), kid.getAttribute("value"));
		}
		else if (kid.getTagName().equalsIgnoreCase("rule"))
		{
		    try
		    {
			Rule r = new Rule(kid.getAttribute("name"), kid.getAttribute("aux"));
			q.addRule(r);
		    }
		    catch (ReportException re)
		    {
			// A rule that fails to build is logged and skipped, and the rest of the query still
			// loads.
			s_logger.error("rule error", re);
		    }
		}
		else
		{
		    s_logger.warn("unsupported tag:" + kid.getTagName());
		}
	    }
	}

	return q;
    }

    @Deprecated
    public final boolean supports(int databaseType) throws ReportException
    {
	init();
	// -1 is answered false without searching.
	if (databaseType == -1)
	{
	    return false;
	}

	if (supportedDatabases == null)
	{
	    s_logger.error("no supported databases found");
	    return false;
	}

	for (int i = 0; i < supportedDatabases.length; i++)
	{
	    if (databaseType == supportedDatabases[i])
	    {
		return true;
	    }
	}
	return false;
    }

    private String getStringSetting(String name, String def)
    {
	// Looks up the settings service through JNDI; if that lookup returns null, the default is
	// returned.
	ISettingsManager settings = (ISettingsManager) JndiLookup.lookupEJB("oracle_oats_common_SettingsManager", SettingsManager.OatsSettingsManagerRemote.class);
	
	String value = def;
	if(settings!=null)
	{
	    try
	    {
	        // If the lookup throws, value keeps the default.
	        value = settings.lookup(name);
	    }
	    catch (SettingsException e)
	    {
	        
	    }
	}
	return value;
    }
    private void initFetchSize()
    {
	String sSize = getStringSetting("oracle.db.fetchsize",null);
	if(sSize != null)
	{
	    try
	    {
		// A non-numeric setting is ignored and the fetch size stays 0.
		int size = Integer.parseInt(sSize);
		m_fetchSize = size;
	    }
	    catch(NumberFormatException e){
	    }
	}
	

    }
    public int getFetchSize()
    {
	return m_fetchSize;
    }
}
