/*
 * Offers element and attribute storage as one-call operations on top of a run profile. startSystem
 * starts the profile and then builds a Dao from the profile's database system. Every other method
 * therefore needs startSystem to have run first; otherwise m_dao is null. Each method fetches the
 * ElementDao or AttributeDao from that Dao and forwards the call, adapting only a few results.
 */
package oracle.oats.utilities.db;

import java.util.List;

import oracle.oats.utilities.db.core.AttributeDao;
import oracle.oats.utilities.db.core.AttributeEntity;
import oracle.oats.utilities.db.core.Dao;
import oracle.oats.utilities.db.core.ElementDao;
import oracle.oats.utilities.db.core.ElementEntity;
import oracle.oats.utilities.db.exceptions.AbstractDbException;
import oracle.oats.utilities.db.profile.IRunProfile;

public class DatabasePersister
{

   /**
    * Supplies both the start/stop lifecycle and the database system that the Dao wraps.
    */
   private final IRunProfile m_profile;

   /**
    * Set by initializeDao during startSystem and null before then; it is not cleared by
    * stopSystem.
    */
   private Dao m_dao;

   public DatabasePersister(IRunProfile profile)
   {
      this.m_profile = profile;
   }

   public void startSystem() throws AbstractDbException
   {
      // The profile is started before the Dao is built, because the Dao takes the profile's
      // database system at construction.
      m_profile.start();
      initializeDao();
   }

   public void stopSystem() throws AbstractDbException
   {
      // The Dao is kept; a later startSystem replaces it with a new one.
      m_profile.stop();
   }

   private void initializeDao()
   {
      m_dao = new Dao(m_profile.getDatabaseSystem());
   }

   /**
    * The ordinal handling lives in ElementDao.updateParentIdAndOrdinals, which receives
    * beforeIndex and the entity unchanged.
    */
   public void updateChildElement(int beforeIndex, ElementEntity childData) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      elemDao.updateParentIdAndOrdinals(beforeIndex, childData);

   }

   public void updateElement(ElementEntity childData, int parentId) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      elemDao.update(childData, parentId);
   }

   public int storeElement(ElementEntity entity) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      // Returns whatever ElementDao.save returns for the stored entity.
      return elemDao.save(entity);
   }

   public Integer getParentIdFor(int elementId) throws AbstractDbException
   {      
      ElementDao elemDao = m_dao.getElementDao(); 
      final int parentid = elemDao.selectParentId(elementId);
      // selectParentId signals a missing parent with -1. That becomes null here, so callers must
      // test for null rather than -1; any other value, including 0, is boxed and returned.
      if(parentid == -1)
         return null;
      return parentid;
   }

   public ElementEntity getElementById(int elementId) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      ElementEntity entity = elemDao.selectById(elementId);
      return entity;
   }

   public List<ElementEntity> getElementsByType(String type) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      final List<ElementEntity> elements = elemDao.selectByType(type);
      return elements;
   }

   public List<Integer> getAllElementIds() throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      return elemDao.selectAllIds();
   }

   public List<Integer> getChildElementIds(int parentElemId) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      return elemDao.selectIdsByParentId(parentElemId);
   }

   public List<ElementEntity> getChildElementList(int parentElemId) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      return elemDao.selectByParentId(parentElemId);
   }

   public boolean hasChildren(int parentElemId) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      return elemDao.hasChildren(parentElemId);
   }

   public boolean containsElement(String type, int parentId) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      return elemDao.contains(type, parentId);
   }

   public boolean removeElement(int elementId) throws AbstractDbException
   {
      ElementDao elemDao = m_dao.getElementDao();
      elemDao.removeElement(elementId);
      // Always reports true. A failure surfaces as an AbstractDbException from the DAO, not as a
      // false result.
      return true;
   }

   public int storeAttribute(AttributeEntity entity) throws AbstractDbException
   {
      AttributeDao attrDao = m_dao.getAttributeDao();
      return attrDao.save(entity);
   }

   public AttributeEntity getAttributeById(int elementId) throws AbstractDbException
   {      
      AttributeDao attrDao = m_dao.getAttributeDao();      
      // The argument is passed to AttributeDao.selectById unchanged.
      AttributeEntity entity = attrDao.selectById(elementId);      
      return entity;
   }

   public List<String> getAttributeNamesByElementId(int elementId) throws AbstractDbException
   {
      AttributeDao attrDao = m_dao.getAttributeDao();
      return attrDao.selectKeysByElementId(elementId);
   }

   public AttributeEntity getNamedAttributeByElementId(String attributeName, int elementId) throws AbstractDbException
   {
      AttributeDao attrDao = m_dao.getAttributeDao();
      return attrDao.selectByElementWithKey(elementId, attributeName);
   }

   public String getAttributeValueByElementId(String attributeName, int elementId) throws AbstractDbException
   {
      AttributeDao attrDao = m_dao.getAttributeDao();
      return attrDao.selectValueByElementWithKey(elementId, attributeName);
   }

   public boolean containsAttribute(int elementId, String attributeName) throws AbstractDbException
   {
      AttributeDao attrDao = m_dao.getAttributeDao();
      return attrDao.contains(elementId, attributeName);
   }

   public void updateAttribute(AttributeEntity attrEntity) throws AbstractDbException
   {
      AttributeDao attrDao = m_dao.getAttributeDao();
      attrDao.update(attrEntity);      
   }

   public boolean removeAttribute(int elementId, String attributeName) throws AbstractDbException
   {
      AttributeDao attrDao = m_dao.getAttributeDao();
      // Looks up the attribute's row id by element and name, then deletes by that id; the boolean
      // comes from AttributeDao.remove.
      int id = attrDao.selectIdByName(elementId, attributeName);
      return attrDao.remove(id);
   }

}
