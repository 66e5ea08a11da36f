/*
 * Chooses where a check looks: response content or response headers.
 */
package oracle.oats.scripting.modules.amfLT.api;

public enum AmfSource {
	Content, ResponseHeader
}
