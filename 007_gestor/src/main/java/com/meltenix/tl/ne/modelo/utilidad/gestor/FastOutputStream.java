package com.meltenix.tl.ne.modelo.utilidad.gestor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Permite la escritura con buffering a disco, con inicialización
 * tanto a partir de un objeto <code>File</code> como partiendo simplemente
 * de un <code>String</code> con la ruta del fichero.
 *
 * Admite una marca de rollback para deshacer lo escrito desde ella.
 *
 * @see FastInputStream
 */
public class FastOutputStream extends OutputStream
 {

	/**
	 * Versión de este componente, para registros de errores y demás
	 */
	private static final String DF_VERSION = "1.0.3";

	/**
	 *	Tamaño por defecto para el buffer.
	 */
	public static final int DEFAULT_BUFFER_SIZE = 8192;

	/** Fichero de acceso aleatorio sobre el que se escribe */
	protected RandomAccessFile i_raf = null;

	/** Marca de inicio para un markSet: Comienzo de lo que podremos deshacer */
	protected long i_markPointer = -1;

	/** Buffer de escritura */
	protected byte[] i_buffer = null;

	/** Cursor que indica el punto donde debo seguir escribiendo en el buffer */
	protected int i_cursorBuffer = 0;

	/** Terminador de línea usado por writeln */
	protected static final byte[] BYTES_EOL = "\r\n".getBytes();
	

	/**
	 * Constructor vacio para permitir herencias simples.
	 */
	protected FastOutputStream() {}
	
	/**
	 * Creación del fichero de datos a partir de la ruta
	 * absoluta del fichero
	 *
	 * @param a_file   Nombre del fichero.
	 * @throws  IOException    Cuando se produce un error en la apertura del 
	 *                         fichero.
	 */
	public FastOutputStream(File a_file)
	throws IOException
	{
		this(a_file, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Creación del fichero de datos a partir de la ruta absoluta
	 * del fichero y con un buffer de tamaño definido
	 *
	 * @param a_file   Nombre del fichero.
	 * @param a_bufferSize Tamaño de buffer a utilizar.
	 * @throws  IOException    Cuando se produce un error en la apertura del 
	 *                         fichero.
	 */
	public FastOutputStream(File a_file, int a_bufferSize)
	throws IOException
	{
		// Mode "rw" opens an existing file without truncating it. Writing starts at offset 0, and
		// close() cuts off any older bytes beyond the last write position.
		i_raf = new RandomAccessFile(a_file, "rw");
		i_buffer = new byte [a_bufferSize];
	}

	/**
	 * Creación del fichero de datos a partir de la ruta
	 * absoluta del fichero, con tamaño de buffer por defecto
	 *
	 * @param a_filename   Nombre del fichero.
	 * @throws  IOException    Cuando se produce un error en la apertura del 
	 *                         fichero.
	 */
	public FastOutputStream(String a_filename)
	throws IOException
	{
		this(new File(a_filename));
	}


	/**
	 * Cierre del fichero con transferencia del buffer actual, truncando
	 * el fichero en la posición actual.
	 */
	public void close()
	throws IOException
	{
		try
		{
			// Cerrado forzado de marcas de rollback activas y vaciado del buffer
			flush();

			// Forzado del tamaño reducido (bytes sobrantes que hubiera en el fichero)
			i_raf.setLength(i_raf.getFilePointer());
		}
		finally
		{
			// Cierre definitivo
			i_raf.close();
		}

	}
	

	/** 
	 * Vaciado del buffer. Si hay alguna marca de rollback activa la confirma.
	 *
	 * @throws  IOException    Cuando se produce un error de escritura.
	 */
	public void flush()
	throws IOException
	{
		// Confirmación implicita de las marcas activas de rollback
		if (i_markPointer >= 0)
			markCommit();

		// Escritura en el RandomAccessFile del contenido buffereado
		i_raf.write(i_buffer, 0, i_cursorBuffer);
			
		// Vaciado del buffer
		i_cursorBuffer = 0;
	}

	/**
	 * Devuelve la versión de componente que se está utilizando
	 * @return java.lang.String
	 */
	public String getVersion()
	{
		return DF_VERSION ;
	}


	/** 
	 * Confirma la marca de rollback actual, descartándola.
	 *
	 * @throws IOException
	 */
	public void markCommit()
	throws IOException
	{
		// Borrado de marca actual
		i_markPointer = -1;
	}

	/** 
	 * Tamaño máximo de las marcas: Por defecto cualquier volumen.
	 */
	public int markMaxSizeLimit() { return Integer.MAX_VALUE;}

	/** 
	 * Deshace lo escrito desde la marca actual.
	 *
	 * @throws IOException   Si no hay marca en curso.
	 */
	public void markRollback()
	throws IOException
	{
		// Comprobación de marca en curso
		if (i_markPointer < 0)
		throw new IOException("No existe una marca en curso.");
		// Reseteando el cursor de posicionamiento al inicio de la marca
		i_raf.seek(i_markPointer);
		
		// Rollback only moves the file pointer and drops buffered bytes. Data already on disk past
		// the mark stays until overwritten or until close() truncates at the file pointer.
		i_markPointer = -1;
		
		// Borrado del buffer para evitar impactos
		i_cursorBuffer = 0;
	}
	


	/** 
	 * Marca de rollback: vacía el buffer y guarda la posición actual del
	 * fichero para posterior rollback o commit. No se admite otra marca
	 * hasta que no se efectue un commit o un rollback.
	 *
	 * @param a_sizeLimit    No utilizado.
	 * @throws IOException   Si ya había una marca vigente.
	 */
	public void markSet(int a_sizeLimit)
	throws IOException
	{
		// No se admite una marca previa sin cerrar
		if (i_markPointer >= 0)
			throw new IOException("Llamado markSet cuando ya había marca vigente.");
		// Vaciado previo del buffer a disco
		flush();
		
		// Creación de la marca: Snapshot de la posición actual
		i_markPointer = i_raf.getFilePointer();
	}

	/**
	 * @return int bytes escritos en disco desde la marca, o -1 si no hay marca
	 * @throws IOException
	 */
	public int markStatus(int a_sizeLimit) 
	throws IOException
	{
		// Si no hay marca, indicamos con -1
		if (i_markPointer < 0)
			return -1;
		else 
			return (int) (i_raf.getFilePointer() - i_markPointer);
	} 

	
	/**
	 * La escritura en el stream se efectua en el buffer de forma incremental,
	 * volcándolo a disco cada vez que se llena.
	 *
	 * @param b   (Fragmento de)Lista de bytes a escribir.
	 * @param off  Desplazamiento donde empezar a extraer de b.
	 * @param len   Número de bytes a copiar del buffer.
	 * @throws  IOException    Cuando se produce un error.
	 */
	public void write(byte b[], int off, int len)
	throws IOException
	{
		// Próxima posición para write
		int l_cursorNext = i_cursorBuffer + len;
		
		// Caso de que supere el tamaño del buffer: Copias iterativas hasta que no quede remanente
		while (l_cursorNext >= i_buffer.length)
		{
			// Fills the rest of the buffer and writes it out whole. Example: with size 8192,
			// cursor 8000 and len 500, 192 bytes fill the buffer and 308 are left for the final
			// copy.
			int l_lenSegmento = i_buffer.length - i_cursorBuffer;
			System.arraycopy(b, off, i_buffer, i_cursorBuffer, l_lenSegmento);
			
			// Volcado directo del buffer lleno
			i_raf.write(i_buffer);
			// The loop uses >=, so data ending exactly at the buffer end is written now and the
			// buffer is left empty.
			i_cursorBuffer = 0;
			
			// Ajuste de marcas de cursor
			off += l_lenSegmento;
			l_cursorNext -= i_buffer.length;
		}

		// Capacidad disponible en el buffer. Copiado y ajuste de marcas
		System.arraycopy(b, off, i_buffer, i_cursorBuffer, l_cursorNext - i_cursorBuffer);		
		// Between calls i_cursorBuffer stays below the buffer length.
		i_cursorBuffer = l_cursorNext;
	}

	/**
	 * Escribe un byte directamente en el buffer, volcándolo a disco si se llena.
	 *
	 * @param b   Byte a escribir.
	 */
	public void write(int b)
	throws IOException
	{
		// Escritura de byte, directamente en buffer
		i_buffer[i_cursorBuffer++] = (byte) b;
		
		// ¿No cabe el siguiente byte? Vaciado a disco y resetado del buffer
		if (i_cursorBuffer >= i_buffer.length)
		{
			// Writes the buffer as soon as it fills, keeping i_cursorBuffer below the buffer
			// length for the next write.
			i_raf.write(i_buffer);
			i_cursorBuffer = 0;
		}
	}

	/**
	 * Write line en el stream, añadiendo "\r\n" al final.
	 *
	 * @param b   (Fragmento de)Lista de bytes a escribir.
	 * @param off  Desplazamiento donde empezar a extraer de b.
	 * @param len   Número de bytes a copiar del buffer.
	 * @throws  IOException    Cuando se produce un error.
	 */
	public void writeln(byte b[], int off, int len)
	throws IOException
	{
		write(b, off, len);
		// The terminator is "\r\n", which FastInputStream.readLine(byte[], int) also takes as a
		// single line end.
		write(BYTES_EOL);
	}

}
