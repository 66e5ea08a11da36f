package oracle.oats.common.databank;

public interface DatabankProvider {
}
