// Stand-in for the converting compiler's runtime (clr.System): System.Exception statics.
package clr.System;

public final class ExceptionStaticWrapper
{
    private ExceptionStaticWrapper() {}

    public static String getMessage(Throwable t) { return t.getMessage(); }
}
