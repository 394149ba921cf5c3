package talraRio;

import java.awt.image.BufferedImage;

/**
 * Aendert die Laufrichtung des Schafes
 */
public class TalraRioGameEntityWay extends TalraRioGameEntity
{
  private int direction;



  /** Default Constructor */
  public TalraRioGameEntityWay(BufferedImage i, int x, int y, int currentTool, boolean bOne, int direction)
  {
    super(i, x, y, currentTool, bOne);
    //Richtung setzen
    this.direction = direction;
    // Clamped to the eight look values 0..7.
    if(this.direction < 0)
      this.direction = 0;
    else if(this.direction > 7)
      this.direction = 7;
  }//Konstruktor



  /** Lenkt das Schaf in die neue Richtung */
  @Override
  public void think(TalraRioSheep player)
  {
    // Ignored when the sheep already looks this way, so it passes over without being snapped onto
    // the tile.
    if(this.isBVisible() && player.getCurrentLook() != direction && getIn(player) && player.getDumpCount() == -1)
    {
      //Schaf auf die Kachel legen
      player.setX(this.getX());
      player.setY(this.getY());

      //Blickwinkel setzen
      if(player.getNextLook() != player.getCurrentLook())
        player.setNextLook(direction);

      if(this.isBOne())
        this.setBVisible(false);

      this.setBUsed(true);
    }//abfragen, ob Schaf das Uebergangskaestchen erwischt
  }//think
}//TalraRioGameEntityWay
