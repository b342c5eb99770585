import java.awt.Graphics;

public class Isolines {

  private static int NMAX = 5000;

  private static int xscale = 6;
  private static int yscale = 6;

/**
 * Plots contours of rectangular isopleth data.
 *
 */
  public void plot_contours_rect(Graphics g, double[] z, double[] x, 
      double[] y, int nx, int ny, double xmin_in, double xmax_in, 
      double ymin_in, double ymax_in, int nlevel, double[] level_in) {
    double xmin;
    double xmax;
    double ymin;
    double ymax;
    double range_x = xmax_in - xmin_in;
    double range_y = ymax_in - ymin_in;

    // A zero span in either supplied range makes the limits come from the data arrays. If the data
    // are flat too, the program exits.
    if(range_x == 0 || range_y == 0) {
      // Limits not set as method arguments.
      int i;
      xmax = x[0];
      xmin = x[0];
      ymax = y[0];
      ymin = y[0];
      for(i = 0; i < nx; i++) {
        if(x[i] > xmax)
          xmax = x[i];
        if(x[i] < xmin)
          xmin = x[i];
      }
      for(i = 0; i < ny; i++) {
        if(y[i] > ymax)
          ymax = y[i];
        if(y[i] < ymin)
          ymin = y[i];
      }
      range_x = xmax - xmin;
      range_y = ymax - ymin;
      if(range_x == 0 || range_y == 0) {
        System.out.println("*** ERROR PlotContoursRect(): bad input data: max=min for x or y.");
        System.exit(0);
      }
    }else {
      xmin = xmin_in;
      xmax = xmax_in;
      ymin = ymin_in;
      ymax = ymax_in;
    }

    // Coordinates are rescaled in place to 0..1 of the plot range and written back after drawing,
    // so nothing may return between here and the restore loops.
    int i;
    for(i = 0; i < nx; i++)
      x[i] = (x[i] - xmin)/range_x;
    for(i = 0; i < ny; i++)
      y[i] = (y[i] - ymin)/range_y;
    double[] px;
    double[] py;
    int j;
    int k;
    int n0;
    ContourReturn contour;
    for(k = 0; k < nlevel; k++) {
      contour = get_contour_line(z, x, y, nx, ny, level_in[k]);
      n0 = contour.n;
      px = contour.getX();
      py = contour.getY();
      // Points come in start/end pairs and n is the last index, so j+1 never passes n; with n at
      // -1 nothing is drawn. A normalized 0.5 lands at pixel (int)(6*0.5) = 3.
      for(j = 0; j < n0; j = j + 2)
        g.drawLine((int) (xscale*px[j]), (int) (yscale*py[j]), (int) (xscale*px[j+1]), 
            (int) (yscale*py[j+1]));
    }
    for(i = 0; i < nx; i++)
      x[i] = x[i]*range_x + xmin;
    for(i = 0; i < ny; i++)
      y[i] = y[i]*range_y + ymin;
  }

/**
 * Compute one isopleth contour of value "level".
 * Arrays z[nx*ny], x[nx], y[ny] contain values corresponding
 * to a rectangular grid (x,y) ranges and z, obviously.
 * Note that z[] is indexed as z[nx*j + i] for the point (x[i], y[j]).
 * The returned contour holds segment endpoints in pairs, x-values in x
 * and y-values in y.
 * n = index of the last point stored in the contour.
 */
  private ContourReturn get_contour_line(double[] z, double[] x, 
      double[] y, int nx, int ny, double level) {
    ContourReturn contour = new ContourReturn();
    int i;
    int j;
    int k;

    int n0 = NMAX;
    // n starts at -1 and is raised before each stored point, so it ends as the last index, not the
    // count.
    contour.n = -1;

    double x1;
    double x2;
    double y1;
    double y2;
    double z11;
    double z12;
    double z21;
    double z22;
    SegmentReturn segment;

    for(i = 0; i < nx - 1; i++) {
      x1 = x[i];
      x2 = x[i+1];
      for(j = 0; j < ny - 1; j++) {
        y1 = y[j];
        y2 = y[j+1];
        // The first digit of zIJ picks x1 or x2 and the second picks y1 or y2, following the
        // z[nx*j + i] layout.
        z11 = z[nx*j + i];
        z12 = z[nx*(j + 1) + i];
        z21 = z[nx*j + i + 1];
        z22 = z[nx*(j + 1) + i + 1];
        segment = get_segments(x1, x2, y1, y2, z11, z12, z21, z22, level);
        for(k = 0; k < 2*segment.nsegs; k = k + 2) {
          contour.n = contour.n + 1;
          // Once n reaches NMAX (5000) collection stops and the partial contour is returned, so at
          // most 5000 points are stored.
          if(contour.n >= n0)
            return contour;
          contour.x.addElement(new Double(segment.xs[k]));
          contour.y.addElement(new Double(segment.ys[k]));
          contour.n = contour.n + 1;
          if(contour.n >= n0)
            return contour;
          contour.x.addElement(new Double(segment.xs[k + 1]));
          contour.y.addElement(new Double(segment.ys[k + 1]));
        }
      }
    }
    return contour;
  }


/**
 *  Compute segments on the boundaries of a gridded cell.
 *  Input:
 *    level = contour level value
 *    x1, x2 = x values at cell corners; x1 = left, right
 *    y1, y2 = y values at cell corners; y1 = bottom, top
 *    z11 = z value at (x1, y1)
 *    z12 = z value at (x1, y2)
 *    z21 = z value at (x2, y1)
 *    z22 = z value at (x2, y2)
 *  Output:
 *    xs[i], ys[i] = endpoints of the segments, in pairs; x-values, y-values
 *    nsegs = no. of segments.
 */
  private SegmentReturn get_segments(double x1, double x2, double y1, double y2, 
      double z11, double z12, double z21, double z22, double level) {
    SegmentReturn segment = new SegmentReturn();
    double[] px = new double[10];
    double[] py = new double[10];
    int npts = 0;
    double frac;
    double zmin = Math.min(Math.min(z11, z12), Math.min(z21, z22));
    double zmax = Math.max(Math.max(z11, z12), Math.max(z21, z22));
    // A level outside the four corner values cannot cross any edge of this cell.
    if(level < zmin || level > zmax) {
      segment.nsegs = 0;
      return segment;
    }
    double xl;
    double xh;
    double yl;
    double yh;
    double delta;
    // Edges are tested bottom, left, top, right, and that order fixes how crossings chain into
    // segments below. frac runs from the lower-valued corner, and an exact match decides whether
    // that corner is the first one. E.g. z11=1, z21=3, level 1.5 on x 0..1 gives frac 0.25 and px
    // 0.25; swapping the corner values gives px 0.75.
    if(level >= (xl = Math.min(z11, z21)) && level <= (xh = Math.max(z11, z21)) && xl < xh) {
      delta = (xh - xl);
      frac = (level - xl)*(x2 - x1)/delta;
      if(xl == z11)
        px[npts] = x1 + frac;
      else
        px[npts] = x2 - frac;
      py[npts] = y1;
      npts = npts + 1;
    }
    if(level >= (yl = Math.min(z11, z12)) && level <= (yh = Math.max(z11, z12)) && yl < yh) {
      delta = (yh - yl);
      frac = (level - yl)*(y2 - y1)/delta;
      if(yl == z11)
        py[npts] = y1 + frac;
      else
        py[npts] = y2 - frac;
      px[npts] = x1;
      npts = npts + 1;
    }
    if(level >= (xl = Math.min(z12, z22)) && level <= (xh = Math.max(z12, z22)) && xl < xh) {
      delta = (xh - xl);
      frac = (level - xl)*(x2 - x1)/delta;
      if(xl == z12)
        px[npts] = x1 + frac;
      else
        px[npts] = x2 - frac;
      py[npts] = y2;
      npts = npts + 1;
    }
    if(level >= (yl = Math.min(z21, z22)) && level <= (yh = Math.max(z21, z22)) && yl < yh) {
      delta = (yh - yl);
      frac = (level - yl)*(y2 - y1)/delta;
      if(yl == z21)
        py[npts] = y1 + frac;
      else
        py[npts] = y2 - frac;
      px[npts] = x2;
      npts = npts + 1;
    }
    if(npts == 0) {
      // No segments
      segment.nsegs = 0;
    }else if(npts == 1) {
      // No segments
      segment.nsegs = 0;
    }else if(npts == 2) {
      // One segment
      segment.nsegs = 1;
      segment.xs[0] = px[0];
      segment.xs[1] = px[1];
      segment.ys[0] = py[0];
      segment.ys[1] = py[1];
    }else if(npts == 3) {
      // Two segments
      segment.nsegs = 2;
      segment.xs[0] = px[0];
      segment.xs[1] = px[1];
      segment.ys[0] = py[0];
      segment.ys[1] = py[1];
      segment.xs[2] = px[1];
      segment.xs[3] = px[2];
      segment.ys[2] = py[1];
      segment.ys[3] = py[2];
    }else if(npts == 4) {
      // Three segments, or two apart at a saddle, where no corner is at the level
      segment.nsegs = 3;
      segment.xs[0] = px[0];
      segment.xs[1] = px[1];
      segment.ys[0] = py[0];
      segment.ys[1] = py[1];
      segment.xs[2] = px[1];
      segment.xs[3] = px[2];
      segment.ys[2] = py[1];
      segment.ys[3] = py[2];
      segment.xs[4] = px[2];
      segment.xs[5] = px[3];
      segment.ys[4] = py[2];
      segment.ys[5] = py[3];
      if(level != z11 && level != z12 && level != z21 && level != z22) {
        segment.nsegs = 2;
        segment.xs[2] = px[2];
        segment.xs[3] = px[3];
        segment.ys[2] = py[2];
        segment.ys[3] = py[3];
      }
    }
    return segment;
  }
}
