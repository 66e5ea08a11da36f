/*
 * An empty package-private class with no fields or methods.
 */
package oracle.apps.wps.gantt.common.cache;

class JobComparableChunk$1 {}
