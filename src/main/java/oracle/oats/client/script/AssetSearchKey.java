package oracle.oats.client.script;

/**
 * Looks up an asset by its alias and type; two keys are equal when both are.
 */
public class AssetSearchKey
{
    private final String      m_alias;

    private final IAsset.Type m_type;

    public AssetSearchKey(String alias, IAsset.Type type)
    {
        m_alias = alias;
        m_type = type;
    }

    public String getAlias()
    {
        return m_alias;
    }

    public IAsset.Type getType()
    {
        return m_type;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof AssetSearchKey))
        {
            return false;
        }
        AssetSearchKey other = (AssetSearchKey) obj;
        return (m_alias == null ? other.m_alias == null : m_alias.equals(other.m_alias)) && m_type == other.m_type;
    }

    @Override
    public int hashCode()
    {
        return (m_alias == null ? 0 : m_alias.hashCode()) * 31 + (m_type == null ? 0 : m_type.hashCode());
    }
}
