/**
 * Segments of one grid cell returned by Isolines.get_segments: endpoints in
 * pairs, x-values in xs and y-values in ys; nsegs = no. of segments.
 * A cell has at most three segments, so six endpoints.
 */
public class SegmentReturn {

  public int nsegs;
  public double[] xs = new double[6];
  public double[] ys = new double[6];
}
