// Stand-in for the converted class library's System.ApplicationException.
package system;

public class ApplicationException extends Exception
{
    public ApplicationException() {}

    public ApplicationException(String message) { super(message); }

    public ApplicationException(String message, Throwable inner) { super(message, inner); }

    public ApplicationException(clr.compiler.ITypeable dummy) { super(dummy); }
}
