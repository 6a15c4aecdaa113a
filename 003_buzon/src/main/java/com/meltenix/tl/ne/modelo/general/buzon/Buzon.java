package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
*  Define la clase Buzon
*/
public class Buzon extends BDFVServicio {

   /**
    * Returned unchanged by getVersion().
    */
   private static final String DF_VERSION = "4.0";
   private int iCanal = 0;
   private int iBancoInt = 0;
   private String sLogon = null;
   private String sTipoBuzon  = null;
   /**
    * Held as text, not as a date. It is filled only from FEC_ALTA when rows are listed. altaBuzon
    * never writes it, because the database stamps the date itself.
    */
   private String dFechaAlta = null;
   /**
    * Defaults to 0, and altaBuzon stores that 0 in QPL_LIMITBUZ when no limit has been set.
    */
   private int iLimiteBuzon = 0;
   private String sRuta = null;
   private String sAudUsuario = null;

   /**
   * Método público altaBuzon. Es el responsable de realizar el alta del buzón.
   *<br>
   * - Establece una conexión con la BD<br>
   * - Establece la sentencia<br>
   * - Completa los parámetros de la sentencia<br>
   * - Ejecuta la sentencia<br>
   * - Cierra la sentencia<br>
   * - Destruye la conexión a la BD<br>
   *
   *  @exception Exception
   *  @return int resultado
   */
   public int altaBuzon() throws Exception {
      PreparedStatement stm = null;
      String query = "";
      SQLException Error = null;

      try {
         crearConexionBD();

         // FEC_ALTA and AUD_FMODIFIC take the database's CURRENT DATE, so only six placeholders
         // are bound below.
         query = "INSERT INTO BDBZ.TBDBZBUZ " +
                 "(COD_CANALDI, COD_BANCOINT, COD_LOGONAPL, XTI_BUZON, " +
                 "QPL_LIMITBUZ, FEC_ALTA, AUD_USUARIO, AUD_FMODIFIC) " +
                 "VALUES (?, ?, ?, ?, ?, CURRENT DATE, ?, CURRENT DATE)"; 
         stm = getStatement(query);
         // Parameter indexes follow the column list above. Reordering columns means renumbering
         // these calls.
         stm.setInt( 1, iCanal );
         stm.setInt( 2, iBancoInt );
         stm.setString( 3, sLogon );
         stm.setString( 4, sTipoBuzon );
         stm.setInt( 5, iLimiteBuzon );
         // When no audit user has been given, the database user is recorded instead.
         stm.setString( 6, (sAudUsuario == null) ? getUsuarioBD() : sAudUsuario );

         return stm.executeUpdate();
      } catch (SQLException ex) {
         // Kept so the journal entry in finally records the failure. It stays null on success and
         // for non-SQL exceptions.
         Error = ex;
         // Only SQLException is wrapped, with code "S_BD" and 16. Other exceptions propagate
         // unchanged.
         throw getException("S_BD", ex, 16, this.getClass().getName() + " :: " + "altaBuzon() ");
      } finally {
         // Runs after the return value is computed, so every attempt is journaled, successful or
         // not. stm is still null if the connection or prepare step failed.
         escribirDiario(getSentenciaSQL(stm), Error);
         // The statement is closed before the connection is destroyed.
         if (stm != null) stm.close();
         destruirConexionBD();      
      }
   } 

   /**
   * Método público bajaBuzon. Es el responsable de realizar la baja de un buzón dado.
   *<br>
   * - Establece el vector de elementos con la condición del <i>where</i><br>
   * - Llama al método privado bajaBuzonWhere<br>
   * - Devuelve el número de registros eliminados<br>
   *
   *  @exception Exception
   *  @param int
   *  @param int
   *  @param String
   *  @return int resultado
   */
   public int bajaBuzon(int iCanal, int iBancoInt, String sLogon) throws Exception {
      // Elements must be in the same order as the ? marks in the where clause. Integers are boxed
      // because a Vector only holds objects.
      Vector vElementos = new Vector(); 

      vElementos.addElement( new Integer(iCanal));
      vElementos.addElement( new Integer(iBancoInt));
      vElementos.addElement( sLogon );

      // Deletes every mailbox type for this logon. Use the four-argument form to remove a single
      // type.
      return bajaBuzonWhere("WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? " , vElementos );
   }

