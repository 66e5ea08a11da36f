// Stand-in for the outside UI toolkit's oracle.bali.ewt.model.OneDModel: a list of values.
// Written from its callers.
package oracle.bali.ewt.model;

public interface OneDModel
{
    public int getItemCount();
    public Object getData(int index);
    public void setData(int index, Object data);
}
