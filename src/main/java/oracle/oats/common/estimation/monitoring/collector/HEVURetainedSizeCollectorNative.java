/*
 * Static native entry points that measure heap sizes from a root object and clear its heap tags.
 */
package oracle.oats.common.estimation.monitoring.collector;

public class HEVURetainedSizeCollectorNative {
	public  static native long getVURetainedHeapSize(Class clazz, Object root);
	public static native long getVUChangedRetainedHeapSize(Class clazz, Object root);
	public static native void clearVUHeapTags(Object root);

}
