package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Registers a file in a mailbox. First an Item row is written, then a BuzonItem row that points at
 * it through the item number. Canal, bank, logon, file name, directory, extension and size must be
 * set before calling registrar*.
 */
public class GestionBuzones extends BDFVServicio
{
	/**
	 *	Versión del código
	 */
	private static final String DF_VERSION = "4.0";
	/**
	 *	Canal del cliente.
	 */
	protected int canal;
	/**
	 *	Código del banco interno del cliente.
	 */
	protected int bancoInt;
	/**
	 *	Nombre del fichero.
	 */
	protected String nombreFich;
	/**
	 *	Nombre del buzón donde se depositará el fichero.
	 */
	protected String nombre;
	/**
	 *	Directorio Aix de donde se recogerá el fichero.
	 */
	protected String directorioAix;
	/**
	 *	Extensión del fichero.
	 */
	protected String extension;
	/**
	 *	Tamaño del fichero.
	 */
	protected long tFichero;
	/**
	 *	Número del item, índice del fichero.
	 */
	protected long nItem;
	/**
	 *	Identificación en el buzón
	 */
	protected String logon;
	/**
	 *	Flag que indica si el buzón es del tipo centralizado
	 */
	protected String sTipoBuzon;
	/**
	 * estado del fichero rechazado
	 */
	public static final String	EST_RECHAZADO		= "RECHAZOS";
	/**
	 * estado del fichero	pdte firmar
	 */
	public static final String	EST_PTEFIRMAS		= "PDTEFIRMAS";
	
	/**
	 *	Registra el item en el buzón.
	 *
	 *	@return true si el item se ha registrado en el buzón.
	 */
	protected boolean altaBuzonItem() throws Exception
	{
		// Copies nItem into the new row, so it must already hold the number returned by altaItem.
		BuzonItem buzonItem = new BuzonItem();
		SimpleDateFormat formatoFecha = null;
		SimpleDateFormat formatoHora = null;
		
		int canal = 0;
		int bancoInterno = 0;
		long tamanoFichero = 0;
		String fechaEnvio = "";		
		String horaEnvio = "";		
		String timeStam = "";		
		SimpleDateFormat formatoTimeStam = null;
		DecimalFormat formato = null;
				
		try
		{
			//formatos Para la creación de las fechas y horas
			formatoFecha = new SimpleDateFormat ("yyyy-MM-dd");
			formatoHora = new SimpleDateFormat ("HH:mm:ss");
			
			//generamos los diferentes campos
			fechaEnvio = formatoFecha.format(new Date());
			horaEnvio = formatoHora.format(new Date());
			
			//incluimos los datos del buzonItem
			buzonItem.setControlServicio (getControlServicio ());
			buzonItem.setICanal(getiCanal());
			buzonItem.setIBancoInt(getiBancoInt());
			buzonItem.setSLogon(getsLogon());
			buzonItem.setSTipoBuzon(getSTipoBuzon());
			buzonItem.setDFechaRecepcion(fechaEnvio);
			buzonItem.setDHoraRecepcion(horaEnvio);
			buzonItem.setNItem(getlNumItem());
			// damos de alta
			buzonItem.altaBuzit();
		
		}
		catch(Exception ex)
		{
			throw getException("S_BD", ex, 16, getClass().getName() + " :: altaBuzonItem()");
		}
		return true;
	}

	/**
	 *	Da de alta el item del fichero.
	 *
	 *	@return Número del item creado.
	 */
	protected long altaItem() throws Exception
	{
		Item item = new Item();
		SimpleDateFormat formatoFecha = null;
		SimpleDateFormat formatoHora = null;
		
		int canal = 0;
		int bancoInterno = 0;
		long tamanoFichero = 0;
		String logon = "";
		String nombreFichero = "";	
		String idBuzon	= "";
		String tipoFichero	= "";
		String fechaEnvio = "";		
		String horaEnvio = "";		
		String timeStam = "";		
		String canal_banco = "";
		SimpleDateFormat formatoTimeStam = null;
		DecimalFormat formato = null;
		long numItem = 0L;
				
		try
		{
			// generamos el número de item
			numItem = generarNumitem();
			
			//formatos Para la creación de las fechas y horas
			formatoFecha = new SimpleDateFormat ("yyyy-MM-dd");
			formatoHora = new SimpleDateFormat ("HH:mm:ss");
			formatoTimeStam = new SimpleDateFormat ("yyyyMMddHHmmssSSSSSS");
			formato = new DecimalFormat ("0000");
			// realizo el campo canal/Banco Interno
			canal_banco = formato.format(getiCanal()) + formato.format(getiBancoInt());
			
			//generamos los diferentes campos
			fechaEnvio = formatoFecha.format(new Date());		
			horaEnvio = formatoHora.format(new Date());		
			timeStam = formatoTimeStam.format(new Date());		
			
			//rellenar item
			item.setControlServicio(getControlServicio());
			item.setNNumeroCopias(1L);
			item.setSNombreFich(nombreFich);
			item.setSNombre(nombre);
			// Appends the platform separator, so "/data/in" becomes "/data/in/". A null directory
			// yields "null/".
			item.setSDirectorioAIX(directorioAix+ System.getProperty("file.separator"));
			item.setSComRefex(extension);
			// Uses the caller's logon. registrar* replace logon with the status only after this
			// runs.
			item.setSEmisor(canal_banco + getsLogon());
			item.setNSize(tFichero);
			item.setNItem(numItem);
			item.setDFechaEnvio(fechaEnvio);
			item.setDHoraEnvio(horaEnvio);
			
			item.setTmTimestamp(new Timestamp (new Date().getTime()));
			
			item.setIBancoPr(0);
			item.setIProdServ(0);
			item.setISubProdu(0);
			item.setSReferencia("");
			item.setSTipoFich("");
			item.setSTipoDato("");
			item.setSFirmaUsuario("");
			item.setSCabecera("");
			item.altaItem();
			
		}
		catch(SQLException sqle)
		{
			// clave duplicada: se reintenta con un nuevo número de item
			if (sqle.getErrorCode () == -803)
			{
				try
				{
					return altaItem();
				}
				catch(Exception ex)
				{
					throw getException("S_BD", ex, 16, getClass().getName() + " :: altaItem");
				}
			}
			else
				{throw getException("S_BD", sqle, 16, getClass().getName() + " :: altaItem");}
		}
		catch(Exception e)
		{
			throw getException("S_BD", e, 16, getClass().getName() + " :: altaItem");
		}
		return numItem;
	}

