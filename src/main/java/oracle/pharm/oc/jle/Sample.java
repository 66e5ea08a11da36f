/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package oracle.pharm.oc.jle;

public class Sample
{
}
