package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.util.List;

/**
 *Container class for storing all types of Json attributes
 *  
 */
public class JsonElement
{
	/**
	 * Each constant carries its own int code, and toString maps the code back to a display name
	 * instead of using the constant name.
	 */
	public enum JsonType
	{
		PRIMITIVE(0), ARRAY(1), OBJECT(2);

		private final int type;

		JsonType(int t)
		{
			this.type = t;
		}

		public String toString()
		{
			switch (type)
			{
				case 0:
					return "Primitive";
				case 1:
					return "Array";
				case 2:
					return "Object";
				default:
					return "Unknown";
			}
		}
	}

	/**
	 * Sentinel for an explicit JSON null, which is distinct from a Java null meaning "no value
	 * set".
	 */
	private static final class Null
	{
		/**
		 * clone returns the same instance so the sentinel stays a singleton and identity checks
		 * against NULL keep holding.
		 */
		protected final Object clone()
		{
			return this;
		}

		public boolean equals(Object object)
		{
			// Equal to a Java null as well as to itself. The shown code still compares with ==
			// NULL, so this equality is not relied on there.
			return object == null || object == this;
		}

		public String toString()
		{
			return "null";
		}
	}

	public static final Object NULL = new Null();

	private String name;
	private JsonType type;
	private Object value;

	/**
	 * Constructs a JsonElement with the specified key
	 * 
	 * @param elementName
	 *            Name of the Json Element
	 * @throws JsonException
	 *             if the key is either null or empty string
	 */
	public JsonElement(String elementName) throws JsonException
	{
		// An empty name is rejected as well as null, even though the message only mentions null.
		if (null == elementName || elementName.length() == 0)
		{
			throw new JsonException("Name of a JsonElement cannot be null");
		}
		this.name = elementName;
	}

	/**
	 * Sets the specified type and the value to a JsonElement instance.
	 * 
	 * @param type
	 *            The JsonConstant type. One of PRIMITIVE/ ARRAY / OBJECT
	 * @param value
	 *            The corresponding object that must be plugged into JsonElement
	 * @throws JsonNonMatchingTypeException
	 *             An internal exception that would be raised if the object is not compatible to the specified type
	 * @throws JsonException
	 *             Raised if either value to be set is null or the type specified is not a JsonType
	 */
	public void setElement(JsonType type, Object value) throws JsonNonMatchingTypeException, JsonException
	{
		if (null == type || null == value)
		{
			throw new JsonException("Value of a JsonElement can not be null");
		}

		// The type and value are stored only after the matching check passes, so a failed call
		// leaves the element unchanged.
		switch (type)
		{
			case PRIMITIVE:
				checkJsonPrimitive(value);
				break;
			case ARRAY:
				checkJsonArray(value);
				break;
			case OBJECT:
				checkJsonObject(value);
				break;
			default:
				throw new JsonException("Unknown JsonType:" + type);
		}
		this.type = type;
		this.value = value;
	}

	/**
	 * Provides the type of the JsonElement
	 * 
	 * @return The type of the JsonElement
	 */
	public JsonType getType()
	{
		return type;
	}

	/**
	 * Name of the JsonElement
	 * 
	 * @return The Name of the JsonElement
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Provides the value of the JsonElement
	 * 
	 * @return The value of the JsonElement
	 */
	public Object getValue()
	{
		return value;
	}

	/**
	 * Returns a nicely formatted String representing the JsonElement
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(getType() + "[" + getName() + ":");

		if (this.type == JsonType.ARRAY && getValue() instanceof List)
		{
			// An ARRAY value is a List, which checkJsonArray guarantees unless the value is NULL.
			// NULL is printed by the else branch.
			List list = (List) getValue();
			for (int i = 0; i < list.size(); i++)
			{
				sb.append("\n");
				sb.append(list.get(i) + ",");
			}
		}
		else
		{
			// Prints "null" if setElement was never called, because value is still null.
			sb.append(getValue());
		}
		sb.append("]");
		return sb.toString();
	}

	protected void checkJsonPrimitive(Object o) throws JsonNonMatchingTypeException
	{
		// The NULL sentinel is accepted by every type check, so any JsonType can hold an explicit
		// null.
		if (o == NULL)
			return;

		if ((o instanceof Number) || (o instanceof String) || (o instanceof Boolean))
		{
			return;
		}

		JsonNonMatchingTypeException ex = new JsonNonMatchingTypeException("");
		ex.setMismatch(JsonType.PRIMITIVE, o);
		throw ex;
	}

	protected void checkJsonArray(Object o) throws JsonNonMatchingTypeException
	{
		if (o == NULL)
			return;

		if (o instanceof List)
		{
			return;
		}

		JsonNonMatchingTypeException ex = new JsonNonMatchingTypeException("");
		ex.setMismatch(JsonType.ARRAY, o);
		throw ex;
	}

	protected void checkJsonObject(Object o) throws JsonNonMatchingTypeException
	{
		if (o == NULL)
			return;

		// Only JsonObject counts as an object; a plain Map is rejected.
		if (o instanceof JsonObject)
		{
			return;
		}
		JsonNonMatchingTypeException ex = new JsonNonMatchingTypeException("");
		ex.setMismatch(JsonType.OBJECT, o);
		throw ex;

	}

}
