/*
 * Turns a finished playback into the beacon's result row and, on request, packs the run's files
 * into a zip bundle. computeResults and exceptionHandler both produce a single row with thirteen
 * columns in the same order: transaction name, beacon name, a 1 or 0 status, eight numeric timing
 * columns, a status message and the final message description. generatePlaybackBundle calls
 * getRegistry first, so that Registry.dat is cached under FormsKey, and then calls generateZip.
 * generateZip selects the run's files by the FormsSecretKey property that FormsFetchletCommon
 * stores in the request.
 */
package oracle.sysman.forms.beacon.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.datacollection.CollectionRow;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionNumericValue;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionStringValue;
import oracle.sysman.forms.common.LoginAdapter;
import oracle.sysman.forms.common.MsgBlock;
import oracle.sysman.forms.common.MsgBlockComparator;
import oracle.sysman.forms.common.log.Debug;
import oracle.sysman.forms.common.net.ConnectionProvider;
import oracle.sysman.forms.common.net.HTTPConnection;
import oracle.sysman.forms.common.net.HTTPException;
import oracle.sysman.forms.common.net.HTTPResponse;

public class FormsPlaybackBeaconUtil {

    /**
     * Success is decided in priority order: an engine error first, then a failure string that was
     * found, then any success strings still not found. Timings are summed only when none of these
     * applies, and a failed run fills the timing columns with nulls.
     */
    public static CollectionResult computeResults(LoginAdapter loginAdapter, FormsPlaybackEngine p, String failure_string, String success_string, String txn, String bcn, CollectionFactory factory) {
        MsgBlock mb[] = p.getTimingDataForMsgs();
        ArrayList successStatus = p.getSuccessStrStatus();
        String failureStatus = p.getFailureStrStatus();
        boolean errorStatus = p.isErrorOccured();
        float ping = p.getAveragePing();
        long totalTiming = 0;
        long msgTiming = 0;
        long lastMsgTiming =0;
        long loginTiming =0;
        long initTiming =0;
        long dbTiming =0;
        long clientTiming =0;
        boolean success = true;
        float retrievedPing = 0;
        // Login timing starts from the web login time measured by the adapter, and message blocks
        // flagged isLogin add to it below.
        if (loginAdapter != null)
        { 
            loginTiming = loginAdapter.getLoginTiming();
        }
        double avgMessageResp = 0;
        String returnedMsg = null;
        String finalMessage = null;

        if (errorStatus) {
            success = false;
            String temp = p.getError();
            // If the engine reports an error but getError returns null, the message column stays
            // null.
            if (temp != null)
                returnedMsg = temp;
        } else if (failure_string != null && failureStatus != null) {
            success = false;
            returnedMsg = "Failure String Found: " + failureStatus;
        } else if (success_string != null && successStatus.size() > 0) {
            success = false;
            returnedMsg = "Success Strings Not Found: " + successStatus.toString();
        }

        if (success == true) {
            // Sorting ensures that the messages are in the order
            // in which they occurred before the timings are summed up.
            Arrays.sort(mb, new MsgBlockComparator());
            // Each block counts in exactly one bucket. Commit blocks also add dbTime to dbTiming
            // and serverTime to clientTiming, while their timing still goes to msgTiming.
            for (int i = 0; i < mb.length; i++) {
                if (mb[i].isInit) {
                    initTiming += mb[i].timing;
                } else if (mb[i].isLogin) {
                    loginTiming += mb[i].timing;
                } else if (mb[i].isCommit) {
                    dbTiming += mb[i].dbTime;
                    clientTiming += mb[i].serverTime;
                    msgTiming += mb[i].timing;
                } else {
                    msgTiming += mb[i].timing;
                }
            }

            // Example: an init block of 100, a login block of 200, two other blocks of 300 and
            // 400, and an adapter login time of 50 give init 100, login 250, messages 700 and a
            // total of 1050. The average is 1050 / 4, computed in long arithmetic as 262.
            totalTiming = initTiming + loginTiming + msgTiming;
            // After sorting, the last block is the latest message, which supplies both the
            // last-message timing and the final description.
            lastMsgTiming = mb[mb.length - 1].timing;
            finalMessage = mb[mb.length - 1].description;
            avgMessageResp = totalTiming / mb.length;
            retrievedPing = ping;
        }
        CollectionResult cr = factory.newTableCollectionResult();
        CollectionRow cRow = factory.newCollectionRow();        
        int index =0;
        cRow.setCollectionColumn(new CollectionStringValue(txn), index++);
        cRow.setCollectionColumn(new CollectionStringValue(bcn), index++);
        if( success == true)
        {
            // Columns are placed by position through index, so this order must stay in step with
            // the failure branch and with exceptionHandler.
            cRow.setCollectionColumn(new CollectionNumericValue(1), index++);
            cRow.setCollectionColumn(new CollectionNumericValue(totalTiming), index++);
            cRow.setCollectionColumn(new CollectionNumericValue(loginTiming), index++);
            // The response column is messages plus init, leaving out login time. In the example
            // above it is 800.
            cRow.setCollectionColumn(new CollectionNumericValue(msgTiming + initTiming), index++);
            cRow.setCollectionColumn(new CollectionNumericValue((float)avgMessageResp), index++);
            cRow.setCollectionColumn(new CollectionNumericValue(lastMsgTiming), index++);
            cRow.setCollectionColumn(new CollectionNumericValue(retrievedPing), index++);
            cRow.setCollectionColumn(new CollectionNumericValue(dbTiming), index++);
            cRow.setCollectionColumn(new CollectionNumericValue(clientTiming), index++);
            cRow.setCollectionColumn(new CollectionStringValue(returnedMsg), index++);
            cRow.setCollectionColumn(new CollectionStringValue(finalMessage), index++);
        }
        else
        {
            // Only the status, the message and the two name columns are filled. The eight timing
            // columns and the final-message column are set to null.
            cRow.setCollectionColumn(new CollectionNumericValue(0), index++);
            cRow.setCollectionColumn(null, index++);
            cRow.setCollectionColumn(null, index++);
            cRow.setCollectionColumn(null, index++);
            cRow.setCollectionColumn(null, index++);
            cRow.setCollectionColumn(null, index++);
            cRow.setCollectionColumn(null, index++);
            cRow.setCollectionColumn(null, index++);
            cRow.setCollectionColumn(null, index++);
            cRow.setCollectionColumn(new CollectionStringValue(returnedMsg), index++);
            cRow.setCollectionColumn(null, index++);
        }
             
        cr.addCollectionRow(cRow);
        return cr;
    }
    
