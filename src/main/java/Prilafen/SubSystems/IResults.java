package Prilafen.SubSystems;

/**
 * The results subsystem of the player, handed to the subsystem interface by the host.
 */
public interface IResults extends clr.compiler.ITypeable
{
}
