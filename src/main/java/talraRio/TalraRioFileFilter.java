package talraRio;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class TalraRioFileFilter extends FileFilter
{
  String extension = "";

  public TalraRioFileFilter(String extension)
  {
    this.extension = extension;
  }//TalraRioFileFilter

  public String getLevelExtension()
  {
    return "."+extension;
  }//getLevelExtension

  /** Get the extension of a file. */
  public String getExtension(File f)
  {
    String ext = "";
    String s = f.getName();
    int i = s.lastIndexOf('.');

    // No dot, or a last dot at the very start or end, gives an empty extension. The result is
    // lower case, so extension only matches when given in lower case.
    if (i > 0 &&  i < s.length() - 1)
    {
        ext = s.substring(i+1).toLowerCase();
    }
    return ext;
  }//getExtension

  @Override
  public String getDescription()
  {
    return "Nur "+extension+"-Dateien";
  }//getDescription

  @Override
  public boolean accept(File f)
  {
    // Directories always pass so the chooser can still open folders.
    if (f.isDirectory())
    {
        return true;
    }

    String ext = getExtension(f);
    if (ext != null)
    {
        if (ext.equals(extension))
        {
          return true;
        }
        else
        return false;
    }
    return false;
  }//accept

  public TalraRioFileFilter()
  {
  }//TalraRioFileFilter
}//TalraRioFileFilter
