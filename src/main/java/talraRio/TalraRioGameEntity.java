package talraRio;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Ausgangsklasse für die Tool-Klassen
 */
public class TalraRioGameEntity extends TalraRioEntity
{
  //Tool wird angezeigt
  private boolean bVisible = true;
  //Objekt wird durch Benutzung unsichtbar
  private boolean bOne;
  //Objekt ist zusammengeklappt
  private boolean bClose;
  //Objekt wurde benutzt
  private boolean bUsed;
  //aktuelles Tool
  private int currentTool;



  /** Default Cosntructor */
    public TalraRioGameEntity(BufferedImage iEntity, int x, int y, int currentTool, boolean bOne)
    {
      // Every tool occupies one 16x16 tile.
      super(iEntity, x, y, 16, 16);

      //Default-Wert
      this.bOne = bOne;
      this.bClose = false;
      this.currentTool = currentTool;
    }//Konstruktor



    /** Initialisierung */
    @Override
    public void init()
    {
      // Resets visibility and the used flag for a new round; bOne, bClose and the tool type keep
      // their values.
      super.init();
      bVisible = true;
      bUsed = false;
    }//init



    /** Objekt wurde benutzt */
    public boolean isBUsed()
    {
      return bUsed;
    }//isBUsed



    /** setze, ob das Objekt benutzt wurde */
    public void setBUsed(boolean bUsed)
    {
      this.bUsed = bUsed;
    }//setBUsed



    /** ist das Objekt zusammengeklappt? */
    public boolean isBClose()
    {
      return bClose;
    }//isBClose



    /** setzt, ob das Objekt zusammengeklappt ist */
    public void setBClose(boolean bClose)
    {
      this.bClose = bClose;
    }//setBClose



    /** erfrage den aktuellen Tool-Typ */
    public int getCurrentTool()
    {
      return currentTool;
    }//getCurrentTool



    /** wird das Objekt nach der Benutzung unsichtbar? */
    public boolean isBOne()
    {
      return bOne;
    }//isBOne



    /** setzt, ob das Objekt nach der Benutzung unsichtbar wird */
    public void setBOne(boolean bOne)
    {
      this.bOne = bOne;
    }//setBOne



    /** ist das Tool sichtbar und aktiv? */
    public boolean isBVisible()
    {
      return bVisible;
    }//isBVisible



    /** setzt, ob das Tool sichtbar und aktiv ist */
    public void setBVisible(boolean bVisible)
    {
      // Subclasses hide the tool here after use when bOne is set.
      this.bVisible = bVisible;
    }//setBVisible



    /** Der Hauptteil des Objektes... */
    public void think(TalraRioSheep player)
    {
    }//think



    /** Malt das aktuelle Tool vorbei */
    @Override
    public void render(Graphics2D g)
    {
      // Hidden tools are not drawn, and the subclasses also skip their effect while hidden.
      if(isBVisible())
        super.render(g);
    }//render
}//TalraRioGameEntity
