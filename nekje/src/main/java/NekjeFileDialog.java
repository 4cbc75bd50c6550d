/*
 * Wraps a modal AWT file dialog that opens at once in the constructor, so the chosen file and
 * directory can be read as soon as it returns.
 */
import java.awt.FileDialog;
import java.awt.Frame;

public class NekjeFileDialog
{

	private FileDialog fd = null;

	public NekjeFileDialog(Frame parent, int mode, String dir, String file)
	{
		// The title depends on the mode: LOAD shows "open" and any other mode shows "save".
		String title = (mode == FileDialog.LOAD)?"Datei \u00f6ffnen":"Datei speichern";
		fd = new FileDialog(parent, title, mode);
		if (fd != null) {
			if (dir != null)
				fd.setDirectory(dir);
			else
				fd.setDirectory(".");

			if (file != null) fd.setFile(file);
			// Blocks until the user picks a file or cancels.
			fd.show();
		}
	}

	/**
	 * Returns null when the dialog was cancelled.
	 */
	public String getFile()
	{
		if (fd != null)
			return fd.getFile();
		else
			return null;
	}
	
	public String getDirectory()
	{
		if (fd != null)
			return fd.getDirectory();
		else
			return null;
	}

}