	/**
	 *	Marca como borrado el fichero en el buzón.
	 *
	 *	@param qnuNumItem	Número del item del fichero.
	 *	@return true si se ha cambiado el estado, false en otro caso.
	 */
	public boolean borrarFichero(long qnuNumItem)
		throws Exception
	{
		// Each row found for qnuNumItem is marked "BORRADO", and the result reflects only the
		// last row: true when that update changed exactly one record. When no row is found, true
		// is returned.
		BuzonItem buzonItem = new BuzonItem();
		Vector buzon = null;
		boolean iCodErr = true;
		int resultado;
		
		try
		{
			//Metemos los componentes necesarios
			buzonItem.setControlServicio (getControlServicio ());
			buzonItem.setNItem(qnuNumItem);
			// buscamos el item en el buzonItem
			buzon = buzonItem.listaBuzit(qnuNumItem);
			Enumeration e = buzon.elements();
			
			while (e.hasMoreElements())
			{
				buzonItem = (BuzonItem)e.nextElement();
				// cambio el estado al fichero
				resultado = buzonItem.modiLogonEstado("BORRADO", "A");
				if (resultado == 1)
				{
					iCodErr = true;
				}
				else
				{
					iCodErr = false;
				}
			}
		}
		catch (Exception ex)
		{
			throw getException("S_BD", ex, 16, getClass().getName() + " :: ficheroBorrado");
		}
		return iCodErr;
	}

	/**
	 *	Método que genera el número de item a partir de la hora actual.
	 *
	 * 	@return long 		El número de item.
	 *	@exception Exception	De tipo S_BD.
	 */
	protected long generarNumitem() throws Exception
	{
		// Derived from the clock. Adding 90,000,000,000 and then taking the remainder modulo 10^12
		// keeps at most 12 digits. For example, 1,700,000,000,000 ms gives 790,000,000,000. Two
		// calls in the same millisecond return the same value, which altaItem handles through the
		// duplicate-key retry.
		Date hoy = new Date();
		long miliSeg = hoy.getTime();
		miliSeg = (miliSeg + 90000000000L) % 1000000000000L; // como máximo 12 posiciones
		return miliSeg;
	}
	
	/**
	 *	Devuelve el estado del fichero (pdtefirmas...).
	 *
	 *	@param qnuNumItem	Número del item del fichero.
	 *	@return Estado del fichero.
	 */
	public String getEstadoFichero(long qnuNumItem)
		throws Exception
	{
		// The status is read from the logon column, where registrarPdteFirmas and
		// registrarRechazado store EST_PTEFIRMAS or EST_RECHAZADO. Returns " " when no row is
		// found, and the last row's value when several are found.
		BuzonItem buzonItem = new BuzonItem();
		Vector buzon = null;
		String estado = " ";
		
		try
		{
			//Metemos los componentes necesarios
			buzonItem.setControlServicio (getControlServicio ());
			buzonItem.setNItem(qnuNumItem);
			// buscamos el item en el buzonItem
			buzon = buzonItem.listaBuzit(qnuNumItem);
			Enumeration e = buzon.elements();
			
			while (e.hasMoreElements())
			{
				buzonItem = (BuzonItem)e.nextElement();
				// cogemos el estado del fichero
				estado = buzonItem.getSLogon();
			}
		}
		catch (Exception ex)
		{
			throw getException("S_BD", ex, 16, getClass().getName() + " :: getEstadoFichero");
		}
		return estado;
	}

