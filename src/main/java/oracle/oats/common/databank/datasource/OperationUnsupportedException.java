package oracle.oats.common.databank.datasource;

/** The data source cannot do this operation (a forward-only source asked for a position, a size it does not know). */
public class OperationUnsupportedException extends UnsupportedOperationException {

	private static final long serialVersionUID = 1L;

	public OperationUnsupportedException() {
		super("The data source does not support this operation");
	}

	public OperationUnsupportedException(String message) {
		super(message);
	}

	/** The method works only on a databank whose source is indexed. */
	public static OperationUnsupportedException createMethodOnlyWhenIndexed(String databankId, String method) {
		return new OperationUnsupportedException(method + " is only supported by an indexed databank; \"" + databankId + "\" is not indexed");
	}
}
