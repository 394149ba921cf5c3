package talraRio;

import java.awt.image.BufferedImage;

/**
 * Schuesse in mehrere Richtungen
 */
public class TalraRioGameEntityShoot extends TalraRioGameEntity
{
  //wieviele Schuesse?
  private int shootCount;



  /** Default Constructor */
  public TalraRioGameEntityShoot(BufferedImage i, int x, int y, int currentTool, boolean bOne, int shootCount)
  {
    super(i, x, y, currentTool, bOne);
    //Anzahl der Schuesse setzen
    this.shootCount = shootCount;
  }//Konstruktor



  /** Feuert die Schuesse ab */
  @Override
  public void think(TalraRioSheep player)
  {
    // Fires only when the sheep has no shots left, so one pass over the tile gives one volley.
    if(this.isBVisible() && player.getShootSize() <= 0 && getIn(player) && player.getDumpCount() == -1)
    {
      //Schaf auf die Kachel legen
      player.setX(this.getX());
      player.setY(this.getY());

      //Schuesse erzeugen
      int direction = player.getCurrentLook();
      // Shots start in the sheep's look and turn 90 degrees each time; look 6 with 4 shots fires
      // left, up, right, down. More than 4 shots repeat directions.
      for(int i=0;i<shootCount;i++)
      {
        float x = 0;
        float y = 0;

        //Richtung in Bewegungsvektor umrechnen
        if(direction == 0)
          y = -TalraRioConstants.SHOOT_VEC;
        //Diagonalen werden nicht normiert
        else if(direction == 1)
        {
          y = -TalraRioConstants.SHOOT_VEC; x = TalraRioConstants.SHOOT_VEC;
        }
        else if(direction == 2)
          x = TalraRioConstants.SHOOT_VEC;
        else if(direction == 3)
        {
          y = TalraRioConstants.SHOOT_VEC; x = TalraRioConstants.SHOOT_VEC;
        }
        else if(direction == 4)
          y = TalraRioConstants.SHOOT_VEC;
        else if(direction == 5)
        {
          y = TalraRioConstants.SHOOT_VEC; x = -TalraRioConstants.SHOOT_VEC;
        }
        else if(direction == 6)
          x = -TalraRioConstants.SHOOT_VEC;
        else if(direction == 7)
        {
          y = -TalraRioConstants.SHOOT_VEC; x = -TalraRioConstants.SHOOT_VEC;
        }

        //Schuss erzeugen
        player.addShoot(x, y);

        //naechste Richtung, 90 Grad weiter
        direction += 2;
        if(direction > 7)
          direction -= 8;
      }//for

      if(this.isBOne())
        this.setBVisible(false);

      this.setBUsed(true);
    }//abfragen, ob Schaf das Uebergangskaestchen erwischt
  }//think
}//TalraRioGameEntityShoot
