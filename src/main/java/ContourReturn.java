import java.util.Vector;

/**
 * One contour returned by Isolines.get_contour_line: segment endpoints in
 * pairs, x-values in x and y-values in y.
 * n = index of the last point stored.
 */
public class ContourReturn {

  public int n;
  public Vector<Double> x = new Vector<Double>();
  public Vector<Double> y = new Vector<Double>();

/**
 * The stored x-values, in order.
 */
  public double[] getX() {
    return x.stream().mapToDouble(Double::doubleValue).toArray();
  }

/**
 * The stored y-values, in order.
 */
  public double[] getY() {
    return y.stream().mapToDouble(Double::doubleValue).toArray();
  }
}
