package com.meltenix.tl.ne.modelo.utilidad.gestor;

import java.util.Vector;

public interface IniInterface
{
  // Partes del segmento
  public final char guion = 47;   // Esta interface requiere este tipo de estructura de ini

  public Vector getEtiquetas ();

  public String getValor ( String newEtiq, String newProf );
}


/* ESTRUCTURA FICHERO INI

[NOMBRE ETIQUETA]
nombre_dato = <valor_dato>


*/
