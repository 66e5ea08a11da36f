/*
 * Saves and reloads report queries in a hierarchical settings store, and manages report template
 * files on disk. A query is written under its id as flat keys (id, name, timestamp, query text)
 * plus numbered child namespaces for parameters and counters; reading walks those numbers from 0
 * up to the first gap. When a run session is given, each saved counter is matched against
 * counterHdr rows of that session, trying renamed objects and renamed UDP prefixes from a
 * caller-supplied map, and split into valid counters (with refreshed ids) and bad ones. Templates
 * are .rtf, .htm or .html files in one folder under the config directory, and template name
 * lookups are kept inside that folder.
 */
package oracle.oats.services.ReportQueriesManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.oats.admin.IAdminServer;
import oracle.oats.admin.exception.AdminException;
import oracle.oats.client.console.counter.CounterDefinitionUI;
import oracle.oats.db.DBConfig;
import oracle.oats.db.DBConnection;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.SettingsManager.ISettingData;
import oracle.oats.services.SettingsManager.ISettingsNamespace;
import oracle.oats.services.SettingsManager.SettingsException;
import oracle.oats.services.SettingsManager.SettingsManager;
import oracle.oats.utilities.AppServerDirectory;
import oracle.oats.utilities.CounterSegment;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.Property;

import org.apache.log4j.Logger;

/**
 * Stateless bean with container-managed transactions; REQUIRED means each business method joins
 * the caller's transaction or starts a new one.
 */
@Stateless(name = "oracle_oats_common_ReportQueriesManager", mappedName = "oracle_oats_common_ReportQueriesManager")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED) 
public class ReportQueriesManagerBean implements IReportQueriesManager.ReportQueriesManagerLocal, IReportQueriesManager.ReportQueriesManagerRemote 
{
	/**
	 * Key parts joined with SEP after a query id; ID carries its own trailing dot, so the marker
	 * key for id "q1" is "q1.id.". COUNTERID ("id", no dot) is the key used inside each counter's
	 * namespace.
	 */
	static final String ID = "id.";
	static final String NAME = "name";
	static final String VALUE = "value";
	static final String TIMESTAMP = "timestamp";
	static final String QUERY = "query";
	static final String PARAMETERS = "parameters";
	static final String COUNTERS = "counters";
	static final String TUPLE = "tuple";
	static final String SESSION = "session";
	static final String COUNTERID = "id";
	
	static final String SEP = ".";
	static final String DESCRIPTION = "description";
    static final String SECONDARY = "secondary";
    static final String DEFAULTLABEL = "defaultlabel";
    static final String LABEL = "label";
    static final String COUNTERPARAM_VISIBLE = "visible";
    
    /**
     * Folder name appended to the config directory by getTemplatePath.
     */
    static final String REPORTTEMPLATES = "Report Templates";
	
	private static final Logger g_logger = Logger.getLogger(ReportQueriesManagerBean.class);
	
	/**
	 * Injected settings store; every query, parameter and counter key is read and written through
	 * it.
	 */
	@EJB
	private SettingsManager.ReportQueriesSettingsManagerRemote settingsManager;
	
	/**
	 * Injected data source used only for counterHdr and sessionRun lookups.
	 */
	@Resource(name = "OATS_olt_DS")
	private DataSource oltDataSource;
	
	/**
	 * Doubles single quotes so a value can sit inside a SQL string literal, e.g. it's becomes
	 * it''s; every literal built below goes through this.
	 */
	private String escapeQuotes(String s)
	{
		return s.replace("'", "''");
	}
	
