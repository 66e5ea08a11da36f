/*
 * Stores, for each handler id, an ordered list of Forms properties with the options they were
 * registered with. Registering an existing property id again only replaces the stored value and
 * keeps the first options. Property ids are compared with ==, so only the same FormsID instance
 * matches. get(handlerId) returns the live list for a known handler, which remove then edits in
 * place.
 */
package oracle.oats.scripting.modules.formsLT.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedProperty;

public class FormsPropertyCollection
{
	/**
	 * A handler's entry is created on its first registration and is never removed, even after its
	 * list becomes empty.
	 */
	private final Map<Integer, RegisteredProperties> m_collectedPropertyMap = 
			new HashMap<Integer, RegisteredProperties>();

	public void registerProperty(int handlerId, WrappedProperty property, 
			RegisterPropertyOptions options)
	{
		Integer key = handlerId;
		RegisteredProperties regProps = null;
		if (m_collectedPropertyMap.containsKey(key))
		{
			regProps = m_collectedPropertyMap.get(key);
		}
		else
		{
			regProps = this.new RegisteredProperties(handlerId);
			m_collectedPropertyMap.put(key, regProps);
		}
		regProps.registerProperty(property, options);
	}

	/**
	 * Returns true only when an entry was removed; contains scans the list once and the loop scans
	 * it again to find the index.
	 */
	public boolean remove(int handlerId, FormsID propId)
	{
		if (!contains(handlerId, propId))
		{
			return false;
		}
		List<RegisteredProperty> regProps = get(handlerId);
		for (int i = 0; i < regProps.size(); i++)
		{
			WrappedProperty wp = regProps.get(i).getWrappedProperty();
			if (wp.getPropertyId() == propId)
			{
				regProps.remove(i);
				return true;
			}
		}
		return false;
	}

	public boolean contains(int handlerId, FormsID propertyId)
	{
		if (get(handlerId, propertyId) != null)
		{
			return true;
		}
		return false;
	}

	public List<RegisteredProperty> get(int handlerId)
	{
		Integer key = handlerId;
		RegisteredProperties regProps = m_collectedPropertyMap.get(key);
		// Known handlers get the stored list itself, so caller changes alter the collection;
		// unknown handlers get a fresh empty list whose changes are lost.
		return regProps == null ? new ArrayList<RegisteredProperty>() : regProps
				.getProperties();
	}

	public RegisteredProperty get(int handlerId, FormsID propertyId)
	{
		List<RegisteredProperty> regProps = get(handlerId);
		for (RegisteredProperty rp : regProps)
		{
			WrappedProperty wp = rp.getWrappedProperty();
			if (propertyId == wp.getPropertyId())
			{
				return rp;
			}
		}
		return null;
	}

	private class RegisteredProperties
	{

		private final int m_handlerId;
		private final List<RegisteredProperty> m_properties;

		public RegisteredProperties(int handlerId)
		{
			m_handlerId = handlerId;
			m_properties = new ArrayList<RegisteredProperty>();
		}

		/**
		 * On a repeated id the stored wrapper's value is overwritten; the new wrapper object and
		 * the options argument are discarded.
		 */
		public void registerProperty(WrappedProperty property,
				RegisterPropertyOptions options)
		{
			for (RegisteredProperty rp : m_properties)
			{
				WrappedProperty wp = rp.getWrappedProperty();
				if (wp.getPropertyId() == property.getPropertyId())
				{
					wp.setPropertyValue(property.getPropertyValue());
					return;
				}
			}
			m_properties.add(new RegisteredProperty(property, options));
		}

		public List<RegisteredProperty> getProperties()
		{
			return m_properties;
		}

		public int getHandlerId()
		{
			return m_handlerId;
		}

	}

	public class RegisteredProperty
	{

		private final WrappedProperty m_wp;
		private final RegisterPropertyOptions m_options;

		public RegisteredProperty(WrappedProperty wp,
				RegisterPropertyOptions options)
		{
			m_wp = wp;
			m_options = options;
		}

		public WrappedProperty getWrappedProperty()
		{
			return m_wp;
		}

		public RegisterPropertyOptions getRegisterPropertyOptions()
		{
			return m_options;
		}

	}

}
