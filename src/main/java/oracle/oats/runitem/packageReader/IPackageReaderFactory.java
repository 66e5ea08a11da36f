package oracle.oats.runitem.packageReader;

/**
 * An implementation of this interface will be responsible of creating the instance of {@link IPackageReader}
 */
public interface IPackageReaderFactory {

	/**
	 *
	 * @param packageReaderId ID of {@link IPackageReader}
	 * @return a new instance of {@link IPackageReader} 
	 * @throws Exception
	 */
	IPackageReader createPackageReader(String packageReaderId) throws Exception;
}
