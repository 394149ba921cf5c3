package talraRio;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Laedt die Bilder aus dem Klassenpfad
 */
public class TalraRioImage
{
  /** liefert das Bild unter path im Klassenpfad; alle Aufrufer uebergeben bBuffer als false */
  public BufferedImage getPic(String path, boolean bBuffer)
  {
    try
    {
      return ImageIO.read(getClass().getResource(path));
    }
    catch(IOException error)
    {
      System.out.println("Error: "+error);
      return null;
    }
  }//getPic
}//TalraRioImage
