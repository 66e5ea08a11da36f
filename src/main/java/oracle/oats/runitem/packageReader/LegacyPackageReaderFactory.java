package oracle.oats.runitem.packageReader;

/**
 * Legacy implementation of IPackageReaderFactory that loads the reader class by name through the context class loader.
 */
@Deprecated
public class LegacyPackageReaderFactory implements IPackageReaderFactory {

	@Override
	@SuppressWarnings("unchecked")
	public IPackageReader createPackageReader(String packageReaderId) throws Exception {
		// The context class loader is used so reader classes visible to the calling thread can be
		// found; the class is initialised on load.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		Class packageReaderClass = Class.forName(packageReaderId, true, classLoader);
		// Requires a public no-argument constructor, as IPackageReader states; Class.newInstance
		// rethrows any checked exception the constructor throws.
		IPackageReader packageReader = (IPackageReader)packageReaderClass.newInstance();
		return packageReader;
	}

}
