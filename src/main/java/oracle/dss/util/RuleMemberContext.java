package oracle.dss.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A MemberContext kept in a list of contexts while QDRs are turned into state strings: a dimension
 * and the member IDs met for it so far, each addressed by its position.
 */
public class RuleMemberContext implements MemberContext
{
    private final String m_dimID;
    private final List m_members = new ArrayList();

    public RuleMemberContext(String dimID)
    {
        m_dimID = dimID;
    }

    public String getDimID()
    {
        return m_dimID;
    }

    public String getMemberID(int index)
    {
        return (String)m_members.get(index);
    }

    public int getMemberIndex(String memberID)
    {
        return m_members.indexOf(memberID);
    }

    public int getMemberCount()
    {
        return m_members.size();
    }

    /** Returns the index of the member, adding it first when it is new. */
    public int addMember(String memberID)
    {
        int index = m_members.indexOf(memberID);
        if (index < 0)
        {
            m_members.add(memberID);
            index = m_members.size() - 1;
        }
        return index;
    }

    /**
     * Returns the index of the dimension's context in the list, adding a new context when the
     * dimension is not there yet.
     */
    public static int addDimensionMembers(List contexts, String dimID)
    {
        for (int i = 0; i < contexts.size(); i++)
            if (((MemberContext)contexts.get(i)).getDimID().equals(dimID))
                return i;
        contexts.add(new RuleMemberContext(dimID));
        return contexts.size() - 1;
    }

    /**
     * Writes a list of contexts as dim=mem.mem,dim=mem (each name URL-style escaped).
     */
    public static String serializeDimMembersContext(List contexts)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < contexts.size(); i++)
        {
            MemberContext mc = (MemberContext)contexts.get(i);
            if (i > 0)
                sb.append(ENTRY_SEPARATOR);
            sb.append(escape(mc.getDimID())).append(DIMENSION_SEPARATOR);
            for (int m = 0; m < mc.getMemberCount(); m++)
            {
                if (m > 0)
                    sb.append(MEMBER_SEPARATOR);
                sb.append(escape(mc.getMemberID(m)));
            }
        }
        return sb.toString();
    }

    /** Reads the list written by serializeDimMembersContext. */
    public static List deserializeDimMembersContext(String s)
    {
        List contexts = new ArrayList();
        if (s == null || s.length() == 0)
            return contexts;
        StringTokenizer entries = new StringTokenizer(s, ENTRY_SEPARATOR_S);
        while (entries.hasMoreTokens())
        {
            String entry = entries.nextToken();
            int eq = entry.indexOf(DIMENSION_SEPARATOR);
            RuleMemberContext mc = new RuleMemberContext(unescape(eq < 0 ? entry : entry.substring(0, eq)));
            if (eq >= 0)
            {
                StringTokenizer mems = new StringTokenizer(entry.substring(eq + 1), MEMBER_SEPARATOR_S);
                while (mems.hasMoreTokens())
                    mc.m_members.add(unescape(mems.nextToken()));
            }
            contexts.add(mc);
        }
        return contexts;
    }

    private static String escape(String s)
    {
        try
        {
            return java.net.URLEncoder.encode(s, "UTF-8").replace(".", "%2E");
        }
        catch (java.io.UnsupportedEncodingException e)
        {
            return s;
        }
    }

    private static String unescape(String s)
    {
        try
        {
            return java.net.URLDecoder.decode(s, "UTF-8");
        }
        catch (java.io.UnsupportedEncodingException e)
        {
            return s;
        }
    }
}
