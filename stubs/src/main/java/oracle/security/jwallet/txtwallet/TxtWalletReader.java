/* Stand-in for oracle.security.jwallet.txtwallet (outside code with no served artifact): only what this program calls. */
package oracle.security.jwallet.txtwallet;

public class TxtWalletReader 
{
}