	/**
	 * Returns the counterHdrID of a counterHdr row matching counter, object and instance names
	 * within any run of the named session, or 0 when no row matches. A null or empty counter,
	 * object or instance name is matched with IS NULL rather than an equality.
	 */
	private int loadCounterDefinition(DBConnection db, String sSession, String counterName, String objName, String instName) throws SQLException
	{
		String instNameCheckerSQL = "";
		
		//We have the source counter name, object name, and instance name. For an instance name in the pre-9.20 form
		//the stored counter may also carry an Initialize, Run or Finish section, so we cannot just query the value of instName.
		//We thus build a SQL condition that also accepts these variants.
		
		if(g_logger.isDebugEnabled())
		{
			StringBuilder sb = new StringBuilder();
			sb.append("Trying to find a counter match for a saved counter in the new sesion.");
			sb.append("\nDestination Session Name: ").append(sSession);
			sb.append("\nSource Counter Name: ").append(counterName);
			sb.append("\nSource Object Name: ").append(objName);
			sb.append("\nSource Instance Name: ").append(instName);
			sb.append("\n");
			g_logger.debug(sb.toString());
		}
		
		// An instance name that decodes to a single segment equal to the whole name and carrying
		// no section is taken to be the old form, and section-prefixed variants are also accepted.
		List<CounterSegment> alCounterSegment = CounterSegment.decodeCounterStatement(instName);
		if(alCounterSegment != null && alCounterSegment.size() == 1 && alCounterSegment.get(0).getDescription().equals(instName) && alCounterSegment.get(0).getSection() == null)
		{
			//Essentially, the decoded CounterSegment instance name list is of size 1, and the description of the first item is equal to instName. I.e.,
			//no section/group info is in there, so this is an old counter instance name.
		
			if(g_logger.isDebugEnabled())
			{
				g_logger.debug("Pre-9.20 counter instance pattern detected. Will also try to make best guess for 9.20 and post pattern.");
			}
			
			//Re-map object names of Initialize, Run, Finish. One of these should finally be the correct name to be stored in the DB.
			CounterSegment csInitializeObject = new CounterSegment("Initialize", objName);
			CounterSegment csRunObject = new CounterSegment("Run", objName);
			CounterSegment csFinishObject = new CounterSegment("Finish", objName);
			
			//Re-build instance names for each of these.
			
			//Start with Initialize first
			
			alCounterSegment.add(0, csInitializeObject);
			String initializeInstName = CounterSegment.toCounterStatement(alCounterSegment);
			
			//Re-do for Run
			
			alCounterSegment.set(0, csRunObject);
			String runInstName = CounterSegment.toCounterStatement(alCounterSegment);
			
			//Re-do for Finish
			
			alCounterSegment.set(0, csFinishObject);
			String finishInstName = CounterSegment.toCounterStatement(alCounterSegment);
			
			//Now do the inference with the new instance names.
			
			instNameCheckerSQL = "(" + 
									"instName = '" + escapeQuotes(instName) + "' OR " + 
									"instName = '" + escapeQuotes(initializeInstName) + "' OR " + 
									"instName = '" + escapeQuotes(runInstName) + "' OR " + 
									"instname = '" + escapeQuotes(finishInstName) + "'" + 
							")";
		}
		else
		{
			// Non-old-form names get a plain test; for example a null instance produces "instName
			// IS NULL ".
			instNameCheckerSQL = "instName" + ((instName != null && !"".equals(instName)) ? (" = '" + escapeQuotes(instName) + "'") : (" IS NULL ")); 
		}
			
        // The subquery limits matches to runs whose sessionName equals sSession, so a counter from
        // any run of that session can match.
        String query = 
            "SELECT counterHdrID " + 
        	"FROM counterHdr " + 
        	"WHERE counterName" + ((counterName != null && !"".equals(counterName)) ? (" = '" + escapeQuotes(counterName) + "'") : (" IS NULL ")) + " " +
        		"AND objName" + ((objName != null && !"".equals(objName)) ? (" = '" + escapeQuotes(objName) + "'") : (" IS NULL ")) + " " +
        		"AND " + instNameCheckerSQL + " " +
        		"AND sessionRunID IN (" + 
                "SELECT sessionRunID FROM sessionRun WHERE sessionName='" + escapeQuotes(sSession) + "')";
		
        if(g_logger.isDebugEnabled())
        {
        	g_logger.debug("SQL Query:\n" + query + "\n");
        }
        
		// Only the first row is read and, with no ORDER BY, which row comes first is up to the
		// database; the result set is closed in finally on both paths.
		ResultSet rs = db.query(query);
		try
		{
			if(rs.next())
			{
				if(g_logger.isDebugEnabled())
				{
					g_logger.debug("Atleast 1 result found.");
				}
				return rs.getInt(1);
			}
			else
			{
				if(g_logger.isDebugEnabled())
				{
					g_logger.debug("No result found.");
				}
			}
		}
		finally
		{
			rs.close();
		}
		return 0;
	}
	
