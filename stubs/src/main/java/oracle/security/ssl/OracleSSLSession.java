/* Stand-in for oracle.security.ssl (outside code with no served artifact): only what this program calls. */
package oracle.security.ssl;

public class OracleSSLSession 
{
}
