/*
 * Identifies a module by a non-null id string and a version that defaults to the empty version.
 * equals and hashCode use both parts, while equalsIgnoreVersion compares only the id.
 */
package oracle.oats.scripting.modules;

import oracle.oats.utilities.osgi.Version;

public class ModuleId
{
    private static final String STR_VERSION = ";version=";

    private String m_id;

    private Version m_version;

    /**
     * Throws NullPointerException for a null id, so every instance has an id.
     */
    public ModuleId(String id)
    {
        m_id = id;
        if (m_id == null) {
            throw new NullPointerException();
        }
        m_version = Version.emptyVersion;
    }

    public ModuleId(String id, Version version)
    {
        this(id);
        if (version != null) {
            m_version = version;
        }
    }

    /**
     * The text is parsed by the Version constructor; a null string keeps the empty version.
     */
    public ModuleId(String id, String sVersion)
    {
        this(id);
        if (sVersion != null) {
            m_version = new Version(sVersion);
        }
    }

    public String getId()
    {
        return m_id;
    }

    public Version getVersion()
    {
        return m_version;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean eq = equalsIgnoreVersion(obj);
        if (eq) {
            eq = m_version.equals(((ModuleId) obj).getVersion());
        }

        return eq;
    }

    public boolean equalsIgnoreVersion(Object obj)
    {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ModuleId)) {
            // Object.equals compares identity, and an object that is not a ModuleId cannot be this
            // one, so the result is false.
            return super.equals(obj);
        }
        return m_id.equals(((ModuleId) obj).getId());
    }

    @Override
    public int hashCode()
    {
        // Hashes the id followed by the version text, so two ids that differ only in version
        // usually hash apart.
        return new String(m_id + m_version.toString()).hashCode();
    }

    @Override
    public String toString()
    {
        String retStr = m_id;

        // Reference comparison with the shared empty version, so only ids built with no version,
        // or with a null version, omit the suffix.
        if (m_version != Version.emptyVersion) {
            retStr += STR_VERSION + m_version.toString();
        }

        return retStr;
    }
}
