/* Stand-in for oracle.jbo.common (outside code with no served artifact): only what this program calls. */
package oracle.jbo.common;

public class Diagnostic 
{
}
