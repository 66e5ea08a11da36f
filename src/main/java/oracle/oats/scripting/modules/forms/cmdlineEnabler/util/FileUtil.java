package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import oracle.oats.utilities.FileUtility;

/**
 * File helpers of the command-line enabler: properties files, backups into the forms temp
 * directory, plain text files and unpacking jar entries.
 */
public class FileUtil {

    /** Where backups of changed JRE files are kept; the same folder the helper installer uses. */
    public static final File FORMS_TEMP_DIR = new File(System.getProperty("java.io.tmpdir"), "OpenScript_FormsFT");

    private FileUtil() {
    }

    public static void createFormsTempDirectory() {
        if (!FORMS_TEMP_DIR.exists())
            FORMS_TEMP_DIR.mkdirs();
    }

    /** Writes the stream to the file at path, creating its folders, and closes the stream. */
    public static void unzipFile(InputStream in, String path) throws IOException {
        File out = new File(path);
        if (out.getParentFile() != null)
            out.getParentFile().mkdirs();
        try {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            in.close();
        }
    }

    public static Properties loadProperties(File file) throws IOException {
        Properties prop = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            prop.load(in);
        } finally {
            in.close();
        }
        return prop;
    }

    public static void saveProperties(Properties prop, File file) throws IOException {
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            prop.store(out, null);
        } finally {
            out.close();
        }
    }

    /** Copies the file into the forms temp directory under a new name and returns the copy. */
    public static File backupFile(File file) throws IOException {
        createFormsTempDirectory();
        File backup = new File(FORMS_TEMP_DIR, file.getName() + "." + System.currentTimeMillis() + ".bak");
        copyFile(file, backup);
        return backup;
    }

    public static void copyFile(File from, File to) throws IOException {
        if (to.getParentFile() != null)
            to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void appendStringToFile(File file, String text) throws IOException {
        FileUtility.writeStringToFile(file, text, true);
    }

    public static void writeStringToFile(File file, String text) throws IOException {
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        FileUtility.writeStringToFile(file, text);
    }

    public static String fileToString(File file) throws IOException {
        return FileUtility.fileToString(file);
    }

    /** Escapes a value for a line written by hand into a properties file. */
    public static String escapePropertyValue(String value) {
        return value.replace("\\", "\\\\");
    }

    public static String formatPath(File path) {
        if (path == null)
            return "<NULL>";
        if (!path.exists())
            return "<INVALID PATH:" + path + ">";
        return path.getAbsolutePath();
    }
}
