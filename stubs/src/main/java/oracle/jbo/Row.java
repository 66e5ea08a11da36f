/* Stand-in for oracle.jbo (outside code with no served artifact): only what this program calls. */
package oracle.jbo;

public interface Row 
{
}
