package com.meltenix.ii.sf.seguridad;

/**
 * Stand-in for the user-security (sign-in) client. The sign-in service is not rebuilt here: every
 * call answers CODIGO_NO_DISPONIBLE, the service is not available.
 */
public class ClienteOperaciones {

	/** The code of every call: the sign-in service is not available. */
	public static final int CODIGO_NO_DISPONIBLE = -1;

	private static String propCliente;
	private String ldap2Attack;

	public static void setPropCliente(String nuevo) { propCliente = nuevo; }
	public void setLdap2Attack(String nuevo) { ldap2Attack = nuevo; }

	public int addoperpwdUserAPI(String Alias, String OperPassword, String Country, String Bank, String PDGroup) { return CODIGO_NO_DISPONIBLE; }
	public int addUserAgregadorAPI(String Alias, String PasswordAgregador, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int addUserGroupAPI(String Alias, String Grupo) { return CODIGO_NO_DISPONIBLE; }
	public int blockUserAPI(String Alias, String Country, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int checkoperpwdUserAPI(String Alias, String PasswordOper, String Country, String Bank, int max_errors) { return CODIGO_NO_DISPONIBLE; }
	public int checkpwdUserAPI(String Alias, String Password, String Country, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int checkstateUserAPI(String Alias) { return CODIGO_NO_DISPONIBLE; }
	public int checkUserCommon_API(String Alias, String Password, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int chgoperpwdnocheckUserAPI(String Alias, String NewPasswordOper, String Country, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int chgoperpwdUserAPI(String Alias, String OldPasswordOper, String NewPasswordOper, String Country, String Bank,int max_errors) { return CODIGO_NO_DISPONIBLE; }
	public int chgpwdnocheckUserAPI(String Alias, String NewPassword,String Country, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int chgpwdUserAPI(String Alias, String OldPassword,String NewPassword, String Country, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int deleteCardFromUserAPI(String Alias, String Tarjeta) { return CODIGO_NO_DISPONIBLE; }
	public int deleteUserAgregadorAPI(String Alias, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int delUserAPI(String Alias, String Country, String Bank, String PDGroup) { return CODIGO_NO_DISPONIBLE; }
	public int delUserFromGroupAPI(String Grupo, String Alias) { return CODIGO_NO_DISPONIBLE; }
	public int getNivelLog() { return CODIGO_NO_DISPONIBLE; }
	public int getTipoAutenticacionAPI(String Alias, String Banco) { return CODIGO_NO_DISPONIBLE; }
	public int getUserAgregadorAPI(String Alias, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int listUserCardsAPI(String Alias) { return CODIGO_NO_DISPONIBLE; }
	public int modificaUserDNAPI(String LogonOld, String LogonNew,String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int newCardToUserAPI(String Alias, String Tarjeta) { return CODIGO_NO_DISPONIBLE; }
	public int newUserAPI(String Alias, String Password, String OperPassword, String Country, String Bank, String PDGroup) { return CODIGO_NO_DISPONIBLE; }
	public int newUserSimpleAPI(String Alias, String Password, String Country, String Bank, String PDGroup) { return CODIGO_NO_DISPONIBLE; }
	public int newUserSimplePwdChgAPI(String Alias, String Password, String Country, String Bank, String PDGroup) { return CODIGO_NO_DISPONIBLE; }
	public int reactivateUserAPI(String Alias, String Password, String Operational_Password, String Suffix_Bank) { return CODIGO_NO_DISPONIBLE; }
	public int reactivateUserSimpleAPI(String Alias, String Password, String Suffix_Bank) { return CODIGO_NO_DISPONIBLE; }
	public int reactivateUserSimplePwdChgAPI(String Alias, String Password, String Suffix_Bank) { return CODIGO_NO_DISPONIBLE; }
	public int searchUserAPI(String Alias) { return CODIGO_NO_DISPONIBLE; }
	public int searchUserCardAPI(String Tarjeta) { return CODIGO_NO_DISPONIBLE; }
	public int searchUserInGroupAPI(String Grupo, String Alias) { return CODIGO_NO_DISPONIBLE; }
	public int setTipoAutenticacionAPI(String Alias, String Banco, String TipoAut) { return CODIGO_NO_DISPONIBLE; }
	public int unblockOperPwdAPI(String Alias, String Country, String Bank) { return CODIGO_NO_DISPONIBLE; }
	public int unblockUserAPI(String Alias, String Country, String Bank) { return CODIGO_NO_DISPONIBLE; }
}
