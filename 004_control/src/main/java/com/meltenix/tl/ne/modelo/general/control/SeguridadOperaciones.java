/*
 * Forwards user, password, card and group administration requests to a single ClienteOperaciones
 * instance, and brackets each call with trace lines written through a ControlServicio. Every
 * operation method takes the same path. It writes a "--->" line listing its arguments, with each
 * password argument replaced by "*****". It then calls the client method of the same name, passing
 * the same arguments in the same order. Finally it writes a "<---" line and returns the client's
 * int code unchanged. The log sink, the log level and the client are shared by all methods, so
 * setControlServicio must be called before any operation method.
 */
package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.ii.sf.seguridad.ClienteOperaciones;

//  Clase que ejecuta las transacciones de seguridad
public class SeguridadOperaciones {

	
	/**
	 * The log sink used by every operation method. It has no default, so calling an operation
	 * before setControlServicio throws a NullPointerException at the first escribeLOG call.
	 */
	private ControlServicio  controlServicio;
	/**
	 * Created together with this object and reused for every call. setLdap2Attack configures this
	 * instance directly, while setPropCliente goes through a static call on the class instead.
	 */
	private ClienteOperaciones clienteOper = new ClienteOperaciones();
	/**
	 * Kept here only so getPropCliente can return it. The value reaches the client side through
	 * the static call in setPropCliente.
	 */
	private String PropCliente;

	/**
	 * Passed to escribeLOG with every trace line. It stays 0 until setNivelLog is called.
	 */
	private int nivelLog;

