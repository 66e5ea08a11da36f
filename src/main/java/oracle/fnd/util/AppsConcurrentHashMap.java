package oracle.fnd.util;

/**
 * A map that many threads of the application server read and write at once.
 */
public class AppsConcurrentHashMap extends java.util.concurrent.ConcurrentHashMap
{
}
