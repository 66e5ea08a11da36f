package oracle.oats.datasources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.oats.datasources.interfaces.IMonitorDefinition;
import oracle.oats.datasources.interfaces.IProfileInfo;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A profile: a named set of metric definitions that can be loaded from
 * and serialized to XML.
 *
 */
public class ProfileDefinition extends AbstractMonitorDefinition implements IProfileInfo, 
    Serializable, IConfigurator {
	static final long serialVersionUID = 1L ;
	
	private List<String>  m_metricNames ;
	private Map<String,IConfiguratorMember>  m_contents ;
	
	/**
	 * Loads an instance of ProfileDefinition from the first Profile element of the document.
	 * A ProfileDefinition is represented as:
	 * <pre>
	 *  <Profile name="profile-name" [...] >
	 *     <MetricConfig><MetricItem>[memberName]</MetricItem></MetricConfig>*
	 *     [...]
	 *  </Profile>
	 * </pre>
	 *  
	 *  The logical profile name is established independently; its xml name is merely a hint.
	 * 
	 * @param name The name of the object to create, or null to use the XML name.
	 * @param doc The Document XML DOM.
	 * @param protect Indicates whether the object is loaded in protected (read-only) mode.
	 * @param resolver A resolver implementation for mapping member names to members.
	 * 
	 *  @return The reconstructed object.
	 */
	public static IConfigurator loadFromXML(String name, Document doc, boolean protect,
			IConfiguratorMemberResolver resolver) throws StorageException {
		
		// Only the first Profile element is ever used; a document with several profiles yields
		// just the first, and the loop body always returns on its first pass.
		NodeList n1 = doc.getElementsByTagName("Profile");
		final int sz1 = n1.getLength();
		for (int i=0; i<sz1; i++) {
			ProfileDefinition profile = new ProfileDefinition();
			Node profileNode = n1.item(i);
			profile.restoreFromXML(name, profileNode, resolver);
			// Protection is applied after restoreFromXML, so it overrides any modifiable or
			// deletable attributes read from the XML; applying it earlier would let the document
			// re-enable them.
			if (protect) {
				profile.m_modifiable = false;
				profile.m_deletable = false;
			}
			return profile;
		}
		// Reached only when the document holds no Profile element at all, whatever the requested
		// name; name may be null here, which ends up in the message.
		throw new StorageException("No profiles found named " + name, null, name);
	}

	/**
	 * Loads an instance of ProfileDefinition from the first Profile element of the stream.
	 * A ProfileDefinition is represented as:
	 * <pre>
	 *  <Profile name="profile-name" [...] >
	 *     <MetricConfig><MetricItem>[memberName]</MetricItem></MetricConfig>*
	 *     [...]
	 *  </Profile>
	 * </pre>
	 *  
	 *  The logical profile name is established independently; its xml name is merely a hint.
	 * 
	 * @param name The name of the object to create, or null to use the XML name.
	 * @param stream The XML stream to load from.
	 * @param protect Indicates whether the object is loaded in protected (read-only) mode.
	 * @param resolver A resolver implementation for mapping member names to members.
	 * 
	 *  @return The reconstructed object.
	 */
	public static IConfigurator loadFromXML(String name, InputStream stream, boolean protect,
			IConfiguratorMemberResolver resolver) throws StorageException {
		// The name is passed along so a load failure can report which profile was being read.
		Document doc = AbstractMonitorDefinition.loadDocument(name, stream);
		return loadFromXML(name, doc, protect, resolver);
	}

	/**
	 * Deserialize an <code>ProfileDefinition</code> object from a &lt;Profile&gt; XML node. 
	 * 
	 * @param name The name of the profile to deserialize, or null if the profile name is already
	 * encoded in the provided node.
	 * @param profileNode XML DOM node representing the Profile.
	 * @param protect Whether to protect the deserialized object by setting it non-modifiable and non-deletable.
	 * @param resolver An implementation of one or more IConfiguratorMemberResolver capable of mapping member names to member objects.
	 * @return The deserialized object.
	 * @throws StorageException
	 */
	public static ProfileDefinition loadFromXmlNode(String name, Node profileNode, boolean protect, 
			IConfiguratorMemberResolver resolver) throws StorageException {
		ProfileDefinition pdef = new ProfileDefinition();
		// Unlike loadFromXML, the caller picks the node, so this works on any node and does not
		// need the element to be named Profile.
		pdef.restoreFromXML(name, profileNode, resolver);  
		
		if (protect) {
			pdef.m_deletable = false;
			pdef.m_modifiable = false;
		}

		return pdef;
	}

	private String m_prefAgent = null;
    private int m_priority = 0;
    private String m_category = "";
	private String m_similarDiscovery;
	
	public ProfileDefinition() {
		// Both containers are wrapped synchronized; m_metricNames keeps the order members were
		// added and may hold duplicates, while m_contents is keyed and sorted by member name.
		m_metricNames = Collections.synchronizedList(new LinkedList<String>());
		m_contents = Collections.synchronizedMap(new TreeMap<String,IConfiguratorMember>());
		m_similarDiscovery = null;
	}


	@Override
	public void addMember(IConfiguratorMember member) throws UnsupportedOperationException {
		// addMember checks modifiability, so restoreFromXML must add members before the modifiable
		// attribute is read; otherwise a profile stored with modifiable="false" could never load
		// its members.
		if (!isModifiable())
			throw new UnsupportedOperationException("object is not modifiable");
		// A member with a name already present replaces the map entry but still adds a second
		// entry to m_metricNames.
		m_contents.put(member.getName(), member);
		m_metricNames.add(member.getName());
	}

	@Override
	public IConfiguratorMember createMember(String name, String localizedName, String desc) {
		return new MetricMonitorDefinition(name, localizedName, desc);
	}

	/**
	 * @return Returns the category value.
	 */
	@Override
	public String getCategory() {
		return m_category;
	}

	@Override
	public ConfiguratorType getConfiguratorType() {
		return ConfiguratorType.PROFILE_DEFINITION;
	}

	@Override
	public IConfiguratorMember getMember(String key) {
		return m_contents.get(key);
	}

	@Override
	public ConfiguratorMemberType getMemberType() {
		return ConfiguratorMemberType.METRIC_DEFINITION;
	}

	@Override
	public List getMetricItems() {
		// This returns the live synchronized list, not a copy; callers that iterate it must hold
		// its lock, and it is also updated by removeMember.
		return m_metricNames;
	}

	public String getPreferredAgent() { return m_prefAgent; }

	public int getPriority() { return m_priority; }

	@Override
	public String getSimilarDiscovery() {
		return m_similarDiscovery;
	}

	@Override
	public String getType() {
		return "profile";
	}

	@Override
	public Collection memberEntries() {
		return m_contents.entrySet();
	}

	@Override
	public String[] memberKeys() {
		// The key order follows TreeMap ordering, so keys come back sorted by member name.
		return m_contents.keySet().toArray(new String[0]);
	}

	@Override
	public IConfiguratorMember[] members() {
		return m_contents.values().toArray(new IConfiguratorMember[0]);
	}

	@Override
	public void removeMember(String key) throws UnsupportedOperationException {
		if (!isModifiable())
			throw new UnsupportedOperationException("object is not modifiable");
		// Both the map entry and every occurrence of the name in m_metricNames are removed.
		m_contents.remove(key);
		m_metricNames.removeAll(Collections.singleton(key));
	}

	/**
	 * Serializes this profile with all headers (XML, WRQ, and DTD) included.
	 * 
	 */
	@Override
	public String serializeToXML() throws XmlSerializationException {
		return serializeToXML(true, false);
	}
	
	/**
	 * 
	 * @param includeHeaders Whether to write the XML, WRQ, DTD and HWM headers.
	 * @param includeMetrics Whether to also write the metric definitions contained
	 * in this ProfileDefinition.
	 * @return The serialized profile.
	 */
	public String serializeToXML(boolean includeHeaders, boolean includeMetrics) throws XmlSerializationException {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// autoflush is on and UTF-8 is fixed here; decoding with baos.toString("UTF-8") below
			// must use the same charset.
			PrintStream out = new PrintStream(baos, true, "UTF-8");
			
			if (includeHeaders) {
				ProfileSerializer.writeXMLHeader(out);
		        ProfileSerializer.writeWRQHeader(out);
		        ProfileSerializer.writeDTDProfile(out);
		        ProfileSerializer.writeWSMVersion(out);
			}
	        
			if (includeMetrics) {
				// Full metric definitions are written before the Profile element, as siblings
				// under HWM, which the DTD permits; members that are not MetricMonitorDefinition
				// are skipped here but still listed as items below.
				Iterator it = m_contents.values().iterator();
				while (it.hasNext()) {
					IMonitorDefinition mdef = (IMonitorDefinition) it.next();
					if (mdef instanceof MetricMonitorDefinition) {
						MetricMonitorDefinition mmdef = (MetricMonitorDefinition) mdef;
						out.println(mmdef.serializeToXML(false));
					}
				}
			}
	        
	        out.print("<" + ProfileSerializer.TAG_PROFILE + " " );
	        out.print(ProfileSerializer.TAG_ATTR_NAME + "=\"" + 
	        		ProfileSerializer.stringToXML(this.getName()) + "\" ");
	        out.print(ProfileSerializer.TAG_PROFILE_ATTR_DESCRIPTION + "=\"" + 
	        		ProfileSerializer.stringToXML(this.m_desc) + "\" ");
	        // Boolean fields are written as "true"/"false", the form restoreFromXML reads back
	        // with Boolean.valueOf.
	        out.print(ProfileSerializer.TAG_METRIC_ITEM_ATTR_HIDDEN + "=\""	+ m_hidden + "\" ");
	        out.print(ProfileSerializer.TAG_METRIC_ITEM_ATTR_MODIFIABLE + "=\"" + m_modifiable + "\" ");
	        out.print(ProfileSerializer.TAG_ATTR_CATEGORY + "=\"" + ProfileSerializer.stringToXML(m_category) + "\" ");
	        out.print(ProfileSerializer.TAG_METRIC_ITEM_ATTR_DELETABLE + "=\"" + m_deletable + "\" ");
	        // similarDiscovery is written only when set, so a null value round-trips as an absent
	        // attribute rather than an empty string.
	        if (m_similarDiscovery != null) {
	        	out.print(ProfileSerializer.TAG_ATTR_SIMILAR_DISCOVERY + "=\"" + ProfileSerializer.stringToXML(m_similarDiscovery) + "\" ");
	        }
	        out.println(">");

	        // Members are written in sorted-name order from m_contents, not in m_metricNames
	        // order, so the original item order in the XML is not preserved.
	        Iterator it = m_contents.values().iterator();
	        while (it.hasNext()) {
	        	IMonitorDefinition mdef = (IMonitorDefinition) it.next();
	        	out.print("<" + ProfileSerializer.TAG_METRIC_CONFIG + ">");
	        	out.print("<" + ProfileSerializer.TAG_METRIC_ITEM + ">");
	        	out.print(ProfileSerializer.stringToXML(mdef.getName()));
	        	out.println("</" + ProfileSerializer.TAG_METRIC_ITEM + "></" + ProfileSerializer.TAG_METRIC_CONFIG + ">");
	        }		
	        out.println("</" + ProfileSerializer.TAG_PROFILE + ">" );
	        
			if (includeHeaders) {
				// The closing HWM tag is written only when headers were, so both must be enabled
				// or disabled together.
				ProfileSerializer.writeWSMClose(out);
			}
	        out.flush();
			return baos.toString("UTF-8");
			
		} catch (IOException ie) {
			throw new XmlSerializationException("Error serializing profile " + this.getName(), ie);
		}
	}

	/**
	 * Set the category for this profile.
	 * 
	 * @param category The category name; null is stored as an empty string.
	 */
	@Override
	public void setCategory(String category) throws UnsupportedOperationException {
		// Keeping the category non-null lets serializeToXML and callers use it without null
		// checks. Unlike the other setters, this does not check modifiability.
		if (category == null)
			category = "";
		
		m_category = category;

	}


	@Override
	public void setSimilarDiscovery(String sdesc) {
		// Setting the same value is a no-op even on a protected object, so callers can reapply the
		// current value without getting an exception.
		if (sdesc == null) {
			if (m_similarDiscovery == null)
				return;
		} else {
			if (sdesc.equals(m_similarDiscovery)) {
				return;
			}
		}
		
		if (!isModifiable())
			throw new UnsupportedOperationException("object is not modifiable");
		m_similarDiscovery = sdesc;
	}

	/**
     * Dump the contents of this profile definition object to a
     * string output, including the string form of each member.
     * @return The string form of this profile.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(512);
        // our name
        sb.append("<Profile name=\"");
        // A null m_name is printed literally as "null" so the output stays well formed.
        sb.append(m_name == null ? "null" : m_name);
        if (m_desc != null) {
            sb.append("\" description=\"");
            sb.append(m_desc);
        }
        sb.append("\" modifiable=\"");
        // This is a debug form only; values are not escaped, so it is not valid XML for loading.
        sb.append(Boolean.toString(isModifiable()));
        sb.append("\">");
        Iterator iter = m_contents.values().iterator();
        while (iter.hasNext()) {
            sb.append(iter.next().toString());
        }
        sb.append("</Profile>\n");
        
        return sb.toString();
    }


	private void restoreFromXML(String name, Node profileNode, IConfiguratorMemberResolver resolver) throws StorageException {
		NamedNodeMap attrMap = profileNode.getAttributes();		
		// An explicit name takes precedence over the XML name attribute, as described for
		// loadFromXML.
		if (name != null) {
			m_name = name;
		} else {
			m_name = getXmlAttribute(attrMap, "name", true);
		}
		
		m_desc = getXmlAttribute(attrMap, "description", true);  // description is optional
		
		// Read here but not written by serializeToXML, so priority and pref do not survive a round
		// trip.
		m_priority = getXmlIntAttribute(attrMap, "priority", true, false);
		m_prefAgent = getXmlAttribute(attrMap, "pref", true);
		m_category = getXmlAttribute(attrMap, "category", true);
			
		// Only the name list is cleared; m_contents is left as is, which matters only when
		// restoring into an instance that already holds members.
		m_metricNames.clear();
    		
		// iterate through all the metric items defined within this profile.
		Node profItemNode;
		for (profItemNode = profileNode.getFirstChild(); profItemNode != null; 
														profItemNode = profItemNode.getNextSibling()) {
			String nodeName = profItemNode.getNodeName();
			
			// MetricItem elements are accepted both directly under Profile and wrapped in
			// MetricConfig, the form serializeToXML writes.
			if (nodeName.equals("MetricItem")) {
				
				// This assumes the item has a text child; an empty MetricItem element causes a
				// NullPointerException here, which the catch below does not cover.
				String memberName = profItemNode.getFirstChild().getNodeValue().trim();
			
				// Items with this exact name are always skipped and never resolved.
				if (memberName.equals("Component Health")) continue;
			
				try {
					IConfiguratorMember member = resolver.resolveName(memberName, 
								ConfiguratorType.METRIC_DEFINITION);
					if (member == null) {
						throw new Exception("profile member name not resolved: " + memberName);
					}
					addMember(member);
				} catch (Exception e) {
					m_log.debug("Unable to resolve profile member name: " + memberName, e);
					continue;
				}
			} else if(nodeName.equals("MetricConfig")) {
				for (Node profItemDetailsNode = profItemNode.getFirstChild(); profItemDetailsNode != null; 
														profItemDetailsNode = profItemDetailsNode.getNextSibling()) {
					nodeName = profItemDetailsNode.getNodeName();
					if (nodeName.equals("MetricItem")) {
						String memberName = profItemDetailsNode.getFirstChild().getNodeValue().trim();
						
						if (memberName.equals("Component Health")) continue;
						
						try {
							IConfiguratorMember member = resolver.resolveName(memberName, 
										ConfiguratorType.METRIC_DEFINITION);
							if (member == null) {
								throw new Exception("profile member name not resolved: " + memberName);
							}
							addMember(member);
						} catch (Exception e) {
							m_log.debug("Unable to resolve profile member name: " + memberName, e);
							continue;
						}
					}
				}
			}
		}
		
		Node attributeNode;
		
		// hidden
		attributeNode = attrMap.getNamedItem("hidden");   
		// A missing hidden attribute means visible; a missing deletable or modifiable attribute
		// means true. Any value other than "true", ignoring case, reads as false.
		if ( attributeNode == null ){ 
			m_hidden = false;
		}
		else {
			String hidden = attributeNode.getNodeValue();
			m_hidden = Boolean.valueOf(hidden);
		}
		
		// deletable
		attributeNode = attrMap.getNamedItem("deletable");		
		if ( attributeNode == null ){ 
			m_deletable = true;
		}
		else {
			String deletable = attributeNode.getNodeValue();         
			m_deletable = Boolean.valueOf(deletable);
		}
		
		// modifiable
		attributeNode = attrMap.getNamedItem("modifiable");	
		if ( attributeNode == null ){ 
			m_modifiable = true;
		}
		else {
			String modifiable = attributeNode.getNodeValue();   
			m_modifiable = Boolean.valueOf(modifiable);
		}
		
		attributeNode = attrMap.getNamedItem("similarDiscovery");
		// Left unchanged when the attribute is absent, so a value already held is kept.
		if (attributeNode != null) {
			m_similarDiscovery = getXmlAttribute(attrMap, "similarDiscovery", true);
		}

	}
}
