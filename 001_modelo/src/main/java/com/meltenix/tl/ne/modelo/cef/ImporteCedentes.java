/*
 * Holds one record with an amount, a count and an information date for a bank, office, contract
 * and folio key, plus two free-text fields. Each getter returns what its setter last stored, and
 * fields that are never set keep Java defaults (0, 0.0 or null).
 */
package com.meltenix.tl.ne.modelo.cef;

import java.sql.Date;

public class ImporteCedentes
{
    private int codBancoCSB;
    private int codCOfici;
    private int codContr;
    private double codCFolio;
    private String indicac12;
    private String informac;
    /**
     * An int count, so it can hold at most 2,147,483,647. Values are stored as given, negative
     * ones included.
     */
    private int qnuEfectos;
    private double impImporte;
    private Date fecInformac;

    public int getCodBancoCSB()
    {
        return codBancoCSB;
    }

    public double getCodCFolio()
    {
        return codCFolio;
    }

    public int getCodCOfici()
    {
        return codCOfici;
    }

    public int getCodContr()
    {
        return codContr;
    }

    public Date getFecInformac() {
		return fecInformac;
	}

    public double getImpImporte()
    {
        return impImporte;
    }

    public String getIndicac12()
    {
        return indicac12;
    }

    public String getInformac()
    {
        return informac;
    }

    public int getQnuEfectos()
    {
        return qnuEfectos;
    }

    public void setCodBancoCSB(int i)
    {
        codBancoCSB = i;
    }

    public void setCodCFolio(double d)
    {
        codCFolio = d;
    }

    public void setCodCOfici(int i)
    {
        codCOfici = i;
    }

    public void setCodContr(int i)
    {
        codContr = i;
    }

    public void setFecInformac(Date date) {
		fecInformac = date;
	}

    public void setImpImporte(double d)
    {
        impImporte = d;
    }

    public void setIndicac12(String string)
    {
        indicac12 = string;
    }

    public void setInformac(String string)
    {
        informac = string;
    }

    public void setQnuEfectos(int i)
    {
        qnuEfectos = i;
    }

}
