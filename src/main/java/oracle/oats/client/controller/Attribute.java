package oracle.oats.client.controller;

import java.io.Serializable;

/**
 * One document attribute that the editor sets (IController.IEditor.setAttributes): the setting
 * namespace it belongs to, its name and value.
 */
public class Attribute implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_namespace;
	private final String m_name;
	private final String m_value;

	public Attribute(String namespace, String name, String value) {
		m_namespace = namespace;
		m_name = name;
		m_value = value;
	}

	public String getNamespace() {
		return m_namespace;
	}

	public String getName() {
		return m_name;
	}

	public String getValue() {
		return m_value;
	}

	public String toString() {
		return m_namespace + "." + m_name + "=" + m_value;
	}
}
