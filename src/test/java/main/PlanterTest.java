/*
 * Starts the program through Planter.main on the event thread, reads the static app and window
 * fields by reflection, and reaches the window's parts through its BorderLayout: the tool bar in
 * the north with the key field first and command buttons after it, and the status label in the
 * south. Each interaction runs inside invokeAndWait, so its listeners have finished before the
 * next assertion reads the model, the status or the painted pixels. The tests cover tool-bar
 * commands, choosing a model, drawing and moving on the canvas, the painter's image, a save and
 * open round trip, and a file holding another class.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import components.TreeNode;
import components.TreePainter;
import components.TreeSaver;

import gui.PlantaView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the program through Planter.main and uses its window as a user would.
 */
public class PlanterTest {
  private Planter app;
  private JFrame window;

  @Before
  public void start() throws Exception {
    SwingUtilities.invokeAndWait(() -> Planter.main(new String[0]));
    // Passing null reads the static fields that main set; painter is read later from the app
    // instance.
    app = (Planter) field(null, "app");
    window = (JFrame) field(null, "window");
  }

  @After
  public void stop() throws Exception {
    // Each test starts its own window through main, so the previous one is disposed.
    SwingUtilities.invokeAndWait(() -> window.dispose());
  }

  private static Object field(Planter app, String name) throws Exception {
    Field f = Planter.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(app);
  }

  private Component part(String where) {
    // Looks up the child added under the given BorderLayout constraint, or null if there is none.
    return ((BorderLayout) window.getContentPane().getLayout()).getLayoutComponent(where);
  }

  private Container toolBar() {
    return (Container) part(BorderLayout.NORTH);
  }

