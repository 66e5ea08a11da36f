// Stand-in for the converted class library's System.Exception (a Java exception).
package system;

public class Exception extends java.lang.RuntimeException
{
    public Exception() {}

    public Exception(String message) { super(message); }

    public Exception(String message, Throwable inner) { super(message, inner); }

    public Exception(clr.compiler.ITypeable dummy) {}
}
