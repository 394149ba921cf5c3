package talraRio;

import talraRio.game.TalraRioGameGame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Gegner mit eigenen Methoden
 */
public class TalraRioEnemy extends TalraRioEntity
{
  //aktueller Blickwinkel des Verteidigers (4 == nach unten)
  private int currentLook;
  //aktuelle Defensiv-Breite
  private int widthLook;
  //maximale Defensiv-Breite
  private int maxWidthLook;
  //Farbe des Blickfeldes ohne Feind
  private Color colorLook;
  //Farbe des Blickfeldes mit Feind
  private Color colorEnemyLook;
  //Ausgewählter Verteidiger
  private boolean bSelect;
  //Verteidiger wird angezeigt oder nicht
  private boolean bVisible;
  //ist Feind in Reichweite?
  private boolean bEnemy;
  //Sprechblase, wenn der Feind entdeckt wurde
  private BufferedImage iEnemy;



  /** Default Cosntructor */
    public TalraRioEnemy(BufferedImage i, int x, int y, int maxWidthLook)
    {
      // A dog fills one 16x16 tile; the view lengths and rectangles below count in these 16-pixel
      // tiles.
      super(i, x, y, 16, 16);

      //Default-Wert
      currentLook = 4;
      // Default view of two tiles; the constructor does not clamp this against maxWidthLook.
      widthLook = 2;
      this.maxWidthLook = maxWidthLook;
      colorLook = new Color(1.0f, 1.0f, 1.0f, 0.5f);
      colorEnemyLook = new Color(1.0f, 0.0f, 0.0f, 0.5f);

      this.init();
    }//Konstruktor



    /** Constructor */
      public TalraRioEnemy(BufferedImage i, int x, int y, int maxWidthLook, int currentLook)
      {
        super(i, x, y, 16, 16);

        //Default-Wert
        this.currentLook = currentLook;
        widthLook = 2;
        this.maxWidthLook = maxWidthLook;
        colorLook = new Color(1.0f, 1.0f, 1.0f, 0.5f);
        colorEnemyLook = new Color(1.0f, 0.0f, 0.0f, 0.5f);

        this.init();
      }//Konstruktor



