/*
 * Tests Isolines.plot_contours_rect by drawing into a RecordingGraphics and comparing the drawn
 * lines, as text, against expected lists. The plot helper builds each call from the arrays given,
 * so each test states only the data, the limits and the levels. The cases cover drawing each
 * level, every segment of one cell, limits taken from the data, interpolated crossings, saddles,
 * corners and edges that sit exactly at a level, levels outside the data, and a cap on collected
 * points.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import javax.swing.DebugGraphics;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

public class IsolinesTest {

/**
 * A Graphics that records each drawLine call as "x1,y1,x2,y2".
 */
  static class RecordingGraphics extends DebugGraphics {
    /**
     * Filled in call order, so each assertion also checks the order in which lines are drawn.
     */
    List<String> lines = new ArrayList<String>();

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
      // Only drawLine is overridden, so no other drawing call adds to lines.
      lines.add(x1 + "," + y1 + "," + x2 + "," + y2);
    }
  }

  /**
   * nx and ny are taken from x.length and y.length, so z must hold x.length*y.length values, one
   * row per y value, as RAMP is laid out.
   */
  static List<String> plot(double[] z, double[] x, double[] y, double xmin, double xmax,
      double ymin, double ymax, double... levels) {
    RecordingGraphics g = new RecordingGraphics();
    new Isolines().plot_contours_rect(g, z, x, y, x.length, y.length, xmin, xmax, ymin, ymax,
        levels.length, levels);
    return g.lines;
  }

  // z rises with x only: 0, 1, 2 along x = 1, 2, 3, the same on y = 0 and y = 1.
  static final double[] RAMP = {0, 1, 2, 0, 1, 2};

  @Test
  void drawsEachLevelAndRestoresCoordinates() {
    double[] x = {1, 2, 3};
    double[] y = {0, 1};
    // Level 0.5 lies between z = 0 and 1 and level 1.5 between 1 and 2, so each level gives one
    // line across the strip.
    assertEquals(List.of("1,0,1,6", "4,0,4,6"), plot(RAMP, x, y, 1, 3, 0, 1, 0.5, 1.5));
    // The call must leave the caller's x and y arrays holding their values.
    assertArrayEquals(new double[] {1, 2, 3}, x);
    assertArrayEquals(new double[] {0, 1}, y);
  }

  @Test
  void drawsEverySegmentOfACell() {
    assertEquals(List.of("0,0,0,0", "0,0,6,3"),
        plot(new double[] {1, 0, 2, 2}, new double[] {0, 1}, new double[] {0, 1}, 0, 1, 0, 1, 1));
  }

  @Nested
  class Rules {

    @Test
    void zeroRangeTakesLimitsFromData() {
      double[] x = {1, 2, 3};
      double[] y = {0, 1};
      // A zero-width range, 0..0 in x or 1..1 in y, must give the same lines as the data's own
      // limits.
      assertEquals(plot(RAMP, x, y, 1, 3, 0, 1, 0.5, 1.5), plot(RAMP, x, y, 0, 0, 0, 1, 0.5, 1.5));
      assertEquals(plot(RAMP, x, y, 1, 3, 0, 1, 0.5, 1.5), plot(RAMP, x, y, 1, 3, 1, 1, 0.5, 1.5));
    }

    @Test
    void crossingIsInterpolatedFromLowerCorner() {
      double[] x = {0, 1};
      double[] y = {0, 1};
      assertEquals(List.of("1,0,1,6"), plot(new double[] {1, 3, 1, 3}, x, y, 0, 1, 0, 1, 1.5));
      // Swapping the corner values moves the line, so the position follows which corner is lower.
      assertEquals(List.of("4,0,4,6"), plot(new double[] {3, 1, 3, 1}, x, y, 0, 1, 0, 1, 1.5));
      // Corners close together, the higher one first: the crossing lies near x = 0.2.
      assertEquals(List.of("1,0,1,6"),
          plot(new double[] {1.05, 1, 1.05, 1}, x, y, 0, 1, 0, 1, 1.04));
    }

    @Test
    void saddleGivesTwoSegmentsAndLevelAtCornersChains() {
      double[] x = {0, 1};
      double[] y = {0, 1};
      assertEquals(List.of("3,0,0,3", "3,6,6,3"),
          plot(new double[] {1, 0, 0, 1}, x, y, 0, 1, 0, 1, 0.5));
      assertEquals(List.of("0,0,0,0", "0,0,6,6", "6,6,6,6"),
          plot(new double[] {0, 1, -1, 0}, x, y, 0, 1, 0, 1, 0));
    }

    @Test
    void edgeFlatAtTheLevelIsDrawnBetweenItsCorners() {
      assertEquals(List.of("3,0,6,0"),
          plot(new double[] {1, 1, 2, 2}, new double[] {1, 2}, new double[] {0, 1}, 0, 2, 0, 1, 1));
    }

    @Test
    void levelOutsideDataDrawsNothing() {
      // Level 5 is above every z value in RAMP, so nothing is drawn.
      assertEquals(List.of(), plot(RAMP, new double[] {1, 2, 3}, new double[] {0, 1}, 1, 3, 0, 1, 5));
    }

    @Test
    void collectionStopsAt5000Points() {
      // A checkerboard crosses all four edges of every cell: 39*39 cells of two segments each
      // would give 3042 lines.
      int n = 40;
      double[] x = new double[n];
      double[] z = new double[n*n];
      for(int i = 0; i < n; i++) {
        x[i] = i;
        for(int j = 0; j < n; j++)
          z[n*j + i] = (i + j)%2;
      }
      // 2500 lines hold 5000 endpoints, so the count shows collection stopping at that many
      // points.
      assertEquals(2500, plot(z, x, x.clone(), 0, n - 1, 0, n - 1, 0.5).size());
    }
  }
}
