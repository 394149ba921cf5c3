package talraRio;

import java.util.TimerTask;

/**
 * Takt des Spiels: ruft bei jedem Lauf think und render auf
 */
public class TalraRioTimer extends TimerTask
{
  private TalraRioTimerInterface timerInterface;
  //Takt laeuft
  private boolean bRunning;



  /** Default Constructor */
  public TalraRioTimer(TalraRioTimerInterface timerInterface)
  {
    this.timerInterface = timerInterface;
    this.bRunning = true;
  }//Konstruktor



  public boolean isBRunning()
  {
    return bRunning;
  }//isBRunning



  public void setBRunning(boolean bRunning)
  {
    this.bRunning = bRunning;
  }//setBRunning



  /** ein Takt */
  @Override
  public void run()
  {
    if(bRunning && timerInterface.isThink())
    {
      timerInterface.think();
      timerInterface.render();
    }
  }//run
}//TalraRioTimer