    /**
     * Builds the same row layout as a failed computeResults row, with the exception's toString
     * (class name and message) as the status message.
     */
    public static CollectionResult exceptionHandler (Exception ioe, String bcn, String txn, CollectionFactory factory)
    {
        CollectionResult cr = factory.newTableCollectionResult();
        CollectionRow cRow = factory.newCollectionRow();
        int index = 0;
        cRow.setCollectionColumn(new CollectionStringValue(txn), index++);
        cRow.setCollectionColumn(new CollectionStringValue(bcn), index++);
        cRow.setCollectionColumn(new CollectionNumericValue(0), index++);
        cRow.setCollectionColumn(null, index++);
        cRow.setCollectionColumn(null, index++);
        cRow.setCollectionColumn(null, index++);
        cRow.setCollectionColumn(null, index++);
        cRow.setCollectionColumn(null, index++);
        cRow.setCollectionColumn(null, index++);
        cRow.setCollectionColumn(null, index++);
        cRow.setCollectionColumn(null, index++);
        cRow.setCollectionColumn(new CollectionStringValue(ioe.toString()), index++);
        cRow.setCollectionColumn(null, index++);
        cr.addCollectionRow(cRow);
        return cr;
    }
    
    /**
     * Errors are written only to Debug. If getRegistry throws, generateZip does not run and no zip
     * is written.
     */
    public static void generatePlaybackBundle (Properties fetchletRequest)
    {
        try
        {
            getRegistry(fetchletRequest);
            generateZip(fetchletRequest);
        }
        catch (MalformedURLException e)
        {
            Debug.debug(e);
        }
        catch (IOException e)
        {
            Debug.debug(e);
        }
        catch (HTTPException e)
        {
            Debug.debug(e);
        }
    }
    
    /**
     * Joins the elements with File.separator and puts none after the last one, so {"a","b"}
     * becomes "a/b" on Unix. The array must have at least one element.
     */
    private static String buildPath(String[] list)
    {
        StringBuffer sb = new StringBuffer();
        String separator = File.separator;
        for (int i=0;i<list.length -1;i++)
        {
            sb.append(list[i]).append(separator);
        }
        sb.append(list[list.length-1]);
        return sb.toString();
    }
    
    /**
     * Copies the source file in 4 KB chunks into a new entry with the given name. Only the input
     * file is closed here, and the zip stream stays open for further entries.
     */
    private static void writeToZip (ZipOutputStream zos, String name, String source) throws FileNotFoundException, IOException
    {
        FileInputStream fis = null;
        byte [] bytearr = new byte[4096];
        try
        {
            File file = new File(source);
            fis = new FileInputStream(file);
            zos.putNextEntry(new ZipEntry(name));
            int len;
            while ((len = fis.read(bytearr)) > 0)
            {
                zos.write(bytearr, 0, len);
            }
            zos.closeEntry();
        }
        finally
        {
            if (fis != null)
            {
                fis.close();
            }
        }        
    }
    
