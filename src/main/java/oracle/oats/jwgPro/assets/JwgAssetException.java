/*
 * Checked exception for asset errors, built empty, with a message, or with a message and cause.
 */
package oracle.oats.jwgPro.assets;

public class JwgAssetException extends Exception {
	private static final long serialVersionUID = 1L;

	public JwgAssetException (){
		super();
	}
	
	public JwgAssetException ( String message ) {
		super ( message );
	}
	
	public JwgAssetException ( String message, Throwable cause ) {
		super ( message, cause );
	}
	
}
