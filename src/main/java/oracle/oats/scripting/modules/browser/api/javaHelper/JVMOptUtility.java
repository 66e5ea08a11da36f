/*
 * Builds the JVM startup argument string for the Java helper from a properties template. The
 * template's JavaHelper.startup.args value is read. Its %BootJarPaths% and %InitiatorClass%
 * placeholders are then filled from the given boot jars and initiator class, or removed when there
 * is nothing to insert. Every %PATHSEPARATOR% becomes the platform path separator. Jar paths go
 * through formatPath, which marks null or missing files in the text instead of failing.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;

/**
 * create JVM option parameter
 */
public class JVMOptUtility
{
    public static final String BOOT_CLASS_PATH_REPLACE = "%BootJarPaths%";
    public static final String BOOT_CLASS_PATH_OPTION = "-Xbootclasspath/p:";
    
    public static final String OPTIONSWAP_PATH_REPLACE = "%OptionSwapFile%";
    
    public static final String INITIATOR_CLASS_REPLACE = "%InitiatorClass%";
    public static final String INITIATOR_CLASS = "-Djavax.accessibility.assistive_technologies=";
    
    /**
     * Throws InstallJavaHelperException when the template cannot be read or has no non-blank
     * JavaHelper.startup.args; bootJars may be empty but is iterated directly.
     */
    public static String createJVMOptionArgsString(File jvmOptTemplate, List<File> bootJars, String initiatorClass) throws InstallJavaHelperException{
        InputStream in = null;
        Properties ps=new Properties();
        try{
            in=new FileInputStream(jvmOptTemplate);
            ps.load(in);
        }catch(IOException e){
            throw new InstallJavaHelperException(
                    new StringBuilder().append("Could not load Recorder options from ").append(jvmOptTemplate)
                    .append(". See error log for details").toString(), e);
        } finally {
            if(in != null){
                // A failure while closing is ignored, since the properties are already loaded by
                // then.
                try{in.close();}catch(IOException e){}
            }
        }
        
        String jvmOptionArgs=ps.getProperty("JavaHelper.startup.args");
        
        if(jvmOptionArgs==null||jvmOptionArgs.trim().length()==0){
            String message = "[ JavaHelper.startup.args] not found in jvmOpt.template";
            throw new InstallJavaHelperException(message);
        }
        
        //Done with getting properties
        ps.clear();
        
        //create the boot class path
        StringBuffer bootJarsString = new StringBuffer();
        
        for (int i = 0; i < bootJars.size(); i++)
        {
            File entry = bootJars.get(i);
            
            // The separator goes only between entries, e.g. two jars on Windows give
            // "first;second".
            if(i !=0 ){
                bootJarsString.append(File.pathSeparator);
            }
            
            bootJarsString.append(formatPath(entry));
        }
        
        //fill in the boot class path placeholder if it is there...
        int indexBoot = jvmOptionArgs.indexOf(BOOT_CLASS_PATH_REPLACE);
        
        if(indexBoot != -1){     
            if (bootJarsString.length() > 0)
            {
                // Only the first placeholder is replaced. For example, "-Xmx256m %BootJarPaths%"
                // with the single jar C:\a.jar becomes "-Xmx256m -Xbootclasspath/p:C:\\a.jar".
                jvmOptionArgs = jvmOptionArgs.substring(0,indexBoot)+BOOT_CLASS_PATH_OPTION+bootJarsString.toString()+jvmOptionArgs.substring(indexBoot+
                        BOOT_CLASS_PATH_REPLACE.length());
            }
            else
            {
                //remove the option, as it is not needed....
                jvmOptionArgs = jvmOptionArgs.replaceAll(BOOT_CLASS_PATH_REPLACE,Matcher.quoteReplacement(bootJarsString.toString()));
            }
        }
        
        
        int indexInitiator = jvmOptionArgs.indexOf(INITIATOR_CLASS_REPLACE);

        if(indexInitiator != -1){     
            if (initiatorClass != null)
            {
                // As with the boot path, only the first placeholder becomes the full
                // assistive-technologies system property.
                jvmOptionArgs = jvmOptionArgs.substring(0,indexInitiator)+INITIATOR_CLASS+initiatorClass+jvmOptionArgs.substring(indexInitiator+
                        INITIATOR_CLASS_REPLACE.length());
            }
            else
            {
                //remove the option, as it is not needed....
                jvmOptionArgs = jvmOptionArgs.replaceAll(INITIATOR_CLASS_REPLACE,"");
            }
        }
        
        // This runs last, so a %PATHSEPARATOR% inside the template's own text is also translated.
        jvmOptionArgs = jvmOptionArgs.replaceAll("%PATHSEPARATOR%", File.pathSeparator);
        
        return jvmOptionArgs;
    }
    
    private static String formatPath(File path)
    {
        if (path == null)
        {
            // Null and missing entries become visible markers in the option string rather than
            // exceptions.
            return "<NULL>";
        }
        if (!path.exists())
        {
            return new StringBuilder().append("<INVALID PATH:").append(path).append(">").toString();
        }
        if (File.separator.equals("\\"))
        {
            // On Windows each backslash is doubled, e.g. C:\lib\a.jar becomes C:\\lib\\a.jar;
            // quoteReplacement keeps the replacement's backslashes literal.
            return path.getAbsolutePath().replaceAll("\\\\", Matcher.quoteReplacement("\\\\"));
        }
        else
        {
            return path.getAbsolutePath();
        }
    }
}
