/*
 * Registers with the shared property provider factory one passive provider per applet property
 * name, pairing each name with the array of TClasses that support it. The arrays are public
 * constants handed to TClassPropertyProvider, which keeps and returns that same array reference
 * and does nothing when asked to set a property. Calling initializePropertiesMap is what makes
 * these names known to the factory.
 */
package oracle.oats.scripting.modules.applet2.api.properties;

import oracle.oats.scripting.modules.applet.api.tclasses.TJavaButton;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaCheckbox;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaCombobox;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaList;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaObject;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaRadioButton;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaScrollbar;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTabbedPage;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTable;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTreeView;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.AppletHelperException;
import oracle.oats.scripting.modules.applet2.common.api.property.provider.AbstractPropertyProviderFactory;

public class TClassPropertiesMapInitiator {
   /**
    * Supporting TClasses for the checked property. The provider stores this array itself, so
    * changing an element here later changes what its getSupportClass returns.
    */
   public static final Class[] checked_supportClasses = new Class[]{TJavaCheckbox.class, TJavaRadioButton.class, TJavaButton.class};
   public static final Class[] content_supportClasses = new Class[]{TJavaCombobox.class, TJavaList.class};
   /**
    * Field names do not always match the registered names: this array backs the property
    * registered as enabled, nativeClassname backs nativeClass, selectedIndex backs selIndex and
    * tClassname backs tClass.
    */
   public static final Class[] isEnabled_supportClasses = new Class[]{TJavaObject.class};
   public static final Class[] path_supportClasses = new Class[]{TJavaObject.class};
   public static final Class[] itemCount_supportClasses = new Class[]{TJavaCombobox.class, TJavaList.class};
   public static final Class[] multiSelect_supportClasses = new Class[]{TJavaList.class, TJavaTreeView.class, TJavaTable.class};
   public static final Class[] nativeClassname_supportClasses = new Class[]{TJavaObject.class};
   public static final Class[] position_supportClasses = new Class[]{TJavaObject.class};
   public static final Class[] range_supportClasses = new Class[]{TJavaObject.class};
   /**
    * Unlike selectedItem, the selected index property also covers the tabbed page TClass.
    */
   public static final Class[] selectedIndex_supportClasses = new Class[]{TJavaCombobox.class, TJavaList.class, TJavaTabbedPage.class};
   public static final Class[] selectedItem_supportClasses = new Class[]{TJavaCombobox.class, TJavaList.class};
   /**
    * The plural selectedItems property is given only to the tree view TClass, while the singular
    * form goes to combobox and list.
    */
   public static final Class[] selectedItems_supportClasses = new Class[]{TJavaTreeView.class};
   public static final Class[] tClassname_supportClasses = new Class[]{TJavaObject.class};
   public static final Class[] text_supportClasses = new Class[]{TJavaObject.class};
   public static final Class[] toolkit_supportClasses = new Class[]{TJavaObject.class};
   /**
    * Only the scrollbar TClass carries the vertical property.
    */
   public static final Class[] vertical_supportClasses = new Class[]{TJavaScrollbar.class};

   /**
    * Each call builds sixteen new provider instances, one per property name, and registers them in
    * the order written.
    */
   public static void initializePropertiesMap(){
      // All sixteen registrations share this one try, so if registerProvider throws
      // AppletHelperException, the providers after the failing one are not registered and the
      // empty catch lets the method return normally.
      try{
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("checked",checked_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("content",content_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("enabled",isEnabled_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("path",path_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("itemCount",itemCount_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("multiSelect",multiSelect_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("nativeClass",nativeClassname_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("position",position_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("range",range_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("selIndex",selectedIndex_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("selectedItem",selectedItem_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("selectedItems",selectedItems_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("tClass",tClassname_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("text",text_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("toolkit",toolkit_supportClasses));
    	  AbstractPropertyProviderFactory.registerProvider(new TClassPropertyProvider("vertical",vertical_supportClasses));
      } catch (AppletHelperException e) {
   	  }
   }
}
