package oracle.oats.utilities.db.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.utilities.db.IDatabaseSystem;
import oracle.oats.utilities.db.ResultSetCallback;
import oracle.oats.utilities.db.exceptions.AbstractDbException;
import oracle.oats.utilities.db.query.AttributeByElemIdQuery;
import oracle.oats.utilities.db.query.IQuery;
import oracle.oats.utilities.db.query.IStatement;

import org.apache.log4j.Logger;

/**
 * 
 * DAO to access data from attribute table
 * 
 *
 */
public class AttributeDao {

	/**
	 * Debug output is built only when debug logging is enabled, so normal runs skip the string
	 * building.
	 */
	private static final Logger m_logger = Logger.getLogger(AttributeDao.class);
	
	/** Number of statements to be committed together */
	private static final int COMMIT_BATCH_SIZE = 20;
	
	/** Statement count, used to determine how many to commit at once */
	private int m_commitCount;
	
	
	private final IDatabaseSystem m_ids;
	
	/**
	 * The Dao argument is not kept; only the database system is used.
	 */
	public AttributeDao( final Dao dao, IDatabaseSystem ids ) {
		m_ids = ids;
	}

	/**
	 * 
	 * @return always an empty list
	 */
	public List<AttributeEntity> select() {
		return new ArrayList<AttributeEntity>(0);
	}

