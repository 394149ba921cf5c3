package talraRio;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Basisklasse aller Objekte mit Bild, Position und Groesse
 */
public class TalraRioEntity
{
  //Bild des Objektes
  private BufferedImage iBackground;
  //Startposition, auf die init() zuruecksetzt
  private int startX, startY;
  //aktuelle Position
  private float x, y;
  private int width, height;
  //Objekt ist angewaehlt
  private boolean bSelect;



  /** Default Constructor */
  public TalraRioEntity(BufferedImage iBackground, int x, int y, int width, int height)
  {
    this.iBackground = iBackground;
    this.startX = x;
    this.startY = y;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }//Konstruktor



  /** setzt das Objekt auf seine Startposition zurueck */
  public void init()
  {
    x = startX;
    y = startY;
  }//init



  public float getX()
  {
    return x;
  }//getX



  public void setX(float x)
  {
    this.x = x;
  }//setX



  public float getY()
  {
    return y;
  }//getY



  public void setY(float y)
  {
    this.y = y;
  }//setY



  public int getWidth()
  {
    return width;
  }//getWidth



  public int getHeight()
  {
    return height;
  }//getHeight



  public BufferedImage getIBackground()
  {
    return iBackground;
  }//getIBackground



  public boolean isBSelect()
  {
    return bSelect;
  }//isBSelect



  public void setBSelect(boolean bSelect)
  {
    this.bSelect = bSelect;
  }//setBSelect



  /** liegt der Pixel (x, y) im Objekt? */
  public boolean getIn(int x, int y)
  {
    return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height;
  }//getIn



  /** steht das andere Objekt auf diesem, also liegt sein Mittelpunkt im Objekt? */
  public boolean getIn(TalraRioEntity other)
  {
    float middleX = other.getX() + other.getWidth() / 2.0f;
    float middleY = other.getY() + other.getHeight() / 2.0f;
    return middleX >= x && middleX < x + width && middleY >= y && middleY < y + height;
  }//getIn



  /** Malt das Objekt an seiner Position */
  public void render(Graphics g)
  {
    g.drawImage(iBackground, (int)x, (int)y, null);
  }//render



  /** Malt das Objekt an seiner Position */
  public void render(Graphics2D g)
  {
    g.drawImage(iBackground, (int)x, (int)y, null);
  }//render
}//TalraRioEntity