	/**
	 * For each saved counter, up to three lookups are tried: as saved, then with the object
	 * renamed through mapObjects, then with its UDP prefix renamed. Tuple slots 1, 2 and 3 hold
	 * counter, object and instance names. Each counter ends up in exactly one of validCounters or
	 * badCounters.
	 */
	private void loadCounterDefinitions(DBConnection db, String sSession, Map mapObjects, ArrayList<CounterDefinitionUI> counters, ArrayList<CounterDefinitionUI> validCounters, ArrayList<CounterDefinitionUI> badCounters) throws SQLException
	{
		for(CounterDefinitionUI counter:counters)
		{
			String[] tuple = counter.getTuple();
			String counterName = tuple[1];
			String objName = tuple[2];
			String instName = tuple[3];
				
			int id = loadCounterDefinition(db, sSession, counterName, objName, instName);
			
			//if cannot find a matching counter and the object is a new name,
			//then try the new counter object
			if ( id==0 && mapObjects!=null && mapObjects.containsKey(objName) )
			{
				//our imported counter now has a new object name
				String objNameNew = (String) mapObjects.get(objName);
				//instance is in the form <object>.<instance>, we need to change it to <new object>.<instance>
				String instNameNew = instName;
				// Example: object "Host", instance "Host.cpu", map Host to Server gives tail
				// ".cpu" and instance "Server.cpu"; an instance without the "Host." prefix is kept
				// as it is.
				if ( instName.startsWith(objName+".") )
				{
					String tail = instName.substring(objName.length());
					instNameNew = objNameNew + tail;
				}
			
				id = loadCounterDefinition(db, sSession, counterName, objNameNew, instNameNew);
		    }
		
			//definition not found, check if this is a UDP replacement
			if ( id==0 )
			{
				// The key is built as object + "." + UDP prefix, the same form listObjects offers,
				// so it can match a mapObjects key.
				String udpOld = getUDPElement(objName, instName);
				if ( udpOld!=null )
					udpOld = objName + "." + udpOld;
			    
				if ( udpOld!=null && mapObjects!=null && mapObjects.containsKey(udpOld) )
				{
					//our imported counter now has <new object>.<new UDP>
					//  old                      <new object name>.<new UDP name>
					String udpNew = (String) mapObjects.get(udpOld);
					// Both the old key and the mapped value are split on a literal dot; only
					// mappings with exactly one dot on each side are tried, otherwise id stays 0
					// and the counter is reported bad.
					String[] newParts = udpNew.split("\\.");
					String[] oldParts = udpOld.split("\\.");
					if ( newParts.length==2 && oldParts.length==2 )
					{
						//now split into 4 variables
						String objNameNew = newParts[0];
						String instNameNew = newParts[1];
						String objNameOld = oldParts[0];
						String instNameOld = oldParts[1];
						// <object>.[<UDP 1> [<UDP 2> [<UDP 3> [...]]]].<counter>, <old obj	.<old UDP name> <= instance in db
						//  <old obj	.<old UDP name> <new obj.<new UDP name> <= mapping direction
                        // replace the UDP name
						if ( instName.startsWith(instNameOld+".") )
						{
							String tail = instName.substring(instNameOld.length());
							instNameNew = instNameNew + tail;
						}
						else
							instNameNew = instName;
				      
						id = loadCounterDefinition(db, sSession, counterName, objNameNew, instNameNew);
					}
			    }
		    }

			// include or exclude the counter
			if(id!=0)
			{
				// The saved id is replaced in place by the id found in the run session, so the
				// same counter object in savedCounters carries the new id too.
				counter.m_id = id;
				validCounters.add(counter);
			}
			else
				badCounters.add(counter);
		}
	}
	
