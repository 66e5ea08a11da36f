/*
 * Base checked exception that records the PrimaryKey it concerns. It can also hold an underlying
 * Throwable, kept in its own field rather than as the standard cause.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class ReferenceException extends Exception {
    public final static String RCS_ID="$Header: ReferenceException.java 115.6 2002/11/25 17:11:03 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    private PrimaryKey source;
    private Throwable throwable;

	public ReferenceException(PrimaryKey source) {
		this.source = source;
	}

	public ReferenceException(PrimaryKey source,String message) {
		super(message);
		this.source = source;
	}

        public ReferenceException(Throwable throwable,PrimaryKey pk,String message) {
                this(pk,message);
                this.throwable = throwable;
        }

	public PrimaryKey getSource() {
		return source;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public String toString() {
		// Prints the class name, the source key, the throwable when one is set, then the message,
		// which is null when the key-only constructor was used.
		return getClass().getName()+": source "+getSource()+(throwable==null?"":", throwable: "+throwable)+" : "+getMessage();
	}
}
