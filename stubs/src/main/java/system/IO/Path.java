// Stand-in for the converted class library's System.IO.Path, on java.io.File.
package system.IO;

public final class Path
{
    public static final char DirectorySeparatorChar = java.io.File.separatorChar;

    private Path() {}

    public static String GetFileNameWithoutExtension(String path)
    {
        String name = new java.io.File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
