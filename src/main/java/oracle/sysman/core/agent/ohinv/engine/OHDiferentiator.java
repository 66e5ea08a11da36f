/*
 * Command-line check that prints true when the directory given as the only argument has an
 * inventory listing at least one installed distribution; otherwise, including for a wrong argument
 * count, it prints false.
 */
package oracle.sysman.core.agent.ohinv.engine;

import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.gdr.external.InventoryException;
import com.oracle.cie.gdr.external.InventoryFactory;
import com.oracle.cie.gdr.external.OracleHomeInventory;

import java.io.File;
import java.util.Collection;

public final class OHDiferentiator
{
    /**
     * Empty until readArguments stores the single argument.
     */
    private String _oracleHome = "";

    public static void main(String[] args)
    {
        OHDiferentiator oHDiferentiator = new OHDiferentiator();
        boolean answ = false;

        if (oHDiferentiator.readArguments(args))
        {
            answ = oHDiferentiator.isOHNGOUI(oHDiferentiator.getOracleHome());
        }
        System.out.print(answ);
    }

    /**
     * Opens the inventory of the given home and answers true only when it reports a non-empty
     * collection of installed distributions; an InventoryException yields false instead of
     * propagating.
     */
    public boolean isOHNGOUI(String oh)
    {
        boolean answ=true;
        try
        {
            File f = new File(oh);
            OracleHomeInventory oui = InventoryFactory.getOracleHomeInventory(f);
            Collection<Distribution> dists = oui.getInstalledDistributions();
            if (dists.isEmpty())
            {
                answ = false;
            }
            else
            {
                answ = true;
            }
        }
        catch (InventoryException ix)
        {
            answ = false;
        }
        return answ;
    }

    private boolean readArguments(String[] args)
    {
        // Any count other than exactly one prints the usage text and leaves the answer false,
        // which main still prints.
        if (args.length != 1)
        {
            OHDiferentiator.printUsage();
            return false;
        }
        else
        {
            this.setOracleHome(args[0]);
            return true;
        }
    }
      private static void printUsage()
    {
        System.out.println("\nUsage:\nOHOUIDifferentiator <OracleHomeDirectory>\n Where <OracleHomeDirectory> stands for the Oracle Home Directory where the inventory directory is found\n");
    }
      public String getOracleHome()
    {
        return _oracleHome;
    }
      private void setOracleHome(String oracleHome)
    {
        this._oracleHome = oracleHome;
    }

}