  /**
   * Clicks the first button whose text matches; doClick runs its listeners at once, and a missing
   * button throws AssertionError.
   */
  private static void click(Container parent, String text) {
    for (Component c : parent.getComponents()) {
      if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(text)) {
        ((AbstractButton) c).doClick();
        return;
      }
    }
    throw new AssertionError("no " + text);
  }

  // Types the key in the field and clicks the command's button.
  private void press(String command, String key) throws Exception {
    // Relies on the key field being the tool bar's first component.
    SwingUtilities.invokeAndWait(() -> {
      ((JTextField) toolBar().getComponent(0)).setText(key);
      click(toolBar(), command);
    });
  }

  private void menu(String menu, String item) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // Each menu-bar component is cast to JMenu, and the item is clicked on the popup of the menu
      // whose title matches; an unknown menu title clicks nothing.
      for (Component m : window.getJMenuBar().getComponents())
        if (((JMenu) m).getText().equals(menu))
          click(((JMenu) m).getPopupMenu(), item);
    });
  }

  private String status() {
    return ((JLabel) part(BorderLayout.SOUTH)).getText();
  }

  private List keys() {
    List keys = new ArrayList();
    for (Iterator it = app.getModel().travel(); it.hasNext();)
      keys.add(((TreeNode) it.next()).getValue());
    return keys;
  }

  // What the runnable prints, run on the event thread.
  private static String printed(Runnable r) throws Exception {
    // System.out is swapped for a buffer and put back in finally, even when the runnable throws.
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      SwingUtilities.invokeAndWait(r);
    } finally {
      System.setOut(old);
    }
    return out.toString();
  }

  // The view painted as the window shows it.
  private static int pixel(Component c, int x, int y) throws Exception {
    // The image has the component's own size, so the component must already be laid out with a
    // nonzero width and height, since BufferedImage rejects zero sizes.
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> c.paint(img.getGraphics()));
    return img.getRGB(x, y);
  }

  private static void drag(PlantaView view, int x0, int y0, int x1, int y1) throws Exception {
    // No release is sent, so a drag leaves the press unfinished for whatever events follow.
    mouse(view, new int[][] {{MouseEvent.MOUSE_MOVED, x0, y0}, {MouseEvent.MOUSE_PRESSED, x0, y0},
        {MouseEvent.MOUSE_DRAGGED, x1, y1}});
  }

  private static void mouse(PlantaView view, int[][] events) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (int[] e : events)
        view.dispatchEvent(new MouseEvent(view, e[0], 0, 0, e[1], e[2], 1, false));
    });
  }

  @Test
  public void toolBarRunsTheBinarySearchTree() throws Exception {
    // Inserting 50, 30 and 70 in that order makes 50 the root with 30 and 70 as its children.
    for (String key : new String[] {"50", "30", "70"})
      press("Insert", key);
    TreeNode root = app.getModel().getTree().getRoot();
    assertEquals(50, root.getValue());
    assertEquals(30, root.getLeft().getValue());
    assertEquals(70, root.getRight().getValue());
    press("Search", "30");
    assertEquals("Search 30 : true", status());
    press("Search", "99");
    assertEquals("Search 99 : false", status());
    press("Insert", "");
    assertTrue(status(), status().contains("whole number"));
    // Neither the empty Insert nor "4x" changes the tree, so only 30, 50 and 70 remain.
    press("Insert", "4x");
    assertTrue(status(), status().contains("not a whole number"));
    assertEquals(Arrays.asList(30, 50, 70), keys());
    press("Delete", "30");
    assertEquals(Arrays.asList(50, 70), keys());
    // Clean is sent with a null key, since the field is empty.
    press("Clean", "");
    assertNull(app.getModel().getTree().getRoot());
  }

  @Test
  public void treeMenuChoosesTheMaxHeap() throws Exception {
    menu("Tree", "MaxHeap");
    List commands = new ArrayList();
    for (Component c : toolBar().getComponents())
      if (c instanceof AbstractButton)
        commands.add(((AbstractButton) c).getText());
    // Switching the model must replace the tool-bar buttons with the MaxHeap's four commands in
    // this order.
    assertEquals(Arrays.asList("Insert", "Great_Del", "Search", "Clean"), commands);
    for (String key : new String[] {"5", "9", "2"})
      press("Insert", key);
    // With 5, 9 and 2 inserted, the first Great_Del removes 9, leaving 5 at the root, and the
    // second removes 5, leaving 2.
    press("Great_Del", "");
    assertEquals(5, app.getModel().getTree().getRoot().getValue());
    press("Great_Del", "");
    assertEquals(2, app.getModel().getTree().getRoot().getValue());
  }

  @Test
  public void drawAndMoveFollowTheMouse() throws Exception {
    PlantaView view = app.getView();
    menu("Canvas", "Draw");
    // A drag from (100, 100) to (150, 100) with Draw on must leave a black mark at the midpoint
    // (125, 100).
    drag(view, 100, 100, 150, 100);
    assertEquals(Color.black.getRGB(), pixel(view, 125, 100));
    // Clicking Draw again unticks it, so only Move is on for the drags that follow.
    menu("Canvas", "Draw");
    menu("Canvas", "Move");
    press("Insert", "5");
    // The node painted cyan at (15, 25) is dragged by (100, 50), so cyan must appear at (115, 75)
    // and white where it was.
    drag(view, 10, 10, 110, 60);
    assertEquals(Color.cyan.getRGB(), pixel(view, 115, 75));
    assertEquals(Color.white.getRGB(), pixel(view, 15, 25));
    // Pressed again where the last drag ended, with no move between.
    mouse(view, new int[][] {{MouseEvent.MOUSE_RELEASED, 110, 60}, {MouseEvent.MOUSE_PRESSED, 110, 60},
        {MouseEvent.MOUSE_DRAGGED, 130, 60}});
    // The extra 20 pixels along x carry the node on from (115, 75) to (135, 75).
    assertEquals(Color.cyan.getRGB(), pixel(view, 135, 75));
    menu("Canvas", "Origin");
    // Origin brings the node back to where it was first painted.
    assertEquals(Color.cyan.getRGB(), pixel(view, 15, 25));
  }

  @Test
  public void painterImageShowsTheNode() throws Exception {
    press("Insert", "7");
    TreePainter painter = (TreePainter) field(app, "painter");
    BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(
        () -> img.getGraphics().drawImage(painter.getImage(app.getView()), 0, 0, null));
    // A single node in the painter's image covers the same point, (15, 25), as in the view.
    assertEquals(Color.cyan.getRGB(), img.getRGB(15, 25));
  }

  @Test
  public void saveAndOpenBringTheTreeBack() throws Exception {
    // Two temporary files let the test save twice and load each result separately.
    File file = File.createTempFile("planta", ".tree"), other = File.createTempFile("planta", ".tree");
    file.deleteOnExit();
    other.deleteOnExit();
    TreeSaver saver = app.getSvaer();
    menu("Tree", "AVLTree");
    for (String key : new String[] {"10", "20", "30"})
      press("Insert", key);
    assertEquals("", printed(() -> saver.svae(file)));
    press("Insert", "40");
    press("Delete", "20");
    // The second save overwrites the file, so it now holds 10, 30 and 40 (10, 20, 30, plus 40,
    // minus 20).
    printed(() -> saver.svae(file));
    // MaxHeap is chosen before reading, so seeing AVLTree afterwards shows that the model kind
    // comes from the file.
    menu("Tree", "MaxHeap");
    assertEquals("", printed(() -> saver.readFile(file)));
    assertEquals("AVLTree", app.getModel().getName());
    assertEquals(Arrays.asList(10, 30, 40), keys());
    press("Insert", "5");
    printed(() -> saver.svae(other));
    menu("Tree", "BinSrchTree");
    assertEquals("", printed(() -> saver.readFile(other)));
    assertEquals(Arrays.asList(5, 10, 30, 40), keys());
  }

  @Test
  public void openRefusesOtherClasses() throws Exception {
    press("Insert", "8");
    File file = File.createTempFile("planta", ".tree");
    file.deleteOnExit();
    ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
    // The file holds a serialized Date instead of a tree; the read must print its class name and
    // keep the same model with its key 8.
    out.writeObject(new Date());
    out.close();
    Object model = app.getModel();
    assertTrue(printed(() -> app.getSvaer().readFile(file)).contains("java.util.Date"));
    assertSame(model, app.getModel());
    assertEquals(Arrays.asList(8), keys());
  }
}