   /**
   * Método público bajaBuzon. Es el responsable de realizar la baja de un grupo de buzones en base a su tipo.
   *<br>
   * - Establece el vector de elementos con la condición del <i>where</i><br>
   * - Llama al método privado bajaBuzonWhere<br>
   * - Devuelve el número de registros eliminados<br>
   *
   *  @exception Exception
   *  @param int
   *  @param int
   *  @param String
   *  @param String
   *  @return int resultado
   */
   public int bajaBuzon(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon) throws Exception {
      Vector vElementos = new Vector(); 
      String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? ";

      vElementos.addElement( new Integer(iCanal));
      vElementos.addElement( new Integer(iBancoInt));
      vElementos.addElement( sLogon );
      vElementos.addElement( sTipoBuzon );

      return bajaBuzonWhere(sWhere , vElementos );
   }

   /**
   * Método privado bajaBuzonWhere. Es el responsable de realizar la baja de un buzón.
   *<br>
   * - Establece una conexión con la BD<br>
   * - Establece la sentencia<br>
   * - Carga de parámetros de la sentencia<br>
   * - Ejecuta la sentencia<br>
   * - Cierra la sentencia<br>
   * - Destruye la conexión a la BD<br>
   *
   *  @exception Exception
   *  @param String
   *  @param Vector
   *  @return int resultado
   */
   private int bajaBuzonWhere(String sWhere, Vector vElementos) throws Exception {

      PreparedStatement stm = null;
      SQLException Error = null;

      // sWhere is appended verbatim. Callers pass fixed clauses with ? marks, and every value
      // travels in vElementos.
      String query = "DELETE FROM BDBZ.TBDBZBUZ " + sWhere;

      try {
         crearConexionBD();

         stm = cargaStatement(query, vElementos);

         // Number of rows deleted, which is 0 when nothing matched.
         return stm.executeUpdate();
     } catch (SQLException ex) {
         Error = ex;
         throw getException("S_BD", ex, 16, this.getClass().getName() + " :: bajaBuzonWhere() ");
     } finally {
         escribirDiario(getSentenciaSQL(stm), Error);
         if (stm != null) stm.close();
         destruirConexionBD();
     }

   }

   /**
    * Counts the mailboxes of one logon across all types.
    */
   public int cuentaBuzon( int iCanal, int iBanco, String sLogon ) throws Exception {

      Vector vElementos = new Vector(); 

      vElementos.addElement( new Integer(iCanal));
      vElementos.addElement( new Integer(iBanco));
      vElementos.addElement( sLogon );

      return cuentaBuzonWhere("WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? " , 
                               vElementos );
   }

   public int cuentaBuzon( int iCanal, int iBanco, String sLogon, String sTipoBuzon ) throws Exception {

      Vector vElementos = new Vector(); 
      String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? ";

      vElementos.addElement( new Integer(iCanal));
      vElementos.addElement( new Integer(iBanco));
      vElementos.addElement( sLogon );
      vElementos.addElement( sTipoBuzon );

      return cuentaBuzonWhere(sWhere , vElementos );
   }

   private int cuentaBuzonWhere(String sWhere, Vector vElementos) throws Exception {
      PreparedStatement stm = null;
      ResultSet rs = null;
      SQLException Error = null;

      String query = "SELECT COUNT(*) AS CONTADOR FROM BDBZ.TBDBZBUZ " + sWhere;

      try {
         crearConexionBD();
 
         stm = cargaStatement(query, vElementos);
         rs = stm.executeQuery();


         // COUNT(*) always returns one row. The else branch only covers a missing result set.
         if ( rs != null && rs.next() ) {
            return rs.getInt("CONTADOR");
         } else { 
            return 0; 
         }
      } catch (SQLException ex) {
        Error = ex;

        throw getException("S_BD", ex, 16, this.getClass().getName() + " :: cuentaBuzonWhere ");

      } finally {

        escribirDiario(getSentenciaSQL(stm), Error);

        if (stm != null) stm.close(); 
        destruirConexionBD();
      }
   }



