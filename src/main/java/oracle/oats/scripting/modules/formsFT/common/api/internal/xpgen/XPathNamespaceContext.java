/*
 * Maps XPath prefixes to namespace URIs through two parallel arrays, where the entries at the same
 * index form one pair. Lookups scan linearly and return the first match, so with duplicates the
 * earliest pair wins.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

/**
 * This class allows the identification
 * of elements with there fully qualified names
 */
public class XPathNamespaceContext implements NamespaceContext
{
    private String[] mPrefixes;
    private String[] mNamespaceURIs;

    /**
     * Both arrays must be non-null and of equal length. Null entries are stored as empty strings,
     * so the lookups can call equals without a null check.
     */
    public XPathNamespaceContext(String[] prefixes, String[] namespaceURIs)
    {
        if (prefixes == null)
            throw new NullPointerException("Prefixes can NOT be NULL!");
        if (namespaceURIs == null)
            throw new NullPointerException("namespaceURIs can NOT be NULL!");
        if (prefixes.length != namespaceURIs.length)
            throw new RuntimeException(new StringBuilder("Invalid input pairs ! (prefixes:namespaceURIs = ").append(prefixes.length).append(":").append(namespaceURIs.length).append(")").toString());

        mPrefixes = new String[prefixes.length];
        mNamespaceURIs = new String[namespaceURIs.length];
        for (int i=0; i<prefixes.length; i++)
        {
            mPrefixes[i] = prefixes[i] == null?"":prefixes[i];
            mNamespaceURIs[i] = namespaceURIs[i] == null?"":namespaceURIs[i];
        }
    }

    /**
     * Returns null for an unknown prefix, including a null argument, since no stored entry is
     * null.
     */
    public String getNamespaceURI(String prefix)
    {
        for (int i=0; i<mPrefixes.length; i++)
        {
            if (mPrefixes[i].equals(prefix))
                return mNamespaceURIs[i];
        }
        return null;
    }

    public String getPrefix(String namespaceURI)
    {
        for (int i=0; i<mNamespaceURIs.length; i++)
        {
            if (mNamespaceURIs[i].equals(namespaceURI))
                return mPrefixes[i];
        }
        return null;
    }
    
    @SuppressWarnings("rawtypes")
	public Iterator getPrefixes(String string){
    	// Listing prefixes is not supported, and this always returns null.
    	return null;
    }
}
