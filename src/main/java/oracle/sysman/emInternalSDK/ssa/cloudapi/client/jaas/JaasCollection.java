/*
 * Wraps a JSON collection payload that holds a media type, a total count and an elements list. The
 * media type and total are read straight from the wrapped JsonObject. getListofElements turns each
 * listed JsonObject into a JaasResource and keeps them in the elements field.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.jaas;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;

/**
 * Representation of a media type to map a collection of resources to the JaaS REST server.
 *
 *
 * @param <E>
 */
public class JaasCollection<E>
{
	private enum Attr
	{
		media_type,
		total,
		elements;
	}

	private JsonObject	_internal		= null;

	/**
	 * Package-visible and refilled on every getListofElements call.
	 */
	List<JaasResource> elements = new ArrayList<JaasResource>();


	public JaasCollection(JsonObject object) throws LibraryServiceException
	{
		_internal = object;
	}

	/**
	 *
	 * @return String media_type
	 */
	public String getMediaType()
	{
		return (String) _internal.getAttributeValue(Attr.media_type.toString());

	}

	/**
	 *
	 * @return int
	 */
	public int getTotalElements()
	{
		// total must be a numeric string: "3" gives 3, while a missing value or non-digit text
		// makes parseInt throw.
		return Integer.parseInt((String) _internal.getAttributeValue(Attr.total.toString()));
	}

	/**
	 *
	 * @return List<JaasResource>
	 * @throws LibraryServiceException
	 */
	public List<JaasResource> getListofElements() throws LibraryServiceException
	{
		Object value = _internal.getAttributeValue(Attr.elements.toString());

		if (value != null)
		{
			if (value instanceof List<?>)
			{

				List<?> list = (List<?>) value;
				// Clearing first means a second call refills the same list object instead of
				// adding duplicates. If an element is rejected partway through, the list keeps the
				// elements added before it.
				this.elements.clear();
				for (Object o : list)
				{
					if (o instanceof JsonObject)
					{
						this.elements.add(new JaasResource((JsonObject)o));
					}
					else
					{
						throw new LibraryServiceException("Unexpected Element type in the resource list.  Found " + o.getClass().getName() + " instead of " +
								JsonObject.class.getName());
					}
				}
			}
			else
			{
				throw new LibraryServiceException("Unexpected Object Type in the JaasResource payload");
			}

			return this.elements;
		}

		return null;

	}

	public String getOptionalAttribute(String attribute)
	{
		return (String) this._internal.getAttributeValue(attribute);
	}

}
