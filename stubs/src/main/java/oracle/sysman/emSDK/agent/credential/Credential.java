// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent.credential;

/** A credential set of the monitored target. */
public class Credential {
}
