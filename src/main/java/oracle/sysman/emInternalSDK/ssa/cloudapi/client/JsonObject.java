package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * {@link JsonObject} facilitates processing of JSON string in Java. JSON string
 * of the form, {"TypeName1" : "TypeValue1", "TypeName2" : Number, "TypeName3" :
 * [ "ListElement1","ListElement2",...] , "TypeName4" : { "SubObjectTypeName1 :
 * Type ...} ...} can be converted into JsonObject using {@link JsonParser}
 * utility
 * 
 *  
 */
public class JsonObject implements Jsonable
{
	/**
	 * Keys keep their original case. lowercaseNameToName maps a lowercase key to the stored key so
	 * lookups ignore case.
	 */
	private HashMap<String, JsonElement> nameToJsonElement = new HashMap<String, JsonElement>();
	private HashMap<String, String> lowercaseNameToName = new HashMap<String, String>();

	/**
	 * Adds a JsonElement to {@link JsonObject}. Two {@link JsonElement}s
	 * matching through case-insensitive matching of their names are construed
	 * to be duplicate
	 * 
	 * @param jsonElement
	 *            The {@link JsonElement} to be added to the {@link JsonObject}
	 * @throws JsonException
	 *             if a null JsonElement is passed as input
	 */
	public void addElement(JsonElement jsonElement) throws JsonException
	{
		if (null == jsonElement)
		{
			throw new JsonException("JsonObject#addElement does not allow null objects");
		}
		// Adding "Name" after "name" replaces the earlier entry, so getElement, presentAttributes
		// and toString all see only the newest one.
		nameToJsonElement.remove(lowercaseNameToName.put(jsonElement.getName().toLowerCase(), jsonElement.getName()));
		nameToJsonElement.put(jsonElement.getName(), jsonElement);
	}

	/**
	 * Provides the corresponding JsonElement for a given name
	 * 
	 * @param name
	 *            The name of the JsonElement
	 * @return The JsonElement that contains the given name. null if no JsonElement could be found
	 */
	public JsonElement getElement(String name)
	{
		if (name == null)
		{
			return null;
		}
		String natName = lowercaseNameToName.get(name.toLowerCase());
		// An unknown name gives a null natName, and HashMap.get(null) then returns null.
		return nameToJsonElement.get(natName);
	}
	
	/**
	 * Removes all the corresponding JsonElements of this JsonObject.
	 */
	public void clearAllElements()
	{
		nameToJsonElement.clear();
		lowercaseNameToName.clear();
	}

	/**
	 * Returns a nicely formatted String representing the JsonObject
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("{");
		Collection<JsonElement> values = nameToJsonElement.values();
		for (JsonElement je : values)
		{
			sb.append("\n");
			sb.append(je.toString());
		}
		sb.append("}");
		return sb.toString();
	}

	public List<String> presentAttributes()
	{
		// Order follows HashMap iteration, not the input order. The list is a copy, so callers may
		// modify it.
		return new ArrayList<String>(nameToJsonElement.keySet());
	}

	public Object getAttributeValue(String attributeName)
	{
		JsonElement je = getElement(attributeName);
		if (null != je)
		{
			return je.getValue();
		}
		return null;
	}

}
