package oracle.oats.utilities.db.core;

import oracle.oats.utilities.db.IDatabaseSystem;

/**
 * 
 * DAO resource to access the database
 * 
 *
 */
public class Dao {

	private AttributeDao m_attributeDao;
	
	private ElementDao m_elementDao;
	
	private final IDatabaseSystem m_ids;

	/**
	 * 
	 * Constructor.
	 * 
	 * @param ids
	 */
	public Dao( IDatabaseSystem ids ) {
		m_ids = ids;
	}
	
	/**
	 * @return the attributeDao, create a default instance if not set
	 */
	public AttributeDao getAttributeDao() {
		// This lazy creation is not synchronized, so concurrent first calls may each build their
		// own instance.
		if( m_attributeDao == null ) {
			m_attributeDao = new AttributeDao( this, m_ids );
		}
		return m_attributeDao;
	}

	/**
	 * @param attrDao the attributeDao to set
	 */
	public void setAttributeDao( AttributeDao attrDao ) {
		m_attributeDao = attrDao;
	}
	
	/**
	 * @return the elementDao, create a default instance if not set
	 */
	public ElementDao getElementDao() {
		if( m_elementDao == null ) {
			m_elementDao = new ElementDao( this, m_ids );
		}
		return m_elementDao;
	}

	/**
	 * @param elemDao the elementDao to set
	 */
	public void setElementDao( ElementDao elemDao ) {
		m_elementDao = elemDao;
	}
}
