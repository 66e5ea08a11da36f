package oracle.oats.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.oats.util.BinaryUtil;

/**
 * File helpers of the model stores: whole-file reads and writes, and deleting a folder's
 * contents.
 */
public class FileUtility
{
    public static byte[] readBytesFromFile(File file) throws IOException
    {
        InputStream in = new FileInputStream(file);
        try
        {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length)
            {
                int n = in.read(data, off, data.length - off);
                if (n < 0)
                {
                    throw new IOException("Unexpected end of " + file);
                }
                off += n;
            }
            return data;
        }
        finally
        {
            in.close();
        }
    }

    /** The whole file as text (UTF-8). */
    public static String fileToString(String fileName) throws IOException
    {
        return new String(readBytesFromFile(new File(fileName)), "UTF-8");
    }

    public static void writeBytesToFile(byte[] data, File file) throws IOException
    {
        OutputStream out = new FileOutputStream(file);
        try
        {
            out.write(data);
        }
        finally
        {
            out.close();
        }
    }

    /** Writes the bytes in the printable form that BinaryUtil.convertToBytes reads back. */
    public static void writePrintableBytesToFile(byte[] data, File file) throws IOException
    {
        writeBytesToFile(BinaryUtil.convertToPrintableString(data).getBytes("US-ASCII"), file);
    }

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void deleteFolder(File folder)
    {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null)
        {
            return;
        }
        for (File f : files)
        {
            if (f.isDirectory())
            {
                deleteFolder(f);
            }
            f.delete();
        }
    }
}
