// Stand-in for the converted class library's System.IAsyncResult.
package system;

public interface IAsyncResult
{
}
