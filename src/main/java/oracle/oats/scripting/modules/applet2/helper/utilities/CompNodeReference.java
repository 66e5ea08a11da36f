/*
 * A changeable holder for one JavaCompInfoNode: code sharing the holder can swap the node with set
 * and read the current one with get.
 */
package oracle.oats.scripting.modules.applet2.helper.utilities;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaCompInfoNode;

public class CompNodeReference {
	JavaCompInfoNode compNode;
	public CompNodeReference(JavaCompInfoNode reference) {
		compNode = reference;
	}
	
	public JavaCompInfoNode get() {
		return compNode;
	}
	
	public void set(JavaCompInfoNode reference) {
		compNode = reference;
	}
}