	/**
	 * Given an element id, this method returns the keys of the attributes
	 * under this element id.
	 * 
	 * @param elementid element id of the element whose attributes are required
	 * @return attribute keys
	 * 
	 * @throws AbstractDbException
	 */
	public List<String> selectKeysByElementId( final int elementid ) throws AbstractDbException {

		// A negative id never reaches the database and yields an empty list, the same as an
		// element with no attributes.
		if ( elementid < 0 ) {
			return new ArrayList<String>(0);
		}
		
		// Filled by the row callback while executeQuery runs, so it is complete only after that
		// call returns.
		final List<String> result = new ArrayList<String>();
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT akey FROM attribute WHERE elementid=?";
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				ps.setInt(1, elementid);
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					@Override
					public void row(ResultSet rs) throws SQLException {
						String attrKey = rs.getString(1);
						result.add( attrKey );
					}
				};
			}
			
		};
		
		m_ids.executeQuery( query );
		return result;
	}
	
	/**
	 * Given an element id, this method returns the attributes
	 * under this element id.
	 * 
	 * @param elementid element id of the element whose attributes are required
	 * @return attributes
	 * 
	 * @throws AbstractDbException
	 */
	public List<AttributeEntity> selectByElementId( final int elementid ) throws AbstractDbException {

		if ( elementid < 0 ) {
			return new ArrayList<AttributeEntity>(0);
		}
		
		final List<AttributeEntity> result = new ArrayList<AttributeEntity>();
		
		// The column order read below (id, elementid, key, value, type) must match the select list
		// of AttributeByElemIdQuery.
		IQuery query = new AttributeByElemIdQuery( elementid, new ResultSetCallback() {
			@Override
			public void row( ResultSet rs ) throws SQLException {
				int id = rs.getInt(1);				
				int elementid = rs.getInt(2);
				String attrKey = rs.getString(3);
				String attrValue = rs.getString(4);
				String attrType = rs.getString(5);
				result.add( new AttributeEntity( id, elementid, attrKey, attrValue, attrType ) );
			}
		});
		
		m_ids.executeQuery( query );
		return result;
	}
	
	/**
	 * Select attribute for the given parameters.
	 * 
	 * @param elementid
	 * @param attrKey
	 * 
	 * @return the attribute, or null if none was found
	 * 
	 * @throws AbstractDbException 
	 */
	public AttributeEntity selectByElementWithKey( final int elementid, final String attrKey )
		throws AbstractDbException {

		// A negative id or a null key returns null without querying, the same as a missing row.
		if ( elementid < 0 || attrKey == null ) {
			return null;
		}
		
		// If several rows share the element id and key, all are collected but only the first one
		// returned is used.
		final List<AttributeEntity> result = new ArrayList<AttributeEntity>(1);
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT id, elementid, akey, avalue, atype FROM attribute WHERE elementid=? AND akey=?";
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				ps.setInt(1, elementid);
				ps.setString(2, attrKey);
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					@Override
					public void row(ResultSet rs) throws SQLException {
						int id = rs.getInt(1);				
						int elementid = rs.getInt(2);
						String attrKey = rs.getString(3);
						String attrValue = rs.getString(4);
						String attrType = rs.getString(5);
						result.add( new AttributeEntity( id, elementid, attrKey, attrValue, attrType ) );
					}
				};
			}	
		};
		
		m_ids.executeQuery( query );
		// With no ORDER BY, which duplicate row comes first is up to the database.
		return result.size() > 0 ? result.get( 0 ) : null;
	}
	
	/**
	 * Select value for the given parameters.
	 * 
	 * @param elementid
	 * @param attrKey
	 * 
	 * @return the value, or null if none was found
	 * 
	 * @throws AbstractDbException 
	 */
	public String selectValueByElementWithKey( final int elementid, final String attrKey )
		throws AbstractDbException {

		if ( elementid < 0 || attrKey == null ) {
			return null;
		}
		
		final List<String> result = new ArrayList<String>(1);
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT avalue FROM attribute WHERE elementid=? AND akey=?";
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				ps.setInt(1, elementid);
				ps.setString(2, attrKey);
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					@Override
					public void row(ResultSet rs) throws SQLException {
						String attrValue = rs.getString(1);
						result.add( attrValue );
					}
				};
			}	
		};
		
		m_ids.executeQuery( query );
		// A null result means either no row or a stored null value; callers cannot tell these
		// apart.
		return result.size() > 0 ? result.get( 0 ) : null;
	}
	
	/**
	 * Insert the model in to attribute table
	 * 
	 * @param model
	 * 
	 * @throws AbstractDbException
	 */
	public int save( final AttributeEntity model ) throws AbstractDbException {
		
		// Stays -1 only if executeStatement throws, in which case it is never returned.
		int generatedKey = -1;
		
		IStatement st = new IStatement() {
			
			@Override
			public String getStatement() {
				return "INSERT INTO attribute(elementid, akey, avalue, atype)\n values (?, ?, ?, ?)";
			}
			
			@Override
			public void addParameters( PreparedStatement ps ) throws SQLException {
				ps.setInt(1, model.getElementId());
				ps.setString(2, model.getKey());
				ps.setString( 3, model.getValue() );
				ps.setString( 4, model.getType() );
			}
			
			@Override
			public boolean shouldCommit() {
				// The counter is bumped on every call before the test, so the result depends on
				// how many statements came before. With a batch size of 20, the first true comes
				// on the 19th call (count 19, 19+1=20), then on the 39th, 59th, and so on.
				m_commitCount++;
				if( ( m_commitCount+1 ) % COMMIT_BATCH_SIZE == 0 ) {
					return true;
				}
				return false;
			}
		};
		
		generatedKey = m_ids.executeStatement( st );
		
		if ( m_logger.isDebugEnabled() ) {
			m_logger.debug( new StringBuilder( "Parent Element ID: " ).append( model.getElementId() ).toString() );
		}
		
		return generatedKey;
	}
	
	public AttributeEntity selectById( final int id ) throws AbstractDbException {

		// Zero is also rejected here, unlike the element-id lookups, which accept zero.
		if ( id <= 0 ) {
			return null;
		}
		
		final List<AttributeEntity> result = new ArrayList<AttributeEntity>();
			
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT id, elementid, akey, avalue, atype FROM attribute WHERE id=?";
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				ps.setInt( 1, id );
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					@Override
					public void row(ResultSet rs) throws SQLException {
						int id = rs.getInt( 1 );
						int elemId = rs.getInt( 2 );
						String key = rs.getString( 3 );
						String value = rs.getString( 4 );
						String type = rs.getString( 5 );
						
						result.add( new AttributeEntity( id, elemId, key, value, type ) );
					}
				};
			}
			
		};
		
		m_ids.executeQuery( query );
		// Returns null when the id has no row.
		return result.size() > 0 ? result.get( 0 ) : null;
	}
	
	/**
	 * Update information of an attribute for the given element
	 * 
	 * @param attrEntity attribute entity whose information needs to be updated
	 * 
	 * @throws AbstractDbException 
	 */
	public void update( final AttributeEntity attrEntity ) throws AbstractDbException {

		IStatement st = new IStatement() {
			
			@Override
			public String getStatement() {
				// Rows are matched by element id and key, not by the entity's id, so every row
				// with that pair is updated.
				return "UPDATE attribute SET avalue=?, atype=? WHERE elementid=? AND akey=?";
			}
			
			@Override
			public void addParameters( PreparedStatement ps ) throws SQLException {
				ps.setString( 1, attrEntity.getValue() );
				ps.setString( 2, attrEntity.getType() );
				ps.setInt( 3, attrEntity.getElementId() );
				ps.setString( 4, attrEntity.getKey() );
			}
			
			@Override
			public boolean shouldCommit() {
				m_commitCount++;
				// Uses the same counter and rule as save, so inserts and updates are mixed within
				// one batch.
				if( ( m_commitCount+1 ) % COMMIT_BATCH_SIZE == 0 ) {
					return true;
				}
				return false;
			}
			
		};
		
		m_ids.executeStatement( st );
		
		if ( m_logger.isDebugEnabled() ) {
			m_logger.debug( new StringBuilder( "Element Update id: " ).append( attrEntity.getElementId() ).toString() );
		}
	}
	
	/**
	 * 
	 * @param elementId
	 * @param attributeName
	 * @return the attribute id, or 0 if none was found
	 * @throws AbstractDbException 
	 */
	public int selectIdByName( final int elementId, final String attributeName ) throws AbstractDbException {
		
		// Defaults to 0, so a missing row reads as 0. If several rows match, the last row
		// delivered wins.
		final int[] result = new int[1];
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT id FROM attribute WHERE elementid=? AND akey=?";
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					@Override
					public void row(ResultSet rs) throws SQLException {
						result[0] = rs.getInt(1);
					}
				};
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				ps.setInt( 1, elementId );
				ps.setString( 2, attributeName );
			}
			
		};
		
		m_ids.executeQuery( query );
		return result[ 0 ];
	}
	
	/**
	 * 
	 * @param elementId
	 * @param attributeName
	 * @return true if the attribute was contained based on the specified parameters
	 * @throws AbstractDbException 
	 */
	public boolean contains( final int elementId, final String attributeName ) throws AbstractDbException {
		
		int id = selectIdByName( elementId, attributeName );
		// Depends on selectIdByName returning 0 for a missing row, so a stored id of 0 would count
		// as absent.
		if( id != 0 ) {
			return true;
		}
		return false;
	}

	public boolean remove( final int id ) throws AbstractDbException {

		boolean success = false;
		
		IStatement st = new IStatement() {

			@Override
			public String getStatement() {
				return "DELETE FROM attribute WHERE id=?";
			}

			@Override
			public void addParameters( PreparedStatement ps ) throws SQLException {
				ps.setInt( 1, id );
			}

			@Override
			public boolean shouldCommit() {
				// Never commits on its own; the delete is persisted only by a later committing
				// statement or by the database system itself.
				return false;
			}
			
		};
		
		m_ids.executeStatement( st );
		// True whenever executeStatement returns without throwing, even if no row had that id.
		success = true;
		
		return success;
	}
	
	/**
	 * 
	 * @return always -1
	 */
	public int count() {
		// A placeholder count; it does not query the table.
		return -1;
	}

}