	/**
	 * Registers an operational password. Only that password is masked, while alias, country, bank
	 * and PD group appear in plain text in the entry line.
	 */
	public int addoperpwdUserAPI(String Alias, String OperPassword,
			String Country, String Bank, String PDGroup) {
		// The preset 0 is always overwritten by the client's result. If the client throws, the
		// exception propagates and the "<---" line is never written. The same holds in every
		// operation method below.
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> addoperpwdUserAPI  Alias=").append(Alias).append(" OperPassword=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).append(" PDGroup=").append(PDGroup).toString());
		iCodError = clienteOper.addoperpwdUserAPI(Alias, OperPassword, Country, Bank, PDGroup);
		controlServicio.escribeLOG(nivelLog, "<--- addoperpwdUserAPI");
		return iCodError;
	}

    /**
     * Takes only a bank as location, with no country. The aggregator password is masked before the
     * buffer is built.
     */
    public int addUserAgregadorAPI(String Alias, String PasswordAgregador,
									String Bank) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> addUserAgregadorAPI Alias=").append(Alias).append(" PasswordAgregador= ").append("*****").append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.addUserAgregadorAPI(Alias, PasswordAgregador, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- addUserAgregadorAPI");

    	return iCodError;
    }

    /**
     * No argument here is secret, so alias and group are both logged in full.
     */
    public int addUserGroupAPI(String Alias, String Grupo) {
    	
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> addUserGroupAPI Alias=").append(Alias).append(" Grupo=").append(Grupo).toString());
		iCodError = clienteOper.addUserGroupAPI(Alias, Grupo);
		controlServicio.escribeLOG(nivelLog, "<--- addUserGroupAPI");
		
		return iCodError;
    }

    /**
     * Any meaning of a nonzero return comes from ClienteOperaciones; this method neither inspects
     * nor maps the code.
     */
    public int blockUserAPI(String Alias, String Country, String Bank) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> blockUserAPI Alias=").append(Alias).append(" Country=").append(Country).append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.blockUserAPI(Alias, Country, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- blockUserAPI");
		return iCodError;
		
    }

    /**
     * max_errors is passed through untouched and also logged, so a trace shows which error
     * threshold the client was given for this check.
     */
    public int checkoperpwdUserAPI(String Alias, String PasswordOper,
									String Country, String Bank, int max_errors) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> checkoperpwdUserAPI Alias=").append(Alias).append(" PasswordOper=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).append(" max_errors=").append(max_errors).toString());
		iCodError = clienteOper.checkoperpwdUserAPI(Alias, PasswordOper, Country, Bank, max_errors);
		controlServicio.escribeLOG(nivelLog, "<--- checkoperpwdUserAPI");
	
		return iCodError;
    }

    /**
     * Same shape as checkoperpwdUserAPI but without max_errors, so the client receives no
     * threshold from this path.
     */
    public int checkpwdUserAPI(String Alias, String Password, String Country, String Bank) {
    	int iCodError = 0;
    	controlServicio.escribeLOG(nivelLog, new StringBuffer("---> checkpwdUserAPI Alias=").append(Alias).append(" Password=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.checkpwdUserAPI(Alias, Password, Country, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- checkpwdUserAPI");
		
		return iCodError;
    }

    /**
     * Takes only the alias. The int returned is the client's answer, not a status derived here.
     */
    public int checkstateUserAPI(String Alias) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> checkstateUserAPI Alias=").append(Alias).toString());
		iCodError = clienteOper.checkstateUserAPI(Alias);
		controlServicio.escribeLOG(nivelLog, "<--- checkstateUserAPI");
    	return iCodError;
    }

    /**
     * Identifies the user by alias and bank only, without a country. The password is masked before
     * it reaches the log buffer.
     */
    public int checkUserCommon_API(String Alias, String Password, String Bank) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> checkUserCommon_API Alias=").append(Alias).append(" Password=").append("*****").append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.checkUserCommon_API(Alias, Password, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- checkUserCommon_API");
    	return iCodError;
	    }

    /**
     * Receives no old password and no max_errors, so the client gets only the new operational
     * password. The local is declared at the call instead of being preset to 0, with the same
     * effect.
     */
    public int chgoperpwdnocheckUserAPI(String Alias, String NewPasswordOper,
		   String Country, String Bank) {
    	controlServicio.escribeLOG(nivelLog, new StringBuffer("---> chgoperpwdnocheckUserAPI Alias=").append(Alias).append(" NewPasswordOper=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).toString());
		int iCodError = clienteOper.chgoperpwdnocheckUserAPI(Alias, NewPasswordOper, Country, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- chgoperpwdnocheckUserAPI");
	
		return iCodError;
    }

    /**
     * Both passwords are masked separately. The client receives alias, old, new, country, bank,
     * max_errors in that order; since all but the last are Strings, swapping old and new would
     * still compile.
     */
    public int chgoperpwdUserAPI(String Alias, String OldPasswordOper,
								String NewPasswordOper, String Country,
								String Bank,int max_errors) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> chgoperpwdUserAPI Alias=").append(Alias).append(" OldPasswordOper=").append("*****").append(" NewPasswordOper=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).append(" max_errors=").append(max_errors).toString());
		iCodError = clienteOper.chgoperpwdUserAPI(Alias, OldPasswordOper, NewPasswordOper, Country, Bank, max_errors);
		controlServicio.escribeLOG(nivelLog, "<--- chgoperpwdUserAPI");

    	return iCodError;
    }

    /**
     * Counterpart of chgpwdUserAPI without the old password. As in chgoperpwdnocheckUserAPI, the
     * result goes straight into a freshly declared local.
     */
    public int chgpwdnocheckUserAPI(String Alias, String NewPassword,String Country, String Bank) {
    	controlServicio.escribeLOG(nivelLog, new StringBuffer("---> chgpwdnocheckUserAPI Alias=").append(Alias).append(" NewPassword=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).toString());
	    int iCodError = clienteOper.chgpwdnocheckUserAPI(Alias, NewPassword, Country, Bank);
        controlServicio.escribeLOG(nivelLog, "<--- chgpwdnocheckUserAPI");
		
		return iCodError;
    }

    /**
     * Old and new passwords are each replaced by "*****" in the log. Country and bank follow them
     * in the client call.
     */
    public int chgpwdUserAPI(String Alias, String OldPassword,String NewPassword, String Country, String Bank) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> chgpwdUserAPI Alias=").append(Alias).append(" OldPassword=").append("*****").append(" NewPassword=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.chgpwdUserAPI(Alias, OldPassword, NewPassword, Country, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- chgpwdUserAPI");
		
		return iCodError;
    }

    /**
     * The card value is written to the log in full, unlike the password arguments elsewhere.
     */
    public int deleteCardFromUserAPI(String Alias, String Tarjeta) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> deleteCardFromUserAPI Alias=").append(Alias).append(" Tarjeta=").append(Tarjeta).toString());
		iCodError = clienteOper.deleteCardFromUserAPI(Alias, Tarjeta);
		controlServicio.escribeLOG(nivelLog, "<--- deleteCardFromUserAPI");
    	return iCodError;
    }

    /**
     * Needs alias and bank only. Compare addUserAgregadorAPI, which also takes the aggregator
     * password.
     */
    public int deleteUserAgregadorAPI(String Alias, String Bank) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> deleteUserAgregadorAPI Alias=").append(Alias).append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.deleteUserAgregadorAPI(Alias, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- deleteUserAgregadorAPI");
    	return iCodError;
    }

    /**
     * The client receives alias, country, bank and PD group in that order.
     */
    public int delUserAPI(String Alias, String Country, String Bank,
							  String PDGroup) {
	int iCodError = 0; 
	controlServicio.escribeLOG(nivelLog, new StringBuffer("---> delUserAPI Alias=").append(Alias).append(" Bank=").append(Bank).append(" PDGroup=").append(PDGroup).toString());
	iCodError = clienteOper.delUserAPI(Alias, Country, Bank, PDGroup);
	controlServicio.escribeLOG(nivelLog, "<--- delUserAPI");
	
    	return iCodError;
    }

    /**
     * Group comes before alias here, the reverse of addUserGroupAPI. The client call keeps the
     * group-first order, so callers must not swap them.
     */
    public int delUserFromGroupAPI(String Grupo, String Alias) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> delUserFromGroupAPI Grupo=").append(Grupo).append(" Alias=").append(Alias).toString());
		iCodError = clienteOper.delUserFromGroupAPI(Grupo, Alias);
		controlServicio.escribeLOG(nivelLog, "<--- delUserFromGroupAPI");
		
		return iCodError;
    }

	public ControlServicio getControlServicio() {
		return controlServicio;
	}

	public int getNivelLog() {
		return nivelLog;
	}

	public String getPropCliente() {
		return PropCliente;
	}

    /**
     * Despite the get prefix, this returns the client's int code like every other operation. Note
     * that the bank parameter is named Banco here rather than Bank.
     */
    public int getTipoAutenticacionAPI(String Alias, String Banco) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("--->getTipoAutenticacionAPI Alias").append(Alias).append(" Banco=").append(Banco).toString());
		iCodError = clienteOper.getTipoAutenticacionAPI(Alias, Banco);
		controlServicio.escribeLOG(nivelLog, "<--- getTipoAutenticacionAPI");
		
		return iCodError;
    }

    /**
     * Returns only the client's int code. Any aggregator data the client reads is not exposed by
     * this method.
     */
    public int getUserAgregadorAPI(String Alias, String Bank) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> getUserAgregadorAPI Alias=").append(Alias).append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.getUserAgregadorAPI(Alias, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- getUserAgregadorAPI");
		
		return iCodError;
    }

    /**
     * Takes only the alias. Whatever card list the client builds is not returned here, only its
     * int code.
     */
    public int listUserCardsAPI(String Alias) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> listUserCardsAPI Alias=").append(Alias).toString());
		iCodError = clienteOper.listUserCardsAPI(Alias);
		controlServicio.escribeLOG(nivelLog, "<--- listUserCardsAPI");
		
		return iCodError;
    }

    /**
     * Logs both the old and the new logon value in plain text, together with the bank.
     */
    public int modificaUserDNAPI(String LogonOld, String LogonNew,String Bank) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> modificaUserDNAPI LogonOld=").append(LogonOld).append(" LogonNew=").append(LogonNew).append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.modificaUserDNAPI(LogonOld, LogonNew, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- modificaUserDNAPI");
		
		return iCodError;
    }

	/**
	 * Mirrors deleteCardFromUserAPI with the same two arguments. The card value is logged
	 * unmasked.
	 */
	public int newCardToUserAPI(String Alias, String Tarjeta) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> newCardToUserAPI Alias=").append(Alias).append(" Tarjeta=").append(Tarjeta).toString());
		iCodError = clienteOper.newCardToUserAPI(Alias, Tarjeta);
		controlServicio.escribeLOG(nivelLog, "<--- newCardToUserAPI");
		
		return iCodError;	
	}

	/**
	 * Creates a user with both a login password and an operational password, and masks both. All
	 * six arguments reach the client in the order they arrive.
	 */
	public int newUserAPI(String Alias, String Password,
			String OperPassword, String Country, String Bank, 
			String PDGroup) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> newUserAPI Alias=").append(Alias).append(" Password=").append("*****").append(" OperPassword=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).append(" PDGroup=").append(PDGroup).toString());
		iCodError = clienteOper.newUserAPI(Alias, Password, OperPassword, Country, Bank, PDGroup);
		controlServicio.escribeLOG(nivelLog, "<--- newUserAPI");
		
		return iCodError;
	}

	/**
	 * Takes the same arguments as newUserAPI minus the operational password.
	 */
	public int newUserSimpleAPI(String Alias, String Password,
			String Country, String Bank, String PDGroup) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> newUserSimpleAPI Alias").append(Alias).append(" Password=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).append(" PDGroup=").append(PDGroup).toString());
		iCodError = clienteOper.newUserSimpleAPI(Alias, Password, Country,Bank, PDGroup);
		controlServicio.escribeLOG(nivelLog, "<--- newUserSimpleAPI");
		
		return iCodError;
	}

	/**
	 * Has exactly the same parameters as newUserSimpleAPI but calls the client's
	 * newUserSimplePwdChgAPI instead, so the two are told apart only by which method a caller
	 * picks.
	 */
	public int newUserSimplePwdChgAPI(String Alias, String Password,
			String Country, String Bank, String PDGroup) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> newUserSimplePwdChgAPI Alias").append(Alias).append(" Password=").append("*****").append(" Country=").append(Country).append(" Bank=").append(Bank).append(" PDGroup=").append(PDGroup).toString());
		iCodError = clienteOper.newUserSimplePwdChgAPI(Alias, Password, Country, Bank, PDGroup);
			controlServicio.escribeLOG(nivelLog, "<--- newUserSimplePwdChgAPI");

		return iCodError;
	}

	/**
	 * Location is given only as Suffix_Bank, with no country. Both passwords are masked in the
	 * entry line.
	 */
	public int reactivateUserAPI(String Alias, String Password,
			  String Operational_Password, String Suffix_Bank) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> reactivateUserAPI Alias=").append(Alias).append(" Password=").append("*****").append(" Operational_Password=").append("*****").append(" Suffix_Bank=").append(Suffix_Bank).toString());
		iCodError = clienteOper.reactivateUserAPI(Alias, Password,Operational_Password, Suffix_Bank);
		controlServicio.escribeLOG(nivelLog, "<--- reactivateUserAPI");

		return iCodError;
	}

	/**
	 * Same as reactivateUserAPI without the operational password.
	 */
	public int reactivateUserSimpleAPI(String Alias, String Password,
			String Suffix_Bank) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> reactivateUserSimpleAPI Alias=").append(Alias).append(" Password=").append("*****").append(" Suffix_Bank=").append(Suffix_Bank).toString());
		iCodError = clienteOper.reactivateUserSimpleAPI(Alias, Password, Suffix_Bank);
		controlServicio.escribeLOG(nivelLog, "<--- reactivateUserSimpleAPI");
		
		return iCodError;
	}

	/**
	 * Same arguments as reactivateUserSimpleAPI, but it calls the client's PwdChg variant.
	 */
	public int reactivateUserSimplePwdChgAPI(String Alias, String Password,
				String Suffix_Bank) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> reactivateUserSimplePwdChgAPI Alias=").append(Alias).append(" Password=").append("*****").append(" Suffix_Bank=").append(Suffix_Bank).toString());
		iCodError = clienteOper.reactivateUserSimplePwdChgAPI(Alias, Password, Suffix_Bank);
		controlServicio.escribeLOG(nivelLog, "<--- reactivateUserSimplePwdChgAPI");
		return iCodError;
	}

	/**
	 * Searches by alias alone. The int code is returned as the client gives it.
	 */
	public int searchUserAPI(String Alias) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> searchUserAPI Alias=").append(Alias).toString());
		iCodError = clienteOper.searchUserAPI(Alias);
		controlServicio.escribeLOG(nivelLog, "<--- searchUserAPI");
		
		return iCodError;
	}


	/**
	 * The only lookup keyed by card instead of alias. The card value is logged unmasked.
	 */
	public int searchUserCardAPI(String Tarjeta) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> searchUserCardAPI Tarjeta").append(Tarjeta).toString());
		iCodError = clienteOper.searchUserCardAPI(Tarjeta);
		controlServicio.escribeLOG(nivelLog, "<--- searchUserCardAPI");
		
		return iCodError;
	}

	/**
	 * Takes group first, then alias, like delUserFromGroupAPI.
	 */
	public int searchUserInGroupAPI(String Grupo, String Alias) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> searchUserInGroupAPI Grupo=").append(Grupo).append(" Alias=").append(Alias).toString());
		iCodError = clienteOper.searchUserInGroupAPI(Grupo, Alias);
		controlServicio.escribeLOG(nivelLog, "<--- searchUserInGroupAPI");
		
		return iCodError;
	}

	/**
	 * Replaces the log sink for all later operation calls. It must run before the first one.
	 */
	public void setControlServicio(ControlServicio newCs) {
		controlServicio = newCs;
	}

	/**
	 * Goes straight to the clienteOper instance and is not stored in this object, which is why
	 * there is no matching getter.
	 */
	public void setLdap2Attack(String Ldap2Attack) {
		clienteOper.setLdap2Attack(Ldap2Attack);
	}

	/**
	 * Changes the level passed with every later trace line. Calls already logged are unaffected.
	 */
	public void setNivelLog(int newNivelLog) {
		nivelLog = newNivelLog;
	}

	/**
	 * Stores the value for getPropCliente and also hands it to ClienteOperaciones through a static
	 * call, not through clienteOper.
	 */
	public void setPropCliente(String newPropCliente) {
		PropCliente = newPropCliente;
		ClienteOperaciones.setPropCliente(newPropCliente);
	}

    /**
     * Passes the authentication type TipoAut through as a String without checking it. Like
     * getTipoAutenticacionAPI, it names the bank parameter Banco.
     */
    public int setTipoAutenticacionAPI(String Alias, String Banco, String TipoAut) {
    	int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("--->setTipoAutenticacionAPI Alias").append(Alias).append(" Banco=").append(Banco).append(" TipoAut=").append(TipoAut).toString());
		iCodError = clienteOper.setTipoAutenticacionAPI(Alias, Banco, TipoAut);
		controlServicio.escribeLOG(nivelLog, "<--- setTipoAutenticacionAPI");
		
		return iCodError;
    }

	/**
	 * Acts on the operational password, as its name and its distinct client method indicate.
	 * Unlike unblockUserAPI it calls unblockOperPwdAPI, although both take the same arguments.
	 */
	public int unblockOperPwdAPI(String Alias, String Country, String Bank) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> unblockOperPwdAPI Alias=").append(Alias).append(" Country=").append(Country).append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.unblockOperPwdAPI(Alias, Country, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- unblockOperPwdAPI");
		
		return iCodError;

	}

	/**
	 * Reverses blockUserAPI with the same alias, country and bank arguments in the same order.
	 */
	public int unblockUserAPI(String Alias, String Country, String Bank) {
		int iCodError = 0; 
		controlServicio.escribeLOG(nivelLog, new StringBuffer("---> unblockUserAPI Alias").append(Alias).append(" Country=").append(Country).append(" Bank=").append(Bank).toString());
		iCodError = clienteOper.unblockUserAPI(Alias, Country, Bank);
		controlServicio.escribeLOG(nivelLog, "<--- unblockUserAPI");
		
		return iCodError;
	}
}
