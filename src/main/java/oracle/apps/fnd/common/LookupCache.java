package oracle.apps.fnd.common;

/**
 * A local cache of lookups. Lookups keeps none and goes through the shared cache instead.
 */
public class LookupCache
{
}
