/*
 * Checks whether the JRE that runs Forms applets holds xalan.jar in its lib/ext folder. The JRE
 * home is looked up once through InstallerManager and cached in a static field.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.helperInstaller;

import java.io.File;

public class HelperVerifier
{
    private static String appletJREpath = null;
    
    private static String getAppletJREpath()
    {
        if (appletJREpath == null)
        {
            try
            {
                // A failed lookup leaves the field null, so the next call tries again rather than
                // caching the failure.
                appletJREpath =  InstallerManager.getInstance().getInstaller().getFormsAppletJrePath().getHome();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return appletJREpath;
    }
    
    public static boolean verifyHelperInJREIsReady()
    {
        String jrepath = getAppletJREpath();
        String testFilepath = jrepath + File.separator + "lib" + File.separator + "ext" + File.separator + "xalan.jar"; 
        if (!(new File(testFilepath)).exists()){
            return false;
        }else{
            return true;
        }
    }

}
