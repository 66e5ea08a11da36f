/* Stand-in for oracle.security.jwallet (outside code with no served artifact): only what this program calls. */
package oracle.security.jwallet;

public class JWalletPersona 
{
}
