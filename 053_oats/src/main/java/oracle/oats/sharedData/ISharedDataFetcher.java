package oracle.oats.sharedData;

public interface ISharedDataFetcher {
}
