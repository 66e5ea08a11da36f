package oracle.oats.datasources.metadatas;

import java.util.Properties;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.datasources.exception.DataSourceException;

/**
 * Turns the results of an agent's counter discovery into the tree of counters a user picks from.
 */
public interface IDiscoveryParser {

	DefaultMutableTreeNode buildDiscoveryTree(Properties[] discoveryResults) throws DataSourceException;
}