	/**
	 * read a report query
	 * 
	 * @param id
	 *            the query id
	 * @return the report query
	 * @throws SettingsException
	 */
	public IReportQuery read(String id, String runSession, String baseSession, Map mapObjects) throws SettingsException
	{
		// The marker key is looked up before anything else is read; its value is not used.
		settingsManager.lookup(id + SEP + ID);
		
		ArrayList<CounterDefinitionUI> savedCounters = new ArrayList<CounterDefinitionUI>();
		// total equals the number of counters added to savedCounters and only sizes badCounters.
		int total = readCounters(id + SEP + COUNTERS, savedCounters);
			
		// Make sure that the counter IDs in bookmarks and saved reports (where they come from the session where originally saved)
		// match what we have in this session
	
		ArrayList<CounterDefinitionUI> validCounters = new ArrayList<CounterDefinitionUI>(savedCounters.size());
		ArrayList<CounterDefinitionUI> badCounters = new ArrayList<CounterDefinitionUI>(total);
			
		// Without a run session no database work is done: validCounters becomes the saved list
		// itself and badCounters stays empty.
		if(runSession != null)
		{
			DBConnection db = null;
			try
			{
				db = new DBConnection(oltDataSource);
				loadCounterDefinitions(db, runSession, mapObjects, savedCounters, validCounters, badCounters);
			}	
			catch(Exception e)
			{
				// Any failure, including SQLException from a lookup, is wrapped; the connection is
				// still closed by the finally block.
				throw new SettingsException(0, "failed to check stored query " + id + " with database", e);
			}
			finally
			{
				if(db != null)
					db.closeAll();
			}				
		}
		else
		{
	        //if we don't have a session, we are bypassing counter validation 
        	validCounters = savedCounters;
        }

		// A missing name or query text reads as "" and a missing timestamp as 0.
		return new ReportQuery(id, 
								settingsManager.lookup(id + SEP + NAME, ""), 
								settingsManager.lookupLong(id + SEP + TIMESTAMP, 0 ), 
								settingsManager.lookup(id + SEP + QUERY, ""), 
								readParameters(id + SEP + PARAMETERS), 
								validCounters, 
								badCounters);
	}
	/**
	 * Writes each value as a flat key under the query id, with parameters and counters numbered
	 * from 0 so read can walk them back; the query text is written only when non-null, so a null
	 * leaves any earlier text in place.
	 */
	public void store(IReportQuery query) throws SettingsException
	{
		settingsManager.set(query.getId() + SEP + ID, query.getId());
		settingsManager.set(query.getId() + SEP + NAME, query.getName());
		settingsManager.set(query.getId() + SEP + TIMESTAMP, query.getTimeStamp());
		if(query.getQuery() != null)
			settingsManager.set(query.getId() + SEP + QUERY, query.getQuery());
		storeParameters(query.getId() + SEP + PARAMETERS, query.getParameters());
		int counterIndex = 0;
		// storeCounters returns the next free index, which allows chaining; here it is the last
		// write.
		counterIndex = storeCounters(query.getId() + SEP + COUNTERS, query.getCounters(), counterIndex);
	}
	
	/**
	 * remove a report query
	 * 
	 * @param id
	 *            the query id
	 * @throws SettingsException
	 */
	public void remove(String id) throws SettingsException
	{
		// Deletes the setting keyed by the bare id, whereas delete removes each key of the query
		// one by one.
		settingsManager.delete(id);
	}

