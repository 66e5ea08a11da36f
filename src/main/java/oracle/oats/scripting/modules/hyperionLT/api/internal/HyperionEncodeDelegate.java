/*
 * Registry that maps encoder names to shared encoder singletons. A static block fills the
 * inherited encoderMap once, when the class loads, and delegateEncoder looks names up in that map.
 * The names equal the getter names on HyperionLoadService, which fetches its encoders through
 * getDelegate. Because the map is filled statically, lookups work on any instance.
 */
package oracle.oats.scripting.modules.hyperionLT.api.internal;

import oracle.oats.scripting.modules.http.api.internal.AbstractEncodeDelegate;
import oracle.oats.scripting.modules.http.api.internal.IEncoder;

public class HyperionEncodeDelegate extends AbstractEncodeDelegate {

	public static final String DELEGATE_NAME = "hyperionDelegate";
	public static final String REPLACE_ATSIGN = "getAtSignEncoder";
	public static final String REPLACE_STAR = "getStarEncoder";
	public static final String REPLACE_CRLFS = "getCRLFSEncoder";
	public static final String REPLACE_BN_LF = "getBNToLFEncoder";
	public static final String REPLACE_BN_CRLF = "getBNToCRLFEncoder";

	private static HyperionEncodeDelegate delegate;
	static {
		encoderMap.put(REPLACE_ATSIGN, ConvertLFToAtSignEncoder.getInstance());
		encoderMap.put(REPLACE_STAR, ConvertLFToStarEncoder.getInstance());
		encoderMap.put(REPLACE_CRLFS, ConvertLFToCRLFStarEncoder.getInstance());
		encoderMap.put(REPLACE_BN_LF, ConvertBackslashNToLFEncoder.getInstance());
		encoderMap.put(REPLACE_BN_CRLF, ConvertBackslashNToCRLFEncoder.getInstance());
	}

	public static HyperionEncodeDelegate getDelegate() {
		if (delegate == null) {
			delegate = new HyperionEncodeDelegate();
		}
		return delegate;
	}

	public IEncoder delegateEncoder(String value) {
		// An unknown name returns null rather than throwing, so callers must check the result.
		if ( encoderMap.containsKey(value) ) {
			return encoderMap.get(value);
		}
		return null;
	}

}
