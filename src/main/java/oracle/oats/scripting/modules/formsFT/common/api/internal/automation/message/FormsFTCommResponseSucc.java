/*
 * Holds the values of a successful response in a sorted map keyed by name, with one entry under a
 * reserved key acting as the default value. Equality, hashing and toString all follow the map
 * contents, so two responses with the same entries are equal.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message;

import java.io.Serializable;
import java.util.TreeMap;

public class FormsFTCommResponseSucc extends FormsFTCommResponse{
	
	public static final FormsFTCommResponseSucc RESP_IDENTITY_FORMS = new FormsFTCommResponseSucc("OracleForms");
			
	private TreeMap data = new TreeMap();
	
	private static final String DEFAULT_KEY = "#DEFAULT#";
	
	private static final long serialVersionUID = 4846785650337671920L;
	
	public FormsFTCommResponseSucc(Serializable defaultValue){
		data.put(DEFAULT_KEY, defaultValue);
	}
	
	public FormsFTCommResponseSucc(){
		
	}
	
	public Serializable getValue(String name){
		return (Serializable)data.get(name);
	}
	
	public Serializable getDefaultValue(){
		if (data.size() == 0) return null;
		Object val = data.get(DEFAULT_KEY);
		// With no default entry, the value of the smallest key is used, so {a=1, b=2} yields 1; an
		// empty map yields null.
		return (Serializable)(val == null ? data.get(data.firstKey()) : val);
	}
	
	public String getDefaultValueAsString(){
		Object val = getDefaultValue();
		return val == null ? null : val.toString();
	}
	
	public String getValueAsString(String name){
		Object val = getValue(name);
		return val == null ? null : val.toString();
	}
	
	/**
	 * Returns the live map, so changes made through it alter this response, including the shared
	 * constant.
	 */
	public TreeMap getData(){
		return data;
	}
	
	public int hashCode(){
		return data.hashCode();
	}
	
	public boolean equals(Object obj){
		if (this == obj) return true;
		if (! (obj instanceof FormsFTCommResponseSucc)) return false;
		return data.equals(((FormsFTCommResponseSucc)obj).getData());
	}
	
	public String toString(){
		return data.toString();
	}
}
