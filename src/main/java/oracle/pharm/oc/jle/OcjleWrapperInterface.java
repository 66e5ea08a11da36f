package oracle.pharm.oc.jle;

/*******************************************************************************
* Interface: OcjleWrapperInterface
*
* Desc: Bridges OCJLE tool to caller so if need be, other actions can be taken...
*
*******************************************************************************/

public interface OcjleWrapperInterface
{
  /***************************************************************************
  * Public Methods
  ***************************************************************************/
  /*******************************************************************************
  * @name: showHelpFile
  *
  * @desc: Shows specified help filename
  *
  * @argument String filename
  *
  *******************************************************************************/
  public void showHelpFile(String filename);
  
    /*******************************************************************************
  * @name: exit
  *
  * @desc: Shuts down application.
  *
  *******************************************************************************/
  public void exit();
  
  /*******************************************************************************
  * @name: save
  *
  * @desc: Saves current page.
  *
  *******************************************************************************/
  public void save();
} //end of interface def
