package oracle.oats.utilities.db.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.utilities.db.IDatabaseSystem;
import oracle.oats.utilities.db.ResultSetCallback;
import oracle.oats.utilities.db.exceptions.AbstractDbException;
import oracle.oats.utilities.db.query.ElementByParentIdQuery;
import oracle.oats.utilities.db.query.ElementByTypeQuery;
import oracle.oats.utilities.db.query.IQuery;
import oracle.oats.utilities.db.query.IStatement;

/**
 * 
 * DAO to access element table data.
 * 
 *
 */
public class ElementDao {

	private final IDatabaseSystem m_ids;
	
	/**
	 * 
	 * Constructor
	 * 
	 * @param dao underlying data access object 
	 */
	public ElementDao( final Dao dao, IDatabaseSystem ids ) {
		m_ids = ids;
	}
	
	/**
	 * Get id information for all elements.
	 *  
	 * @return List of Integers corresponding to element IDS stored in the database
	 * 
	 * @throws AbstractDbException 
	 */
	public List<Integer> selectAllIds() throws AbstractDbException {
		
		final List<Integer> result = new ArrayList<Integer>();
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT elementid FROM element";
			}

			@Override
			public ResultSetCallback getCallback() {	
				return new ResultSetCallback() {
					
					@Override
					public void row( ResultSet rs ) throws SQLException {
						int elementid = rs.getInt(1);
						// Row order follows the database, since there is no ORDER BY.
						result.add( Integer.valueOf( elementid ) );
					}
				};
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				// No filters
			}
			
		};
		
		m_ids.executeQuery( query );
		return result;
	}
	
	/**
	 * Get information about all elements.
	 * 
	 * @return all elements
	 * 
	 * @throws AbstractDbException 
	 */
	public List<ElementEntity> select() throws AbstractDbException {
		
		final List<ElementEntity> result = new ArrayList<ElementEntity>();
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				// There is no ORDER BY, so siblings are not returned sorted by ordinal.
				return "SELECT elementid, parentid, type, ordinal FROM element";
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					
					@Override
					public void row(ResultSet rs) throws SQLException {
						int elementid = rs.getInt(1);
						int parentid = rs.getInt(2);
						String elementType = rs.getString(3);
						int ordinal = rs.getInt(4);
						
						result.add( new ElementEntity( elementid, parentid, elementType, ordinal ) );
					}
				};
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				// No filters
			}
		};
		
		m_ids.executeQuery( query );
		return result;
	}

	/**
	 * Given a type information, get all elements of that type.
	 * 
	 * @param type type of the element whose information required
	 * @return elements of the given type
	 * 
	 * @throws AbstractDbException 
	 */
	public List<ElementEntity> selectByType( String type ) throws AbstractDbException {
		
		final List<ElementEntity> result = new ArrayList<ElementEntity>();
		
		// Column order (elementid, parentid, type, ordinal) must match the select list of
		// ElementByTypeQuery.
		IQuery query = new ElementByTypeQuery( type, new ResultSetCallback() {
			
			@Override
			public void row(ResultSet rs) throws SQLException {
				int elementid = rs.getInt(1);
				int parentid = rs.getInt(2);
				String elementType = rs.getString(3);
				int ordinal = rs.getInt(4);
				
				result.add( new ElementEntity( elementid, parentid, elementType, ordinal ) );
			}
		});
		
		m_ids.executeQuery( query );
		return result;
	}
	
	/**
	 * Get element IDs for all elements with given parent id
	 * @param parentElemId the parent element id whose direct child elements
	 * 					   information is required; a negative id yields
	 * 					   an empty list
	 * 
	 * @return child element ids
	 * @throws AbstractDbException 
	 */
	public List<Integer> selectIdsByParentId( final int parentElemId ) throws AbstractDbException {

		// Zero is accepted, so elements stored with parent id 0 can be listed.
		if ( parentElemId < 0 ) {
			return new ArrayList<Integer>(0);
		}
		
		final List<Integer> result = new ArrayList<Integer>();
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT elementid FROM element WHERE parentid=?";
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					
					@Override
					public void row( ResultSet rs ) throws SQLException {
						
						int elementid = rs.getInt(1);
						result.add( Integer.valueOf( elementid ) );
					}
				};
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				ps.setInt( 1, parentElemId );
			}
		};
		
		m_ids.executeQuery( query );
		return result;
	}
	
	/**
	 * Get element information corresponding to all child elements
	 * of the specified element.
	 * 
	 * @param id the parent element id whose direct child elements
	 * 			 information is required; a negative id yields
	 * 			 an empty list.
	 * @return child elements
	 * 
	 * @throws AbstractDbException
	 */
	public List<ElementEntity> selectByParentId( final int id ) throws AbstractDbException {

		if ( id < 0 ) {
			return new ArrayList<ElementEntity>(0);
		}
		
		final List<ElementEntity> result = new ArrayList<ElementEntity>();
		
		// Column order read below must match the select list of ElementByParentIdQuery.
		IQuery query = new ElementByParentIdQuery( id, new ResultSetCallback() {
			
			@Override
			public void row(ResultSet rs) throws SQLException {
				int elementid = rs.getInt(1);
				int parentid = rs.getInt(2);
				String elementType = rs.getString(3);
				int ordinal = rs.getInt( 4 );
				
				result.add( new ElementEntity( elementid, parentid, elementType, ordinal ) );
			}
		});
		
		m_ids.executeQuery( query );
		return result;
	}
	
	/**
	 * Get parent element id for the given element.
	 * 
	 * @param elementid element id whose parent information is required.
	 * @return the parent element id, or -1 if none was found
	 * 
	 * @throws AbstractDbException
	 */
	public int selectParentId( final int elementid ) throws AbstractDbException {
	
		// -1 doubles as the answer for a negative id and for a missing row.
		if ( elementid < 0 ) {
			return -1;
		}
		
		final int[] result = new int[ 1 ];
		// Preset so that a query with no rows returns -1 instead of 0.
		result[ 0 ] = -1;
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT parentid FROM element WHERE elementid=?";
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					@Override
					public void row( ResultSet rs ) throws SQLException {
						result[ 0 ] = rs.getInt( 1 );
					}
				};
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				ps.setInt( 1, elementid );
			} 
		};
		
		m_ids.executeQuery( query );
		return result[ 0 ];
	}
	
	/**
	 * Get element information corresponding to given id.
	 * 
	 * @param elementid
	 * @return the element, or null if none was found
	 * 
	 * @throws AbstractDbException 
	 */
	public ElementEntity selectById( final int elementid ) throws AbstractDbException {

		if ( elementid < 0 ) {
			return null;
		}
		
		final List<ElementEntity> result = new ArrayList<ElementEntity>();

		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT elementid, parentid, type, ordinal FROM element WHERE elementid=?";
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				ps.setInt( 1, elementid ); 
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					
					@Override
					public void row( ResultSet rs ) throws SQLException {
						int elementid = rs.getInt( 1 );
						int parentid = rs.getInt( 2 );
						String elementType = rs.getString( 3 );
						int ordinal = rs.getInt( 4 );
						result.add(new ElementEntity(elementid, parentid, elementType, ordinal));
					}
				};
			}
		};
		
		m_ids.executeQuery( query );
		// Returns null when the id has no row.
		return result.size() > 0 ? result.get(0) : null;
	}
	
	/**
	 * Insert the element entity into the DB.
	 * 
	 * @param element model to be inserted
	 * @return the generated key
	 * @throws AbstractDbException 
	 */
	public int save( final ElementEntity element ) throws AbstractDbException {

		int generatedKey = -1;
		
		IStatement st = new IStatement() {
			
			/**
			 * new ordinal is the max value of ordinal value 
			 * from the elements with the same parent plus one. If no elements
			 * with the same parent exists, 0+1 = 1 is inserted.
			 */
			@Override
			public String getStatement() {
				// The ordinal is computed inside the insert: the largest sibling ordinal plus one,
				// or 1 when there are no siblings. For example, siblings at ordinals 1, 2 and 3
				// give the new element 4. The element id is supplied by the caller, not generated
				// by the table.
				return "INSERT INTO element(elementid, parentid, type, ordinal)\n "
						+ "values (?,?,?, COALESCE((SELECT MAX(ordinal) FROM element WHERE parentid = ?), 0)+1 )";
			}
			
			@Override
			public void addParameters( PreparedStatement ps ) throws SQLException {
				ps.setInt(1, element.getId());
				ps.setInt( 2, element.getParentId() );
				ps.setString( 3, element.getType() );
				// The parent id is bound twice, once as the column value and once in the subquery,
				// and both must agree.
				ps.setInt( 4, element.getParentId() );
			}
			
			@Override
			public boolean shouldCommit() {
				// Always commits, which also persists any earlier uncommitted statements on the
				// same connection.
				return true;
			}
		};
		
		generatedKey = m_ids.executeStatement( st );
		return generatedKey;
	}

	/**
	 * 
	 * @return always -1
	 */
	public int count() {
		return -1;
	}
	
	
	/**
	 * Update element's parent id and child element's ordinal values of the given 
	 * element's parent id.
	 * @param beforeIndex
	 * @param childData
	 * @throws AbstractDbException 
	 */
	public void updateParentIdAndOrdinals( final int beforeIndex, final ElementEntity childData )
		throws AbstractDbException {
	
		IStatement st = new IStatement() {
			
			@Override
			public String getStatement() {
				return "UPDATE element SET parentid = ?, ordinal = ? WHERE elementid=?";
			}
			
			@Override
			public void addParameters(PreparedStatement ps) throws SQLException {
				ps.setInt( 1, childData.getParentId() );
				ps.setInt(2, beforeIndex);
				ps.setInt( 3, childData.getId() );
			}
			
			@Override
			public boolean shouldCommit() {
				return false;
			}
		};
		// Siblings are shifted before the row is written. If the update ran first, the moved
		// element, now sitting at beforeIndex under the new parent, would be shifted by one as
		// well. For example, moving to index 2 bumps the siblings at 2 and up to 3 and higher,
		// then places this element at 2.
		shiftOrdinals( beforeIndex, childData.getParentId() );
		// Neither statement commits, so the shift and the move are persisted only by a later
		// committing statement.
		m_ids.executeStatement( st );
	}
	
	/**
	 * Shift ordinal value of child elements corresponding to the given element parent id.
	 * @param afterOrdinal
	 * @param parentId
	 * @throws AbstractDbException 
	 */
	public void shiftOrdinals( final int afterOrdinal, final int parentId ) throws AbstractDbException {
		IStatement st = new IStatement() {
			
			@Override
			public String getStatement() {
				//When inserting an element at index 2 say, 2nd and 3rd elements
				//now become 3rd and 4th elements
				return "update element set ordinal=ordinal+1 where parentid=? and ordinal>=?\n";
			}
			
			@Override
			public void addParameters(PreparedStatement ps) throws SQLException {
				ps.setInt( 1, parentId );
				ps.setInt(2, afterOrdinal);
			}
			
			@Override
			public boolean shouldCommit() {
				return false;
			}
		};
		m_ids.executeStatement( st );
	}
	
	/**
	 * Update child element's parent id.
	 * @param childData
	 * @param parentId
	 * @throws AbstractDbException 
	 */
	public void update( final ElementEntity childData, final int parentId ) throws AbstractDbException {
		IStatement st = new IStatement() {

			@Override
			public String getStatement() {
				// Only the parent changes; the ordinal is kept and may clash with the new
				// siblings' ordinals.
				return "UPDATE element set parentid = ? "
						+ " WHERE elementid=?";
			}

			@Override
			public void addParameters(PreparedStatement ps) throws SQLException {
				ps.setInt( 1, parentId );
				ps.setInt( 2, childData.getId() );
			}

			@Override
			public boolean shouldCommit() {
				return false;
			}
			
		};
		
		m_ids.executeStatement( st );
	}
	
	/**
	 * Get max element id from all elements.
	 * @return the max element id
	 * @throws AbstractDbException 
	 */
	public int selectMaxId() throws AbstractDbException {
		
		// An empty table yields 0, since getInt reads SQL NULL as 0.
		final int[] result = new int[1];
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "select max(elementid) from element";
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
				// No filters
			}
		};
		
		m_ids.executeQuery( query );
		return result[0];
	}
	
	/**
	 * Gets a boolean flag to indicate whether an element with same set
	 * of parameters is already present or not.
	 * 
	 * @param type the element type
	 * @param parentId the parent element id
	 * @return true if such an element exists
	 * @throws AbstractDbException 
	 */
	public boolean contains( final String type, final int parentId ) throws AbstractDbException {
		
		// Stays 0 when no row matches, so an element whose id is 0 is reported as absent.
		final int[] result = new int[1];
				
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				return "SELECT elementid FROM element WHERE type=? AND parentid=?";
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
				ps.setString( 1, type );
				ps.setInt( 2, parentId );
			}
			
		};
		
		m_ids.executeQuery( query );
		if( result[0] != 0 ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Check whether the specified element has children.
	 * 
	 * @param parentId parent element id
	 * @return true if the element has children otherwise false
	 * @throws AbstractDbException 
	 */
	public boolean hasChildren( final int parentId ) throws AbstractDbException {
		
		final boolean[] result = new boolean[1];
		
		IQuery query = new IQuery() {

			@Override
			public String getQuery() {
				// Only one row is needed to answer the question. The FETCH FIRST syntax requires a
				// database that supports it.
				return "select elementid from element where parentid=? fetch first 1 row only";
			}

			@Override
			public ResultSetCallback getCallback() {
				return new ResultSetCallback() {
					@Override
					public void row(ResultSet rs) throws SQLException {
						result[0] = true;
					}
				};
			}

			@Override
			public void addFilters(PreparedStatement ps) throws SQLException {
				ps.setInt( 1 , parentId );
			}
			
		};
		
		m_ids.executeQuery( query );
		return result[0];
	}
	
	/**
	 * Remove the element with the specified elementId. Note, only the specific element will
	 * be removed, not the children.  So calling this method may leave children elements orphaned.
	 * 
	 * @param elementId
	 * @throws AbstractDbException 
	 */
	public void removeElement( final int elementId ) throws AbstractDbException {
		IStatement st = new IStatement() {

			@Override
			public String getStatement() {
				// Child rows and this element's attribute rows are left in place.
				return "DELETE FROM element WHERE elementid=?";
			}

			@Override
			public void addParameters( PreparedStatement ps ) throws SQLException {
				ps.setInt( 1 , elementId );
			}

			@Override
			public boolean shouldCommit() {
				return false;
			}
			
		};
		m_ids.executeStatement( st );
	}
}
