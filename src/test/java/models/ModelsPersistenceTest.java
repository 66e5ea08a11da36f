package models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.GregorianCalendar;

import oracle.oats.scripting.models.CompositeModelChangeListener;
import oracle.oats.scripting.models.MalformedModelElementException;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementPersistence;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.ExpressionList;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralDate;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.expressions.Variable;
import oracle.oats.scripting.models.modelStores.MemoryStore;
import oracle.oats.scripting.modules.sharedData.modelelements.step.MapPutElement;

import org.junit.jupiter.api.Test;

/** An element subtree written as XML (copy) and read into another model (paste), expressions included. */
public class ModelsPersistenceTest
{
   static Model newModel()
   {
      return new Model(new MemoryStore(), new ModelElementType(StepElement.class.getName()), new CompositeModelChangeListener());
   }

   @Test
   public void subtreeCopiesIntoAnotherModel() throws Exception
   {
      Model source = newModel();
      ModelElement step = ModelElement.create(new ModelElementType(StepElement.class.getName()), source);
      source.getRootModelElement().add(step);
      step.setAttribute("url", new ExpressionList(Arrays.<Expression> asList(new Literal("http://host/"), new Variable("page"))));
      step.setAttribute("wait", new LiteralDouble(1.5));
      ModelElement put = ModelElement.create(new ModelElementType(MapPutElement.class.getName()), source);
      step.add(put);
      put.setAttribute("key", new Literal("k<1>"));

      String xml = ModelElementPersistence.saveState(step);
      Model target = newModel();
      ModelElement copy = ModelElementPersistence.load(xml, target);
      target.getRootModelElement().add(copy);

      assertEquals(StepElement.class, copy.getClass());
      assertNotEquals(null, copy.getParentId());
      assertEquals(ExpressionList.class, copy.getAttribute("url").getClass());
      assertEquals(step.getAttribute("url").save(), copy.getAttribute("url").save());
      assertEquals(1.5, copy.getDoubleAttr("wait", null), 0);
      ModelElement putCopy = copy.getChildElementsList().get(0);
      assertEquals(MapPutElement.class, putCopy.getClass());
      assertEquals("k<1>", putCopy.getStringAttr("key", null));
      // the XML names the model class; another model class is refused
      assertThrows(MalformedModelElementException.class, () -> ModelElementPersistence.load(xml.replace(Model.class.getName() + "\"", "x\""), target));
   }

   @Test
   public void expressionsChangeAndReadBack() throws Exception
   {
      // a changed variable replaces the old one
      Model model = newModel();
      ModelElement step = ModelElement.create(new ModelElementType(StepElement.class.getName()), model);
      model.getRootModelElement().add(step);
      step.setAttribute("v", new Variable("a"));
      step.setAttribute("v", new Variable("b"));
      assertEquals("b", step.getAttribute("v").save());
      // a list's text, as a database store keeps it, reads back
      ExpressionList list = new ExpressionList(Arrays.<Expression> asList(new Literal("x"), new Variable("y")));
      assertEquals(list.save(), list.load(list.save()).save());
   }

   @Test
   public void aDateWithATimeReadsBackWhole() throws Exception
   {
      LiteralDate date = new LiteralDate(new GregorianCalendar(2024, 0, 2, 10, 30, 15).getTime());
      assertEquals(date.getDateValue(), LiteralDate.DateValueOf(date.load(date.save())));
   }

   @Test
   public void aDateAttributeCopiesIntoAnotherModel() throws Exception
   {
      Model source = newModel();
      ModelElement step = ModelElement.create(new ModelElementType(StepElement.class.getName()), source);
      source.getRootModelElement().add(step);
      step.setAttribute("when", new LiteralDate(new GregorianCalendar(2024, 0, 2).getTime()));
      ModelElement copy = ModelElementPersistence.load(ModelElementPersistence.saveState(step), newModel());
      assertEquals(step.getAttribute("when").save(), copy.getAttribute("when").save());
   }
}
