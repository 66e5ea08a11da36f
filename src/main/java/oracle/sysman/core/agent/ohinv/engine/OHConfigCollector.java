/*
 * Command-line collector that prints one metric about a home, chosen by --metric: home info,
 * components, patches, patch-to-component pairs or patch-to-bug pairs. Every metric except home
 * info asks getAllProductMap for the applied patches grouped by product, using the provider
 * factory class named by --class. It then walks or flattens that map and adds one row per distinct
 * key to a MetricResultSet. Keys are kept in plain lists and checked with contains, so the first
 * patch or product seen for a key wins. Rows are printed only after the chosen branch finishes.
 */
package oracle.sysman.core.agent.ohinv.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.sysman.core.agent.PatchInfoProvider;
import oracle.sysman.core.agent.PatchInfoProviderFactory;
import oracle.sysman.core.agent.PatchInformation;
import oracle.sysman.core.agent.ProductInformation;
import oracle.sysman.core.agent.exceptions.PatchDataException;
import oracle.sysman.core.agent.exceptions.PatchSystemException;
import oracle.sysman.core.agent.ohinv.HomeInfo;

public class OHConfigCollector
{

    /**
     * Reads the flags, builds the rows for the one metric named by --metric and prints them to
     * standard output.
     */
    public static void main(String args[])
    {
        String HOME_ARG      = "--home";
        String METRIC_ARG    = "--metric";
        String TYPE_ARG      = "--type";
        String INV_ARG       = "--inventory";
        String MWHOME_ARG    = "--mw_home";
        String CLASS_ARG     = "--class";

        String home_loc      = null;
        String metric        = null;
        String home_type     = null;
        String inv_loc       = null;
        String mw_home       = null;
        String class_name    = null;
        
        Properties prop = new Properties();

        // search arguments
        for(int i=0; i<args.length; i++)
        {
            // Each recognised flag moves i past its value, so "--home H --metric COMPS" sets
            // home_loc and metric in two steps; other arguments are skipped one at a time, and a
            // repeated flag keeps its last value.
            if(args[i].equals(HOME_ARG))
            {
                i++;
                home_loc = args[i];
            }
            else if(args[i].equals(METRIC_ARG))
            {
                i++;
                metric = args[i];
            }
            else if(args[i].equals(TYPE_ARG))
            {
                i++;
                home_type = args[i];
            }
            else if(args[i].equals(INV_ARG))
            {
                i++;
                inv_loc = args[i];
            }
            else if(args[i].equals(MWHOME_ARG))
            {
                i++;
                mw_home = args[i];
            }
            else if(args[i].equals(CLASS_ARG))
            {
                i++;
                class_name = args[i];
            }
        }
        try
        {
            // Rows collect here and are printed together at the end, so a failure inside a branch
            // leaves nothing printed.
            MetricResultSet resultSet = new MetricResultSet();
            if (metric.equals("HOME_INFO"))
            {
                // Home info needs only the location and type flags; no provider class is loaded
                // for this metric.
                HomeInfo homeInfo = new HomeInfo(home_loc, home_type);
                HomeInfoMetric homeInfoMetric = new HomeInfoMetric(homeInfo);
                resultSet.addRow(homeInfoMetric);
            }
            else if (metric.equals("COMPS"))
            {
                Map<ProductInformation, List<PatchInformation>> ppMap = getAllProductMap(home_loc, class_name);
                Set <ProductInformation> productSet = ppMap.keySet();
                Iterator <ProductInformation> products = productSet.iterator();
                ArrayList <String> uniqueComps = new ArrayList<String>();
                String productName    = null;
                String productVersion = null;
                String productKey     = null;

                while (products.hasNext()) 
                {
                    ProductInformation product = products.next();
                    productName    = product.getProductName();
                    productVersion = product.getProductVersion();
                    
                    // Name and version are joined without a separator, e.g. "OHS" and "12.2" give
                    // "OHS12.2"; products that share both values yield one row, and because the
                    // map is a HashMap, its iteration order decides which of them supplies that
                    // row.
                    productKey = productName + productVersion;
                    
                    if (!uniqueComps.contains(productKey))
                    {
                        uniqueComps.add(productKey);
                        ComponentMetric compMetric = new ComponentMetric(product);
                        resultSet.addRow(compMetric);
                    }
                }
            }
            else if (metric.equals("PATCHES"))
            {
                Map<ProductInformation, List<PatchInformation>> ppMap = getAllProductMap(home_loc, class_name);

                // The per-product patch lists are flattened into one list, so a patch listed under
                // several products appears once per listing and is then filtered by id below.
                ArrayList <List<PatchInformation>> patchLists = new ArrayList<List<PatchInformation>>(ppMap.values());
                ArrayList <PatchInformation> patches = new ArrayList<PatchInformation>();
                ArrayList <String> uniquePatches = new ArrayList<String>();
                String patchId = null;

                for (List<PatchInformation> patchList : patchLists)
                { 
                    patches.addAll(patchList);
                }

                for (PatchInformation patch : patches)
                {
                    // On "W" homes patches are keyed and reported by primary bug id, elsewhere by
                    // patch id; a null primary bug id is stored as a key too, so only the first
                    // such patch gets a row, and PatchMetric then uses its patch id for the ID
                    // column.
                    if (home_type.equals("W"))
                    {
                        String primaryBugId = patch.getPrimaryBugId();
                        if (!uniquePatches.contains(primaryBugId))
                        {
                            uniquePatches.add(primaryBugId);
                            PatchMetric patchMetric = new PatchMetric(patch, primaryBugId);
                            resultSet.addRow(patchMetric);
                        }
                    }
                    else
                    {
                        // A PatchDataException from getPatchId is not caught here and ends the run
                        // through the outer handler with status 1.
                        patchId = patch.getPatchId();
                        if (!uniquePatches.contains(patchId))
                        {
                            uniquePatches.add(patchId);
                            PatchMetric patchMetric = new PatchMetric(patch);
                            resultSet.addRow(patchMetric);
                        }
                    }
                }
            }
            else if (metric.equals("PATCH_COMPS"))
            {
                Map<ProductInformation, List<PatchInformation>> ppMap = getAllProductMap(home_loc, class_name);

                ArrayList <List<PatchInformation>> patchLists = new ArrayList<List<PatchInformation>>(ppMap.values());
                ArrayList <PatchInformation> patches = new ArrayList<PatchInformation>();
                ArrayList <String> uniquePatchComps = new ArrayList<String>();
                String productName  = null;
                String productVersion = null;
                String patchID        = null;
                String patchCompKey   = null;

                for (List<PatchInformation> patchList : patchLists)
                { 
                    patches.addAll(patchList);
                }

                for (PatchInformation patch : patches)
                {
                    ProductInformation comp = patch.getProductInfo();
                    try
                    {
                        // ARU names are preferred; when the product cannot supply them, the plain
                        // name and version are used, so rows can mix both naming schemes in the
                        // same columns.
                        productName      = comp.getARUProductName();
                        productVersion   = comp.getARUProductVersion();
                    }
                    catch(PatchDataException pde)
                    {
                        productName      = comp.getProductName();
                        productVersion   = comp.getProductVersion();
                    }
                    if (home_type.equals("W"))
                    {
                        patchID      = patch.getPrimaryBugId();
                    }
                    else
                    {
                        patchID      = patch.getPatchId();
                    }

                    // The key joins patch id, product name and version, e.g. "123", "DB" and "19"
                    // give "123DB19", so there is one row per patch and component pair.
                    patchCompKey = patchID + productName + productVersion;
                    if (!uniquePatchComps.contains(patchCompKey))
                    {
                        uniquePatchComps.add(patchCompKey);
                        // UPI and language are fixed at "N/A" and "en"; the from and to version
                        // columns are left unset.
                        PatchedCompMetric pcMetric = new PatchedCompMetric(patchID, "N/A", "en", productName, productVersion);
                        resultSet.addRow(pcMetric);
                    }
                }
            }
            else if (metric.equals("PATCH_BUGS"))
            {
                Map<ProductInformation, List<PatchInformation>> ppMap = getAllProductMap(home_loc, class_name);

                ArrayList <List<PatchInformation>> patchLists = new ArrayList<List<PatchInformation>>(ppMap.values());
                ArrayList <PatchInformation> patches = new ArrayList<PatchInformation>();
                ArrayList <String> uniquePatchBugs = new ArrayList<String>();
                String patchBugKey = null;

                for (List<PatchInformation> patchList : patchLists)
                { 
                    patches.addAll(patchList);
                }

                for (PatchInformation patch : patches)
                {
                    // On "W" homes the primary bug is also listed as a bug fixed by itself, keyed
                    // as the id twice, e.g. "77" gives "77/77".
                    if (home_type.equals("W"))
                    {
                        String primaryBugId = patch.getPrimaryBugId();
                        if (primaryBugId != null)
                        {
                            patchBugKey = primaryBugId + "/" + primaryBugId;
                            if (!uniquePatchBugs.contains(patchBugKey))
                            {
                                uniquePatchBugs.add(patchBugKey);
                                BugsFixedMetric bugMetric = new BugsFixedMetric(primaryBugId, "N/A", "en", primaryBugId);
                                resultSet.addRow(bugMetric);
                            }
                        }
                    }
                    // A PatchDataException while reading this patch's bugs or id is swallowed, so
                    // the patch adds no bug rows beyond the self-entry above, and the loop moves
                    // on to the next patch.
                    try
                    {
                        List<String> bugIds = patch.getBugIds();
                        String patchId;
                        if (home_type.equals("W"))
                        {
                            patchId = patch.getPrimaryBugId();
                        }
                        else
                        {
                            patchId = patch.getPatchId();
                        }
                        Iterator <String> bugs = bugIds.iterator();
                        while (bugs.hasNext())
                        {
                            String bugId = bugs.next();
                            // The slash keeps patch and bug apart in the key, and since the
                            // self-entry uses the same form, a "W" patch 77 whose bug list also
                            // holds 77 yields "77/77" only once.
                            patchBugKey = patchId + "/" + bugId;

                            if (!uniquePatchBugs.contains(patchBugKey))
                            {
                                uniquePatchBugs.add(patchBugKey);
                                BugsFixedMetric bugMetric = new BugsFixedMetric(patchId, "N/A", "en", bugId);
                                resultSet.addRow(bugMetric);
                            }
                        }
                    }
                    catch (PatchDataException pde)
                    {
                    }
                }
            }
            else
            {
                // Any other metric value ends the process with status 0 and prints nothing.
                System.exit(0);
            }   
            resultSet.printRows();
        }
        catch (PatchDataException e1)
        {
            // Reached when a patch or product read outside the inner handlers fails; the rows
            // gathered so far are discarded.
            System.err.println("PatchDataException " + e1.getMessage());
            System.exit(1);
        }
    }

