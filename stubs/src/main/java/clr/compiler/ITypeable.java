// Stand-in for the converting compiler's runtime (clr.compiler): marker type of the "type only" constructors.
package clr.compiler;

public interface ITypeable
{
}
