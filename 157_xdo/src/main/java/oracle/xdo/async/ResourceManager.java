package oracle.xdo.async;

public class ResourceManager
{
}