	/**
	 *	Método que devuelve el número del código de banco interno.
	 *
	 * 	@return int		Código de Banco interno del representante
	 */
	public int getiBancoInt()
	{
		return bancoInt;
	}

	/**
	 *	Método que devuelve el código de canal del cliente
	 *
	 * 	@return int	Canal del cliente.
	 */
	public int getiCanal()
	{
		return canal;
	}

	/**
	 *	Método que devuelve el número de item.
	 *
	 * 	@return long 	Item del fichero.
	 */
	public long getlNumItem()
	{
		return nItem;
	}

	/**
	 *	Método que devuelve el logon del representante.
	 *
	 * 	@return String	Logon del representante.
	 */
	public String getsLogon()
	{
		return logon;
	}

	/**
	 *	Función que devuelve el flag que indica si el buzón es del tipo centralizado o no.
	 *
	 * 	@return String	El flag centralizado o no.
	 */
	public String getSTipoBuzon()
	{
		return sTipoBuzon;
	}

	/**
	 * 	Función que devuelve la versión del código
	 * 	@return String : Versión del código
	 */
	public String getVersion()
	{
		return DF_VERSION;
	}

	/**
	 *	Registra el fichero en el buzón con estado pendiente de firmas.
	 *
	 *	@return Número del item del fichero.
	 */
	public long registrarPdteFirmas()
		throws Exception
	{
		boolean estadoantiguo = true;
		boolean resultado = true;
		
		try
		{
			// damos de alta el item
			nItem = altaItem();
			
			logon = EST_PTEFIRMAS;
			sTipoBuzon = "C";
			//metemos en buzonItem
			altaBuzonItem();
		}
		catch (Exception ex)
		{
			throw getException("S_BD", ex, 16, getClass().getName() + " :: registrarPdteFirmas() ");
		}
		
		return (nItem);
			
	}

	/**
	 *	Registra el fichero en el buzón con estado rechazado.
	 *
	 *	@return Número del item del fichero.
	 */
	public long registrarRechazado()
		throws Exception
	{
		try
		{
			// damos de alta el item
			nItem = altaItem();
			logon = EST_RECHAZADO;
			sTipoBuzon = "C";
			//metemos en buzonItem
			altaBuzonItem();
		}
		catch (Exception ex)
		{
			throw getException("S_BD", ex, 16, getClass().getName() + " :: registrarRechazado");
		}
		return (nItem);
	}

	/**
	 *	Método que inserta el número de banco interno del representante.
	 *
	 * 	@param iBancoInt	Banco interno del cliente.
	 */
	public void setiBancoInt(int iBancoInt)
	{

		bancoInt=iBancoInt;
	}

	/**
	 *	Método que inserta el código de canal del representante
	 *
	 * 	@param iCanal	Canal del cliente.
	 */
	public void setiCanal(int iCanal)
	{

		canal=iCanal;
	}

	/**
	 *	Método que inserta el número de item.
	 *
	 * 	@param qnuNumItem	Item del fichero.
	 */
	public void setlNumItem(long qnuNumItem)
	{

		nItem=qnuNumItem;
	}

	/**
	 *	Método que inserta el tamaño del fichero.
	 *
	 * 	@param lTamanoFichero	Tamaño del fichero.
	 */
	public void setlTamanoFichero(long lTamanoFichero)
	{
		tFichero = lTamanoFichero;
	}

	/**
	 *	Método que inserta la extensión del fichero.
	 *
	 * 	@param sComRefex	Extensión del fichero.
	 */
	public void setsComRefex(String sComRefex)
	{
		extension = sComRefex;
	}

	/**
	 *	Método que inserta el directorio del fichero.
	 *
	 * 	@param sDirectorioAix	Directorio del fichero.
	 */
	public void setsDirectorioAix(String sDirectorioAix)
	{
		directorioAix = sDirectorioAix;
	}

	/**
	 *	Método que inserta el logon del representante.
	 *
	 * 	@param sLogon	Logon del cliente.
	 */
	public void setsLogon(String sLogon)
	{
		logon = sLogon;
	}

	/**
	 *	Método que inserta el nombre del buzón.
	 *
	 * 	@param sNombre	Nombre del buzón.
	 */
	public void setsNombre(String sNombre)
	{
		nombre = sNombre;
	}

	/**
	 *	Método que inserta el nombre del fichero.
	 *
	 * 	@param sNombreFich	Nombre físico del fichero.
	 */
	public void setsNombreFich(String sNombreFich)
	{
		nombreFich = sNombreFich;
	}

	/**
	 *	Función que asigna el flag que indica si el buzón es del tipo centralizado o no.
	 *
	 * 	@param newSTipoBuzon		El flag centralizado o no.
	 */
	public void setSTipoBuzon(String newSTipoBuzon)
	{
		sTipoBuzon = newSTipoBuzon;
	}
}