	/**
	 * list all saved queries
	 * 
	 * @return the list of properties ( name=query name, value=timestamp )
	 * @throws SettingsException
	 */
	public ArrayList<Property> listQueries() throws SettingsException
	{
		// Each top-level namespace is listed as a query; the value is its raw timestamp string, or
		// "" when the timestamp key is absent.
		ArrayList<Property> properties = new ArrayList<Property>();
		List settings = settingsManager.queryNamespaces("");
		for (Object o : settings)
		{
			ISettingsNamespace child = (ISettingsNamespace) o;
			ISettingData timestamp = child.getSetting(TIMESTAMP);
			properties.add(new Property(child.getShortName(), timestamp != null ? timestamp.getData() : ""));
		}
		return properties;
	}
		
	/**
	 * Returns the distinct session names recorded on the saved counters, in first-seen order; the
	 * name field comes from each counter's "session" key in readCounters.
	 */
	public ArrayList<String> listSessions(String id) throws SettingsException 
	{
		settingsManager.lookup(id+SEP+ID);
					
		ArrayList<CounterDefinitionUI> counters = new ArrayList<CounterDefinitionUI>();
		readCounters(id + SEP + COUNTERS, counters);

		ArrayList<String> sessions = new ArrayList<String>();
		
		try 
		{
			for(CounterDefinitionUI counter : counters)
			{
				String session = counter.getName();
				if(!sessions.contains(session))
					sessions.add(session);
			}
			return sessions;
		}	
		catch(Exception e) 
		{
			throw new SettingsException(0, "failed to check stored query " + id + " with database", e);
		}	
	}
	
   // return UDP name    Object.ABC.DEF.Disk
    private static String getUDPElement(String sObject, String sInstance)
    {
    	if ( sInstance.length()>0 )
        {
    		String instPrefix = sObject+".";
    		if(!sInstance.startsWith(instPrefix))
    		{
    			int idx = sInstance.indexOf(".[");
    			if(idx > 0)
    		    	return sInstance.substring(0,idx);
    		}
        }
    	return null;
    }
    
	/**
	 * Lists distinct object names and "object.UDP" keys of the saved counters; these are the keys
	 * that loadCounterDefinitions looks up in mapObjects.
	 */
	public ArrayList<String> listObjects(String id) throws SettingsException 
	{
		settingsManager.lookup(id+SEP+ID);
		
		ArrayList<CounterDefinitionUI> counters = new ArrayList<CounterDefinitionUI>();
		readCounters(id + SEP + COUNTERS, counters);

		ArrayList<String> objects = new ArrayList<String>();
		
		try 
		{
			for(CounterDefinitionUI counter : counters)
			{
				String objName = counter.getTuple()[2];
			    String instName = counter.getTuple()[3];
			
			    if(!objects.contains(objName))
			    	objects.add(objName);
			
			    String udp = getUDPElement(objName, instName);
			    if ( udp!=null )
			    {
			    	udp = objName + "." + udp;
			        if( !objects.contains(udp) )
			        	objects.add(udp);
			    }
			}
			return objects;
		}	
		catch(Exception e) 
		{
			throw new SettingsException(0, "failed to check stored query " + id + " with database", e);
		}	
	}

	/**
	 * Reads children named "0", "1", ... until the first missing index, so any entries after a gap
	 * are not read; a missing name or value becomes "".
	 */
	private ArrayList<Property> readParameters(String nameSpace) throws SettingsException
	{
		ArrayList<Property> properties = new ArrayList<Property>();
		int i = 0;
		ISettingsNamespace ns = settingsManager.lookupNamespace(nameSpace);
		if(ns != null)
		{
			while (true)
			{
				ISettingsNamespace child = ns.getNamespace(Integer.toString(i));
				if (child == null)
					break;

				ISettingData name = child.getSetting(NAME);
				ISettingData value = child.getSetting(VALUE);
				properties.add(new Property(name != null ? name.getData() : "",
						value != null ? value.getData() : ""));

				i++;
			}
		}

		return properties;
	}
		
