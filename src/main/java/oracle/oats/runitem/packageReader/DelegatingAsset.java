/*
 * Asset that wraps a DelegatingLocation and forwards file and location questions to it, while
 * holding its own type, alias, optional attributes and a separate map of transient attributes.
 * Databank-type assets are keyed by alias; other assets take the key of their location. getDataSrc
 * exposes the asset as a file data source whose answers are read back from this asset.
 */
package oracle.oats.runitem.packageReader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.IDataSrc;
import oracle.oats.client.script.IFileDataSrc;
import oracle.oats.client.script.ILocation;
import oracle.oats.runitem.IAssetLocationKey;

public class DelegatingAsset implements IAsset{
    private DelegatingLocation m_location;
    private Type m_type;
    private String m_alias;
    /**
     * Filled by copying the constructor's map, so later changes to the caller's map do not reach
     * this asset.
     */
    private Map<String,String> m_optAttributes = new HashMap<String,String>();
    /**
     * Kept apart from the optional attributes, so getOptionalAttributes never includes these.
     */
    private Map<String,String> m_transientAttributes = new HashMap<String,String>();
    
    public DelegatingAsset(Type type, String alias, DelegatingLocation location) {
        m_type = type;
        m_alias = alias;
        m_location = location;
    }

    public DelegatingAsset(Type type, String alias, DelegatingLocation location, Map<String, String> optionalAttributes) {
        this(type, alias, location);
        if (optionalAttributes != null){
            m_optAttributes.putAll(optionalAttributes);
        }
    }

    @Override
    public String getAlias() {
        return m_alias;
    }

    public File getFile() {
        if (m_location == null){
            return  null;
        }
        return m_location.getFile();
    }

    public ILocation getLocation() {
        return m_location;
    }

    /**
     * Never returns null; a missing name gives an empty string.
     */
    public String getOptionalAttribute(String attrName) {
        String val = m_optAttributes.get(attrName);
        if (val == null){
            val = "";
        }
        return val;
    }

    /**
     * Flattened as key, value, key, value, e.g. {"recno", "2", "charset", "UTF-8"}, in HashMap
     * iteration order rather than insertion order.
     */
    public String[] getOptionalAttributes() {
        int size = m_optAttributes.size();
        // key/value pairs laid out one after the other
        String[] ret = new String[2*size];
        Set<Map.Entry<String,String>> entrySet = m_optAttributes.entrySet();
        int i = 0;
        for (Map.Entry<String,String> entry:entrySet){
            ret[i] = entry.getKey();
            i++;
            ret[i] = entry.getValue();
            i++;
        }
        return ret;
    }

    public Type getType() {
        return m_type;
    }

    public boolean isLocal() {
        return false;
    }

    public void setOptionalAttribute(String attrName, String attrValue) {
        m_optAttributes.put(attrName, attrValue);
    }

    /**
     * The DATABANK check comes first, so databank assets get an alias key even with no location;
     * other assets without a location get null.
     */
    public IAssetLocationKey getLocationKey() {
    	if (this.m_type == Type.DATABANK) {
    		return new DBAssetUniqueId(this.m_alias);
    	}
    	if (m_location == null) return null;
        return m_location.getLocationKey();
    }

    /**
     * Unlike getOptionalAttribute, a missing name returns null here.
     */
    public String getTransientAttribute(String attrName) {
        return m_transientAttributes.get(attrName);
    }

    public void setTransientAttribute(String attrName, String attrValue) {
        m_transientAttributes.put(attrName, attrValue);
    }

    /**
     * Each call makes a new view whose methods call back into this asset; its data source type is
     * always FILE.
     */
    public IDataSrc getDataSrc() {
        return new IFileDataSrc() {          
            public File getFile() {
                return DelegatingAsset.this.getFile();
            }         
            public ILocation getLocation() {
                return DelegatingAsset.this.getLocation();
            }
            public boolean isLocal() {
                return DelegatingAsset.this.isLocal();
            }
            public DataSrcType getType() {
                return DataSrcType.FILE; 
            }           
        };
    }
    
}
