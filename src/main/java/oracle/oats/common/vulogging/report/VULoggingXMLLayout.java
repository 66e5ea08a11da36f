package oracle.oats.common.vulogging.report;

import oracle.oats.pro.VULoggingData;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Writes each virtual-user log entry as one XML element, so that a VU log file can be read back
 * record by record.
 */
public class VULoggingXMLLayout extends Layout {

	@Override
	public String format(LoggingEvent event) {
		StringBuilder sb = new StringBuilder("<entry time=\"").append(event.getTimeStamp()).append("\" level=\"")
				.append(event.getLevel()).append('"');
		Object message = event.getMessage();
		if (message instanceof VULoggingData) {
			VULoggingData data = (VULoggingData) message;
			sb.append(" vu=\"").append(data.getVuId()).append("\" type=\"").append(escape(data.getMessageType()))
					.append("\" instance=\"").append(escape(data.getInstanceName())).append("\">")
					.append(escape(data.getMessage()));
		} else {
			sb.append('>').append(escape(String.valueOf(message)));
		}
		return sb.append("</entry>").append(LINE_SEP).toString();
	}

	private static String escape(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	public String getHeader() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + LINE_SEP + "<vulog>" + LINE_SEP;
	}

	@Override
	public String getFooter() {
		return "</vulog>" + LINE_SEP;
	}

	@Override
	public boolean ignoresThrowable() {
		return true;
	}

	public void activateOptions() {
	}
}