    /** Initialisierung */
    @Override
    public void init()
    {
      super.init();
      bSelect = false;
      bVisible = true;
      bEnemy = false;

      //Sprechblase des Feindes erstellen
      if(iEnemy == null)
      {
        // Built only on the first init, so a later reset keeps the same word for this dog; 30x12
        // pixels, drawn above the tile once the sheep is seen.
        iEnemy = new BufferedImage(30, 12, BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics g = iEnemy.getGraphics();
        g.setColor(new Color(253, 196, 62));
        g.fillOval(0, 0, 30, 12);
        g.setColor(Color.BLACK);
        g.drawOval(0, 0, 30, 12);

        //Text Variante(n) des Feindessounds
        String[] sounds = new String[3];
        sounds[0] = "Wau";
        sounds[1] = "Wuff";
        sounds[2] = "Grr";

        //Text festlegen
        g.setFont(new Font("Dialog", Font.ITALIC, 10));
        int zahl = (int)(Math.random()*sounds.length);
        if(zahl == sounds.length)
          zahl = 0;
        String sound = sounds[zahl];
        int wit = g.getFontMetrics().stringWidth(sound);
        // Centres the word on x = 15, half of the 30-pixel bubble; 11 is the baseline inside the
        // 12-pixel height.
        g.drawString(sound, 15-wit/2, 11);

        g.dispose();
      }
    }//init



    /** ist der Verteidiger sichtbar und aktiv? */
    public boolean isBVisible()
    {
      return bVisible;
    }//isBVisible



    /** setzt, ob der Verteidiger sichtbar und aktiv ist */
    public void setBVisible(boolean bVisible)
    {
      this.bVisible = bVisible;
    }//setBVisible



    /** ist der Verteidiger angewählt worden? */
    @Override
    public boolean isBSelect()
    {
      return bSelect;
    }//isBSelect



    /** wählt den Verteidiger an */
    @Override
    public void setBSelect(boolean bSelect)
    {
      this.bSelect = bSelect;
    }//setBSelect



    /** erfrage den aktuellen Blickwinkel */
    public int getCurrentLook()
    {
      return currentLook;
    }//getCurrentLook



    /** setzt den aktuellen Blickwinkel  */
    public void setCurrentLook(int currentLook)
    {
      // Only 0, 2, 4 and 6 are kept, meaning up, right, down and left. Stepping by 2 wraps, so -2
      // becomes 6 and 8 becomes 0; any odd value falls back to 0.
      this.currentLook = currentLook;
      if(this.currentLook < 0)
        this.currentLook = 6;

      else if(this.currentLook > 6)
       this.currentLook = 0;

      //nur gerade Ergebnisse zullassen
      if(this.currentLook%2 != 0)
        this.currentLook = 0;
    }//setCurrentLook



    /** erfrage die aktuelle Defensiv-Breite */
    public int getWidthLook()
    {
      return widthLook;
    }//getWidthLook



    /** setzt die aktuelle Defensiv-Breite  */
    public void setWidthLook(int widthLook)
    {
      // Clamped to 0..maxWidthLook; lowering maxWidthLook later does not re-clamp an existing
      // widthLook.
      this.widthLook = widthLook;

      if(this.widthLook < 0)
       this.widthLook = 0;

      else if(this.widthLook > maxWidthLook)
       this.widthLook = maxWidthLook;
    }//setWidthLook



    /** erfrage die maximale Defensiv-Breite */
    public int getMaxWidthLook()
    {
      return maxWidthLook;
    }//getMaxWidthLook



    /** setzt die maximale Defensiv-Breite  */
    public void setMaxWidthLook(int maxWidthLook)
    {
      this.maxWidthLook = maxWidthLook;
    }//setMaxWidthLook



    /** nachschauen, ob das Schaf erwischt wird ^^ */
    public void think(TalraRioGameGame game)
    {
      if(isBVisible())
      {
        float y;
        // The catch rectangle covers the dog's own tile plus widthLook tiles in the look
        // direction, inset 3 pixels on each side: with widthLook 2 it is 10 by 16*3-6 = 42 pixels.
        float x = this.getX()+3;

        /**Erstelle das Rechteck, um zu prüfen, ob das Schaf erwischt wird */
        Rectangle2D.Double rec;
        if(this.getCurrentLook() == 0)
        {
          //Blickfeld reicht widthLook Kacheln nach oben
          y = this.getY()-widthLook*16 + 3;

          rec = new Rectangle2D.Double(x, y, 10, 16*(widthLook+1)-6);
        }

        else if(this.getCurrentLook() == 4)
        {
          y = (int)this.getY()+3;

          rec = new Rectangle2D.Double(x, y, 10, 16*(widthLook+1)-6);
        }

        else if(this.getCurrentLook() == 2)
        {
          x = this.getX()+3;

          y = this.getY()+3;

          rec = new Rectangle2D.Double(x, y, 16*(widthLook+1)-6, 10);
        }

        else
        {
          // Every look other than 0, 4 and 2 is treated as facing left.
          x = this.getX()-widthLook*16+3;

          y = this.getY()+3;

          rec = new Rectangle2D.Double(x, y, 16*(widthLook+1)-6, 10);
        }


        //prüfen, ob das Schaf erwischt wird
        if(game.getPlayer() != null)
        {
          TalraRioSheep player = game.getPlayer();
          if(rec.intersects(player.getX(), player.getY(), player.getWidth(), player.getHeight()))
          {
            // A sheep facing along an axis is caught as soon as its box touches the view; a
            // diagonally moving one only once its centre pixel is inside.
            if(player.getCurrentLook()%2 == 0)
            {
              // A shieldRounds of -1 means no shield; with any other value the dog only marks the
              // sheep as seen.
              bEnemy = true;
              //ohne Schutzschild ist das Spiel verloren
              if(player.getShieldRounds() == -1)
                game.setBLoose(true);
            }
            else
            {
              //Mittelpunkt des Schafes getroffen?
              if(rec.intersects((player.getX()+player.getWidth()/2), (player.getY()+player.getHeight()/2), 1, 1))
              {
                bEnemy = true;
                if(player.getShieldRounds() == -1)
                  game.setBLoose(true);
              }
            }
          }

          else
          {
            // bEnemy is cleared only here; while the dog is invisible or there is no player it
            // keeps its last value.
            bEnemy = false;
          }
        }//player != null
      }//isBVisible
    }//think



    /** ist der Verteidiger eine Bedroheung für das kleine Schaf? */
    public boolean isBEnemy()
    {
      return bEnemy;
    }//isBEnemy



    /** setzt, ob der Verteidiger eine Bedroheung für das kleine Schaf ist  */
    public void setBEnemy(boolean bEnemy)
    {
      this.bEnemy = bEnemy;
    }//setBEnemy



    /** Malt den aktuellen Verteidiger vorbei */
    @Override
    public void render(Graphics g)
    {
      this.render((Graphics2D)g);
    }//render



    /** Malt den aktuellen Verteidiger vorbei */
    @Override
    public void render(Graphics2D g)
    {
      this.render(g, (int)this.getX(), (int)this.getY(), true);
    }//render

    public void render(Graphics2D g, int x, int y, boolean bLook)
    {
      // The sheet holds one 15-pixel frame per look value, so the frame for currentLook starts at
      // x = currentLook*15 and is scaled to the 16-pixel tile.
      if(isBVisible())
      {
          //angepasster Blickwinkel rendern
          g.drawImage(getIBackground(), x, y, x+getWidth(), y+getHeight(), currentLook*15, 0, (currentLook+1)*15, 15, null);
          if(bLook)
            this.renderLook(g, x, y);
          if(bEnemy)
          {
            //Was hat da grad nen Laut von sich gegeben ^^
            g.drawImage(this.iEnemy, x-4, y-12, null);
          }
      }
    }//render



  /** Baut den aktuelen Blickwinkel rein */
  private void renderLook(Graphics2D g, int x, int y)
  {
    // The fill covers only the viewed tiles, while the red selection frame also includes the dog's
    // own tile; a look outside 0, 2, 4, 6 draws nothing.
    if(!bEnemy)
      g.setColor(colorLook);
    else
      g.setColor(colorEnemyLook);

    if(this.getCurrentLook() == 0)
    {
      g.fillRect(x, y-16*widthLook, 16, 16*widthLook);
      if(isBSelect())
      {
        g.setColor(Color.RED);
        g.drawRect(x, y-16*widthLook, 16, 16*(widthLook+1));
      }
    }

    else if(this.getCurrentLook() == 4)
    {
      g.fillRect(x, y+16, 16, 16*widthLook);
      if(isBSelect())
      {
        g.setColor(Color.RED);
        g.drawRect(x, y, 16, 16*(widthLook+1));
      }
    }

    else if(this.getCurrentLook() == 2)
    {
      g.fillRect(x+16, y, 16*widthLook, 16);
      if(isBSelect())
      {
        g.setColor(Color.RED);
        g.drawRect(x, y, 16*(widthLook+1), 16);
      }
    }

    else if(this.getCurrentLook() == 6)
    {
      g.fillRect(x-16*widthLook, y, 16*widthLook, 16);
      if(isBSelect())
      {
        g.setColor(Color.RED);
        g.drawRect(x-16*widthLook, y, 16*(widthLook+1), 16);
      }
    }
  }//renderLook
}//TalraRioEnemy
