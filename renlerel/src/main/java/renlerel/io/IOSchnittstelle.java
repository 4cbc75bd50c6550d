package renlerel.io;

/**
 * Diese Schnittstelle wird als Schnittstelle benutzt, um dem 
 * EingabeObjekt zu erlauben, auf eigene Datenobjekte 
 * zugreifen zu koennen.
 *
 * @see renlerel.io.Eingabe
 */

public interface IOSchnittstelle {

  /**
   * Wird beim Klick auf den OK-Button aufgerufen.
   */
	
void action();	

}
