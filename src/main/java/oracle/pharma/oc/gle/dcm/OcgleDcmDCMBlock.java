package oracle.pharma.oc.gle.dcm;

/**
 * This class is used to structure a rectangular DCM block<br>
 */

public class OcgleDcmDCMBlock {

	/**
	 * -1 until set; both constructors assign it.
	 */
	public int blockId = -1;
	public double orginX = 0.0;
	public double orginY = 0.0;
	public double width = 0.0;
	public double height = 0.0;
	public double upperLeftX = 0.0;
	public double upperLeftY = 0.0;
	public double lowerRightX = 0.0;
	public double lowerRightY = 0.0;
	/**
	 * Rotation is kept as a string, default "0"; frozen defaults to "N".
	 */
	public String rotation = "0";
	public String frozen = "N";
	public String dcmId = null;
	public String dcmSubsetSn = null;
	public String dcmLayoutSn = null;
	
		
	/**
	 * This is a constructor for this class 
	 * @param iId Block Id
	 * 
	 */
	public OcgleDcmDCMBlock(int iId) {
		blockId = iId;
	}

	/**
	 * This is a constructor for this class 
	 * @param iId Block Id
	 * @param dId DCM Id
	 * @param dSSN DCM Sub Set Serial No
	 * @param dLSN DCM Layout Serial No
	 * @param geom DCM Block Geometry
	 */
	public OcgleDcmDCMBlock(int iId, String dId, String dSSN,
								String dLSN, OcgleDcmGeometry geom) {
								    
		blockId = iId;
		dcmId = dId;
		dcmSubsetSn = dSSN;
		dcmLayoutSn = dLSN;
		upperLeftX = geom.getUpperLeftX();
		upperLeftY = geom.getUpperLeftY();
		lowerRightX = geom.getLowerRightX();
		lowerRightY = geom.getLowerRightY();
	}
								    
}
