package oracle.oats.tester.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.exception.ResultNotFoundException;
import oracle.oats.util.HashTableUtil;

import org.apache.log4j.Logger;

/**
 * Holds script result values keyed case-insensitively for String lookups, plus failure reasons,
 * cached global parameters and descriptions used in error messages.
 */
public class MutableResults
{
  private String _base = null;
  private Map<Object, Object> results = new ResultsTable<Object,Object>(); // contains the result values
  private Map<String, String> allFails = null; // some keys might have error messages associated with them
  private Map<String, String> globalParams=null; // cached global parameters
  private static final Logger logger = Logger.getLogger(MutableResults.class.getName());
  private Map m_nameToDescription=new HashMap();
  private boolean m_dbUseRecorded;

  public MutableResults()
  {
  }

  public void addAll(Map table)
  {
    addAll(table, false);
  }

  public void addAll(Map table, boolean ignoreCase)
  {
    if (table != null)
    {
      for (Iterator iter = table.entrySet().iterator(); iter.hasNext(); )
      {
        Map.Entry entry = (Map.Entry)iter.next();
        if (ignoreCase) {
          // With ignoreCase the key is lowercased and both key and value are stringified; null
          // keys or values then throw NullPointerException.
          putString(entry.getKey().toString(), entry.getValue().toString());
        }
        else {
          put(entry.getKey(), entry.getValue());
        }
      }
    }
  }

  /**
   * set databank using recorded value
   * @param b
   */
  public void setDatabankUseRecordedValue(boolean b){
	  m_dbUseRecorded = b;
  }

  public boolean getDatabankUseRecordedValue(){
	  return m_dbUseRecorded;
  }

  public void mergeNameToDescription(Map nameToDescription){
	  m_nameToDescription=HashTableUtil.addHashtable(m_nameToDescription, nameToDescription);
  }

  public void put(Object key, Object value)
  {
    results.put(key, value);
  }

  public void putString(String key, String value)
  {
    // Keys are stored in lower case, so ResultsTable finds them by any casing through its
    // lowercase fallback.
    results.put(key.toLowerCase(), value);
  }

  /**
   * get without care for the error
   * @param key
   * @return the value, or null if not found
   */
  public Object getWithoutCareForError(Object key)
  {
	  Object result= results.get(key);
	  return result;
  }

  public Object get(Object key)
      throws ResultNotFoundException
  {
    // A key mapped to null is treated as missing and throws like an absent key.
    Object result = results.get(key);
    if (result == null)
    {
      // The exception message prefers a recorded failure reason, then the matcher description,
      // then a generic "Failed to find:" text.
      if (allFails != null) {
        result = allFails.get(key);
      }
      if (result == null && m_nameToDescription!=null){
    	  result = m_nameToDescription.get(key);
      }
      if (result == null)
      {
    	  result = new StringBuilder("Failed to find:").append(key.toString()).toString();
      }
      throw new ResultNotFoundException(new StringBuilder(String.valueOf(ExceptionUtilities.getLocalizedMessage("ja.exception.ResultNotFoundException.NullResultException"))).append((String)result).toString());
    }
    return result;
  }

  public Map<Object, Object> getResultTable()
  {
    return results;
  }

  /**
   * @param key
   * @return Either Object.toString() or if we cannot find the value "Fail to find"
   */
  public String getAsString(String key)
  {
    Object result = results.get(key);
    if (result == null)
    {
      result = "Fail to find";
    }
    return result.toString();
  }

  public void addFails(String key, String reason)
  {
    // While a "meta" result exists, failures are neither recorded nor logged.
    if (getWithoutCareForError("meta") != null)
      return;

    if (allFails == null) {
      allFails = new HashMap<String,String>();
    }
    allFails.put(key, reason);
    logger.error(reason);
  }

  public void setBase(String str)
  {
    _base = str;
  }

  public String getBase()
  {
    return _base;
  }

  public void addToGlobalParams(String n,String v){
	  if (globalParams==null ){
		  globalParams=new HashMap<String,String>();
	  }
	  globalParams.put(n,v);
  }

  public boolean isGlobalParamsContains(String n){
	  return globalParams == null ? false: globalParams.containsKey(n);
  }

  public String getGlobalParamsValue(String n){
	  return globalParams == null ? null: globalParams.get(n);
  }


