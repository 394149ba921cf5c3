package talraRio;

import java.awt.image.BufferedImage;

/**
 * Tool, das dem Schaf einen Schutzschild gibt
 */
public class TalraRioGameEntityShield extends TalraRioGameEntity
{
  /** Default Constructor */
  public TalraRioGameEntityShield(BufferedImage i, int x, int y, int currentTool, boolean bOne)
  {
    super(i, x, y, currentTool, bOne);
  }//Konstruktor



  /** Gibt dem Schaf den Schutzschild */
  @Override
  public void think(TalraRioSheep player)
  {
    // Acts only while visible, with the sheep on the tile and dumpCount -1; each pass resets the
    // shield to 6 rounds rather than adding.
    if(this.isBVisible() && getIn(player) && player.getDumpCount() == -1)
    {
      //Schutzschild fuer 6 Runden
      player.setShieldRounds(TalraRioConstants.SHIELD_ROUNDS);
      if(this.isBOne())
        this.setBVisible(false);
      this.setBUsed(true);
    }
  }//think
}//TalraRioGameEntityShield
