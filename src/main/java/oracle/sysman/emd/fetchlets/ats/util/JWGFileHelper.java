package oracle.sysman.emd.fetchlets.ats.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.sysman.emSDK.agent.logging.Logger;
import oracle.sysman.emSDK.agent.logging.LoggerFactory;

/**
 * Locates JWG archives inside an unzipped folder, handling both the single-script layout and the
 * self-contained layout marked by a ".selfcontained" file.
 */
public class JWGFileHelper {
    private static final Logger   s_log = LoggerFactory.getLogger(JWGFileHelper.class);
    private static final String   FILE_SEP = File.separator;
    public static final String SELF_CONTAINED_FILE = ".selfcontained";
    public static final String ROOT_DIR_ENDS_WITH_KEY = ".All";

    /**
     * 
     * @param unzipDirPath  receiving folder
     * @return  returns a list of paths of all JWG archives based on this archive.  If it is a single JWG the list will have 1 item, if it is self-contained the list will have the master JWG first, followed by any other JWGs found
     * @throws IOException 
     */
    public static List<String> constructJWGPaths(String unzipDirPath) throws IOException {
        // Only the existence of the marker file matters, not its content.
        if(isSelfContained(unzipDirPath)) {
            return findSelfContainedJWGs(unzipDirPath);
        }
        return findBackwardJWGs(unzipDirPath);
    }

    /**
     * 
     * @param unzipDirPath zip receiving location.
     * @return true if the zip is self-contained.
     */
    public static boolean isSelfContained(String unzipDirPath) {
        File f = new File(unzipDirPath + FILE_SEP + SELF_CONTAINED_FILE);
        boolean result = f.exists();
        s_log.debug("isSelfContained: " + result);
        return result;
    }

    /**
     * 
     * @param unzipDirPath where the zip is unzipped to
     * @return  list of JWG archive paths
     * @throws IOException
     */
    private static List<String> findBackwardJWGs(String unzipDirPath) throws IOException {
        String parentDir = unzipDirPath;

        String scriptNamePath = ZipUtil.buildPath(parentDir, "scriptName.txt");
        String firstLine = readFirstLine(scriptNamePath);

        // The first line of scriptName.txt is taken as the script name, so "Login" resolves to
        // <unzip>/script/Login.jwg; the old layout always yields exactly one path.
        String jwgName = firstLine + ".jwg";
        s_log.debug("jwgName: '"+ jwgName + "'");
        String fullPath = parentDir + FILE_SEP + "script" + FILE_SEP + jwgName;
        s_log.debug("fullPath: '"+ fullPath + "'");
        ArrayList<String> jwgPaths = new ArrayList<String>();
        jwgPaths.add(fullPath);
        return jwgPaths;
    }

    private static String readFirstLine(String filePath) throws IOException {
        s_log.debug(String.format("readFirstLine: filePath is %s", filePath));
        File scriptNameFile = new File(filePath);
        String firstLine = null;
        BufferedReader input = new BufferedReader(new FileReader(scriptNameFile));
        try {
            firstLine = input.readLine();
            s_log.debug("readFirstLine: first line is: '" + firstLine + "'");
        } finally {
            input.close();
        }
        return firstLine;
    }

    /**
     * The TLD is the top level directory of the zip
     */
    private static String findSingleUmbrellaDir(String unzipDirPath) {
        File dir = new File(unzipDirPath);

        /* directories directly under unzipDirPath whose names end with ".All" */
        FileFilter dirFilter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory() && file.getName().endsWith(ROOT_DIR_ENDS_WITH_KEY);
            }
        };

        File[] list = dir.listFiles(dirFilter);
        // Zero or several ".All" directories are both rejected, so callers get exactly one
        // umbrella directory or an IllegalArgumentException.
        if(list.length != 1) {
            throw new IllegalArgumentException(String.format("Expect only 1 directory here endsWith \"%s\". I am getting these directories: %s",
                    ROOT_DIR_ENDS_WITH_KEY, new ArrayList<File>(Arrays.asList(list))));
        }
        File tld = list[0];
        String name = tld.getName();
        return name;
    }


    /**
     * Traverse the entire unZipDirPath to find the jwg info.
     * @param unzipDirPath unzip directory path
     * @return list of jwg file paths.
     */
    private static List<String> findSelfContainedJWGs(String unzipDirPath) {

        String name = findSingleUmbrellaDir(unzipDirPath);

        // The directory filter guarantees the name ends with ".All", so a dot is always found;
        // "Login.All" gives jwgName "Login" and the master path <unzip>/Login.All/Login/Login.jwg.
        int splitLoc = name.lastIndexOf(".");
        String jwgName = name.substring(0, splitLoc);
        String masterJWGFile = ZipUtil.buildPath(unzipDirPath, name, jwgName, jwgName + ".jwg");
        s_log.debug(String.format("findSelfContainedJWG: Self contained archive has jwg at: %s", masterJWGFile));

        ArrayList<String> jwgPaths = new ArrayList<String>();
        jwgPaths.add(masterJWGFile);

        // The search starts at the unzip root, not the umbrella directory, so .jwg files anywhere
        // in the archive are collected.
        List<String> files = findFilesByPatternRecursively(unzipDirPath, "(.*?)\\.jwg");
        for(String file : files) {
            // The master was added first; skipping it here keeps it at index 0 and prevents it
            // from being listed twice.
            if(! file.equals(masterJWGFile)) {
                jwgPaths.add(file);
            }
        }
        return jwgPaths;
    }


    private static List<String> findFilesByPatternRecursively(String dirPath, String regex) {
        File dir = new File(dirPath);

        File[] listOfFiles = dir.listFiles();
        ArrayList<String> files = new ArrayList<String>();
        for (File file : listOfFiles) {
            // The regex must match the whole name, so "a.jwg" matches but "a.jwg.bak" does not; a
            // matching directory is added as a path and is not descended into.
            if (file.getName().matches(regex)) {          
                files.add(file.getAbsolutePath());
            }
            else if(file.isDirectory()){
                files.addAll(findFilesByPatternRecursively(file.getAbsolutePath(), regex));//recursive call
            }
        }

        return files;
    }

    /**
     * 
     * @return the full path to the databanks directory of a self-contained archive
     */
    public static String findSelfContainedDatabankDir(String unzipDirPath) {
        String name = findSingleUmbrellaDir(unzipDirPath);
        // Shares the umbrella lookup, so the same single-".All" rule and exception apply.
        String location = ZipUtil.buildPath(unzipDirPath, name, "databanks");
        s_log.debug(String.format("findSelfContainedDatabankDir: databank directory is : %s", location));
        return location;
    }  

}