  public void remove(Object key)
  {
    results.remove(key);
  }

  public void removeAll()
  {
    results.clear();
    // Cached description and databank flag are kept; only results, failures, globals and base are
    // reset.
    allFails=null;
    globalParams=null;
    _base=null;
  }

  public String getRowAsString()
  {
    StringBuilder result = new StringBuilder();
    for (Map.Entry<Object, Object> entry: results.entrySet())
    {
      try {
        // Assumes every key is a String; a key stored through put with another type causes
        // ClassCastException.
        String key = (String)entry.getKey();
        result.append(new StringBuilder("(").append(key).append("=").append(get(key)).append(")\r\n").toString());
      } catch (ResultNotFoundException ex) {
      }
    }
    return result.toString();
  }

  public String dumpAsString(String leadingSpace)
  {
    StringBuilder result = new StringBuilder();
    result.append(new StringBuilder(String.valueOf(leadingSpace)).append("Dumping out script results...\r\n").toString());
    result.append(new StringBuilder(String.valueOf(leadingSpace)).append("<AllSplaceResult>\r\n").toString());
    for (Map.Entry<Object, Object> entry: results.entrySet())
    {
      try {
        String key = (String)entry.getKey();
        result.append(new StringBuilder(String.valueOf(leadingSpace)).append("  <result name=\"").append(key).append("\" value=\"").append(get(key)).append("\"/>\r\n").toString());
      } catch (ResultNotFoundException ex) {
      }
    }
    result.append(new StringBuilder(String.valueOf(leadingSpace)).append("</AllSplaceResult>\r\n").toString());
    return result.toString();
  }


  /**
   * Non-static inner class, so each instance holds a reference to its MutableResults.
   */
  public class ResultsTable<K,V> extends HashMap<K, V>{
	    private static final long serialVersionUID = 1L;

	    /**
	     * Constructs a new, empty map with the default initial capacity
	     * (16) and the default load factor (0.75).
	     */
	    public ResultsTable() {
	        super();
	    }

	    /**
	     * Constructs a new, empty map with the specified initial
	     * capacity and the default load factor (0.75).
	     *
	     * @param  initialCapacity the initial capacity.
	     * @throws IllegalArgumentException if the initial capacity is negative.
	     */
	    public ResultsTable(int initialCapacity) {
	        super(initialCapacity);
	    }

	    /**
	     * Constructs a new, empty map with the specified initial
	     * capacity and the specified load factor.
	     *
	     * @param  initialCapacity the initial capacity
	     * @param  loadFactor    the load factor
	     * @throws IllegalArgumentException if the initial capacity is negative
	     *         or the load factor is nonpositive.
	     */
	    public ResultsTable(int initialCapacity, float loadFactor) {
	        super(initialCapacity, loadFactor);
	    }


	    /**
	     * Constructs a new map with the same mappings as the
	     * specified Map.
	     *
	     * @param t the map whose mappings are to be placed in this map.
	     * @throws NullPointerException if the specified map is null.
	     */
	    public ResultsTable(Map<? extends K, ? extends V> t) {
	        super(t);
	    }


	    /**
	     * Returns whether the specified key is mapped in this table.
	     *
	     * @param   key   a key in the table; a String key is also tried in lower case
	     * @return  <code>true</code> if the key, or its lower case form, is mapped
	     */
	    @Override
	    public boolean containsKey(Object key){
	    	if (key instanceof String) {
	    	    return super.containsKey(key) ? true: super.containsKey(((String)key).toLowerCase());
	    	}

	    	return super.containsKey(key);

	    }


	    /**
	     * Returns the value to which the specified key is mapped in this table.
	     *
	     * @param   key   a key in the table; a String key that is not mapped as given is looked up in lower case
	     * @return  the value to which the key is mapped in this table;
	     *          <code>null</code> if the key is not mapped to any value
	     */
	    @Override
	    public V get(Object key){
	    	if (key instanceof String) {
	    	    // An exact match is tried first; only when that key is absent is the lowercase
	    	    // form looked up, so mixed-case keys added with put remain reachable.
	    	    return super.containsKey(key) ? super.get(key): super.get(((String)key).toLowerCase());
	    	}

	    	return super.get(key);
	    }

	}
}