    /**
     * Loads the factory class named by class_name through its no-argument constructor, asks it for
     * a provider for home_loc and copies the provider's product-to-patches map into a new HashMap.
     * A null provider, or any of the four caught exceptions, gives an empty map after an error
     * line on standard error, so the caller adds no rows instead of failing.
     */
    private static Map<ProductInformation, List<PatchInformation>> getAllProductMap(String home_loc, String class_name)
    {
        Map<ProductInformation, List<PatchInformation>> allPPMap  = new HashMap <ProductInformation, List<PatchInformation>> ();

        PatchInfoProviderFactory pipFactory         = null;
        PatchInfoProvider        pInfoProvider      = null;

        try
        {
            Class patchInfoProviderFactory = Class.forName(class_name);
            pipFactory = (PatchInfoProviderFactory) patchInfoProviderFactory.newInstance();

            pInfoProvider = pipFactory.createPatchInfoProvider(home_loc);

            if(pInfoProvider != null)
            {
                Map<ProductInformation, List<PatchInformation>> ppMap = pInfoProvider.getAppliedPatchListByProduct();
                allPPMap.putAll(ppMap);
            }
        }
        catch (ClassNotFoundException e)
        {
            System.err.println("ClassNotFoundException " + e.getMessage());
        }
        catch (InstantiationException e)
        {
            System.err.println("InstantiationException " + e.getMessage());
        }
        catch (IllegalAccessException e)
        {
            System.err.println("IllegalAccessException " + e.getMessage());
        }
        catch (PatchSystemException e)
        {
            System.err.println("PatchSystemException " + e.getMessage());
        }
        return allPPMap;
    }
}
