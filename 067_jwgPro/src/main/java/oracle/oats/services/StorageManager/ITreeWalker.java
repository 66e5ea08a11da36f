package oracle.oats.services.StorageManager;

/** Visits the locations of a repository tree. */
public interface ITreeWalker {
}
