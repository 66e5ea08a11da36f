package oracle.apps.jtf.base.resources;

public class FrameworkException extends Exception
{
}
