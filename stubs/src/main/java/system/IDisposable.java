// Stand-in for the converted class library's System.IDisposable.
package system;

public interface IDisposable
{
    void Dispose();
}
