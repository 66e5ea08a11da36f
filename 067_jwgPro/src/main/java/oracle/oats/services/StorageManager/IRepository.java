package oracle.oats.services.StorageManager;

/** A repository to add to the storage. */
public interface IRepository {
}
