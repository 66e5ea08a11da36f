package oracle.apps.jtf.cache;

public class FWKCacheEvent 
{
}
