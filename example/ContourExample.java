import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Draws the contours of z = x*x + y*y over -1..1 at two levels into
 * contours.png. Isolines draws in a square of 6 units, so the Graphics is
 * scaled up to 480 pixels, inside a margin, with a thin stroke.
 */
public class ContourExample {

  public static void main(String[] args) throws Exception {
    int nx = 41;
    int ny = 41;
    double[] x = new double[nx];
    double[] y = new double[ny];
    double[] z = new double[nx*ny];
    for(int i = 0; i < nx; i++)
      x[i] = -1 + 2.0*i/(nx - 1);
    for(int j = 0; j < ny; j++)
      y[j] = -1 + 2.0*j/(ny - 1);
    for(int j = 0; j < ny; j++)
      for(int i = 0; i < nx; i++)
        z[nx*j + i] = x[i]*x[i] + y[j]*y[j];
    double[] levels = {0.25, 1.0};

    BufferedImage image = new BufferedImage(560, 560, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 560, 560);
    g.setColor(Color.BLUE);
    g.translate(40, 40);
    g.scale(80, 80);
    g.setStroke(new BasicStroke(1/80f));
    new Isolines().plot_contours_rect(g, z, x, y, nx, ny, -1, 1, -1, 1, levels.length, levels);
    g.dispose();

    File out = new File("contours.png");
    ImageIO.write(image, "png", out);
    System.out.println(out.getAbsolutePath());
  }
}
