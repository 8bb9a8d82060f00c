/*
 * Entry point that wires a binary search tree model to a painter, a view and a saver, then shows
 * them in a frame sized to half the screen. update swaps in another model class by name and
 * rebinds the painter and view to it.
 */
package main;

import components.TreePainter;
import components.TreeSaver;
import components.models.BinSrchTree;
import components.models.TreeModel;

import gui.PlantaFrame;
import gui.PlantaView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

public class Planter {
  private static Planter app;
  private static PlantaFrame window;
  private PlantaView view;
  private TreeModel model;
  private TreeSaver saver;
  private TreePainter painter;

  public static void main(String[] args) {
    app = new Planter();
    app.init();
  }

  private void init() {
    model = new BinSrchTree();
    painter = new TreePainter(model.getTree());
    view = new PlantaView(painter);
    saver = new TreeSaver(this);
    model.addObserver(view);
    window = new PlantaFrame("Planta maker", this);
    window.getContentPane().add(view, BorderLayout.CENTER);
    Toolkit theKit = window.getToolkit();
    Dimension wndSize = theKit.getScreenSize();
    // Centres the window: on a 1920x1080 screen it sits at (480,270) with size 960x540.
    window.setBounds(wndSize.width / 4, wndSize.height / 4, wndSize.width / 2,
        wndSize.height / 2);
    window.setVisible(true);
  }

  public TreeModel getModel() {
    return model;
  }

  public PlantaView getView() {
    return view;
  }

  public TreeSaver getSvaer() {
    return saver;
  }

  public void update(String name) {
    name = new StringBuffer("components.models.").append(name).toString();
    try {
      // The class needs a public no-argument constructor. If loading fails, the previous model
      // stays in place and the steps below rebind to it.
      model = (TreeModel) Class.forName(name).newInstance();
    } catch (Exception e) {
      System.out.println(new StringBuffer("Error loading Tree -> ").append(e)
          .toString());
    }
    painter.setTree(model.getTree());
    view.setPainter(painter);
    view.setCanvasBlank();
    view.setBlackToOrigin();
    model.addObserver(view);
  }
}
