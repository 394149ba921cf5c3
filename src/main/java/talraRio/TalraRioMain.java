/*
 * Applet that loads the tile, dog, sheep and cursor images and builds two 640x480 panels at the
 * origin, a game and an editor, from the same images. Only one panel is shown at a time, and
 * changeComponent swaps between them. The code base is stored in a shared static field before the
 * game is built.
 */
package talraRio;

import talraRio.editor.TalraRioEditor;
import talraRio.game.TalraRioGame;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JApplet;
import javax.swing.JComponent;

/**
 * eigentlich nur die Grafikanbindung
 */
public class TalraRioMain extends JApplet
{
  private static final long serialVersionUID = 1L;
  private Cursor defenceCursor;
  private TalraRioGame game;
  private TalraRioEditor editor;
  private JComponent currentComponent;

  @Override
  public void init()
  {
    // With a null layout, each panel's size and location must be set by hand, as done below.
    setLayout(null);
    setSize(640, 480);

    TalraRioImage image = new TalraRioImage();
    BufferedImage iTiles  = image.getPic("/images/tiles.png", false);
    BufferedImage iDog = image.getPic("/images/dog.png", false);
    BufferedImage iSheep = image.getPic("/images/sheep.png", false);
    // Must be set before the game is built, since TalraRioIO resolves level files against this
    // code base.
    TalraRioConstants.codeBase = getCodeBase();

System.out.println(TalraRioConstants.codeBase);
    game = new TalraRioGame(this, iTiles, iDog, iSheep);
    game.setSize(640, 480);
    game.setLocation(0, 0);
    currentComponent = game;
    add(currentComponent);
    // The editor is built now but only shown once changeComponent swaps it in.
    editor = new TalraRioEditor(this, iTiles, iDog, iSheep);
    editor.setSize(640, 480);
    editor.setLocation(0, 0);
    // The point (5, 2) is the pixel of the cursor image that marks where a click lands.
    defenceCursor = Toolkit.getDefaultToolkit().createCustomCursor(image.getPic("/images/cursor.png", false), new Point(5, 2), "SheepCursor");
    setCursor(defenceCursor);
    initWindow();
  }//init


  private void initWindow()
  {
    setPreferredSize(new Dimension(646, 512));
    setVisible(true);
  }//initWindow


  /** wechselt zwischen Spiel und Editor */
  public void changeComponent()
  {
    remove(currentComponent);
    // Checking which panel is shown by reference flips between the two panels, and validate and
    // repaint then lay out and draw the new one.
    if(currentComponent == game)
      currentComponent = editor;
    else
      currentComponent = game;
    add(currentComponent);
    validate();
    repaint();
  }//changeComponent


  //Vollbild wird nicht unterstuetzt
  public boolean makeFullscreen(boolean bFullscreen)
  {
    //skip the Fullscreenhandling
    return true;
  }//makeFullscreen


  public static void main(String[] args)
  {
    // Only the constructor runs here, and init is not called, so no images or panels are loaded on
    // this path.
    new TalraRioMain();
  }//main
}//TalraRioMain
