package oracle.oats.client.controller;

import java.io.Serializable;

/**
 * The version of the controller (IController.getVersion): its version text and build.
 */
public class VersionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_version;
	private final String m_build;

	public VersionInfo(String version, String build) {
		m_version = version;
		m_build = build;
	}

	public String getVersion() {
		return m_version;
	}

	public String getBuild() {
		return m_build;
	}

	public String toString() {
		return m_version + (m_build == null ? "" : " (" + m_build + ")");
	}
}
