package oracle.apps.fnd.cache;

public abstract class KeyConverterHelper
{
}
