package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

/**
 * UI: Response Box
 */
public class ResponseBoxAction extends AbstractAction{
	
	public static class ResponseBoxInputAction extends ResponseBoxAction{

		private int row;
		
		/**
		 * @return the row
		 */
		public int getRow() {
			return row;
		}

		/**
		 * @param row the row to set
		 */
		public void setRow(int row) {
			this.row = row;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			//rbAction  setText(prompt/label,value)
			return "setText(\"" + new StringEh(this.getValue(0).toString()).replace("\"", "\\\"") 
			+ "\",\"" + new StringEh(this.getValue(1).toString()).replace("\"", "\\\"") + "\")";
		}
		
	}
	
	public static class ResponseBoxListValuesAction extends ResponseBoxAction{
		
		private int row;
		
		/**
		 * @return the row
		 */
		public int getRow() {
			return row;
		}

		/**
		 * @param row the row to set
		 */
		public void setRow(int row) {
			this.row = row;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Uses only value 0, the field prompt. The row is kept in a field and does not appear
			// in the text.
			return "openDialog(\"" + new StringEh(this.getValue(0).toString()).replace("\"", "\\\"") + "\")";
		}
	}
	
	public static class ResponseBoxValidationAction extends ResponseBoxAction{
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return "validate()";
		}
	}
	
public static class ResponseBoxPressedOKAction extends ResponseBoxAction{
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return "clickOk()";
		}
	}

	public static class ResponseBoxPressedCancelAction extends ResponseBoxAction{
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return "clickCancel()";
		}
	}
}
