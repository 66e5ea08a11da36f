package oracle.xdo.jaxp;

public class JXTransformer extends javax.xml.transform.Transformer
{
}
