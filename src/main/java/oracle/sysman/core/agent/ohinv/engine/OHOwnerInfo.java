/*
 * Holds a home's owner and primary group plus any number of extra groups, each as an id and name
 * pair. The extra groups are rendered as comma-separated id and name lists in the order they were
 * added.
 */
package oracle.sysman.core.agent.ohinv.engine;

import java.util.ArrayList;

public class OHOwnerInfo 
{
    private UIDInfo                 m_owner         = null;
    private UIDInfo                 m_group         = null;
    private ArrayList<UIDInfo>     m_other_groups   = new ArrayList<UIDInfo>();
    
    public OHOwnerInfo(int owner_id, String owner_name, int group_id, String group_name) 
    {
        m_owner          = new UIDInfo(owner_id, owner_name);
        m_group          = new UIDInfo(group_id, group_name);
    }
    
    public void addOtherGroup (int group_id, String group_name)
    {
        m_other_groups.add(new UIDInfo(group_id, group_name));
    }
    
    /**
     * The -1 id and empty name returned by these getters are the fallbacks for when no owner or
     * group entry is present.
     */
    public int getOwnerId()
    {
        if (null != m_owner)
            return m_owner.id;
        
        return -1;
    }
    
    public String getOwnerName()
    {
        if (null != m_owner)
            return m_owner.name;
        
        return "";
    }

    public int getGroupId()
    {
        if (null != m_group)
            return m_group.id;
        
        return -1;
    }
    
    public String getGroupName()
    {
        if (null != m_group)
            return m_group.name;
        
        return "";
    }

    /**
     * Joins ids in the order added, e.g. groups 54 then 1001 give "54,1001"; with no extra groups
     * the result is the empty string.
     */
    public String getOtherGroupIds()
    {
        StringBuffer gids = null;
        
        for (UIDInfo group : m_other_groups)
        {
            if (gids == null)
            {
                gids = new StringBuffer("" + group.id);
            }
            else
            {
                gids.append("," + group.id);
            }
        }
        
        return gids == null ? "" : gids.toString();
    }

    /**
     * Uses the same order as getOtherGroupIds, so the two lists line up by position; a null name
     * appears as the text "null".
     */
    public String getOtherGroupNames()
    {
        StringBuffer gnames = null;
        
        for (UIDInfo group : m_other_groups)
        {
            if (gnames == null)
            {
                gnames = new StringBuffer("" + group.name);
            }
            else
            {
                gnames.append("," + group.name);
            }
        }
        
        return gnames == null ? "" : gnames.toString();
    }

}
