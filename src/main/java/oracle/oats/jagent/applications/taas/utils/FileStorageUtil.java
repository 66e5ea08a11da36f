/*
 * Builds tagged storage path strings and copies file contents. Local and RFS paths get a fixed
 * prefix prepended, while getFileFullPath joins a parent and a name with no prefix. Both copyFile
 * overloads reach copyStream: the File-to-File one opens the target, and the File-to-stream one
 * opens the source.
 */
package oracle.oats.jagent.applications.taas.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.oats.jagent.applications.taas.log.TaasLogger;

import org.apache.log4j.Logger;

public class FileStorageUtil
{
    private static Logger g_logger = Logger.getLogger(FileStorageUtil.class);
    private static TaasLogger t_logger = new TaasLogger(g_logger);
    
    /**
     * Prefixes go straight before the path with no separator, so "<LOCAL>" and "/tmp/a" make
     * "<LOCAL>/tmp/a".
     */
    public static String LOCAL_STORAGE_PATH_PREFIX = "<LOCAL>";
    public static String RFS_STORAGE_PATH_PREFIX = "<RFS>";
    
    public static String formatLocalStoragePath(String fullPath)
    {
        // No input check here: a null path yields "<LOCAL>null" through string concatenation.
        return LOCAL_STORAGE_PATH_PREFIX + fullPath;
    }
    
    public static String formatLocalStoragePath(String folder, String fileName)
    {
        if (folder == null || "".equals(folder))
        {
            t_logger.error("Invalud local folder input: empty input.");
            return null;
        }
        if (fileName == null || "".equals(fileName))
        {
            t_logger.error("Invalid file name: it's empty.");
            return null;
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(LOCAL_STORAGE_PATH_PREFIX);
        sb.append(folder);
        // The platform separator is added only when missing, so folder "/data" or "/data/" with
        // "a.txt" both give "<LOCAL>/data/a.txt" on Unix.
        if (!folder.endsWith(File.separator))
        {
            sb.append(File.separator);
        }
        sb.append(fileName);
        
        return sb.toString();
    }
    
    public static String formatRfsStoragePath(String rfsUrl)
    {
        // Unlike the local overloads, empty input returns null without logging.
        if (rfsUrl == null || "".equals(rfsUrl))
        {
            return null;
        }
        
        return RFS_STORAGE_PATH_PREFIX + rfsUrl;
    }
    
    public static String getFileFullPath(String parentPath, String fileName)
    {
        if (parentPath == null || "".equals(parentPath))
        {
            t_logger.error("Empty path is invalid.");
            return null;
        }
        if (fileName == null || "".equals(fileName))
        {
            t_logger.error("Invalid file name: it's empty.");
            return null;
        }
        
        StringBuilder sb = new StringBuilder();
        
        sb.append(parentPath);
        // Always joins with "/" whatever the platform: "dir" or "dir/" plus "f" both give "dir/f".
        if (!parentPath.endsWith("/"))
        {
            sb.append("/");
        }
        sb.append(fileName);
        
        return sb.toString();
    }
    
    
    public static void copyFile(File src, File tgt) throws IOException
    {
        OutputStream os = null;
        try
        {
            // Creates or truncates the target, and closes it in finally even if copying throws.
            os = new FileOutputStream(tgt);
            copyFile(src, os);
        }
        finally
        {
            if (os != null)
            {
                os.close();
            }
        }
    }
    
    
    /**
     * Closes only the input stream it opens; the caller's output is flushed but left open.
     */
    public static void copyFile(File src, OutputStream tgt) throws IOException
    {
        InputStream in = null;
        try
        {
            in = new BufferedInputStream(new FileInputStream(src));
            copyStream(in, tgt);
        }
        finally
        {
            if (in != null)
            {
                in.close();
            }
        }
    }
    
    public static boolean isRfsAccessUrlEmpty(String rhau, String execGuid)
    {
        if (rhau == null || "".equals(rhau))
        {
            return true;
        }
        
        // a URL made of only the execution GUID carries no real RFS location
        String possibleRfsAccessUrl = "/" + execGuid;
        
        // For example, execGuid "abc" with rhau "/abc" counts as empty; a null execGuid compares
        // against "/null".
        if (possibleRfsAccessUrl.equals(rhau))
        {
            return true;
        }
        
        return false;
    }
    
    
    private static void copyStream(InputStream in, OutputStream out) throws IOException
    {
        // Wrappers are added only for unbuffered streams; the output wrapper is never closed, so
        // the caller's stream stays open.
        if (!(in instanceof BufferedInputStream))
        {
            in = new BufferedInputStream(in);
        }
        
        if (!(out instanceof BufferedOutputStream))
        {
            out = new BufferedOutputStream(out);
        }
        
        int bufLen = 1024;
        int MAX_BUF_LEN = bufLen * 50;
        byte[] buf = new byte[bufLen];
        
        int len = 0;
        
        while ((len = in.read(buf, 0, bufLen)) != -1)
        {
            out.write(buf, 0, len);
            
            // grow the buffer after each read until it reaches the upper bound
            if (bufLen < MAX_BUF_LEN)
            {
                // The compound assignment computes in double and truncates, giving 1024, 1536,
                // 2304, up to 39366, then 59049, so the final buffer overshoots the 51200 cap.
                bufLen *= 1.5;
                buf = new byte[bufLen];
            }
        }
        
        // Pushes bytes still held in a BufferedOutputStream wrapper to the underlying stream.
        out.flush();
    }
}
