package oracle.apps.fnd.util.graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 *  Painter properties.
 *
 *  <p>Classes that implement this interface can be used to
 *  transport painter-specific data that cannot be easily transmitted
 *  through a PaintContext object or that just doesn't belong
 *  in a PaintContext.
 *
 *  <UL>
 *
 *  <li>A subpainter that knows about this interface can
 *      obtain the painter properties from its paint context:
 *
 *  <pre>
 *    PainterProperties properties = 
 *         (PainterProperties) pc.getPaintData(PainterProperties.
 *                                             PAINTER_PROPERTIES);
 *  </pre>
 *
 *  <li>When setting the current painter properties object, a
 *      subpainter should wrap the paint context in the paint loop
 *      as follows:</p>
 *
 *  <pre>
 *   public void paint(PaintContext pc, 
 *                     PainterTraversal traverserToParent,
 *                     ElementPainter whoIAm)
 *   {
 *       PaintContext actualC = new PainterProperties.ConfiguredContext(
 *                         myProperties, pc);
 *
 *       traverserToParent.paint
 *             (actualC,
 *              ...
 *  </pre>
 *
 *  </UL>
 */

public interface PainterProperties
{
    /** Version control string */
    public static final String RCS_ID =
     "$Header: PainterProperties.java 115.6 2002/11/24 03:49:38 devuser ship $";
    /**
     * Evaluated once when the interface is initialized, so the version is recorded on first use of
     * any constant here.
     */
    public static final boolean RCS_ID_RECORDED = 
                    VersionInfo.recordClassVersion(RCS_ID, 
                                                   "oracle.apps.fnd.util.graphics");

    /**
     *  Name to use to access the painter properties.
     */
    public final static String PAINTER_PROPERTIES = "Painter Properties";


    /**
     * Returns a paint context configured with these painter properties.
     *
     * @param context  The paint context to configure.
     * @return The configured paint context.
     */
    public PaintContext getConfiguredPaintContext(PaintContext context);


    /**
     * Use a configured paint context:  Any derived
     * class can use this as the defaultContext when the derived
     * class needs to be able to access properties set into
     * PaintContext's by a higher painter but the derived class
     * has no need for these custom properties.  For example,
     * a painter that passes a PaintContext to a method in
     * another object should ensure that the object can get
     * these custom painter properties, whereas the derived
     * class itself is unaffected by them.
     */
    public static class ConfiguredContext extends PaintContextProxy
    {
        /**
         * A proxy context that has specific properties.
         *
         * @param properties  Painter properties
         * @param defaultContext  PaintContext to use
         */
        public ConfiguredContext(PainterProperties properties)
        {
            this(properties, null);
        }

        public ConfiguredContext(PainterProperties properties,
                                 PaintContext defaultContext)
        {
            // Properties are fixed for the life of the proxy; only the delegate context can be
            // replaced.
            _properties = properties;
            // Routed through the setter so a subclass that overrides it sees the initial context
            // too.
            setPaintContext(defaultContext);
        }


        /**
         * Get the painter properties.
         *
         * @return The painter properties.
         */
        public PainterProperties getProperties()
        {
            return _properties;
        }


        /**
         * Sets PaintContext to be used by default when delegating
         * PaintContext calls.
         *
         * @param defaultContext  PaintContext to use when delegating paint().
         */
        public void setPaintContext(PaintContext defaultContext)
        {
            _defaultContext = defaultContext;
        }


        /**
         * Returns PaintContext used by default when delegating.
         *
         * @return The default context.
         */
        public PaintContext getPaintContext()
        {
            return _defaultContext;
        }


        /**
         * Return the properties set.
         *
         * @param key Property set to return.
         * @return The properties set.
         */
        public Object getPaintData(Object key)
        {
            // Only the exact PAINTER_PROPERTIES key is answered here; every other key goes to the
            // wrapped context. A null key throws NullPointerException.
            if (key.equals(PAINTER_PROPERTIES))
                return _properties;
            else
                return super.getPaintData(key);
        }


        // Note there is never a good reason for a user of this
        // interface to use the default constructor.
        private ConfiguredContext() {}

        /**
         * May be null, in which case getPaintData returns null for the properties key instead of
         * asking the delegate.
         */
        private PainterProperties _properties;
        private PaintContext _defaultContext;
    }
}
