package oracle.oats.services.StorageManager;

/** What a script supports (modules, agents). */
public interface IOSEScriptInfo {
}
