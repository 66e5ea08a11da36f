package oracle.oats.utilities.estimation;

public class EstimationModel {
}
