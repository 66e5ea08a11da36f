package oracle.oats.runitem.packageReader;

import java.io.File;

import oracle.oats.runitem.ScriptPackage;

/**
 * Reads a data package into a {@link ScriptPackage}.
 * 
 * IPackageReader is instantiated by {@link IPackageReaderFactory}, so a default public
 * constructor is required for each implementation of this interface.
 */
public interface IPackageReader {

	/**
	 * This method opens the associated data package, processes it according to some logic known to the implementations, and
	 * populates the provided {@link ScriptPackage}.  
	 * 
	 * @param scriptPackage The package instance to be populated
	 * @param inputPackage	The input path where the data package will be found
	 * @throws PackageReaderException Thrown if there are any errors reading the package
	 */
	void loadPackage(ScriptPackage scriptPackage, File inputPackage) throws PackageReaderException;
}
