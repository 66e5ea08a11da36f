package Prilafen.Services;

import java.io.File;

/**
 * The directories the tester works in: its home (system property "prilafen.home", else the
 * working directory) and the scripts directory under it.
 */
public class PrilafenDirectoryInfo extends system.Object
{
    private final String m_home;

    public PrilafenDirectoryInfo()
    {
        m_home = System.getProperty("prilafen.home", new File(".").getAbsolutePath());
    }

    public PrilafenDirectoryInfo(clr.compiler.ITypeable dummy)
    {
        super(dummy);
        m_home = null;
    }

    public String get_Home()
    {
        return m_home;
    }

    public String get_Scripts()
    {
        return new File(m_home, "Scripts").getPath();
    }
}
