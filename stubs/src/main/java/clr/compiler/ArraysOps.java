// Stand-in for the converting compiler's runtime (clr.compiler): array creation.
package clr.compiler;

public final class ArraysOps
{
    private ArraysOps() {}

    /** An unsigned byte array (System.Byte[]) of the given size. */
    public static system.ClrUInt8Array CreateUInt8Array(int size) { return new system.ClrUInt8Array(new byte[size]); }
}
