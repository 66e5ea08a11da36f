/*
 * Turns a rule name, matched without regard to case, into the TRANSPOSE or NONNEG id and keeps the
 * accompanying aux string. Any other name raises ReportException 101.
 */
package oracle.oats.request.session.report;

public class Rule {

    public final static int TRANSPOSE = 0;
    public final static int NONNEG = 1;

    private int rule;
    private String aux;

    private final static String className = Rule.class.getName();

    public Rule(String rule, String aux) throws ReportException {
        if (rule.equalsIgnoreCase("transpose"))
            this.rule = TRANSPOSE;
        else if (rule.equalsIgnoreCase("nonNegative"))
            this.rule = NONNEG;
        else
            throw new ReportException(101, "Undefined rule: " + rule);

        this.aux = aux;
    }

    public final int getID() {
        return rule;
    }

    public String getAux() {
        return aux;
    }
}
