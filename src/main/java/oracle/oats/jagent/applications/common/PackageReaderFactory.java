package oracle.oats.jagent.applications.common;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.runitem.ScriptPackageFactory;
import oracle.oats.runitem.packageReader.IPackageReader;
import oracle.oats.runitem.packageReader.IPackageReaderFactory;
import oracle.oats.runitem.packageReader.PackageReaderException;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * a package reader factory specific to JavaAgent (JA) when running with 
 * OpenScript
 * 
 * <br/>
 * <code> LogIndexIgnore </code>
 */
public class PackageReaderFactory implements IPackageReaderFactory
{

    /**
     * All the bundles for some of the readers
     */
    private static final Map<String, String> g_bundles = new HashMap<String, String>();

    /**
     * Register all java package readers
     */
    static
    {
        // Each reader class is loaded from the bundle listed here, so its class loader can see the
        // reader's dependencies.
        g_bundles.put("oracle.oats.tester.script.packageReader.ETesterJwgReader",
                "oracle.oats.jagent.applications.common");
        g_bundles.put("oracle.oats.runitem.packageReader.WebServicesJWGReader", "oracle.oats.jagent.pro");
        g_bundles.put("oracle.oats.runitem.packageReader.SimpleJWGReader", 
                "oracle.oats.jagent.applications.common");
        g_bundles.put("oracle.oats.jagent.exevuser.ExePackageReader", "oracle.oats.jagent.exeVUser");
        g_bundles.put("oracle.oats.runitem.packageReader.TextFileReader", "oracle.oats.jagent.pro");
    }
   
   /** Singleton for the factory */
   private static PackageReaderFactory g_singleton = new PackageReaderFactory();
   
   /**
    * Return the singleton script loader for this instance
    * 
    * @return The singleton script package loader factory
    */
   public static PackageReaderFactory getSingleton()
   {
       return g_singleton;
   }
   
   /**
    * Set the factory in use to ourselves
    */
   public static void overridePackageFactory()
   {
       // Replaces the global reader factory; all later package reads resolve readers through the
       // map above.
       ScriptPackageFactory.setPackageReaderFactory( getSingleton() );
   }
   
   /* (non-Javadoc)
    * @see oracle.oats.runitem.packageReader.IPackageReaderFactory#createPackageReader(java.lang.String)
    */
   public IPackageReader createPackageReader(String packageReaderId)
            throws Exception
   {
       String bundleId;
       
       bundleId = g_bundles.get(packageReaderId);
       if (bundleId == null)
       {
           // Only readers registered in the static map can be created; unknown IDs fail
           // immediately.
           throw new PackageReaderException("No bundle specified for package reader \"" + 
                   packageReaderId + "\"");
       }
       // Returns null when the bundle is not installed, reported with both bundle and reader
       // names.
       Bundle bundle = Platform.getBundle(bundleId);
       if ( bundle == null )
       {
           throw new PackageReaderException("Required bundle \"" + bundleId + "\" not found for package reader \"" + 
                   packageReaderId + "\"");
       }
       Class packageReaderClass = bundle.loadClass(packageReaderId);
       // Requires a public no-argument constructor; each call makes a new reader instance.
       return (IPackageReader) packageReaderClass.newInstance();
   }
}