    private String getSettingString(ISettingsNamespace settings, String name)
    {
    	ISettingData data = settings.getSetting(name);
		if(data != null)
			return data.getData();
		else
			return "";
	}	
		
    /**
     * An absent or empty setting gives 0; non-numeric text throws NumberFormatException.
     */
    private int getSettingInt(ISettingsNamespace settings, String name)
	{
		String value = getSettingString(settings, name);
		if(value.length() > 0)
			return Integer.parseInt(value);
		else
			return 0;
	}
	
	/**
	 * Walks numbered child namespaces like readParameters, building one counter from each and
	 * returning how many were added.
	 */
	private int readCounters(String query, ArrayList<CounterDefinitionUI> counters) throws SettingsException
	{
        int total = 0;
		ISettingsNamespace ns = settingsManager.lookupNamespace(query);
		if(ns != null)
		{
			int i = 0;
			while (true)
			{
				ISettingsNamespace child = ns.getNamespace(Integer.toString(i));
				if(child == null)
					break;
				// Always four slots, with absent keys stored as "", so tuple entries used later
				// are never null.
				String[] tuples = new String[4];
				for(int j = 0; j < 4; j++)
				{
					ISettingData data = child.getSetting(TUPLE + Integer.toString(j));
					if(data != null)
						tuples[j] = data.getData();
					else
						tuples[j] = "";
				}
				int id = getSettingInt(child, COUNTERID);
				// The "session" value is passed as the counter's name; store writes getName() back
				// to this key and listSessions reads it the same way.
				String data = getSettingString(child, SESSION); 
				String description = getSettingString(child, DESCRIPTION);			
				boolean bSecondary = (getSettingInt(child, SECONDARY) != 0);
				String label = getSettingString(child, LABEL);
	            // A missing visible key means visible; any other value must be an integer, where 0
	            // hides the counter.
	            String sVisible = getSettingString(child, COUNTERPARAM_VISIBLE);
	            boolean bVisible = true;
	            if ( sVisible.equals("") )
	                bVisible = true;
	            else
	            {
	               int iVal = Integer.parseInt(sVisible);
	               bVisible = ( iVal!=0 );
	            }

				CounterDefinitionUI counter = new CounterDefinitionUI(id, data, tuples, description, bSecondary, label, bVisible);
				counters.add(counter);
	            total++;
	
				i++;
			}
		}

        return total;
	}
	
	/**
	 * Writes keys "<ns>.<i>.name" and "<ns>.<i>.value" from index 0, the layout readParameters
	 * walks; a null list writes nothing.
	 */
	private void storeParameters(String nameSpace, ArrayList<Property> properties) throws SettingsException
	{
		if(properties == null)
			return;

		int i = 0;
		String nameSpace2;
		for(Property p : properties)
		{
			nameSpace2 = nameSpace + SEP + Integer.toString(i++) + SEP;
			settingsManager.set(nameSpace2 + NAME, p.getName());
			settingsManager.set(nameSpace2 + VALUE, p.getValue());
		}
	}
	
	/**
	 * Writes each counter under "<ns>.<index>." starting from the given index and returns the
	 * index after the last one; a default label is stored as "" and so reads back as an empty
	 * label.
	 */
	private int storeCounters(String nameSpace, ArrayList<CounterDefinitionUI> counters, int index) throws SettingsException
	{
		if(counters == null)
			return index;

		String nameSpace2;
		for(CounterDefinitionUI counter : counters)
		{
			nameSpace2 = nameSpace + SEP + Integer.toString(index++) + SEP;
			String[] tuple = counter.getTuple();
			for(int i = 0; i < tuple.length; i++) 
				settingsManager.set(nameSpace2 + TUPLE + Integer.toString(i), tuple[i]);
		
			settingsManager.set(nameSpace2 + DESCRIPTION, counter.getDescription());
			settingsManager.set(nameSpace2 + SESSION, counter.getName());
			settingsManager.set(nameSpace2 + COUNTERID, counter.getId());
			settingsManager.set(nameSpace2 + LABEL, counter.isDefaultLabel() ? "" : counter.getLabel());
			// Booleans are stored as 1 or 0, which readCounters parses back with nonzero meaning
			// true.
			settingsManager.set(nameSpace2 + SECONDARY, counter.isSecondary() ? 1 : 0);			  
			settingsManager.set(nameSpace2 + COUNTERPARAM_VISIBLE, counter.getVisible() ? 1 : 0 );
		}
		return index;
	}
			
