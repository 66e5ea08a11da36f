package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * defines the latest JRE installation on a particular machine.
 */
public class JRESettings implements Comparator<String>
{
    private List<String> versions = new ArrayList<String>();
    
    private static JRESettings instance;
    
    /**
     * Get a single instance of this object.
     *
     * @return
     */
    public static JRESettings getInstance()
    {
        if (instance == null)
        {
            instance = new JRESettings();
        }
        
        return instance;
    }
    
    /**
     * Construct a JRESettings object
     */
    private JRESettings()
    {        
    }
    
    /**
     * Add a JRE to the list..
     *
     * @param version
     */
    public void addJRE(String version)
    {
        if(!versions.contains(version))
        {
            versions.add(version);
            Collections.sort(versions,this);
        }
    }
    
    /**
     * Return all the JREs installed on this machine
     *
     * @return
     */
    public List<String> getJREs()
    {
        return versions;
    }
    
    /**
     * Get the max version
     * 
     * @return
     */
    public String getMaxVersion()
    {
        if(versions.size()>0)
        {
            return versions.get(0);
        }
        return null;
    }
    
    /**
     * Compares two string versions of the JRE. In order to ensure that the latest version appears
     * first this method returns in order the desired value. 
     *
     * @param version1 the first string
     * @param version2  the second string to be compared.
     * @return a negative value, zero or a positive value if the first string sorts before, equal to or after the second string
     */
    public int compare(String version1,String version2)
    {
        if(version1 == null)
        {
            return 1;
        }
        if(version2 == null)
        {
            return -1;
        }
        //We do reverse compares to ensure decreasing manner
        return WindowsJREDeployCheck.compareVersions(version2, version1);
    }
}