   /**
    * Opens and closes its own connection through cuentaBuzon. Any mailbox type counts.
    */
   public boolean existeBuzon( int iCanal, int iBanco, String sLogon ) throws Exception {

      boolean bResultado = false;

      if ( cuentaBuzon(iCanal, iBanco, sLogon) > 0 ) {
         bResultado = true;
      }

      return bResultado;
   }

   public boolean existeBuzon( int iCanal, int iBanco, String sLogon, String sTipoBuzon ) throws Exception {

      boolean bResultado = false;

      if ( cuentaBuzon(iCanal, iBanco, sLogon, sTipoBuzon ) > 0 ) {
         bResultado = true;
      }

      return bResultado;
   }

  /**
  *  getDFechaAlta
  *  
  *  Recibe: Vacío
  * 
  *  Devuelve: String.
  *  El atributo dFechaAlta. 
  */
   public String getDFechaAlta() {
      return this.dFechaAlta;
   }

  /**
  *  getIBancoInt
  *  
  *  Recibe: Vacío
  * 
  *  Devuelve: Int.
  *  El atributo iBancoInt. 
  */
   public int getIBancoInt() {
      return this.iBancoInt;
   }

  /**
  *  getICanal
  *  
  *  Recibe: Vacío
  * 
  *  Devuelve: Int.
  *  El atributo iCanal. 
  */
   public int getICanal() {
      return this.iCanal;
   }

  /**
  *  getILimiteBuzon
  *  
  *  Recibe: Vacío
  * 
  *  Devuelve: Int.
  *  El atributo iLimiteBuzon. 
  */
   public int getILimiteBuzon() {
      return this.iLimiteBuzon;
   }

  /**
  *  getSLogon
  *  
  *  Recibe: Vacío
  * 
  *  Devuelve: String.
  *  El atributo sLogon. 
  */
   public String getSLogon() {
      return this.sLogon;
   }

  /**
  *  getSTipoBuzon
  *  
  *  Recibe: Vacío
  * 
  *  Devuelve: String.
  *  El atributo sTipoBuzon. 
  */
   public String getSTipoBuzon() {
      return this.sTipoBuzon;
   }

   /**
    * Obtiene el identificador de la versión actual.
    */
   public String getVersion() {
      return DF_VERSION;
   }

   /**
    * Lists all logons for the channel and bank.
    */
   public Vector listaBuzon(int iCanal, int iBanco) throws Exception {
      Vector vElementos = new Vector(); 

      vElementos.addElement( new Integer(iCanal));
      vElementos.addElement( new Integer(iBanco));

      return listaBuzonWhere("WHERE COD_CANALDI = ? AND COD_BANCOINT = ? " , vElementos );
   }

   public Vector listaBuzon(int iCanal, int iBanco, String sLogon ) throws Exception {
      Vector vElementos = new Vector(); 

      vElementos.addElement( new Integer(iCanal));
      vElementos.addElement( new Integer(iBanco));
      vElementos.addElement( sLogon );

      return listaBuzonWhere("WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? " , vElementos );
   }

   public Vector listaBuzon(int iCanal, int iBanco, String sLogon,
                            String sTipoBuzon ) throws Exception {
      Vector vElementos = new Vector(); 
      String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? ";

      vElementos.addElement( new Integer(iCanal));
      vElementos.addElement( new Integer(iBanco));
      vElementos.addElement( sLogon );
      vElementos.addElement( sTipoBuzon );

      return listaBuzonWhere(sWhere , vElementos );
   }