	/**
	 * Asks the admin server for the database configuration named "eload".
	 */
	private DBConfig getDBConfig() throws AdminException
	{
		IAdminServer adminSrv = getAdminServer();
		DBConfig dbConfig = null;

		dbConfig = adminSrv.getCurrentDatabaseConfig("eload");

		return dbConfig;
	}
	
	
	
	/**
	 * Looks up the admin server bean through JNDI; on NamingException the stack trace is printed
	 * and null is returned.
	 */
	public IAdminServer getAdminServer()
	{
		IAdminServer admin = null;

		try
		{
			admin = (IAdminServer) JndiLookup.lookupEJBWithException(
					"oracle_oats_common_AdminServer", IAdminServer.AdminServerRemote.class);
		}
		catch (NamingException e)
		{
			e.printStackTrace();
		}

		return admin;
	}
		
    /**
     * Case-sensitive suffix test, so "A.HTML" is not counted as a template.
     */
    private boolean isTemplate(String fileName)
	{
		final String astrExtensions[] = { ".rtf", ".htm", ".html" };
		for (String ext : astrExtensions)
		{
			if (fileName.endsWith(ext))
				return true;
		}

		return false;
	}

	
	/**
	 * Lists plain file names in the template folder that pass isTemplate; when listFiles returns
	 * null, e.g. the folder does not exist, the list is empty.
	 */
	public ArrayList<String> listTemplates() throws SettingsException
	{
		ArrayList<String> astr = new ArrayList<String>();
		
		String path = getTemplatePath();
		
		File dir = new File(path);

		FileFilter filter = new FileFilter()
		{
			public boolean accept(File pathname)
			{
				if (pathname.isDirectory())
					return false;

				if (isTemplate(pathname.getName()))					
					return true;

				return false;
			}
		};

		File files[] = dir.listFiles(filter);
		
		if(files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				String s = files[i].getName(); //just the file name
				astr.add(s);
			}
			
			return astr;
		}

