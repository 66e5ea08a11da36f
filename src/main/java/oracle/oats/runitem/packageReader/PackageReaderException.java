package oracle.oats.runitem.packageReader;

/**
 * Exception that is used by {@link IPackageReader}
 */
public class PackageReaderException extends Exception {
	public static final long serialVersionUID = 1L;
	
	/**
	 * Constructs a new instance with a reason
	 * @param reason description to be used with the exception
	 */
	public PackageReaderException(String reason) {
		super(reason);
	}
	
	/**
	 * Constructs a new instance of {@link PackageReaderException} with a reason and a {@link Throwable} 
	 * @param reason description to be used with the exception
	 * @param throwable the cause of the exception
	 */
	public PackageReaderException(String reason, Throwable throwable) {
		super(reason, throwable);
	}
}
