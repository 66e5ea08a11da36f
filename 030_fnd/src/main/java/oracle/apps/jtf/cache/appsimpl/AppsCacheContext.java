package oracle.apps.jtf.cache.appsimpl;

public class AppsCacheContext 
{
}
