package talraRio;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Schaf-Flagge -> Ziel
 */
public class TalraRioFinish extends TalraRioEntity
{
  /** Default Constructor */
  public TalraRioFinish(BufferedImage i, int x, int y)
  {
    super(i, x, y, 16, 16);
  }//Konstruktor



  /** Malt das aktuelle Ziel vorbei */
  @Override
  public void render(Graphics2D g)
  {
    //genau wie die Mutter...
    super.render(g);
    if(this.isBSelect())
    {
      g.setColor(Color.RED);
      // width-1 and height-1 because drawRect covers one pixel more than its size; this keeps the
      // frame inside the 16-pixel tile.
      g.drawRect((int)getX(), (int)getY(), getWidth()-1, getHeight()-1);
    }
  }//render
}//TalraRioFinish
