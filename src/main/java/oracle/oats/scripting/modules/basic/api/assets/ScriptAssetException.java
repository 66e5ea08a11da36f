/*
 * Exception for asset handling that adds no state and passes every constructor straight to
 * JwgAssetException. ScriptAssetSerializer throws it when it meets an unknown asset type.
 */
package oracle.oats.scripting.modules.basic.api.assets;

import oracle.oats.jwgPro.assets.JwgAssetException;

/**
 * <p>
 * This class represents the abstracted representation of an exception that
 * occurs when handling assets.
 * <p>
 */
public class ScriptAssetException extends JwgAssetException {

    /**
     * A fixed version id for serialization, so saved instances still load after the class is
     * recompiled.
     */
    private static final long serialVersionUID = 1;

    /**
     * Constructs the exception.
     *
     */
    public ScriptAssetException() {
        super();
    }

    /**
     * Constructs the exception
     *
     * @param message String message of cause
     */
    public ScriptAssetException(String message) {
        super(message);
    }

    /**
     * Constructs the exception
     *
     * @param message String message of cause
     * @param cause   Throwable of cause
     */
    public ScriptAssetException(String message, Throwable cause) {
        // Keeps the cause, so callers can follow the chain back to the first failure.
        super(message, cause);
    }
}