		return astr;
	}
	
	/**
	 * Reads the whole template file into a string; an IOException, including a name resolving
	 * outside the folder, is wrapped in SettingsException.
	 */
	public String getTemplate(String name) throws SettingsException
	{
		try
		{
			String sFile = getTemplateFile(name).getPath();
			String sHTML =  FileUtility.fileToString(sFile);
			return sHTML;
		}
		catch(IOException e)
		{
			throw new SettingsException(0, "failed to load saved template " + name, e);
		}
	}

	/**
	 * Returns the result of File.delete, which is false when nothing was deleted, such as for a
	 * missing file.
	 */
	public boolean removeTemplate(String name) throws SettingsException
	{
		try
		{
			File file = getTemplateFile(name);
		
			return file.delete();
		}
		catch(Exception e)
		{
			throw new SettingsException(0, "failed to delete saved template " + name, e);
		}
	}

	private String getTemplatePath()
	{			
		return AppServerDirectory.getConfigDir() + File.separatorChar + REPORTTEMPLATES;
	}

	/**
	 * Canonicalizes both the folder and the requested file, then requires the file path to start
	 * with the folder path plus a separator; "../x.rtf" resolves outside and is rejected, and "."
	 * resolves to the folder itself and is rejected too.
	 */
	private File getTemplateFile(String name) throws IOException
	{
		String path = getTemplatePath();
		File base = new File(path).getCanonicalFile();
		File file = new File(path + File.separator + name).getCanonicalFile();
		if (!file.getPath().startsWith(base.getPath() + File.separator))
			throw new IOException("template " + name + " is outside of the template folder");
		return file;
	}

	/**
	 * insert a sample to DB for test purpose
	 * @param sessionName session to test
	 * @throws Exception
	 */
	public void insertTestSample(String sessionName) throws Exception
	{
		ArrayList<CounterDefinitionUI> counters = new ArrayList<CounterDefinitionUI>();
		DBConnection db = null;

		try 
		{
			db = new DBConnection(oltDataSource);
			String query = "SELECT * FROM counterHdr WHERE " + 
					   "sessionRunID IN (SELECT sessionRunID FROM sessionRun WHERE sessionName='" + escapeQuotes(sessionName) + "')";
			ResultSet rs = db.query(query);
					
			while(rs.next())
			{
				CounterDefinitionUI counter = new CounterDefinitionUI(rs.getInt("counterHdrID"), 
												   rs.getString("machineName"),
												   rs.getString("counterName"), 
												   rs.getString("objName"),
												   rs.getString("instName"),
												   "" );
				counters.add(counter);
			}
		}	
		catch(Exception e) 
		{
			throw new SettingsException(0, "failed to query counters of session " + sessionName, e);
		}	
		finally
		{
			if(db != null)
				db.closeAll();
		}
	
		ArrayList<Property> params = new ArrayList<Property>(5);
		for (int i = 0; i < 5; i++)
			params.add(new Property("parameter" + i, i));
	
		String id = UUID.randomUUID().toString();
		
		// The timestamp is the current time in milliseconds; store writes it through the same
		// layout read uses.
		store(new ReportQuery(id, "sampletest"+id, (new Date()).getTime(), "query", params, counters, null));
	}
	
	/**
	 * delete a report query
	 * 
	 * @param name
	 *            the query id
	 * @throws SettingsException
	 */
	public void delete(String name) throws SettingsException
	{
		IReportQuery query = read(name, null, null, null);
	
		settingsManager.delete(query.getId() + SEP + ID);
		settingsManager.delete(query.getId() + SEP + NAME);
		settingsManager.delete(query.getId() + SEP + TIMESTAMP);
		settingsManager.delete(query.getId() + SEP + QUERY);
		deleteParameters(query.getId() + SEP + PARAMETERS, query.getParameters());
		deleteCounters(query.getId() + SEP + COUNTERS, query.getCounters());	
	}
	
	/**
	 * Deletes keys in the same "<ns>.<i>.name/value" layout storeParameters writes; a null list
	 * deletes nothing.
	 */
	public void deleteParameters(String nameSpace, ArrayList<Property> params) throws SettingsException
	{
		if(params == null)
			return;
		int i = 0;
		for (Property property : params)
		{
			String nameSpace2 = nameSpace + SEP + Integer.toString(i++) + SEP;
			settingsManager.delete(nameSpace2 + NAME);
			settingsManager.delete(nameSpace2 + VALUE);
		}
		
	}
	
	/**
	 * Deletes, for each counter by position, its tuple keys (four after a read) and the other
	 * per-counter keys storeCounters writes.
	 */
	public void deleteCounters(String nameSpace, ArrayList<CounterDefinitionUI> counters) throws SettingsException
	{
		int index = 0;
		for (CounterDefinitionUI counter : counters)
		{
			String nameSpace2 = nameSpace + SEP + Integer.toString(index++) + SEP;
			String[] tuple = counter.getTuple();
			for (int i = 0; i < tuple.length; i++)
				settingsManager.delete(nameSpace2 + TUPLE + Integer.toString(i));
			settingsManager.delete(nameSpace2 + DESCRIPTION);
			settingsManager.delete(nameSpace2 + SESSION);
			settingsManager.delete(nameSpace2 + COUNTERID);
			settingsManager.delete(nameSpace2 + LABEL);
			settingsManager.delete(nameSpace2 + SECONDARY);
			settingsManager.delete(nameSpace2 + COUNTERPARAM_VISIBLE);
		}
	}
}
