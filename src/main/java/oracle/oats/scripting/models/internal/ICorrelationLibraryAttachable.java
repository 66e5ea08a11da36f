package oracle.oats.scripting.models.internal;

/**
 * Marks the variable elements to which a correlation library can attach its rules.
 */
public interface ICorrelationLibraryAttachable
{
}
