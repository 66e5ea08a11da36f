// Stand-in for the converting compiler's runtime (clr.compiler): a class that serves its own type metadata.
package clr.compiler;

public interface ITypeableImplementable
{
    system.Type _GetType() throws ClassNotFoundException;
}
