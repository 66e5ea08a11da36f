package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.util.List;

// An interface that classes should implement in order for them to be
// used in a reflection based Json serialization via
// JsonMaker.constructJson
public interface Jsonable{
	// A list of names of attributes that are present at the moment
	public List<String> presentAttributes();
	// Value of a given attribute
	public Object getAttributeValue(String attrName);
}
