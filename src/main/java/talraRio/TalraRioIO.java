package talraRio;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Der Zugriff zur Levelverwaltung und -erstellung
 */
public class TalraRioIO
{
  /**
   * Holds the current level; readLevel replaces these fields and setAll sets them directly.
   */
  private Point[][] aPlayground;
  private BufferedImage iTiles;
  private BufferedImage iDog;
  private BufferedImage iSheep;
  private int[] aTools;
  private TalraRioSheep player;
  private ArrayList<TalraRioFinish> finish;
  private ArrayList<TalraRioEnemy> enemies;
  private int levelNumber;



  /** Default Constructor */
  public TalraRioIO(BufferedImage iTiles, BufferedImage iDog, BufferedImage iSheep)
  {
    this.iTiles = iTiles;
    this.iDog = iDog;
    this.iSheep = iSheep;
    this.levelNumber = 1;
  }//Konstruktor



  /** setzt alle Leveldaten auf einmal */
  public void setAll(Point[][] aPlayground, int[] aTools, TalraRioSheep player, ArrayList<TalraRioFinish> finish, ArrayList<TalraRioEnemy> enemies)
  {
    this.aPlayground = aPlayground;
    this.aTools = aTools;
    this.player = player;
    this.finish = finish;
    // A null enemy list becomes empty so writeLevel can write a count of 0.
    this.enemies = enemies;

    //sicherheitshalber
    if(this.enemies == null)
      this.enemies = new ArrayList<TalraRioEnemy>();
  }//setAll



  /** erhält die aktuelle Levelnummer */
  public int getLevelNumber()
  {
    return levelNumber;
  }//getLevelNumber



  /** erhält den Pointer für aPlayground */
  public Point[][] getAPlayground()
  {
    return aPlayground;
  }//getAPlayground



  /** erhält eine Kopie von aTools */
  public int[] getATools()
  {
    // Returns a copy, so callers can change tool counts without touching the stored level; the
    // other getters return the stored objects.
    int[] back = new int[aTools.length];
    for(int i=0;i<aTools.length;i++)
      back[i] = aTools[i];
    return back;
  }//getATools



   /** erhält den Pointer für enemies */
   public ArrayList<TalraRioEnemy> getEnemies()
   {
     return enemies;
   }//getEnemies



   /** erhält den Pointer für finish */
   public ArrayList<TalraRioFinish> getFinish()
   {
     return finish;
   }//getFinish



   /** erhält den Pointer für player */
   public TalraRioSheep getPlayer()
   {
     return player;
   }//getPlayer



  /** setzt die aktuelle Levelnummer */
  public void setLevelNumber(int levelNumber)
  {
    // Values of 0 or below become 1, the first level file.
    this.levelNumber = levelNumber;
    if(this.levelNumber <= 0)
      this.levelNumber = 1;
  }//setLevelNumber



  /** prüft, ob das Level mit der aktuellen Levelnummer existiert */
  public boolean hasNextLevel()
  {
    //URL raussuchen und Inputstream erstellen
    try
    {
        // Existence is tested by opening the stream; any IOException, a missing file included,
        // counts as no level.
        URL url = new URL(TalraRioConstants.codeBase, "levels/Original_"+levelNumber+".sheep");
        InputStream data = url.openStream();
        data.close();
        return true;
    }//versuchen

    catch(IOException error)
    {
      return false;
    }
  }//hasNextLevel



