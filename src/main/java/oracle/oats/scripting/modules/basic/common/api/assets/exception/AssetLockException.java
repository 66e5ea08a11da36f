/*
 * Checked exception for lock-file failures that pairs a localized message with a fixed error code,
 * so callers can branch on getErrorCode instead of on message text. Both constructors are private,
 * so instances come only from the static factories. Each factory looks up its message in
 * CommonApiBundleMessages under its own code and passes the lock file path as the message
 * argument.
 */
package oracle.oats.scripting.modules.basic.common.api.assets.exception;

import oracle.oats.scripting.modules.basic.common.api.i18n.CommonApiBundleMessages;

public class AssetLockException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * One of the *_ERRORCODE constants, set by the factory that built the exception; the same
     * string is also the message key.
     */
    private String m_errorCode;

    public static final String EXCEED_LOCK_CAPACITY_ERRORCODE = "EXCEED_LOCK_CAPACITY";
    public static final String FAILED_TO_OPEN_LOCK_FILE_ERRORCODE = "FAILED_TO_OPEN_LOCK_FILE";
    public static final String FAILED_TO_READ_USER_INFO_ERRORCODE = "FAILED_TO_READ_USER_INFO";
    public static final String FAILED_TO_WRITE_USER_INFO_ERRORCODE = "FAILED_TO_WRITE_USER_INFO";
    public static final String FAILED_TO_CREATE_LOCK_FILE_ERRORCODE = "FAILED_TO_CREATE_LOCK_FILE";
    public static final String CANNOT_LOCK_ASSET_ERRORCODE = "CANNOT_LOCK_ASSET";
    public static final String CANNOT_WRITE_LOCK_FILE_ERRORCODE = "CANNOT_WRITE_LOCK_FILE";

    /**
     * Used by the factories that wrap an underlying I/O failure as the cause.
     */
    private AssetLockException(String msg, Throwable cause, String errorCode) {
        super(msg, cause);
        m_errorCode = errorCode;
    }

    private AssetLockException(String msg, String errorCode) {
        super(msg);
        m_errorCode = errorCode;
    }

    /**
     * Raised when no slot in the lock file could be claimed; it carries no cause.
     */
    public static AssetLockException createExceedLockCapacityException(String lockFilePath) {
        return new AssetLockException(
                CommonApiBundleMessages.getLocalizedMessage(EXCEED_LOCK_CAPACITY_ERRORCODE, lockFilePath),
                EXCEED_LOCK_CAPACITY_ERRORCODE);
    }

    public static AssetLockException createFailedToOpenLockException(String lockFilePath, Throwable cause) {
        return new AssetLockException(
                CommonApiBundleMessages.getLocalizedMessage(FAILED_TO_OPEN_LOCK_FILE_ERRORCODE, lockFilePath), cause,
                FAILED_TO_OPEN_LOCK_FILE_ERRORCODE);
    }

    public static AssetLockException createFailedToWriteUserInfoException(String lockFilePath, Throwable cause) {
        return new AssetLockException(
                CommonApiBundleMessages.getLocalizedMessage(FAILED_TO_WRITE_USER_INFO_ERRORCODE, lockFilePath), cause,
                FAILED_TO_WRITE_USER_INFO_ERRORCODE);
    }

    /**
     * Raised when the lock file's directory fails the write test; it carries no cause.
     */
    public static AssetLockException cannotWriteToLockFileException(String lockFilePath) {
        return new AssetLockException(CommonApiBundleMessages.getLocalizedMessage(CANNOT_WRITE_LOCK_FILE_ERRORCODE,
                lockFilePath), CANNOT_WRITE_LOCK_FILE_ERRORCODE);
    }

    public String getErrorCode() {
        return m_errorCode;
    }
}
