/*
 * Builds the Swing window that drives a Planter: menu items and tool-bar buttons pass the user's
 * choices on to the app's current model, its saver from getSvaer and its view. The tool bar and
 * the Tree menu selection depend on whichever model app.getModel returns, so showModel runs at the
 * end of construction and again after each action that can change the model, namely choosing a
 * tree or opening a file. Each button click goes through run, which parses the key field, performs
 * a TreeAction on the model, passes it to the saver through pushData and reports the boolean
 * result in the status line.
 */
package gui;

import components.TreeAction;
import components.models.TreeModel;

import main.Planter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Main window: a tool bar with the key field and the current model's commands, a status line, and
 * the Tree, File and Canvas menus. Planter adds the view in the center.
 */
public class PlantaFrame extends JFrame {
  private Planter app;
  private JToolBar toolBar = new JToolBar();
  private JTextField keyField = new JTextField(6);
  private JLabel status = new JLabel(" ");
  private JMenu treeMenu = new JMenu("Tree");
  private JFileChooser chooser = new JFileChooser();

  /**
   * The app must already return a model from getModel here, since the constructor ends by calling
   * showModel.
   */
  public PlantaFrame(String title, Planter app) {
    super(title);
    this.app = app;
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    getContentPane().add(toolBar, BorderLayout.NORTH);
    getContentPane().add(status, BorderLayout.SOUTH);

    // The group keeps at most one model item selected, so selecting one in showModel clears the
    // others.
    ButtonGroup group = new ButtonGroup();
    for (String name : TreeModel.getModels()) {
      JRadioButtonMenuItem item = new JRadioButtonMenuItem(name);
      // The saver is reset after the model changes, and the tool bar is then rebuilt for the new
      // model's commands.
      item.addActionListener(e -> {
        app.update(name);
        app.getSvaer().reset();
        showModel();
      });
      group.add(item);
      treeMenu.add(item);
    }

    JMenu fileMenu = new JMenu("File");
    addItem(fileMenu, "Open...", e -> {
      // Cancelling the dialog leaves everything as it was; after a read, showModel runs because
      // the file may hold a different kind of model than the one shown.
      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        app.getSvaer().readFile(chooser.getSelectedFile());
        showModel();
      }
    });
    addItem(fileMenu, "Save...", e -> {
      if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
        app.getSvaer().svae(chooser.getSelectedFile());
    });

    JMenu canvasMenu = new JMenu("Canvas");
    JCheckBoxMenuItem draw = new JCheckBoxMenuItem("Draw");
    JCheckBoxMenuItem move = new JCheckBoxMenuItem("Move");
    // Both boxes share one listener that reads both states on each click, so the view always gets
    // the current pair, for example (true, false) with Draw ticked and Move not.
    ActionListener mode = e -> app.getView().setDrawAndMoveEnabled(draw.isSelected(),
        move.isSelected());
    draw.addActionListener(mode);
    move.addActionListener(mode);
    canvasMenu.add(draw);
    canvasMenu.add(move);
    addItem(canvasMenu, "Pen colour...", e -> {
      Color c = JColorChooser.showDialog(this, "Pen colour", Color.black);
      // showDialog returns null when cancelled, so the pen colour only changes when a colour is
      // picked.
      if (c != null)
        app.getView().setBrushColor(c);
    });
    addItem(canvasMenu, "Clear", e -> app.getView().setCanvasBlank());
    addItem(canvasMenu, "Origin", e -> {
      app.getView().setBlackToOrigin();
      app.getView().repaint();
    });

    JMenuBar bar = new JMenuBar();
    bar.add(fileMenu);
    bar.add(treeMenu);
    bar.add(canvasMenu);
    setJMenuBar(bar);
    showModel();
  }

  private static void addItem(JMenu menu, String text, ActionListener l) {
    JMenuItem item = new JMenuItem(text);
    item.addActionListener(l);
    menu.add(item);
  }

  // Rebuilds the tool bar for the current model and selects the model in the Tree menu.
  private void showModel() {
    TreeModel model = app.getModel();
    // The key field is added back first, so it is always component 0 of the tool bar, ahead of the
    // command buttons.
    toolBar.removeAll();
    toolBar.add(keyField);
    for (String command : model.getActions()) {
      JButton button = new JButton(command);
      button.addActionListener(e -> run(command));
      toolBar.add(button);
    }
    // The tool bar's children changed after the window may already be showing, so layout and
    // painting have to be redone.
    toolBar.revalidate();
    toolBar.repaint();
    // The item whose text equals the model name is selected; if no item matches, the earlier
    // selection stays.
    for (int i = 0; i < treeMenu.getItemCount(); i++) {
      JMenuItem item = treeMenu.getItem(i);
      if (item.getText().equals(model.getName()))
        item.setSelected(true);
    }
  }

  private void run(String command) {
    // An empty field gives a null key, which is allowed for every command but Insert, so
    // "Great_Del" with an empty field sends TreeAction("Great_Del", null).
    String text = keyField.getText().trim();
    Integer key = null;
    if (text.length() > 0) {
      try {
        // A sign is accepted, so "-3" parses; "4x" sets the status to "Insert 4x : the key is not
        // a whole number", and nothing is performed or pushed.
        key = Integer.valueOf(text);
      } catch (NumberFormatException nfe) {
        status.setText(command + " " + text + " : the key is not a whole number");
        return;
      }
    } else if (command.equals("Insert")) {
      status.setText("Insert : type a whole number key first");
      return;
    }
    TreeAction action = new TreeAction(command, key);
    boolean result = app.getModel().perform(action);
    // The action goes to the saver whether perform returned true or false.
    app.getSvaer().pushData(action);
    // For example, searching 30 in a tree that holds it shows "Search 30 : true".
    status.setText(command + " " + text + " : " + result);
  }
}
