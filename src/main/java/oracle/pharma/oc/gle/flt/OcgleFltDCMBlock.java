/*
 * Holds one DCM block's id, its dcmId, subset and layout identifiers, and its geometry as public
 * fields. The full constructor copies only the upper-left and lower-right corners from an
 * OcgleFltGeometry, so width, height and the origin stay 0 unless set later.
 */
package oracle.pharma.oc.gle.flt;

public class OcgleFltDCMBlock {
 /**
  * Stays -1 only if a constructor is bypassed, since both constructors assign it.
  */
 public int blockId = -1;
 public double orginX = 0;
 public double orginY = 0;
 public double width = 0;
 public double height = 0;
 public double upperLeftX = 0;
 public double upperLeftY = 0;
 public double lowerRightX = 0;
 public double lowerRightY = 0;
 public String rotation = "0";
 public String frozen = "N";
 public String dcmId = null;
 public String dcmSubsetSn = null;
 public String dcmLayoutSn = null;
public OcgleFltDCMBlock(int id ){
	blockId = id;
	}
	
public OcgleFltDCMBlock(int id, String dcmId, String dcmSubsetSn, String dcmLayoutSn, OcgleFltGeometry geometry){
			blockId = id;
			this.dcmId = dcmId;
			this.dcmSubsetSn = dcmSubsetSn;
			this.dcmLayoutSn = dcmLayoutSn;
			this.upperLeftX = geometry.getUpperLeftX();
			this.upperLeftY = geometry.getUpperLeftY();
			this.lowerRightX = geometry.getLowerRightX();
			this.lowerRightY = geometry.getLowerRightY();
	}

} // end class OcgleFltDCMBlock
