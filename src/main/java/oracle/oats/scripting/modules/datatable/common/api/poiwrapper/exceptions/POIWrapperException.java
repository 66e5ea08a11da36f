package oracle.oats.scripting.modules.datatable.common.api.poiwrapper.exceptions;

/**
 * This class is used to represent exceptions / warnings that we could have in
 * the POI wrapper.
 */

public class POIWrapperException extends Exception {

	/**
	 * Holds the serial version UID for this class
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fixed at construction to false by every constructor; only createWarning sets it true, so
	 * callers can never flip an exception into a warning afterwards.
	 */
	private boolean isWarning;
	
	/**
	 * Constructors are private so instances come only from the static factories, which decide
	 * whether the result is a warning.
	 */
	private POIWrapperException(String localizedMessage) {
		super(localizedMessage);
		
		this.isWarning = false;
	}
	
	private POIWrapperException(Throwable t) {
		super(t);
		this.isWarning = false;
	}
	
	private POIWrapperException(String msg, Throwable cause) {
		super(msg, cause);
		this.isWarning = false;
	}

	/** <b>Description:</b><br> 
	 * This method will be used to create an POIWrapperException that is not a warning
	 * to be handled as an exception if not dealt with.
	 * 
	 * @param msg the main message corresponding of the exception
	 * @return new POIWrapperException
	 */
	public static POIWrapperException createException(String msg) {
		return new POIWrapperException(msg);
	}

	public static POIWrapperException createException(Throwable cause) {
		return new POIWrapperException(cause);
	}

	/**
	 * The cause is typed Exception here, narrower than the Throwable accepted by the
	 * single-argument factory, so an Error cannot be wrapped together with a message.
	 */
	public static POIWrapperException createException(String msg, Exception e) {
		return new POIWrapperException(msg, e);
	}

	/** <b>Description:</b><br> 
	 * This method will be used to create an POIWrapper that is a warning to be handled
	 * as a warning if not dealt with.
	 * 
	 * @param msg the main message corresponding of the exception
	 * @return new POIWrapperException that will be dealt with as a warning
	 */
	public static POIWrapperException createWarning(String msg) {
		POIWrapperException poiException = new POIWrapperException(msg);
		// Set after construction because no constructor takes a warning flag.
		poiException.isWarning = true;
		
		return poiException;
	}
	
	/** <b>Description:</b><br> 
	 * Tells whether this exception is to be handled as a warning.
	 */
	public boolean isWarning() {
		return isWarning;
	}

		
}
