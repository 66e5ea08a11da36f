/* Stand-in for oracle.apps.fnd.tcf (outside code with no served artifact): only what this program calls. */
package oracle.apps.fnd.tcf;

public class ServerDispatcher extends Dispatcher
{
}
