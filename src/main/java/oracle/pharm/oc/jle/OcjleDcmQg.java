package oracle.pharm.oc.jle;

/**
 * this object extends OcjleBlock to indicate that it is displaying graphically according
 * to DCM - Data Collection Module requirements
 */
public class OcjleDcmQg extends OcjleBlock
{
  /**
   * the code associated with where the prompt information should be displayed
   */
  protected String m_promptPositionTypeCode;
  /**
   * the indicator question
   */
  protected OcjleField m_indicatorQuestion;

  /**
   * constructor for the OcjleDcmQg class.  It is package-private.
   * @param id the id associated with the Question Group
   * @param name the name of the component
   * @param sOrder the starting order associated with the questions
   * @param eOrder the ending order associated with the question
   * @param promptPositionTypeCode the code associated with where the prompt information should be displayed
   * @param bPreOrder passed on to OcjleBlock
   */
  OcjleDcmQg (int id,
              String name,
              int sOrder,
              int eOrder,
              String promptPositionTypeCode,
              boolean bPreOrder)
    {
     // The flag passed to OcjleBlock is true only when sOrder is above 1 and the prompt position
     // code is "L"; for example, sOrder 3 with "L" gives true and sOrder 1 gives false.
     super (id,
             name,
             sOrder,
             eOrder,
            (((sOrder > 1) && (promptPositionTypeCode.equals("L")))),bPreOrder);

      // promptPositionTypeCode must not be null, since the super call above already calls equals
      // on it.
      m_promptPositionTypeCode = promptPositionTypeCode;

    } // end of OcjleDcmQg (id, name, sOrder, eOrder, promptPositionTypeCode, bPreOrder)

  /**
   * returns the code associated with where the prompt information should be displayed
   * @return the code associated with where the prompt information should be displayed
   */
  public String getPromptPositionTypeCode()
  {
    return m_promptPositionTypeCode;
  }

   /**
    * returns the indicator question
    * @return the indicator question
    */
  public OcjleField getIndicator()
  {
    return m_indicatorQuestion;
  }
  
   /**
    * sets the indicator question
    * @param indicator the indicator question
    */
  public void setIndicator(OcjleField indicator)
   {
     m_indicatorQuestion = indicator;
   }
}
