package oracle.oats.util.auth;

/**
 * Base class for NTLM sessions. The setters and getters here
 * do nothing; subclasses provide the actual behaviour.
 */
public class NTLMBaseSession {

    public void setFlags(final long flags){ }

    public void setTime(final byte[] time){ }

    public void setTargetInfo(final byte[] target){ }

    public void setServerChallenge(final byte[] challenge){ }

    public byte[] getLmChallengeResponse(){ return null; }

    public byte[] getNtChallengeResponse(){ return null; }

    /**
     * @return the exportedSessionKey
     */
    public byte[] getExportedSessionKey() {
        return null;
    }


    /**
     * Completes the construction of an NTLM session
     * by giving the session all of the accumulated evidence
     * of an authentication negotiation.
     * @param challenge
     * @param target
     * @param flags
     * @param time
     */
    public void initSession(
            byte[] challenge,
            byte[] target,
            long flags,
            byte[] time) {

        setFlags(flags);
        setTime(time);
        setTargetInfo(target);
        setServerChallenge(challenge);
    }
}
