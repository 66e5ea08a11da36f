/*
 * Defines two status string constants, SUCCESSFUL and FAILED.
 */
package oracle.oats.scripting.modules.enterpriseOne.api.internal;

public class EOneConstants
{
    public static final String SUCCESSFUL = "SUCCESSFUL";
    public static final String FAILED = "FAILED";
}
