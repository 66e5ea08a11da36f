package oracle.oats.lbrowser.config;

import java.util.List;

import oracle.oats.lbrowser.http.MessageHeader;

/**
 * Represents an IMode address substitution capability
 */
public final class IModeAddon
{
    private List m_imodeSub = null;
    private List m_imodeHeader = null;

    /**
     * Save a set of IMode substitutions both of url and header
     * @param sub substititions for the url
     * @param header headers to append
     */
    public void setIMode(List sub, List header)
    {
        // Passing both lists as null keeps the earlier substitutions; it cannot clear them.
        if( sub != null || header != null )
        {
            m_imodeSub = sub;
            m_imodeHeader = header;
        }
    }

    /**
     * Append the headers to the requests
     * @param headers the headers
     */
    public void setIModeHeader(MessageHeader headers)
    {
        if( m_imodeHeader != null )
        {
            // The list holds name, value pairs, so it must have an even size or get(idx+1) throws.
            for( int idx = 0; idx < m_imodeHeader.size(); idx += 2 )
            {
                // set replaces any header already present with the same name.
                headers.set((String)m_imodeHeader.get(idx), (String)m_imodeHeader.get(idx+1));
            }
        }
    }

    /**
     * Substitute the url, replacing every occurrence of each pattern
     * @param url the original url
     * @return the url with substitutions
     */
    public String setIModeURL(String url)
    {
        if( m_imodeSub != null )
        {
            // Pairs are pattern, replacement and are applied in list order, so a later pattern
            // sees the output of earlier ones.
            for( int idx = 0; idx < m_imodeSub.size(); idx += 2 )
            {
                int pos;
                int from = 0;
                // Each search resumes after the last inserted replacement, so a replacement that
                // contains its own pattern is not matched again. An empty pattern is skipped.
                while( ((String)m_imodeSub.get(idx)).length() > 0
                       && (pos = url.indexOf((String)m_imodeSub.get(idx), from)) != -1 )
                {
                	final StringBuilder buf = new StringBuilder();
                    buf.append(url.substring(0, pos));
                    buf.append((String)m_imodeSub.get(idx+1));
                    buf.append(url.substring(pos+((String)m_imodeSub.get(idx)).length()));
                    url = buf.toString();
                    from = pos + ((String)m_imodeSub.get(idx+1)).length();
                }
            }
        }
        return url;
    }

}
