/*
 * Shows a freehand sketch image with a TreePainter's tree drawn on top. Mouse drags either pan the
 * tree or draw on the sketch, depending on the flags from setDrawAndMoveEnabled. Press and hover
 * events record the points that mouseDragged measures from, and each drag moves the pen so a
 * stroke continues from its last point. A repaint follows every drag and every notification from
 * an observed model.
 */
package gui;

import components.TreePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

public class PlantaView extends JPanel implements MouseMotionListener,
        MouseListener, Observer {
  /**
   * Off-screen sketch image. It is null until the first drawing drag or setCanvasBlank, and is
   * replaced by a larger copy when the panel outgrows it.
   */
  private Image canvas;
  private Graphics brush;
  private TreePainter painter;
  /**
   * Offset applied only to the tree, so panning never shifts the sketch.
   */
  private Point orin;
  private int dx, dy;
  private int ox, oy;
  private int tx, ty;
  private Color brushColor = Color.black;
  private boolean isDraw = false, isMove = false;

  public PlantaView(TreePainter p) {
    painter = p;
    orin = new Point(0, 0);
    this.setBackground(Color.white);
    this.addMouseListener(this);
    this.addMouseMotionListener(this);
  }

  public void setPainter(TreePainter p) {
    painter = p;
  }

  public void paint(Graphics g) {
    g.translate(0, 0);
    g.clearRect(0, 0, getWidth(), getHeight());
    g.drawImage(canvas, 0, 0, this);
    g.translate(orin.x, orin.y);
    // The tree is painted after the translate by orin, while the sketch was drawn before it at
    // 0,0.
    painter.getTreePainted(g);
  }

  // 處理拖曳事件
  public void mouseDragged(MouseEvent event) {
    int x = event.getX();
    int y = event.getY();
    // 若選擇移動：
    if (isMove) {
      // 則移動之
      orin.setLocation(ox + x - dx, oy + y - dy);
    }
    // 若選擇畫圖
    else if (isDraw) {
      // 但尚未設定畫圖底圖
      if (canvas == null)
        setCanvasBlank();
      if (getWidth() > canvas.getWidth(this)
          || getHeight() > canvas.getHeight(this)) {
        // Copies the old sketch onto a white image of the panel's current size so earlier strokes
        // survive a resize.
        Image tempImg = createImage(getWidth(), getHeight());
        brush = tempImg.getGraphics();
        brush.setColor(Color.white);
        brush.fillRect(0, 0, getWidth(), getHeight());
        brush.drawImage(canvas, 0, 0, this);
        canvas = tempImg;
        brush = canvas.getGraphics();
      }
      brush.setColor(brushColor);
      brush.drawLine(tx, ty, x, y);
    }
    repaint();
    // The next drag segment starts here, which joins the segments into one line.
    tx = x;
    ty = y;
  }

  public void mouseMoved(MouseEvent event) {
    // Strokes start from the last hover point.
    dx = event.getX();
    dy = event.getY();
    tx = dx;
    ty = dy;
  }

  public void mousePressed(MouseEvent event) {
    // A pan is measured from the press, which may follow a drag with no move between.
    dx = event.getX();
    dy = event.getY();
    ox = (int) orin.getX();
    oy = (int) orin.getY();
  }

  public void mouseClicked(java.awt.event.MouseEvent event) {
  }

  public void mouseReleased(java.awt.event.MouseEvent event) {
  }

  public void mouseEntered(java.awt.event.MouseEvent event) {
  }

  public void mouseExited(java.awt.event.MouseEvent event) {
  }

  public void update(Observable o, Object arg) {
    repaint();
  }

  public void setCanvasBlank() {
    canvas = createImage(getWidth(), getHeight());
    brush = canvas.getGraphics();
    brush.setColor(Color.white);
    brush.fillRect(0, 0, getWidth(), getHeight());
    repaint();
  }

  public void setBlackToOrigin() {
    orin = new Point(0, 0);
  }

  public void setBrushColor(Color c) {
    brushColor = c;
  }

  public void setDrawAndMoveEnabled(boolean draw, boolean move) {
    isDraw = draw;
    isMove = move;
  }
}
