package oracle.xdo.xbrl.common;

/** One problem found when checking a report's XBRL mapping: the item, its path, the kind and the text. */
public class VerificationMessage
{
  private String item_name;
  private String path;
  private String type;
  private String description;

  public String getItem_name() { return item_name; }
  public void setItem_name(String s) { item_name = s; }
  public String getPath() { return path; }
  public void setPath(String s) { path = s; }
  public String getType() { return type; }
  public void setType(String s) { type = s; }
  public String getDescription() { return description; }
  public void setDescription(String s) { description = s; }

  public String toString()
  {
    return type + ": " + item_name + " (" + path + "): " + description;
  }
}