  /** schreibt ein bereits erstelltes Level raus, false wenn das misslingt */
  public boolean writeLevel(String fileName)
  {
    DataOutputStream data;
    FileOutputStream file = null;
    BufferedOutputStream buff;

    try
    {
      // Layout is 4-byte big-endian ints: width, height, then x, y per cell row by row; tool count
      // and values; player x, y, look; finish count, then x, y each; enemy count, then x, y, look,
      // width, maxWidth each. readLevel reads in exactly this order.
      file = new FileOutputStream(fileName);
      buff = new BufferedOutputStream(file);
      data = new DataOutputStream(buff);

      //Playground
      data.writeInt(aPlayground[0].length);//x
      data.writeInt(aPlayground.length);//y
      // Expects a rectangular grid with at least one row; the width is taken from row 0.
      for(int i=0;i<aPlayground.length;i++)
      {
        for(int j=0;j<aPlayground[0].length;j++)
        {
          data.writeInt(aPlayground[i][j].x);
          data.writeInt(aPlayground[i][j].y);
        }
      }

      //Tools
      data.writeInt(aTools.length);
      for(int i=0;i<aTools.length;i++)
        data.writeInt(aTools[i]);

      //Player
      data.writeInt((int)player.getX());
      data.writeInt((int)player.getY());
      data.writeInt(player.getCurrentLook());

      //Finish
      data.writeInt(finish.size());
      for(int i=0;i<finish.size();i++)
      {
        // Positions are written as whole pixels, dropping any fraction.
        data.writeInt((int)finish.get(i).getX());
        data.writeInt((int)finish.get(i).getY());
      }

      //Enemies
      data.writeInt(enemies.size());
      for(int i=0;i<enemies.size();i++)
      {
        data.writeInt((int)enemies.get(i).getX());
        data.writeInt((int)enemies.get(i).getY());
        data.writeInt(enemies.get(i).getCurrentLook());
        data.writeInt(enemies.get(i).getWidthLook());
        data.writeInt(enemies.get(i).getMaxWidthLook());
      }

      //und alles wieder schließen
      data.close();
      return true;
    }//versuchen, die Datenfile zu schreiben


    catch(IOException error)
    {
      // Errors are printed, the file is closed and the caller gets false.
      System.out.println("Error: "+error);
      try
      {
        if(file != null)
          file.close();
      }
      catch(IOException closeError) {}
      return false;
    }
  }//writeLevel



  /** liest das Level mit der aktuellen Levelnummer aus */
  public void readLevel()
  {
    readLevel(TalraRioConstants.codeBase, "levels/Original_"+levelNumber+".sheep");
  }//readLevel



  /** liest das Level aus der angegebenen Datei */
  public void readLevel(File file)
  {
    readLevel(null, file.toURI().toString());
  }//readLevel



  /** liest ein bereits erstelltes Level aus, spec relativ zu context */
  private void readLevel(URL context, String spec)
  {
    DataInputStream data;

    //URL raussuchen und Inputstream erstellen
    try
    {
        URL url = new URL(context, spec);
        data = new DataInputStream(url.openStream());

        try
        {
          //Playground
          int x = data.readInt();
          int y = data.readInt();
          // Rows come first: a level 20 wide and 15 high becomes Point[15][20], read from 600
          // coordinate pairs.
          aPlayground = new Point[y][x];
          for(int i=0;i<y;i++)
          {
            for(int j=0;j<x;j++)
            {
              int pointX = data.readInt();
              int pointY = data.readInt();
              aPlayground[i][j] = new Point(pointX, pointY);
            }
          }

          //Tools
          x = data.readInt();
          aTools = new int[x];
          for(int i=0;i<x;i++)
            aTools[i] = data.readInt();

          //Player
          player = null;
          // player was set to null just before; if the file ends here it stays null.
          x = data.readInt();
          y = data.readInt();
          int curLook = data.readInt();
          player = new TalraRioSheep(iSheep, iTiles.getSubimage(48, 1104, 16, 16), x, y, curLook);

          //Finish
          //nicht doppelt...
          finish = new ArrayList<TalraRioFinish>();
          // finish and enemies get new lists, so lists handed out earlier keep the previous level.
          int size = data.readInt();
          for(int i=0;i<size;i++)
          {
            x = data.readInt();
            y = data.readInt();
            finish.add(new TalraRioFinish(iTiles.getSubimage(48, 1200, 16, 16), x, y));
          }

          //Enemies
          enemies = new ArrayList<TalraRioEnemy>();
          size = data.readInt();
          for(int i=0;i<size;i++)
          {
            x = data.readInt();
            y = data.readInt();
            int currentLook = data.readInt();
            int widthLook = data.readInt();
            int maxWidthLook = data.readInt();
            enemies.add(new TalraRioEnemy(iDog, x, y, maxWidthLook, currentLook));
            // Set after construction so the stored width is clamped to the stored maxWidthLook.
            enemies.get(enemies.size()-1).setWidthLook(widthLook);
          }


          //aufräumen nicht vergessen
          data.close();
        }//unvollständiges Level -> EOFException

        catch(IOException error)
        {
          // On a truncated file or a read error, fields read before it hold the new level and the
          // rest keep the previous one.
          System.out.println("Error: "+error+" ");
          error.printStackTrace();
        }

        //aufräumen nicht vergessen
        data.close();
    }//versuchen, die Datenfile zu lesen

    catch(IOException error)
    {
      System.out.println("Error: "+error+" ");
      error.printStackTrace();
    }
  }//readLevel
}//TalraRioIO
