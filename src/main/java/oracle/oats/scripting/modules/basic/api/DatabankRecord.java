/*
 * Exposes one databank row as a read-only Map from variable names to string values. It is backed
 * by two parallel arrays, where index i of the names pairs with index i of the values. Lookups
 * through getValue, get and containsKey ignore case and return the first match, but keySet is
 * case-sensitive. Every mutator throws UnsupportedOperationException with a localized message.
 */
package oracle.oats.scripting.modules.basic.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class DatabankRecord implements Map<String,String>
{
  /**
   * Holds one name and value pair plus its array index. In entrySet, the TreeSet orders entries by
   * this index alone through compareTo.
   */
  private class Entry implements Map.Entry<String, String>, Comparable<Entry>{

	private String m_key;
	private String m_value;
	private int m_index;

	public Entry(int index, String key, String value){
	  m_index = index;
	  m_key = key;
	  m_value = value;
	}

	public String getKey() {
	  return m_key;
	}

	public String getValue() {
	  return m_value;
	}

	public String setValue(String value) {
	  throw new UnsupportedOperationException( MainResources.getLocalizedMessage("DatabankRecord_NotModifiable"));
	}
	
	/**
	 * An entry with the smaller index compares greater, so iteration runs by descending index:
	 * entries built at 0, 1 and 2 come out as 2, 1, 0.
	 */
	public int compareTo(Entry o){
	  if (o == this){
	    return 0;
      }
      if (o.m_index == m_index){
    	return 0;
      }
      if (o.m_index > m_index){
    	return 1;
      }
      return -1;
	}
  }
	
  private final String[] m_variables;
  
  private final String[] m_values;
  
  /**
   * Both arrays are stored as given, not copied. The lengths must match, because size uses the
   * names array while lookups read values at the matching name's position.
   */
  public DatabankRecord(String[] variables, String[] values)
  {
    m_variables = variables;
    m_values = values;
  }

  public String[] getValues()
  {
    return m_values;
  }
  
  public String[] getVariables()
  {
    return m_variables;
  }

  /**
   * Linear scan in which the first case-insensitive match wins: with names {"A","a"}, a request
   * for "a" returns the value at index 0. A null name or no match gives null, the same result as a
   * stored null value.
   */
  public String getValue(String variableName)
  {
	if (variableName == null){
	  return null;
	}
    for (int i = 0; i < m_variables.length; i++)
      if (m_variables[i].equalsIgnoreCase(variableName)) 
        return m_values[i];
    
    return null;
  }

  public void clear() {
	throw new UnsupportedOperationException(MainResources.getLocalizedMessage("DatabankRecord_NotModifiable"));	
  }

  public boolean containsKey(Object key) {
	if (!(key instanceof String)){
	  return false;
	}
    // A name whose stored value is null reports false here.
    if (getValue((String)key) != null){
      return true;
    }
    return false;
  }

  public boolean containsValue(Object value) {
	for (int i = 0; i < m_values.length; i++){
	  // A null element in values matches only a null argument.
	  if (m_values[i] == null ? value == null : m_values[i].equals(value)){
	    return true;
	  }	
	} 
	return false;
  }

  public Set<java.util.Map.Entry<String, String>> entrySet() {
	TreeSet<Map.Entry<String,String>> s = new TreeSet<Map.Entry<String,String>>();
	for (int i = 0; i < m_variables.length; i++){
	  Map.Entry<String, String>m = new Entry(i,m_variables[i], m_values[i]);
	  s.add(m);
	} 
	return s;
  }

  /**
   * Chosen at compile time for String-typed arguments. The instanceof test only filters out null,
   * which returns null.
   */
  public String get(String key) {
	if (!(key instanceof String)){
	  return null;
	}
	return getValue(key);
  }

  public boolean isEmpty() {
	if (m_variables.length == 0){
	  return true;
	}
	return false;
  }

  /**
   * Builds a new set on each call, so names that differ only in case stay separate entries.
   */
  public Set<String> keySet() {
	HashSet<String> s = new HashSet<String>(m_variables.length);
	for (int i = 0; i < m_variables.length; i++){
	  s.add(m_variables[i]);
	} 
	return s;
  }

  public String put(String key, String value) {
	throw new UnsupportedOperationException( MainResources.getLocalizedMessage("DatabankRecord_NotModifiable"));
  }

  public void remove(String key) {
	throw new UnsupportedOperationException(MainResources.getLocalizedMessage("DatabankRecord_NotModifiable"));
  }

  public int size() {
	return m_variables.length;
  }

  public Collection<String> values() {
	// Duplicate values are kept, one element per value.
	ArrayList<String> s = new ArrayList<String>(m_values.length);
	for (int i = 0; i < m_values.length; i++){
	  s.add(m_values[i]);
	} 
	return s;
  }


  /**
   * Calls made through the Map interface land here. Any non-String key, null included, throws
   * ClassCastException instead of returning null.
   */
  public String get(Object key) {
	if (key instanceof String){
	  return getValue((String)key);
	}else{
	  throw new ClassCastException("key must be String");
	}
  }

  public void putAll(Map<? extends String, ? extends String> t) {
	throw new UnsupportedOperationException( MainResources.getLocalizedMessage("DatabankRecord_NotModifiable"));
  }

  public String remove(Object key) {
	throw new UnsupportedOperationException(MainResources.getLocalizedMessage("DatabankRecord_NotModifiable"));
  }
}
