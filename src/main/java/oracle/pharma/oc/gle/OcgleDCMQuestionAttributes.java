package oracle.pharma.oc.gle;

/**
 * Question attribute values.
 */
public class OcgleDCMQuestionAttributes
{
    // dcm question group id
    public String dcmQuestionGroupId;
    // dcm question id
    public String dcmQuestionId;
    // repeat
    public String repeatSn;
    // question name
    public String questionName;
    // sas name
    public String sasName;
    // discrete value group id
    public String discreteValGrpId;
    // discrete value group subset name
    public String discreteValGrpSubsetNm;
    // alphabetic discrete value group id
    public String alphaDvgId;
    // alphabetic discrete value group subset number
    public String alphaDvgSubsetNum;
    // indicator flag
    public String indicatorFlag;

    /**
     * Every attribute, including ids and numbers, is kept as a String and starts as null, so
     * callers must check for null before they parse or compare.
     */
    public OcgleDCMQuestionAttributes()
    {
        dcmQuestionGroupId = null;
        dcmQuestionId = null;
        repeatSn = null;
        questionName = null;
        sasName = null;
        discreteValGrpId = null;
        discreteValGrpSubsetNm = null;
        alphaDvgId = null;
        alphaDvgSubsetNum = null;
        indicatorFlag = null;
     }
}
