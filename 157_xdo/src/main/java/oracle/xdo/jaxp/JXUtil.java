package oracle.xdo.jaxp;

public class JXUtil
{
}
