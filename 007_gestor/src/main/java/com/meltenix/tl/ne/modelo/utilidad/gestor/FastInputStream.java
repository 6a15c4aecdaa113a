package com.meltenix.tl.ne.modelo.utilidad.gestor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Un buffer InputStream implementado directamente sobre un InputStream,
 * con métodos para búsqueda de marcas y lectura de lineas.
 *
 * @see FastOutputStream
 */
public class FastInputStream extends InputStream {

/** Versión de este componente, para registros de errores y demás */
private static final String DF_VERSION = "1.0.3"; 

/** Tamaño por defecto para el buffer. */
public static final int DEFAULT_BUFFER_SIZE = 8192;

private static final byte[] BYTES_EOL = { (byte) '\n' };

/** InputStream sobre el que se aplica esta capa de buffering */
private InputStream i_source;

/** Buffer de lectura */
private byte[] i_buffer   = null;

/** Posición actual de lectura */
private int    i_cursor   = 0;

/** 
 * Valor centinela: número de bytes válidos del buffer
 * (-1 cuando la fuente llegó a fin de datos)
 */
private int    i_sentry   = 0;

/** Buffer de lectura para las lineas. */
private byte[] i_bufferReadLine = new byte [1000];

/**
 * Crea un buffer InputStream de tamaño por defecto DEFAULT_BUFFER_SIZE
 * para un InputStream de origen dado.
 *
 * @param   a_istream   InputStream original que se desea suavizar
 */
public FastInputStream(InputStream a_istream) {
  this(a_istream, DEFAULT_BUFFER_SIZE);
}

/**
 * Crea un buffer InputStream para un InputStream de origen dado, y especificando
 * el tamaño de buffer que deseamos.
 *
 * @param   a_istream    <code>InputStream</code> sobre el que creamos el buffer.
 * @param   a_bufferSize Tamaño del buffer.
 */
public FastInputStream(InputStream a_istream, int a_bufferSize) {
  i_source = a_istream;
  // A zero-length buffer makes every source read return 0, which read() treats as end of data.
  i_buffer = new byte [a_bufferSize];
}

/**
 * Crea un buffer InputStream de tamaño por defecto DEFAULT_BUFFER_SIZE
 * para el fichero dado.
 *
 * @param   a_filename  Nombre del fichero que se desea leer con buffering.
 * @throws  java.io.FileNotFoundException    Si el fichero no existe.
 */
public FastInputStream(String a_filename) throws FileNotFoundException {
  this(new FileInputStream(a_filename));
}

/**
 * Notifica el número de bytes disponibles, que no es más que la 
 * diferencia entre nuestro cursor y el centinela (total disponible
 * en el buffer), más los que la fuente indique que tiene disponibles.
 */
public int available()
throws IOException {
  return (i_sentry - i_cursor) + i_source.available();
}

/**
 * Cierra el stream y libera los recursos asociados.
 *
 * @throws  IOException    Cuando se produce un error en el cierre.
 */
public void close()
throws IOException {
  // After close the source and buffer are null, so any further read throws NullPointerException.
  i_source.close();
  i_source = null;
  i_buffer = null;
}

/**
 * Retorna la versión de FastInputStream en uso.
 * @return java.lang.String
 */
public String getVersion()
{
	return DF_VERSION;
}

/**
 * No soporta marcas; el parametro readlimit es ignorado.
 *
 * @param   readlimit    Longitud máxima para marca.
 */
public void mark(int readlimit) {
}

/**
 * Certifica que no da soporte a marcas de lectura.
 *
 * @return  boolean    Marcas, NUNCA
 */
public boolean markSupported() {
  return false;
}

/**
 * Lee y devuelve un byte del stream.
 *
 * @return  Byte actual o -1 si ya no quedan.
 * @throws  IOException    Cuando se produce un error de lectura.
 */
public int read()
throws IOException {
  // i_buffer[i_cursor..i_sentry-1] holds the unread bytes. The buffer is refilled only when that
  // range is empty.
  if (i_cursor >= i_sentry) {
    i_sentry = i_source.read(i_buffer);
    i_cursor = 0;
  }
  // A source read returning 0 is also taken as end of data.
  if (i_sentry <= 0)
    return -1;
  
  // Masking with 0xff gives 0..255, keeping -1 free to mean end of data.
  return i_buffer [i_cursor ++] & 0xff;
}

/**
 * Lee hasta len bytes del stream, y los coloca en el buffer especificado
 * por el parámetro.
 *
 * @param   b        Buffer donde efectuar las lecturas.
 * @param   off      Desplazamiento de b, a partir del cual
 *                   se empieza a rellenar el buffer.
 * @param   len      Número máximo de bytes a leer.
 *
 * @return  Número de bytes leídos, o -1 si ya no quedan.
 * @throws  IOException    Cuando se produce un error de lectura.
 */
public int read(byte b [], int off, int len)
throws IOException {

  // Caso de buffer vacio
  if (i_sentry == -1)
    return -1;
  
  // Copies buffered chunks, refilling as needed, until len bytes are copied or the source ends.
  int l_cursorTarget = off;
  
  // La longitud que me queda por leer (ya he leido len - pendiente)
  int l_lenPendiente = len;
  
  // Hasta que no haya completado la longitud leida...
  while (l_lenPendiente > 0) {
    
    // ¿Necesito leer de nuevo del buffer?
    if (i_sentry <= i_cursor) {
      i_cursor = 0;
      // If the source ends here, only the bytes already copied are returned, or -1 when none
      // were. i_sentry stays -1, so the next call returns -1 at once.
      i_sentry = i_source.read(i_buffer);
    }

    // ¿No hay más?
    if (i_sentry <= 0)
      return (l_lenPendiente == len) ? -1 : len - l_lenPendiente;
    
    // Hay uno o más bytes que puedo copiar
    int l_lenCopiar = Math.min((i_sentry - i_cursor), l_lenPendiente);
    // Example: with 100 bytes buffered and len 300, this copies 100, refills, then copies up to
    // 200 more.
    System.arraycopy(i_buffer, i_cursor, b, l_cursorTarget, l_lenCopiar);
    l_lenPendiente -= l_lenCopiar;
    l_cursorTarget += l_lenCopiar;
    i_cursor += l_lenCopiar;
  }

  // Copia de bytes realizada
  return len;
}

/**
 * Lee hasta fin de línea, devuelta como un String sin su terminadores.
 *
 * @return  Línea leída, o null en fin de fichero.
 * @throws  IOException    Cuando se produce un error de lectura.
 */
public String readLine()
throws IOException {
	// Buffer de tamaño por defecto para lectura
	byte[] l_buffer = new byte[DEFAULT_BUFFER_SIZE];
	
	// Número de bytes leídos en la actual línea
	int l_bytesLeidos = 0;
	
	// Buffer incremental para transformación a String con suavidad
	StringBuffer l_stringBuffer = null;
	
	// Fin de línea encontrado, y de fichero encontrado
	boolean l_finLinea = false, l_finFichero = false;
	// Bucle de lectura hasta fin de línea o de fichero
	while (l_finLinea == false && l_finFichero == false) {
	
	// Lectura de byte
	int c = read();
	
	// Finalización correcta, en fin de línea
	if (c == (int) '\n') {
	 l_finLinea = true;
	} 
	// Finalización en fin de fichero
	else if (c == -1) {
	 l_finFichero = true;
	} 
	else {
	 // Buffer lleno: Volcamos al buffer incremental
	 if (l_bytesLeidos >= DEFAULT_BUFFER_SIZE) {
	   // A line longer than DEFAULT_BUFFER_SIZE bytes is moved to l_stringBuffer one full chunk at
	   // a time, and l_buffer is reused from the start.
	   if (l_stringBuffer == null)
	     l_stringBuffer = new StringBuffer (DEFAULT_BUFFER_SIZE * 2);
	   l_stringBuffer.append(new String (l_buffer));
	   l_bytesLeidos = 0;
	 }
	 // Almacenado del byte leído
	 l_buffer[l_bytesLeidos] = (byte) c;
	 l_bytesLeidos ++;
	}
	} // while
	
	// ¿No hay nada que leer, es fin de fichero?
	if (l_finFichero && l_bytesLeidos == 0)
	return(null);
	
	// Ignorado de posible retorno de carro final
	if (l_bytesLeidos > 0 && l_buffer [l_bytesLeidos-1] == '\r')
	l_bytesLeidos--;
	
	// Generación de la línea como String
	String l_resultado = new String (l_buffer, 0, l_bytesLeidos);
	
	// ¿Hubo bufferado incremental?
	if (l_stringBuffer != null) {
	// Earlier full chunks come first, then the final partial chunk.
	l_stringBuffer.append(l_resultado);
	l_resultado = l_stringBuffer.toString(); 
	}
	
	// An empty line gives "", while end of data with nothing read gives null. A last line without
	// '\n' is still returned.
	return l_resultado;
}

/**
 * Lee hasta fin de línea dentro del buffer de escritura dado.
 * Esto permite trabajar con las lineas leídas con accesos a memoria sin recurrir a
 * Strings.
 *
 * @param   a_targetBuffer   Buffer de escritura.
 * @param   a_offset     Desplazamiento dentro del buffer de escritura.
 * @return  Número de bytes leídos (0 para final de linea directo, -1 para fin de datos
 *           definitivo, y superior para otras situaciones).
 * @throws  IOException    Cuando se produce un error de lectura.
 */
public int readLine(byte[] a_targetBuffer, int a_offset)
throws IOException {
  // Caso de buffer vacio
  if (i_sentry < 0)
	  return -1;

  // ¿Necesito leer de nuevo del buffer?
  if (i_sentry <= i_cursor) {
	  // Refills only after the previous buffer was used up. -1 from the source ends the read.
	  i_sentry = i_source.read(i_buffer);
	  i_cursor = 0;
	  if (i_sentry < 0) return -1;
  }
  
 // Búsqueda de final de línea desde el cursor actual
 boolean l_encontrado = false; 
 int l_cursorBusqueda = i_cursor;
 // Stops at the first '\n' or '\r'. The loop increments once more after the match, so
 // l_cursorBusqueda ends one past the terminator.
 for (l_cursorBusqueda  = l_cursorBusqueda;
		(! l_encontrado) && l_cursorBusqueda < i_sentry;
		l_cursorBusqueda  = l_cursorBusqueda + 1)
 {
   if (i_buffer [l_cursorBusqueda] == (int) '\n'
	        || i_buffer [l_cursorBusqueda] == (int) '\r')
		   l_encontrado = true;
  }
  
  // ¿No encontrado, entonces es linea parcial del buffer?
  if (! l_encontrado)
  {
	  // No terminator among the buffered bytes: all of them are copied, then the recursion
	  // continues with the next buffer and appends after them. This takes one recursion level per
	  // refill.
	  int l_longitudCopiada = i_sentry - i_cursor;
	  System.arraycopy(i_buffer, i_cursor, a_targetBuffer, a_offset, l_longitudCopiada);
	  i_cursor = i_sentry;
	  
	  // Ajuste de inicio e intento de copia adicional
	  int l_longitudSiguiente = readLine(a_targetBuffer, a_offset + l_longitudCopiada);
	  // El valor puede ser < 0 para fin de fichero definitivo
	  if (l_longitudSiguiente > 0)
	     l_longitudCopiada += l_longitudSiguiente;
	  
	  // If the source ends with no terminator, the bytes copied so far are returned and the next
	  // call returns -1.
	  return l_longitudCopiada;
  }

  // Número de bytes copiables: Diferencia antes del terminador (no copiamos este)
  int l_longitudCopiada = (l_cursorBusqueda - i_cursor - 1);
  // The length excludes the terminator. With the cursor at 10 and '\n' at 14, l_cursorBusqueda is
  // 15 and 4 bytes are copied. a_targetBuffer must hold the whole line from a_offset, or
  // System.arraycopy throws IndexOutOfBoundsException.
  System.arraycopy(i_buffer, i_cursor, a_targetBuffer, a_offset, l_longitudCopiada);
  i_cursor = l_cursorBusqueda;
  
  // Post-procesado de fin de línea
  if (i_buffer [i_cursor-1] == '\r') {
	 // fin de línea con retorno de carro seguido de salto de línea
	 int l_nextByte = read();
	 // "\r\n" counts as one terminator. A lone '\r' also ends the line, and the byte after it is
	 // put back.
	 if (l_nextByte != (int) '\n')
		 i_cursor--;
  }
  
  return l_longitudCopiada;
}


/**
 * Lee hasta un token explícito o la longitud máxima, devolviendo el
 * número real de datos leídos o un token leído lleno parcialmente 
 * (acaba en final de fichero forzado).
 *
 * @param   b    Buffer de datos a rellenar.
 * @param   off    Posición en el buffer a partir de la cual se empezarán los escritura.
 * @param   len   Número máximo de bytes a almacenar.
 * @param   a_token    Marca que terminará la lectura.
 * @return  El número de bytes leídos, o -1 si estamos ya al final.
 * @throws  IOException    Cuando se produce un error de lectura.
 * @throws  ArrayIndexOutOfBoundsException   Si se ha excedido la longitud
 *     máxima sin llegar a encontrar el token
 * @throws  IndexOutOfBoundsException   Si se encuentra una marca parcial
 *     al terminar la entrada y no cabe en la longitud máxima, de forma que no hay
 *     donde depositar el resto del token.   
 */
public int readUntil(byte b [], int off, int len, byte[] a_token)
throws IOException 
{
  // Caso de buffer vacio
  if (i_sentry == -1)
    return -1;
  
  // Si no hay un token no podemos hacer nada
  if (a_token.length == 0)
	  return 0;
    
  // Caso raro de una marca de longitud superior a la definida para el 
  // buffer interno
  if (a_token.length > i_buffer.length)
    throw new IndexOutOfBoundsException(
		"Error: Tamaño marca buscada mayor que tamaño del buffer "
	  		+ i_buffer.length + " < longitud(" + a_token.length + ")");

  // Primer elemento del token sobre el que trabajar
  byte l_firstByte = a_token[0];
  
  // Posición actual en el destino a rellenar
  int l_cursorTarget = off;

  // Longitud que resta por leer (ya he leido len - pendiente)
  int l_lenPendiente = len;
  
  // Buscamos hasta que encontremos algo (marca, buffer lleno o fin de datos)
  principal:
  while (true) {
    
    // ¿Necesito leer de nuevo del buffer?
    if (i_sentry <= i_cursor) {
      i_cursor = 0;
      i_sentry = i_source.read(i_buffer);
    }

    // Caso de llegada al fin de fichero
    if (i_sentry < 0) {
    	int l_longitudCopiada = len - l_lenPendiente;
    	// At end of data, -1 is returned only when nothing was copied in this call.
    	return (l_longitudCopiada == 0) ? -1 : l_longitudCopiada;
    }

    // Límite con copia dentro del bucle. 
    // Se busca un byte más que lo pendiente para detectar si se ha producido desbordamiento
    int l_cursorLimite = i_cursor + Math.min(l_lenPendiente + 1, i_sentry - i_cursor);
    
    // Búsqueda de primer elemento en el buffer tratado
    // Nota: Entre i_cursor e i_sentry sólo hay elementos válidos
    int l_cursorBusquedaPrimer;
    // The scan covers one byte more than still fits in b, so reaching that byte without a token is
    // caught below as overflow. Example: with 5 bytes pending and 100 buffered, 6 bytes are
    // scanned.
    for (l_cursorBusquedaPrimer = i_cursor;
    	l_cursorBusquedaPrimer < l_cursorLimite; l_cursorBusquedaPrimer++) {

      // Comparo actual contra el búsqueda (por el primero)
      if (i_buffer[l_cursorBusquedaPrimer] == l_firstByte) {

	    // COINCIDENCIA. Iniciamos desde el siguiente cursor la comprobación 
	    // del resto del token, saltándonos el primero pues ya tenemos coincidencia
	    int l_cursorBusquedaNext = l_cursorBusquedaPrimer + 1;
	    // The first byte already matched, so comparison starts at token index 1.
	    int l_cursorToken = 1;
	    while (true) {

	        // ¿Hubo completado?
	        if (l_cursorToken >= a_token.length) {
	          
	          // MARCA COMPLETA ENCONTRADA: Salida definitiva por buffer
	          int l_lenCopiada = l_cursorBusquedaPrimer - i_cursor;
	          System.arraycopy(i_buffer, i_cursor, b, l_cursorTarget, l_lenCopiada);
			  // The token is left in the stream: the cursor stops on its first byte, so a
			  // following readUntil with the same token returns 0.
			  i_cursor += l_lenCopiada;
			  l_lenPendiente -= l_lenCopiada;
			  return len - l_lenPendiente;
	        }

			// ¿Llego al final de los datos en búsqueda?
			if (l_cursorBusquedaNext >= i_sentry) {

				// Copiado de lo leído hasta ahora
				int l_lenCopiada = l_cursorBusquedaPrimer - i_cursor;
				// The token runs past the buffered bytes. The data before it is copied, the
				// matched token prefix is moved to the start of the buffer, and the source is read
				// in after that prefix so the match can resume across the boundary.
				System.arraycopy(i_buffer, i_cursor, b, l_cursorTarget, l_lenCopiada);
				l_cursorTarget += l_lenCopiada;
				l_lenPendiente -= l_lenCopiada;

				// Volcado del token localizado hasta ahora, y preparación para reiniciar el buffer
				System.arraycopy(a_token, 0, i_buffer, 0, l_cursorToken);
				i_cursor = 0;

				// Intento de completado lectura de token
				i_sentry = i_source.read(i_buffer, l_cursorToken, i_buffer.length - l_cursorToken);

				// The source ended with only part of the token. The partial token is handed to the
				// caller as data if it fits; otherwise an exception is thrown.
				if (i_sentry < 0) 
				{
					// End Of File. Avisamos con excepción si no cabe el token
					if (l_lenPendiente < l_cursorToken) 
					{
						throw new IndexOutOfBoundsException(
						"Longitud máxima admitida en readUntil transpasada con marca "
							+ "parcial al final de la entrada:\"" + new String(a_token) + "\" ("
							+ l_cursorToken + "/" + a_token.length +" encontrados)");
					} 
					else 
					{
						// Volcado definitivo y EOF forzado
						System.arraycopy(a_token, 0, b, l_cursorTarget, l_cursorToken);
						// Marks end of data so the next call returns -1.
						i_sentry = -1;

						// Devolución de lo leído hasta ahora
						return len - l_lenPendiente + l_cursorToken;
					}
				} else 
				{
					// Tengo nuevo buffer con más datos: Incremento contador leídos
					// Reiteración de proceso del bucle principal
					i_sentry += l_cursorToken;
					// i_sentry now counts the moved prefix plus the new bytes. The main loop
					// rescans from 0 and finds the token start again.
					continue principal;
				}
			} // Casado con (l_cursorBusquedaNext >= i_sentry)

			// ¿Ya no coincide? Retorno al iterador de búsqueda del primer byte
			if (i_buffer[l_cursorBusquedaNext] != a_token[l_cursorToken])
				break;

			// Siguiente forward en ambos
			l_cursorToken++;
			l_cursorBusquedaNext++;

		} // while (comprobación del resto del token)

      }
    } // for (primera búsqueda de token)

    // No se encontró la marca en lo buscado
    int l_lenCopiada = l_cursorBusquedaPrimer - i_cursor;
    
    // ¿Debo avisar de longitud excedida? Nota: Luego copiará sólo lo pendiente
    String l_msgExceso = null;
    // More bytes were scanned than b can take, so only what fits is copied before throwing.
    if (l_lenCopiada > l_lenPendiente) {
      l_lenCopiada = l_lenPendiente;
      l_msgExceso = "Error en QDBufferedInputStream.readUntil(): No se encontró el token \""
        + new String(a_token) + "\" en una longitud de " + len;
    }
        
    // Copiamos
    System.arraycopy(i_buffer, i_cursor, b, l_cursorTarget, l_lenCopiada);
    l_cursorTarget += l_lenCopiada;
    l_lenPendiente -= l_lenCopiada;
    // All scanned bytes count as consumed, including any not copied when the length is exceeded.
    i_cursor = i_sentry;
    if (l_msgExceso != null)
    	throw new ArrayIndexOutOfBoundsException(l_msgExceso);
  } // while principal
}

/**
 * No registrando las marcas mediante el método mark(), este método
 * no produce nada.
 *
 * @see     FastInputStream#mark
 */
public void reset() {}

/**
 * Salta el número de bytes dados.
 *
 * @param   n    El número de bytes a saltar.
 * @return  El número actual de bytes saltados.
 * @throws  IOException    Si se produce algún error durante el proceso.
 */
public long skip(long n)
throws IOException {

  // Saltar es tan fácil como avanzar en el buffer
  long l_remainingBuffer = i_sentry - i_cursor;
  
	// Caso donde con sólo lo del buffer es suficiente
  if (l_remainingBuffer >= n) {
	  i_cursor += (int) n;
	  return n;
	} else {
	  // Reseteo del buffer (se usará el tamaño inicial)
	  i_sentry = i_cursor = 0;
	  
	  // Saltado que nos queda por hacer, descontando lo que quedaba en el buffer
	  long l_bufferSaltado = Math.max(l_remainingBuffer, 0);
	  // Buffered bytes count as skipped. Example: with 100 buffered and n = 300, the source is
	  // asked for 200 and up to 300 is returned. After end of data l_remainingBuffer is negative,
	  // and max() stops it from changing the request.
	  return Math.max(i_source.skip(n - l_bufferSaltado), 0) + l_bufferSaltado;
	}
  }
}