   /**
    * Always returns a Vector, which is empty when no row matches, never null.
    */
   private Vector listaBuzonWhere(String sWhere, Vector vElementos) throws Exception {
      PreparedStatement stm = null;
      ResultSet rs = null;
      Vector vResult = new Vector();
      Buzon BuzonTemp = null;
      SQLException Error = null;

      String query = "SELECT COD_CANALDI, COD_BANCOINT, COD_LOGONAPL, " +
                  "XTI_BUZON, QPL_LIMITBUZ, FEC_ALTA " +
                  "FROM BDBZ.TBDBZBUZ " + sWhere;

      try {
         crearConexionBD();
 
         stm = cargaStatement(query, vElementos);
         rs = stm.executeQuery();


         // Both branches return vResult. A null result set simply yields the empty Vector.
         if ( rs != null ) {
            while ( rs.next() ) {
               // A new Buzon per row, so the Vector never holds the same instance twice.
               BuzonTemp = new Buzon();

               // getInt returns 0 for SQL NULL, so a null column reads as 0 here and in
               // QPL_LIMITBUZ.
               BuzonTemp.setICanal( rs.getInt("COD_CANALDI") );
               BuzonTemp.setIBancoInt( rs.getInt("COD_BANCOINT") );
               BuzonTemp.setSLogon( rs.getString("COD_LOGONAPL") );
               BuzonTemp.setSTipoBuzon( rs.getString("XTI_BUZON") );
               BuzonTemp.setILimiteBuzon( rs.getInt("QPL_LIMITBUZ") );
               // The date arrives as whatever string the driver renders for FEC_ALTA.
               BuzonTemp.setDFechaAlta( rs.getString("FEC_ALTA") );
               // Each result shares this instance's control service instead of starting without
               // one.
               BuzonTemp.setControlServicio( getControlServicio() );

               vResult.addElement(BuzonTemp);
            }
            return vResult;
         }
         else  
          return vResult;
  
      } catch (SQLException ex) {
         Error = ex;

         throw getException("S_BD", ex, 16, this.getClass().getName() + " :: listaBuzonWhere() ");

      } finally {
         escribirDiario(getSentenciaSQL(stm), Error);
         // Closed in reverse order of opening: result set, statement, then connection.
         if (rs != null) rs.close();
         if (stm != null) stm.close();
         destruirConexionBD();
      }
   }

  /**
  *  setDFechaAlta
  *  
  *  Recibe: String.
  * 
  *  Devuelve: Vacío
  *  El atributo dFechaAlta. 
  */
   public void setDFechaAlta(String newDFechaAlta) {
      dFechaAlta = newDFechaAlta;
   }

  /**
  *  setIBancoInt
  *  
  *  Recibe: Int.
  * 
  *  Devuelve: Vacío
  *  El atributo iBancoInt. 
  */
   public void setIBancoInt(int newIBancoInt) {
      iBancoInt = newIBancoInt;
   }

  /**
  *  setICanal
  *  
  *  Recibe: Int.
  * 
  *  Devuelve: Vacío
  *  El atributo iCanal. 
  */
   public void setICanal(int newICanal) {
      iCanal = newICanal;
   }

  /**
  *  setILimiteBuzon
  *  
  *  Recibe: Int.
  * 
  *  Devuelve: Vacío
  *  El atributo iLimiteBuzon. 
  */
   public void setILimiteBuzon(int newILimiteBuzon) {
      iLimiteBuzon = newILimiteBuzon;
   }

  /**
  *  setSLogon
  *  
  *  Recibe: String
  * 
  *  Devuelve: Vacío
  *  El atributo sLogon. 
  */
   public void setSLogon(String newSLogon) {
      sLogon = newSLogon;
   }

  /**
  *  setSTipoBuzon
  *  
  *  Recibe: String.
  * 
  *  Devuelve: Vacío
  *  El atributo sTipoBuzon. 
  */
   public void setSTipoBuzon(String newSTipoBuzon) {
      sTipoBuzon = newSTipoBuzon;
   }
}
