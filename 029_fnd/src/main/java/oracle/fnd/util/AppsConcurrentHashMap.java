package oracle.fnd.util;

public class AppsConcurrentHashMap extends java.util.concurrent.ConcurrentHashMap
{
}