    /**
     * Writes <FormsKey>/<key>.zip containing every file in the FormsKey folder whose name contains
     * the key or ends in .jar. It then adds formsFetchlet.jar from <emdRoot>/sysman/jlib and the
     * cached Registry.dat, stored under the entry path oracle/forms/registry/Registry.dat.
     */
    private static void generateZip (Properties fetchletRequest) throws IOException 
    {
        String loc = fetchletRequest.getProperty("FormsKey");
        String secret = fetchletRequest.getProperty("FormsSecretKey");
        String emdRoot = fetchletRequest.getProperty("emdRoot");
        String separator = File.separator;
        String[] list = {emdRoot, "sysman", "jlib", "formsFetchlet.jar"};
        String fetchletloc = buildPath (list);
        File folder = new File (loc);
        String [] files = folder.list();
        String[] registryList = {loc,"oracle","forms", "registry", "Registry.dat"};
        String registry = buildPath(registryList);
        String [] registryZipList = {"oracle","forms", "registry", "Registry.dat"};
        // Zip entry names always use '/', whatever the platform separator is.
        String registryZip = buildPath(registryZipList).replace(File.separatorChar, '/');
        String zipfile = loc + separator + secret + ".zip";
        System.out.println ("Writing the zip file to " + zipfile);
        ZipOutputStream zos = new ZipOutputStream (new FileOutputStream (zipfile));
        try
        {
            // The folder is listed before the zip is created, so the zip, whose name also contains
            // the key, is not added to itself.
            for (int i=0; i<files.length; i++)
            {
                boolean flag = (files[i].indexOf(secret) !=-1) ? true : false;
                boolean jar = files[i].endsWith(".jar");
                
                if ((flag || jar))
                {
                    writeToZip(zos, files[i], loc + separator + files[i]);
                }
                
                // When writing the secret properties to the zip file, delete them
                if (flag)
                {
                    // Deletion happens only after writeToZip has returned. If an entry fails, the
                    // loop stops and the remaining key files are left in place.
                    new File(loc + separator + files[i]).delete();
                }
            }
            writeToZip (zos, "formsFetchlet.jar", fetchletloc);
            writeToZip (zos, registryZip, registry);        
        }
        finally
        {
            // The stream is closed even when an entry fails, which can leave a partial zip on
            // disk.
            zos.flush();
            zos.close();
        }
        System.out.println ("Zip file written");
    }
    
    // The registry is stored locally at <FormsKey>/oracle/forms/registry/Registry.dat.
    // If a server app is given, its .dat properties are loaded on top of the codebase registry.
    private static void getRegistry(Properties fetchletRequest) throws IOException, MalformedURLException, HTTPException
    {
        String serverapp = fetchletRequest.getProperty("serverApp");
        String registryPath = fetchletRequest.getProperty("registryPath");
        String formsKey = fetchletRequest.getProperty("FormsKey");
        String URL = fetchletRequest.getProperty("FormsServerURL");
        String formsCodeBase = fetchletRequest.getProperty("formsCodeBase");
        FileOutputStream fos = null;
        
        // Without the server URL, the codebase or FormsKey there is nowhere to fetch from or store
        // to, so the method returns silently.
        if (URL == null || formsCodeBase == null || formsKey == null)
        {
            return; 
        }
        
        String[] list = {formsKey,"oracle","forms", "registry", "Registry.dat"};
        String registry = buildPath(list);
        File file = new File (registry);
        
        // A cached registry is reused as it is and never fetched again.
        if (file.exists()) return; //if the file is already present then return
        
        Properties props = new Properties();
        URL url = new URL(URL);
        // Only this path is sent, over a connection opened to the server URL, so the codebase is
        // read as a path on that same server.
        String codebaseRegFile = formsCodeBase + "/oracle/forms/registry/Registry.dat";
        ConnectionProvider cp = new BeaconConnectionProvider();
        HTTPConnection connection = cp.getConnection(url);
        HTTPResponse response = connection.Get(codebaseRegFile);
        if (response.getResponseCode() == 200)
        {
            props.load(response.getInputStream());
            // After a redirect, the effective URL becomes the base for finding the server app's
            // .dat file when no registryPath is given.
            url = response.getEffectiveURL();
        }
        else
        {
            throw new HTTPException ("Registry file not found on the forms server");
        }
        if (serverapp != null)
        {
            if (registryPath != null)
            {
                // A trailing slash is added so that registryPath is treated as a directory.
                // Example: a server path of /forms/frmservlet, a codebase of /forms/java and a
                // registryPath of "registry" give /forms/registry/, because "java" has no trailing
                // slash and is replaced.
                url = new URL (new URL (new URL(URL),formsCodeBase), registryPath.endsWith("/") ? registryPath : registryPath + "/");                       
            }
            
            // Only the path part of the resolved URL is requested. Keys from the .dat file
            // override the codebase ones, and a response other than 200 is ignored without error.
            response = connection.Get(new URL(url,serverapp + ".dat").getFile());
            if (response.getResponseCode() == 200)
            {
                props.load(response.getInputStream());
            }
        }
        try {
            File file1 = file.getParentFile();
            // mkdirs returns false when the directory already exists, so an existing registry
            // directory is accepted as it is.
            if ((file1.isDirectory() || file1.mkdirs()) && file.createNewFile())
            {
                fos = new FileOutputStream(file);
                // A null comment means the file starts only with the timestamp line that
                // Properties.store always writes.
                props.store(fos, null);
                fos.flush();
            }
            else
            {
                throw new IOException ("Making the registry directory failed");
            }
        }
        finally
        {
            if (fos != null)
            {
                // Close errors are ignored so that they cannot replace an exception already thrown
                // from the try block.
                try { fos.close(); } catch (IOException e) {}
            }
        }
    }
}
